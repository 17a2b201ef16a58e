/*
 * Runs the WeChat login screen, where a tick box records agreement to the user agreement and
 * privacy policy. The login button either asks for that agreement in a dialog or sends a WeChat
 * OpenSDK auth request whose random state is also stored in AppConfig.state. Taps on the six
 * registered views all go through onClick, and the dialog's OK re-enters it by clicking the login
 * button after ticking the box. A second path opens LoginChoiceDialog for phone login. onResume
 * refreshes the login state on every return and closes the screen with RESULT_OK once
 * AppConfig.loggedIn is true.
 */
package com.lorvirel.xss.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanix.czss.R;
import com.lorvirel.xss.config.AppConfig;
import com.lorvirel.xss.util.AppUtils;
import com.lorvirel.xss.view.dialog.LoginChoiceDialog;
import com.lorvirel.xss.view.dialog.PhoneLoginListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.security.SecureRandom;

public class WxLoginActivity extends BaseActivity {
    /**
     * Gates the login button; every change is followed by setting the gouxuan image, so the tick
     * shown matches this value.
     */
    private boolean agreed = true;

    /**
     * Shown only when login is tapped without agreement. Any exception while building the dialog
     * is printed and swallowed, leaving the screen usable with no dialog.
     */
    private void showAgreementDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            Window window = dialog.getWindow();
            // show() comes before setContentView because AlertDialog installs its own content when
            // it is first shown, which would otherwise replace the custom layout.
            dialog.show();
            window.setContentView(R.layout.dialog_xieyi_tip);
            // findViewById here is the activity's, so the tick on the login screen is updated;
            // clicking login_btn then runs onClick again with agreed true, which goes on to the
            // WeChat check.
            window.findViewById(R.id.ok).setOnClickListener(view -> {
                agreed = true;
                ((ImageView)findViewById(R.id.gouxuan)).setImageResource(agreed ? R.drawable.login_check_ok : R.drawable.login_check_no);
                findViewById(R.id.login_btn).performClick();
                dialog.dismiss();
            });
            // channel only closes the dialog, leaving agreed false and no login started.
            window.findViewById(R.id.channel).setOnClickListener(v -> dialog.dismiss());
            TextView textView = window.findViewById(R.id.msg);
            // A transparent highlight keeps a tapped link from flashing a coloured background.
            textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
            SpannableString spannableString = new SpannableString("已阅读并同意《用户协议》以及《隐私政策》，我们将严格保护你的个人信息安全。");
            // Offsets are UTF-16 indexes with an exclusive end: 6..12 covers 《用户协议》 and 14..20
            // covers 《隐私政策》, brackets included. Editing the text means recounting them.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4660F5")), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4660F5")), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each ClickableSpan opens its page in WebActivity through the same title and ref
            // extras that onClick sends for xieyi and zhengce.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("ref", "https://agreement.example/xieyi/user_agreement.html");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#4660F5"));
                    ds.setUnderlineText(false);
                }
            }, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("ref", "https://agreement.example/xieyi/privacy.html");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#4660F5"));
                    ds.setUnderlineText(false);
                }
            }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpans receive no taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // v is the gouxuan ImageView itself, so the cast holds.
            case R.id.gouxuan:
                agreed = !agreed;
                ((ImageView) v).setImageResource(agreed ? R.drawable.login_check_ok : R.drawable.login_check_no);
                break;
            case R.id.xieyi:
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("ref", "https://agreement.example/xieyi/user_agreement.html");
                startActivity(intent);
                break;
            case R.id.zhengce:
                Intent intent1 = new Intent(mContext, WebActivity.class);
                intent1.putExtra("title", "隐私政策");
                intent1.putExtra("ref", "https://agreement.example/xieyi/privacy.html");
                startActivity(intent1);
                break;
            // Order matters: agreement first, then the WeChat check, then the auth request; a
            // false from checkWxInstalled ends the tap here.
            case R.id.login_btn:
                if (!agreed) {
                    showAgreementDialog();
                    return;
                }
                if (!AppUtils.checkWxInstalled(mContext, false, "登陆失败，请先安装微信"))
                    return;
                AppUtils.prepareWxLogin(mContext);

                // nextInt(899999999) + 100000000 gives 100000000..999999998, so the suffix always
                // has nine digits; 0 yields "czss240531_login_100000000". The same value goes to
                // AppConfig.state and req.state.
                String state = AppConfig.state = "czss240531_login_" + (new SecureRandom().nextInt(999999999 - 100000000) + 100000000);


                // sendReq hands the snsapi_userinfo request to WeChat; back on this screen,
                // onResume closes it once AppConfig.loggedIn is set.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = state;
                AppUtils.getWxApi(mContext).sendReq(req);
                break;
            case R.id.phone_login:
                // onPhoneLogin opens PhoneLoginActivity over this screen, while onLoginSuccess
                // calls updateuser, returns RESULT_OK with an empty Intent and closes the screen.
                new LoginChoiceDialog(mContext, new PhoneLoginListener() {
                    @Override
                    public void onPhoneLogin() {
                        startActivity(new Intent(mContext, PhoneLoginActivity.class));
                    }

                    @Override
                    public void onLoginSuccess() {
                        updateuser();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onLoad(Bundle bundle) {
        // This overrides the field's initial true, so the first tick state comes from AppConfig.
        agreed = AppConfig.agreedByDefault;
        ((ImageView) findViewById(R.id.gouxuan)).setImageResource(agreed ? R.drawable.login_check_ok : R.drawable.login_check_no);

        // This instance gets a null listener and is only initialised, never shown; the one shown
        // from onClick carries the listener.
        new LoginChoiceDialog(mContext, null).init();

        // A view handled in the onClick switch must also be listed here to receive taps.
        setOnClickListener(new int[]{R.id.back, R.id.gouxuan, R.id.xieyi, R.id.zhengce, R.id.login_btn, R.id.phone_login});
    }

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_login_wx);
        setStatusBarFullTransparent(true);
        // The spacer takes the status bar height so content starts below it; the cast requires the
        // spacer's parent in activity_login_wx to be a LinearLayout.
        TextView topHeight = findViewById(R.id.topheight);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topHeight.getLayoutParams();
        params.height = getStatusBarHeight();
        topHeight.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return, including from WeChat or PhoneLoginActivity, so a login completed
        // elsewhere closes this screen.
        AppUtils.refreshLoginState();

        if (AppConfig.loggedIn) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
