/*
 * Static helpers shared by the login screens: the WeChat API wrapper and install check, and one
 * process-wide loading dialog that prepareWxLogin opens and hideLoading closes. They also read
 * invite codes from the clipboard, build the version and platform fields appended to request
 * bodies, and rebuild the login flags from the stored token.
 */
package com.lorvirel.xss.util;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvirel.xss.config.AppConfig;
import com.lorvirel.xss.storage.LocalStore;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat, loading indicator, clipboard, request parameters and login state helpers.
 */
public class AppUtils {
    /**
     * At most one dialog at a time; null when none is tracked.
     */
    private static ProgressDialog loading;

    public static IWXAPI getWxApi(Context context) {
        // Creates a new API object on every call; registration happens separately in
        // prepareWxLogin.
        return WXAPIFactory.createWXAPI(context, AppConfig.WX_APP_ID, false);
    }

    /** Whether WeChat is installed; when it is not and silent is false, msg shows as a toast. */
    public static boolean checkWxInstalled(Context context, boolean silent, String msg) {
        boolean installed = getWxApi(context).isWXAppInstalled();
        if (!installed && !silent) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        return installed;
    }

    /** Registers the app id with WeChat and shows the loading indicator until hideLoading. */
    public static void prepareWxLogin(Context context) {
        getWxApi(context).registerApp(AppConfig.WX_APP_ID);
        // Closes any earlier dialog first so that it is not left on screen untracked.
        hideLoading();
        // Cancelable, so the user can dismiss it with back; hideLoading then finds it not showing
        // and only clears the field.
        loading = ProgressDialog.show(context, null, "加载中…", true, true);
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    /** The clipboard text that follows prefix, or "" when the clipboard holds no such text. */
    public static String readInviteCode(Context context, String prefix) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        String text = clip.getItemAt(0).getText().toString();
        int start = text.indexOf(prefix);
        // Uses the first clip item and the first occurrence of prefix; with prefix "P_", the text
        // "see P_AB12 " gives "AB12".
        return start < 0 ? "" : text.substring(start + prefix.length()).trim();
    }

    /** The app's version and platform as form fields. */
    public static String getCommonParams(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Values are not URL-encoded; a failed package lookup leaves "version=&platform=android".
        return "version=" + version + "&platform=android";
    }

    /** Logged in follows the stored token. */
    public static void refreshLoginState() {
        // Needs LocalStore opened earlier by some screen's onCreate; a missing token reads "" and
        // so sets the logged-out state.
        AppConfig.accessToken = LocalStore.getInstance().getString("access_token");
        AppConfig.loggedIn = !TextUtils.isEmpty(AppConfig.accessToken);
    }
}
