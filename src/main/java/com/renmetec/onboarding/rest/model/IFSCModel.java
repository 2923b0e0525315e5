/*
 * Carries the bank, branch and ifsc strings that Gson maps from keys of the same names; no format
 * check is made on any of them.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IFSCModel {

    @Expose
    @SerializedName("bank")
    private String bank;

    /**
     * Stored exactly as given, so letter case and spacing are not normalised here.
     */
    @Expose
    @SerializedName("ifsc")
    private String ifsc;

    @Expose
    @SerializedName("branch")
    private String branch;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }
}
