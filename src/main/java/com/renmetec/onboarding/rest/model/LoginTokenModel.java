/*
 * Models a login response. The "accessToken" key maps to an LstToken object rather than a string,
 * "refreshToken" maps to a plain string and "userProfile" maps to an LstUserProfile, so Gson
 * parses all three in one pass.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginTokenModel {
    @Expose
    @SerializedName("accessToken")
    private LstToken lstToken;

    @Expose
    @SerializedName("refreshToken")
    private String refreshToken;

    /**
     * The field names use the Lst prefix while the JSON keys do not; only the keys govern parsing.
     */
    @Expose
    @SerializedName("userProfile")
    private LstUserProfile lstUserProfile;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public LstToken getLstToken() {
        return lstToken;
    }

    public void setLstToken(LstToken lstToken) {
        this.lstToken = lstToken;
    }

    public LstUserProfile getLstUserProfile() {
        return lstUserProfile;
    }

    public void setLstUserProfile(LstUserProfile lstUserProfile) {
        this.lstUserProfile = lstUserProfile;
    }
}
