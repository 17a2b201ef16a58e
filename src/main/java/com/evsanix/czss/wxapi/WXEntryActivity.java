/*
 * Receives the reply to a WeChat SDK request made elsewhere and ends that flow on this screen.
 * Both onLoad and onNewIntent pass the incoming intent to the IWXAPI, which calls back onResp. A
 * successful authorization whose state matches AppConfig.state posts the code to the server,
 * adding an invite code when logging in. The callback then stores the token or reports a bind,
 * refreshes the user and closes.
 */
package com.evsanix.czss.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;

import com.lorvirel.xss.config.AppConfig;
import com.lorvirel.xss.net.AsyncCallBack;
import com.lorvirel.xss.net.HttpTask;
import com.lorvirel.xss.storage.LocalStore;
import com.lorvirel.xss.util.AppUtils;
import com.lorvirel.xss.view.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.net.URLEncoder;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    /**
     * True means a login (toasts, invite code, token storage); false means binding an account. Set
     * from the state prefix.
     */
    private boolean loginwx = true;

    /**
     * Stops the same authorization from being posted twice while a request is in flight; both
     * callback methods clear it.
     */
    private boolean sendwxlogin = false;

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        try {
            // Created lazily so whichever entry point runs first has an API to dispatch with.
            if (api == null) {
                api = AppUtils.getWxApi(mContext);
            }
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Replaces the stored intent so later getIntent calls see this reply rather than the
            // first one.
            setIntent(intent);
            if (api == null) {
                api = AppUtils.getWxApi(mContext);
            }
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Any non-OK code ends here. Only auth replies show a failure toast; other reply types
        // just close.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                if (loginwx)
                    showToast("登录失败");
                else
                    showToast("绑定失败");
            }
            AppUtils.hideLoading();
            finish();
            return;
        }
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH://授权登录
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                String code = authResp.code;
                String state = authResp.state;

                // A state that differs from the one kept in AppConfig is rejected like a failure.
                if (state.equals(AppConfig.state)) {
                    String invit = LocalStore.getInstance(this).getString("invit");
                    // A stored invite code wins; readInviteCode with this prefix is only the
                    // fallback.
                    if (strempty(invit)) {
                        invit = AppUtils.readInviteCode(mContext, "￥czss240531_");
                    }

                    // A duplicate reply returns here without closing the screen.
                    if (sendwxlogin) return;
                    sendwxlogin = true;
                    // Example: login with invit "AB1" posts "code=X&referrer=AB1&" plus the common
                    // params; binding, or an empty invite, leaves out referrer.
                    new HttpTask(mContext, asyncCallBack).post("https://api.service.example/api/v2/auth/wechat", "code=" + code + (loginwx && !strempty(invit) ? "&referrer=" + URLEncoder.encode(invit) : "") + "&" + AppUtils.getCommonParams(mContext));
                } else {
                    if (loginwx)
                        showToast("登录失败");
                    else
                        showToast("绑定失败");

                    AppUtils.hideLoading();
                    finish();
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://分享到微信会话 分享到朋友圈
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM://跳转至小程序
                AppUtils.hideLoading();
                finish();
                break;
        }
    }

    @Override
    protected void onLoadContentView() {
        setStatusBarFullTransparent(true);

        // A state beginning with "czss240531_login_" selects login; any other state selects
        // binding.
        loginwx = AppConfig.state.startsWith("czss240531_login_");
    }

    private AsyncCallBack asyncCallBack = new AsyncCallBack() {
        @Override
        public void onSuccess(ArrayMap<String, Object> result, Context context) {
            super.onSuccess(result, context);

            sendwxlogin = false;

            AppUtils.hideLoading();
            finish();
        }

        @Override
        public void onResponse(ArrayMap<String, Object> result) {
            sendwxlogin = false;

            if (loginwx) {
                // The token is kept in memory and in LocalStore, and the invite code is deleted so
                // it is not sent again.
                AppConfig.accessToken = tostring(result.get("access_token"));

                LocalStore.getInstance(mContext).put("access_token", AppConfig.accessToken);

                LocalStore.getInstance(mContext).delete("invit");

                AppConfig.loggedIn = true;

                showSuccessToast("登录成功");
            } else {
                showSuccessToast("绑定成功");
            }
            // Runs for both login and bind so the shown user data is current.
            updateuser();

            AppUtils.hideLoading();
            finish();
        }
    };
}
