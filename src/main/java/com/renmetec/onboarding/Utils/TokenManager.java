/*
 * Keeps the signed-in user's access and refresh tokens in a SharedPreferences object that each
 * screen passes in, and shares one TokenManager for it. Screens get it through getInstance;
 * saveToken writes both tokens after a login, deleteToken removes them, and getToken reads the
 * access token back.
 */
package com.renmetec.onboarding.Utils;

import android.content.SharedPreferences;

import com.renmetec.onboarding.rest.model.LoginTokenModel;

/**
 * Keeps the tokens of the signed-in user in the "prefs" SharedPreferences.
 */
public class TokenManager {

    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String REFRESH_TOKEN = "REFRESH_TOKEN";

    private static TokenManager INSTANCE = null;

    private final SharedPreferences prefs;

    private TokenManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized TokenManager getInstance(SharedPreferences prefs) {
        // A call with a different SharedPreferences object replaces the shared instance, so the
        // preferences of the latest caller win.
        if (INSTANCE == null || INSTANCE.prefs != prefs) {
            INSTANCE = new TokenManager(prefs);
        }
        return INSTANCE;
    }

    public void saveToken(LoginTokenModel token) {
        // The access token is read from inside the model's token object, and the refresh token
        // from the model itself.
        prefs.edit()
                .putString(ACCESS_TOKEN, token.getLstToken().getToken())
                .putString(REFRESH_TOKEN, token.getRefreshToken())
                .apply();
    }

    public void deleteToken() {
        prefs.edit().remove(ACCESS_TOKEN).remove(REFRESH_TOKEN).apply();
    }

    /**
     * The access token, or null when nobody is signed in.
     */
    public String getToken() {
        return prefs.getString(ACCESS_TOKEN, null);
    }
}
