/*
 * Carries an access token and a refresh token as two strings under keys of the same names.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostRefreshModel {

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    /**
     * Stored as given; nothing here checks either token or its expiry.
     */
    @Expose
    @SerializedName("refreshToken")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
