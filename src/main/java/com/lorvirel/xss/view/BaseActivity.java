/*
 * Common base for the app's screens: onCreate opens LocalStore and then runs the subclass's layout
 * and load hooks. The class doubles as the click listener, so subclasses handle all clicks in one
 * onClick. It also offers text and number coercions for server values, status-bar layout helpers,
 * and updateuser, which refreshes the stored profile after login.
 */
package com.lorvirel.xss.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvirel.xss.net.AsyncCallBack;
import com.lorvirel.xss.net.HttpTask;
import com.lorvirel.xss.storage.LocalStore;

import org.json.JSONObject;

/**
 * Base of every screen: onCreate calls onLoadContentView, then onLoad. Also the click listener
 * of the views passed to setOnClickListener.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Both hold this; anonymous callbacks use them where this would mean the callback.
     */
    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // Opened here so that code without a context (AppUtils.refreshLoginState) finds the store.
        LocalStore.getInstance(this);
        // The layout comes before onLoad so that views looked up there exist.
        onLoadContentView();
        onLoad(savedInstanceState);
    }

    protected abstract void onLoadContentView();

    protected abstract void onLoad(Bundle bundle);

    @Override
    public void onClick(View v) {
    }

    /**
     * Every id must be in the layout set by onLoadContentView.
     */
    protected void setOnClickListener(int[] ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    protected void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** A toast in the middle of the screen. */
    public void showSuccessToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public boolean strempty(String s) {
        // Also treats the text "null", which String.valueOf yields for a missing value, as empty.
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    public String tostring(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public int parseint(Object o) {
        try {
            // " 42 " gives 42; null, "", "4.5" or overflowing digits give 0.
            return Integer.parseInt(tostring(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Lays the screen out under the status bar, which is fully transparent when full is true and
     * dimmed otherwise; the screen's spacer of getStatusBarHeight() keeps content below it.
     */
    protected void setStatusBarFullTransparent(boolean full) {
        Window window = getWindow();
        // Clearing translucent status lets setStatusBarColor below take effect, and the layout
        // flags let content draw under the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 0x33000000 is black at alpha 0x33 of 0xFF, about 20%.
        window.setStatusBarColor(full ? Color.TRANSPARENT : 0x33000000);
    }

    protected int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** Fetches the signed-in user's profile and keeps it in LocalStore "user". */
    public void updateuser() {
        new HttpTask(mContext, new AsyncCallBack() {
            @Override
            public void onResponse(ArrayMap<String, Object> result) {
                // result is the reply's data map, stored back as JSON text; a failed request
                // leaves the old profile in place.
                LocalStore.getInstance(mContext).put("user", new JSONObject(result).toString());
            }
        }, "GET").request("https://api.service.example/api/v2/user/info", null);
    }
}
