/*
 * Carries the data part of the callback as three strings under "encrypted", "kyc_info" and "hash".
 * Gson fills them by key, and any key missing from the JSON leaves its field null.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AadhaarResponseData {
    @Expose
    @SerializedName("encrypted")
    private String encrypted;

    /**
     * The field keeps the JSON key's underscore name, so its accessors are getKyc_info and
     * setKyc_info rather than camel case.
     */
    @Expose
    @SerializedName("kyc_info")
    private String kyc_info;

    @Expose
    @SerializedName("hash")
    private String hash;

    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }

    public String getKyc_info() {
        return kyc_info;
    }

    public void setKyc_info(String kyc_info) {
        this.kyc_info = kyc_info;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
