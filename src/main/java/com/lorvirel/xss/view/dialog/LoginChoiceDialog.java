/*
 * Login-method dialog: init() must run before show(), because onCreate uses the number it read to
 * decide whether to offer one-tap login. One-tap posts that number, stores the token as the phone
 * login screen does, and tells the listener. The other button hands control to the listener for a
 * normal phone login.
 */
package com.lorvirel.xss.view.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.evsanix.czss.R;
import com.lorvirel.xss.config.AppConfig;
import com.lorvirel.xss.net.AsyncCallBack;
import com.lorvirel.xss.net.HttpTask;
import com.lorvirel.xss.storage.LocalStore;

import java.net.URLEncoder;

/**
 * Offers one-tap login with this phone's own number, when init() found it, or login with another
 * number.
 */
public class LoginChoiceDialog extends Dialog {
    /** This phone's number as prefetched by init(); kept for the dialogs that follow. */
    private static String phoneNumber = "";

    private final PhoneLoginListener listener;

    public LoginChoiceDialog(Context context, PhoneLoginListener listener) {
        super(context);
        this.listener = listener;
    }

    /** Reads this phone's number where the phone-number permission is granted. */
    public void init() {
        Context context = getContext();
        // Cleared first so that a denied permission or a failed read never leaves an earlier
        // number behind.
        phoneNumber = "";
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony.getLine1Number();
            // Drops the +86 prefix, so "+86" followed by eleven digits becomes just those eleven
            // digits.
            phoneNumber = number == null ? "" : number.replace("+86", "");
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_choice);
        TextView onekey = findViewById(R.id.onekey);
        // The mask needs at least eleven characters, and "13900000000" shows as "139****0000";
        // shorter or empty numbers hide the button.
        if (phoneNumber.length() >= 11) {
            onekey.setText("本机号码一键登录 " + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4));
            onekey.setOnClickListener(v -> oneKeyLogin());
        } else {
            onekey.setVisibility(View.GONE);
        }
        findViewById(R.id.other).setOnClickListener(v -> {
            listener.onPhoneLogin();
            dismiss();
        });
    }

    private void oneKeyLogin() {
        new HttpTask(getContext(), new AsyncCallBack() {
            @Override
            public void onResponse(ArrayMap<String, Object> result) {
                // Kept in memory and on disk, so AppUtils.refreshLoginState finds it after a
                // restart.
                AppConfig.accessToken = String.valueOf(result.get("access_token"));
                LocalStore.getInstance(getContext()).put("access_token", AppConfig.accessToken);
                AppConfig.loggedIn = true;
                // The listener hears of success before the dialog closes; unlike phone login, no
                // profile refresh starts here.
                listener.onLoginSuccess();
                dismiss();
            }
        }).post("https://api.service.example/api/v2/auth/onekey", "phone=" + URLEncoder.encode(phoneNumber));
    }
}
