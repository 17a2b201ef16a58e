/*
 * Process-wide singleton over one private preferences file, rebuilt whenever a caller passes a
 * different application context; values are strings, and absent keys read as empty.
 */
package com.lorvirel.xss.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value strings kept across runs in the app's SharedPreferences.
 */
public class LocalStore {
    private static LocalStore instance;

    private final Context context;
    private final SharedPreferences preferences;

    private LocalStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("local_store", Context.MODE_PRIVATE);
    }

    public static synchronized LocalStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The check is against the application context, so every activity of the same app reuses
        // one instance.
        if (instance == null || instance.context != app) {
            instance = new LocalStore(app);
        }
        return instance;
    }

    /** The store last opened (every screen opens it in onCreate), for callers with no context at hand. */
    public static synchronized LocalStore getInstance() {
        return instance;
    }

    public String getString(String key) {
        // Absent keys give "", so callers test isEmpty rather than null.
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public void delete(String key) {
        preferences.edit().remove(key).apply();
    }
}
