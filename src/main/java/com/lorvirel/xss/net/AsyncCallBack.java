/*
 * Base of every request callback: HttpTask calls onSuccess on the main thread with the parsed
 * reply, which either unwraps data for onResponse or shows the server's message.
 */
package com.lorvirel.xss.net;

import android.content.Context;
import android.util.ArrayMap;
import android.widget.Toast;

/**
 * Receives a server reply {"code":0,"msg":"","data":{...}} on the main thread.
 */
public abstract class AsyncCallBack {
    /** Code 0 hands data to onResponse; any other code shows msg as a toast. */
    @SuppressWarnings("unchecked")
    public void onSuccess(ArrayMap<String, Object> result, Context context) {
        // Compared as text, so a numeric 0 and a string "0" both count as success; a missing code
        // fails.
        if ("0".equals(String.valueOf(result.get("code")))) {
            Object data = result.get("data");
            // Missing, null or array data gives an empty map, so onResponse never receives null.
            onResponse(data instanceof ArrayMap ? (ArrayMap<String, Object>) data : new ArrayMap<>());
        } else {
            Toast.makeText(context, String.valueOf(result.get("msg")), Toast.LENGTH_SHORT).show();
        }
    }

    public abstract void onResponse(ArrayMap<String, Object> result);
}
