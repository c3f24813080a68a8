/*
 * Each getter reads one key of the private "sharedPrefs" file with a fixed default, and each
 * setter writes it with apply. apply updates the in-memory copy at once and writes to disk later,
 * so a read right after a write sees the new value. The stored credential pair and the refresh
 * token can also be removed, which returns their getters to the "" default.
 */
package com.dalredor.android.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's persistent settings (SharedPreferences). Defaults describe a fresh install, as in
 * {@link SharedPref}: biometric opt-in on, other flags off, empty strings.
 */
public class DalredorAppSettings {

    /**
     * Every instance opens this same file, so a value written through one instance is seen by all
     * the others.
     */
    private static final String PREFS_NAME = "sharedPrefs";
    private static final String OPT_IN_REMEMBER_USERNAME = "optInRememberUsername";
    private static final String OPT_IN_REMEMBER_EMAIL = "optInRememberEmail";
    private static final String OPT_IN_USE_BIOMETRIC = "optInUseBiometric";
    private static final String USER_NAME = "userName";
    private static final String EMAIL_ADDRESS = "emailAddress";
    private static final String FIRST_LOGIN_COMPLETED = "firstLoginCompleted";
    private static final String REFRESH_TOKEN = "refreshToken";
    private static final String HAS_ON_BOARDED = "hasOnBoarded";
    private static final String STORE_USER_NAME = "storeUserName";
    private static final String STORE_USER_PASSWORD = "storeUserPassword";

    private final SharedPreferences prefs;

    public DalredorAppSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getOptInUseBiometric() {
        // Reads true even before the user has chosen; callers that must tell a real choice from
        // the default use getOptInUseBiometricIsSet.
        return prefs.getBoolean(OPT_IN_USE_BIOMETRIC, true);
    }

    public void setOptInUseBiometric(boolean value) {
        prefs.edit().putBoolean(OPT_IN_USE_BIOMETRIC, value).apply();
    }

    /**
     * False until the user has made a biometric choice.
     */
    public boolean getOptInUseBiometricIsSet() {
        // contains turns true once setOptInUseBiometric has been called with either value,
        // including false, and stays true because this class never removes the key.
        return prefs.contains(OPT_IN_USE_BIOMETRIC);
    }

    public boolean getOptInRememberUsername() {
        return prefs.getBoolean(OPT_IN_REMEMBER_USERNAME, false);
    }

    public void setOptInRememberUsername(boolean value) {
        prefs.edit().putBoolean(OPT_IN_REMEMBER_USERNAME, value).apply();
    }

    public boolean getOptInRememberEmail() {
        return prefs.getBoolean(OPT_IN_REMEMBER_EMAIL, false);
    }

    public void setOptInRememberEmail(boolean value) {
        prefs.edit().putBoolean(OPT_IN_REMEMBER_EMAIL, value).apply();
    }

    public String getUserName() {
        // An unset user name reads as "", so callers test for emptiness rather than null.
        return prefs.getString(USER_NAME, "");
    }

    public void setUserName(String value) {
        prefs.edit().putString(USER_NAME, value).apply();
    }

    public String getEmailAddress() {
        // Unlike the other strings, the email falls back to null, not "", so callers must handle
        // null when nothing has been saved.
        return prefs.getString(EMAIL_ADDRESS, null);
    }

    public void setEmailAddress(String value) {
        prefs.edit().putString(EMAIL_ADDRESS, value).apply();
    }

    public boolean getFirstLoginCompleted() {
        return prefs.getBoolean(FIRST_LOGIN_COMPLETED, false);
    }

    public void setFirstLoginCompleted(boolean value) {
        prefs.edit().putBoolean(FIRST_LOGIN_COMPLETED, value).apply();
    }

    public String getRefreshToken() {
        return prefs.getString(REFRESH_TOKEN, "");
    }

    public void setRefreshToken(String value) {
        prefs.edit().putString(REFRESH_TOKEN, value).apply();
    }

    public void resetRefreshToken() {
        // Removing the key, instead of writing "", makes getRefreshToken fall back to its ""
        // default.
        prefs.edit().remove(REFRESH_TOKEN).apply();
    }

    public boolean getHasOnBoarded() {
        return prefs.getBoolean(HAS_ON_BOARDED, false);
    }

    public void setHasOnBoarded(boolean value) {
        prefs.edit().putBoolean(HAS_ON_BOARDED, value).apply();
    }

    /**
     * Credentials kept for biometric sign-in, which replays a password login with them.
     */
    public String getStoreUserName() {
        // Both credential getters fall back to "", which isUserCredentialStored reads as absent.
        return prefs.getString(STORE_USER_NAME, "");
    }

    public void setStoreUserName(String value) {
        prefs.edit().putString(STORE_USER_NAME, value).apply();
    }

    public String getStoreUserPassword() {
        return prefs.getString(STORE_USER_PASSWORD, "");
    }

    public void setStoreUserPassword(String value) {
        prefs.edit().putString(STORE_USER_PASSWORD, value).apply();
    }

    public boolean isUserCredentialStored() {
        // Both values must be non-empty: a saved name with an empty password, or the reverse,
        // counts as nothing stored.
        return !getStoreUserName().isEmpty() && !getStoreUserPassword().isEmpty();
    }

    public void resetStoredUserCredential() {
        // Both keys are removed in one editor and one apply, so a reader never sees one credential
        // without the other.
        prefs.edit().remove(STORE_USER_NAME).remove(STORE_USER_PASSWORD).apply();
    }
}
