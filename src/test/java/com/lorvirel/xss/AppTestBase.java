/*
 * Shared Robolectric fixture: before each test it starts a stub ApiServer, redirects every
 * HttpTask URL to it through AppConfig.server, and resets the static session fields that would
 * otherwise carry over between tests. Helpers poll the main looper for asynchronous replies, count
 * the server's logged request lines, sign a user in the way the app does, find views by text, and
 * build WeChat reply intents.
 */
package com.lorvirel.xss;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsanix.czss.wxapi.WXEntryActivity;
import com.lorvirel.xss.config.AppConfig;
import com.lorvirel.xss.net.AsyncCallBack;
import com.lorvirel.xss.net.HttpTask;
import com.lorvirel.xss.storage.LocalStore;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server for each test, points AppConfig at it and resets the session. */
public abstract class AppTestBase {
    protected Application app;
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiServer(0, 10, 10);
        // HttpTask.fetch keeps only path and query, so the app's real URLs reach this server.
        AppConfig.server = "http://127.0.0.1:" + server.port();
        AppConfig.state = "";
        AppConfig.accessToken = "";
        AppConfig.loggedIn = false;
        AppConfig.agreedByDefault = false;
    }

    @After
    public void stopServer() {
        server.stop();
        // Restored so that no later code sends requests to a stopped server.
        AppConfig.server = "";
    }

    /** Runs the main looper until the condition holds: replies come from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline, polled every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs every posted callback, so a reply that arrived since the last pass is
            // handled before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected long requests(String prefix) {
        // Prefix match on the server's logged lines: "POST" counts every post, and longer prefixes
        // pin the body.
        return server.requests.stream().filter(r -> r.startsWith(prefix)).count();
    }

    /** Signs a phone user in on the server and keeps the token as the app does. */
    protected void signIn() throws InterruptedException {
        // Follows the same steps as LoginChoiceDialog.oneKeyLogin, without the dialog.
        new HttpTask(app, new AsyncCallBack() {
            @Override
            public void onResponse(ArrayMap<String, Object> result) {
                AppConfig.accessToken = String.valueOf(result.get("access_token"));
                LocalStore.getInstance(app).put("access_token", AppConfig.accessToken);
                AppConfig.loggedIn = true;
            }
        }).post("https://api.service.example/api/v2/auth/onekey", "phone=13900000000");
        waitFor(() -> AppConfig.loggedIn);
    }

    /** The first TextView under root showing text. */
    protected static TextView findText(View root, String text) {
        // Depth-first, parents before children; returns null when no view matches exactly.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A reply as WeChat sends it to the app's WXEntryActivity. */
    protected static Intent wxReply(Context context, BaseResp resp) throws Exception {
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle that becomes the intent's extras.
        resp.toBundle(bundle);
        int version = 638067200;
        String pkg = "com.tencent.mm";
        // The checksum is the MD5 of characters 1 to 8 of version, package and the fixed string
        // joined together, written as lowercase hex and sent as that text's bytes.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((version + pkg + "mMcShCsTr").substring(1, 9).getBytes());
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) hex.append(String.format("%02x", b & 0xff));
        return new Intent(context, WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", hex.toString().getBytes());
    }
}
