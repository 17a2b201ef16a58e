/*
 * Phone-number login screen: the get-code button asks the server to text a code. The login button
 * posts phone and code, stores the returned token in AppConfig and LocalStore, refreshes the
 * profile and closes the screen. Server errors reach the user only as AsyncCallBack's toast.
 */
package com.lorvirel.xss.view;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

import com.evsanix.czss.R;
import com.lorvirel.xss.config.AppConfig;
import com.lorvirel.xss.net.AsyncCallBack;
import com.lorvirel.xss.net.HttpTask;
import com.lorvirel.xss.storage.LocalStore;

import java.net.URLEncoder;

/**
 * Login with a phone number and the code sent to it by SMS.
 */
public class PhoneLoginActivity extends BaseActivity {
    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_phone_login);
    }

    @Override
    protected void onLoad(Bundle bundle) {
        setOnClickListener(new int[]{R.id.back, R.id.get_code, R.id.login});
    }

    /**
     * Trimmed, so an entry of only spaces counts as empty.
     */
    private String field(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Read once before the switch because both request branches need it.
        String phone = field(R.id.phone);
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.get_code:
                if (strempty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                new HttpTask(mContext, new AsyncCallBack() {
                    @Override
                    public void onResponse(ArrayMap<String, Object> result) {
                        showToast("验证码已发送");
                    }
                }).post("https://api.service.example/api/v2/auth/sms", "phone=" + URLEncoder.encode(phone));
                return;
            case R.id.login:
                String code = field(R.id.code);
                if (strempty(phone) || strempty(code)) {
                    showToast("请输入手机号和验证码");
                    return;
                }
                new HttpTask(mContext, new AsyncCallBack() {
                    @Override
                    public void onResponse(ArrayMap<String, Object> result) {
                        // tostring gives "" rather than "null" when the reply has no token.
                        AppConfig.accessToken = tostring(result.get("access_token"));
                        LocalStore.getInstance(mContext).put("access_token", AppConfig.accessToken);
                        AppConfig.loggedIn = true;
                        showSuccessToast("登录成功");
                        // Called after the token is set so that the profile request carries it in
                        // Authorization.
                        updateuser();
                        // The screen closes at once; the profile request runs on its own thread
                        // and stores its result later.
                        finish();
                    }
                }).post("https://api.service.example/api/v2/auth/phone", "phone=" + URLEncoder.encode(phone) + "&code=" + URLEncoder.encode(code));
        }
    }
}
