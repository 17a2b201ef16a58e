/*
 * Robolectric tests of WeChat login and binding: WxLoginActivity starts an auth request, and
 * WXEntryActivity, built with replies from wxReply, posts the WeChat code to the stub server. Each
 * test starts from AppTestBase's reset config and a fresh server. The tests check stored values,
 * toasts, finished screens and the logged request lines.
 */
package com.evsanix.czss.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.evsanix.czss.R;
import com.lorvirel.xss.AppTestBase;
import com.lorvirel.xss.config.AppConfig;
import com.lorvirel.xss.storage.LocalStore;
import com.lorvirel.xss.view.WxLoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends AppTestBase {
    /**
     * Registers WeChat's package with the shadow package manager so that the install check passes.
     */
    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static SendAuth.Resp auth(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        return resp;
    }

    private ActivityController<WXEntryActivity> reply(BaseResp resp) throws Exception {
        // setup runs create, start and resume with the reply as the launch intent.
        return Robolectric.buildActivity(WXEntryActivity.class, wxReply(app, resp)).setup();
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    @Test
    public void loginWithoutWeChatOnlyShowsToast() {
        // Ticks the agreement box so that the click gets past it to the WeChat check.
        AppConfig.agreedByDefault = true;
        WxLoginActivity activity = Robolectric.setupActivity(WxLoginActivity.class);
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals("登陆失败，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", AppConfig.state);
    }

    @Test
    public void weChatLoginSignsInAndClosesBothScreens() throws Exception {
        installWeChat();
        AppConfig.agreedByDefault = true;
        ActivityController<WxLoginActivity> login = Robolectric.buildActivity(WxLoginActivity.class).setup();
        login.get().findViewById(R.id.login_btn).performClick();

        // The login state is the login prefix plus nine digits; the reply below must echo it.
        assertTrue(AppConfig.state.matches("czss240531_login_\\d{9}"));
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals(AppConfig.state, toWeChat.getStringExtra("_wxapi_sendauth_req_state"));
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
        // Registration shows up as the first broadcast, carrying the app id.
        assertEquals("weixin://registerapp?appid=" + AppConfig.WX_APP_ID,
                shadowOf(app).getBroadcastIntents().get(0).getStringExtra("_mmessage_content"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // A stored invite should become the referrer and be cleared after login.
        LocalStore.getInstance(app).put("invit", "INV1");
        WXEntryActivity entry = reply(auth(0, "wxuser1", AppConfig.state)).get();
        // The profile is stored last, after login and updateuser, so waiting for it waits for the
        // whole flow.
        waitFor(() -> !LocalStore.getInstance(app).getString("user").isEmpty());

        // The body holds code, then referrer, then the fields from getCommonParams.
        assertEquals(1, requests("POST /api/v2/auth/wechat code=wxuser1&referrer=INV1&version=1.0&platform=android"));
        assertTrue(AppConfig.loggedIn);
        assertEquals(AppConfig.accessToken, LocalStore.getInstance(app).getString("access_token"));
        assertEquals("", LocalStore.getInstance(app).getString("invit"));
        assertTrue(LocalStore.getInstance(app).getString("user").contains("\"wechat\":\"wxuser1\""));
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertFalse(loading.isShowing());
        assertTrue(entry.isFinishing());

        // Resuming the login screen after sign-in makes it finish with RESULT_OK.
        login.pause().resume();
        assertTrue(login.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
    }

    @Test
    public void referrerIsStoredInviteElseClipboardElseNone() throws Exception {
        AppConfig.state = "czss240531_login_123456789";
        LocalStore.getInstance(app).put("invit", "STORED");
        copy("快来看 ￥czss240531_CLIP9");
        reply(auth(0, "a", AppConfig.state));
        // Waits for the first login so that the stored invite is gone before the second reply
        // falls back to the clipboard.
        waitFor(() -> AppConfig.loggedIn);
        reply(auth(0, "b", AppConfig.state));
        // Without the invite prefix in the clipboard, the third request has no referrer field at
        // all.
        copy("no invite here");
        reply(auth(0, "c", AppConfig.state));
        waitFor(() -> requests("POST /api/v2/auth/wechat") == 3);

        assertEquals(1, requests("POST /api/v2/auth/wechat code=a&referrer=STORED&"));
        assertEquals(1, requests("POST /api/v2/auth/wechat code=b&referrer=CLIP9&"));
        // With no referrer, version follows code directly.
        assertEquals(1, requests("POST /api/v2/auth/wechat code=c&version"));
    }

    @Test
    public void failedRepliesCloseWithoutSigningIn() throws Exception {
        AppConfig.state = "czss240531_login_123456789";
        // User cancel, a state mismatch and a denied bind each finish the screen with the matching
        // failure toast and send nothing.
        assertTrue(reply(auth(BaseResp.ErrCode.ERR_USER_CANCEL, "x", AppConfig.state)).get().isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(reply(auth(0, "x", "czss240531_login_999999999")).get().isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // A bind state switches the failure text to the binding one.
        AppConfig.state = "czss240531_bind_1";
        assertTrue(reply(auth(BaseResp.ErrCode.ERR_AUTH_DENIED, "x", AppConfig.state)).get().isFinishing());
        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("POST"));

        // The server refuses an empty code: its msg shows and the screen still closes.
        AppConfig.state = "czss240531_login_123456789";
        WXEntryActivity refused = reply(auth(0, "", AppConfig.state)).get();
        waitFor(refused::isFinishing);
        assertEquals("缺少code", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.loggedIn);

        // The same reply twice posts once.
        Intent twice = wxReply(app, auth(0, "y", AppConfig.state));
        synchronized (server) { // the server answers the first post only after the second delivery
            // newIntent delivers the same reply again to the running screen, and only one post may
            // result.
            Robolectric.buildActivity(WXEntryActivity.class, twice).setup().newIntent(twice);
        }
        waitFor(() -> !LocalStore.getInstance(app).getString("user").isEmpty());
        assertEquals(1, requests("POST /api/v2/auth/wechat code=y"));
    }

    @Test
    public void bindPostsCodeWithTokenAndNoReferrer() throws Exception {
        // Signs in first so that the bind request carries a token.
        signIn();
        AppConfig.state = "czss240531_bind_1";
        LocalStore.getInstance(app).put("invit", "INV1");
        WXEntryActivity entry = reply(auth(0, "wxuser2", AppConfig.state)).get();
        waitFor(() -> LocalStore.getInstance(app).getString("user").contains("\"wechat\":\"wxuser2\""));

        // No referrer is sent even though an invite is stored, and the invite stays for a later
        // login.
        assertEquals(1, requests("POST /api/v2/auth/wechat code=wxuser2&version"));
        assertTrue(ShadowToast.showedToast("绑定成功"));
        assertEquals("INV1", LocalStore.getInstance(app).getString("invit"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void shareReplyClosesScreen() throws Exception {
        // A share reply rather than an auth reply: the screen closes without any request.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        assertTrue(reply(resp).get().isFinishing());
        assertEquals(0, server.requests.size());
    }
}
