/*
 * Describes one reference person for an employee: name, designation, company, phone number and a
 * years-known count, each mapped by key.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferenceContacts {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("designation")
    private String designation;

    @Expose
    @SerializedName("companyName")
    private String companyName;

    /**
     * The phone number is text, so leading zeros and a + prefix are kept.
     */
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Integer, null when the key is missing; a JSON value such as 2.5 cannot be read into it and
     * Gson throws a JsonSyntaxException, while 2 reads as 2.
     */
    @Expose
    @SerializedName("yearsKnown")
    private Integer yearsKnown;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Integer getYearsKnown() {
        return yearsKnown;
    }

    public void setYearsKnown(Integer yearsKnown) {
        this.yearsKnown = yearsKnown;
    }
}
