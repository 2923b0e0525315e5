/*
 * Names one nominee with a relation, an address, a sequence number and a share, mapped by key;
 * EmployeePersonalDetailModel holds a list of these.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeModel {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("relation")
    private String relation;

    /**
     * Integer, so null when absent; no range, order or uniqueness among nominees is checked here.
     */
    @Expose
    @SerializedName("sequenceNumber")
    private Integer sequenceNumber;

    /**
     * Whole numbers only: a JSON value of 33.5 makes Gson throw a JsonSyntaxException when parsing
     * into this Integer, while 33 reads as 33.
     */
    @Expose
    @SerializedName("share")
    private Integer share;

    @Expose
    @SerializedName("address")
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Integer getShare() {
        return share;
    }

    public void setShare(Integer share) {
        this.share = share;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
