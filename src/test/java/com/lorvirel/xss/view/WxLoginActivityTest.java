/*
 * Checks WxLoginActivity's own controls: the agreement tick box, the agreement dialog that guards
 * the WeChat login button, the two agreement links and the back button. It also checks that the
 * manifest's launcher intent leads to this screen. The box state is read through box, so each
 * assertion compares against login_check_ok or login_check_no. The agreement links are exercised
 * both from the screen's text views and from the ClickableSpans in the dialog's message, and both
 * routes must give the same intents to WebActivity.
 */
package com.lorvirel.xss.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsanix.czss.R;
import com.lorvirel.xss.AppTestBase;
import com.lorvirel.xss.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WxLoginActivityTest extends AppTestBase {
    /**
     * Robolectric's drawable shadow records the resource id a drawable was created from; that id
     * is how the two box images are told apart here.
     */
    private static int box(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.gouxuan)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherOpensLoginScreenWithBoxFromConfig() throws Exception {
        // Set before the activity is built, so the initial tick comes from config rather than from
        // a tap.
        AppConfig.agreedByDefault = true;
        // Resolves the launcher activity from the manifest at run time instead of naming it, so
        // the test fails if the manifest points to another screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();

        assertTrue(activity instanceof WxLoginActivity);
        assertTrue(activity.findViewById(R.id.login_btn).isShown());
        assertEquals(R.drawable.login_check_ok, box(activity));
    }

    @Test
    public void boxStartsUntickedAndEachTapFlipsIt() {
        WxLoginActivity activity = Robolectric.setupActivity(WxLoginActivity.class);
        assertEquals(R.drawable.login_check_no, box(activity));
        activity.findViewById(R.id.gouxuan).performClick();
        assertEquals(R.drawable.login_check_ok, box(activity));
        activity.findViewById(R.id.gouxuan).performClick();
        assertEquals(R.drawable.login_check_no, box(activity));
    }

    @Test
    public void untickedLoginAsksForAgreementFirst() {
        WxLoginActivity activity = Robolectric.setupActivity(WxLoginActivity.class);
        activity.findViewById(R.id.login_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An unticked login shows the dialog instead of trying to log in, so no toast has appeared
        // yet.
        assertNull(ShadowToast.getTextOfLatestToast());

        // channel only dismisses the dialog and leaves the box unticked.
        dialog.findViewById(R.id.channel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.login_check_no, box(activity));

        activity.findViewById(R.id.login_btn).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // ok ticks the box and carries on with the login; with no WeChat app present it ends in
        // the toast asking the user to install WeChat.
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.login_check_ok, box(activity));
        assertEquals("登陆失败，请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        WxLoginActivity activity = Robolectric.setupActivity(WxLoginActivity.class);
        activity.findViewById(R.id.xieyi).performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.zhengce).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.login_btn).performClick();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.msg);
        // The dialog's message carries both links as ClickableSpans, user agreement first and
        // privacy second; links[0] and links[1] rely on that order.
        ClickableSpan[] links = ((Spanned) msg.getText()).getSpans(0, msg.length(), ClickableSpan.class);
        links[0].onClick(msg);
        Intent dialogUser = shadowOf(activity).getNextStartedActivity();
        links[1].onClick(msg);
        Intent dialogPrivacy = shadowOf(activity).getNextStartedActivity();

        // Screen links and dialog links must carry the same title and ref extras.
        for (Intent intent : new Intent[]{user, dialogUser}) {
            assertEquals("用户协议", intent.getStringExtra("title"));
            assertEquals("https://agreement.example/xieyi/user_agreement.html", intent.getStringExtra("ref"));
        }
        for (Intent intent : new Intent[]{privacy, dialogPrivacy}) {
            assertEquals("隐私政策", intent.getStringExtra("title"));
            assertEquals("https://agreement.example/xieyi/privacy.html", intent.getStringExtra("ref"));
        }

        // Builds WebActivity from the privacy intent to check that it shows the title and loads
        // ref in its WebView.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("https://agreement.example/xieyi/privacy.html", shadowOf(page.<android.webkit.WebView>findViewById(R.id.web)).getLastLoadedUrl());
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backClosesLoginScreen() {
        WxLoginActivity activity = Robolectric.setupActivity(WxLoginActivity.class);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
