/*
 * Process-wide static settings and session state that HttpTask, AppUtils and the login screens
 * read and write directly; nothing here is persisted, so the access token is reloaded from
 * LocalStore, and tests reset every mutable field before each run.
 */
package com.lorvirel.xss.config;

/**
 * App-wide settings and the signed-in session, held in memory.
 */
public class AppConfig {
    /** The app's id on the WeChat Open Platform. */
    public static final String WX_APP_ID = "wx7a0c2e5d1f3b9c64";

    /** The state of the WeChat auth request in flight, compared with the one WeChat sends back. */
    public static String state = "";

    public static String accessToken = "";

    public static boolean loggedIn = false;

    /** Whether the agreement box on the login screen starts ticked. */
    public static boolean agreedByDefault = false;

    /**
     * Empty: requests go to the URLs as written. Set (such as "http://127.0.0.1:8080"): every request
     * goes there instead, keeping its path and query.
     */
    public static String server = "";
}
