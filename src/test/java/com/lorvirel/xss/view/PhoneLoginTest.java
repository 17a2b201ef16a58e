/*
 * Drives phone sign-in from WxLoginActivity under Robolectric. Tapping phone_login opens a choice
 * dialog: it either offers a one-tap login with the device's own number, or its other option leads
 * to PhoneLoginActivity for SMS-code login. Each successful test waits for a user record to land
 * in LocalStore, then checks what the server received, AppConfig's login state and how the login
 * screens close. openPhoneLogin is the shared way into PhoneLoginActivity and needs a controller
 * that is already set up, since it clicks views of the live activity.
 */
package com.lorvirel.xss.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evsanix.czss.R;
import com.lorvirel.xss.AppTestBase;
import com.lorvirel.xss.config.AppConfig;
import com.lorvirel.xss.storage.LocalStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends AppTestBase {
    @Test
    public void oneTapLoginWithThisPhonesNumber() throws Exception {
        // Both the permission and a line-1 number are set up here; without them the dialog keeps
        // the onekey row hidden, as openPhoneLogin asserts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13812345678");
        WxLoginActivity activity = Robolectric.setupActivity(WxLoginActivity.class);
        activity.findViewById(R.id.phone_login).performClick();
        TextView oneTap = ShadowDialog.getLatestDialog().findViewById(R.id.onekey);
        // The middle four digits are masked, so 13812345678 is shown as 138****5678.
        assertEquals("本机号码一键登录 138****5678", oneTap.getText().toString());

        oneTap.performClick();
        // The login call completes asynchronously, so the test waits until a user has been stored
        // before asserting anything.
        waitFor(() -> !LocalStore.getInstance(app).getString("user").isEmpty());
        // Exactly one request must reach the server, and it must carry the full, unmasked number.
        assertEquals(1, requests("POST /api/v2/auth/onekey phone=13812345678"));
        assertTrue(AppConfig.loggedIn);
        // The token held in memory and the one persisted in LocalStore must be the same value.
        assertEquals(AppConfig.accessToken, LocalStore.getInstance(app).getString("access_token"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A successful one-tap login also dismisses the dialog and finishes WxLoginActivity with
        // RESULT_OK for whatever started it.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Picks the dialog's other option and builds PhoneLoginActivity from the intent
     * WxLoginActivity actually started, so the hand-off between the screens is covered too. It
     * fails if the onekey row is shown, because no phone number was set up.
     */
    private PhoneLoginActivity openPhoneLogin(ActivityController<WxLoginActivity> login) {
        login.get().findViewById(R.id.phone_login).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertFalse(choice.findViewById(R.id.onekey).isShown());
        choice.findViewById(R.id.other).performClick();
        assertFalse(choice.isShowing());
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        return Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();
    }

    @Test
    public void smsCodeLoginThenLoginScreenClosesOnResume() throws Exception {
        ActivityController<WxLoginActivity> login = Robolectric.buildActivity(WxLoginActivity.class).setup();
        PhoneLoginActivity phone = openPhoneLogin(login);
        // The login screen is paused and stopped, as it would be behind the phone screen, so that
        // restart().resume() below runs its return path.
        login.pause().stop();
        ((EditText) phone.findViewById(R.id.phone)).setText("13700000001");
        phone.findViewById(R.id.get_code).performClick();
        // No SMS is really sent; once the get_code request has landed, the test reads the issued
        // code back from server.smsCodes.
        waitFor(() -> server.smsCodes.containsKey("13700000001"));
        ((EditText) phone.findViewById(R.id.code)).setText(server.smsCodes.get("13700000001"));
        phone.findViewById(R.id.login).performClick();
        waitFor(() -> !LocalStore.getInstance(app).getString("user").isEmpty());

        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(phone.isFinishing());
        // WxLoginActivity sees the stored login only when it comes back to the front, and then
        // finishes with RESULT_OK.
        login.restart().resume();
        assertTrue(login.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
    }

    @Test
    public void emptyFieldsSendNothingAndWrongCodeKeepsScreenOpen() throws Exception {
        // Both empty-field checks fail before any request is made: get_code with no phone, then
        // login with a phone but no code, each show a toast and leave server.requests empty.
        PhoneLoginActivity phone = openPhoneLogin(Robolectric.buildActivity(WxLoginActivity.class).setup());
        phone.findViewById(R.id.get_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.phone)).setText("13700000002");
        phone.findViewById(R.id.login).performClick();
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests.size());

        ((EditText) phone.findViewById(R.id.code)).setText("000000");
        phone.findViewById(R.id.login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
        assertFalse(AppConfig.loggedIn);
    }
}
