package com.lorvirel.xss.view.dialog;

/**
 * What LoginChoiceDialog reports to its screen.
 */
public interface PhoneLoginListener {
    /** The user chose to log in with another number. */
    void onPhoneLogin();

    /** One-tap login succeeded. */
    void onLoginSuccess();
}
