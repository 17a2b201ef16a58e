/*
 * Sends one HTTP request per call on a new thread and returns its JSON reply to an AsyncCallBack
 * on the main thread. post and request build the URL and body, send moves the work off the main
 * thread, and fetch does the blocking I/O using AppConfig's server override and access token.
 * toMap turns the reply into nested ArrayMaps. A task holds no connection state, so one instance
 * can send several requests.
 */
package com.lorvirel.xss.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.Toast;

import com.lorvirel.xss.config.AppConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * One request to the app's server, sent off the main thread with the access token when there is
 * one. The JSON reply goes to the callback on the main thread; a failed request shows a toast.
 */
public class HttpTask {
    private final Context context;
    private final AsyncCallBack callBack;
    /**
     * Used only by request; post always sends POST.
     */
    private final String method;

    public HttpTask(Context context, AsyncCallBack callBack) {
        this(context, callBack, "POST");
    }

    public HttpTask(Context context, AsyncCallBack callBack, String method) {
        this.context = context;
        this.callBack = callBack;
        this.method = method;
    }

    /** Posts a form body such as "a=1&b=2". */
    public void post(String url, String body) {
        send("POST", url, body);
    }

    /** Sends params (may be null) in the query. */
    public void request(String url, Map<String, String> params) {
        StringBuilder target = new StringBuilder(url);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // The first parameter opens the query with '?' unless the URL already has one, so
                // "u" with a=1 and b=2 gives "u?a=1&b=2". Keys go in unencoded and values encoded,
                // in the map's iteration order.
                target.append(target.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue()));
            }
        }
        send(method, target.toString(), null);
    }

    private void send(String method, String url, String body) {
        // Built here so that replies and errors are posted to the main thread, whatever thread the
        // worker runs on.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // Non-JSON text, network errors and HTTP error statuses all throw here, so they
                // end in the toast below instead of the callback.
                ArrayMap<String, Object> result = toMap(new JSONObject(fetch(method, url, body)));
                main.post(() -> callBack.onSuccess(result, context));
            } catch (Exception e) {
                e.printStackTrace();
                main.post(() -> Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    private static String fetch(String method, String url, String body) throws Exception {
        URL target = new URL(url);
        if (!TextUtils.isEmpty(AppConfig.server)) {
            // getFile keeps path and query, so a URL ending in /api/v2/user/info goes to the
            // server value followed by /api/v2/user/info.
            target = new URL(AppConfig.server + target.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        if (!TextUtils.isEmpty(AppConfig.accessToken)) {
            connection.setRequestProperty("Authorization", "Bearer " + AppConfig.accessToken);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
        } finally {
            connection.disconnect();
        }
        return reply.toString("UTF-8");
    }

    private static ArrayMap<String, Object> toMap(JSONObject json) throws Exception {
        ArrayMap<String, Object> map = new ArrayMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            // Nested objects become ArrayMaps so that AsyncCallBack can recognise data; JSON null
            // becomes null and arrays stay JSONArray.
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value == JSONObject.NULL ? null : value);
        }
        return map;
    }
}
