/*
 * Models a token refresh payload. Gson maps a new LstToken from "accessToken", the refresh token
 * string from "refreshToken" and a location id from "currentLocationId".
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenModel {

    @Expose
    @SerializedName("accessToken")
    private LstToken lstToken;

    /**
     * This class uses the same "accessToken" and "refreshToken" keys and types as LoginTokenModel,
     * so a change to LstToken affects how both parse. It carries "currentLocationId" in place of
     * the user profile.
     */
    @Expose
    @SerializedName("refreshToken")
    private String refreshToken;


    @Expose
    @SerializedName("currentLocationId")
    private String currentLocationId;

    public LstToken getLstToken() {
        return lstToken;
    }

    public void setLstToken(LstToken lstToken) {
        this.lstToken = lstToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getCurrentLocationId() {
        return currentLocationId;
    }

    public void setCurrentLocationId(String currentLocationId) {
        this.currentLocationId = currentLocationId;
    }
}
