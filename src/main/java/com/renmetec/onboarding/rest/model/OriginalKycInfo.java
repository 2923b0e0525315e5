/*
 * Holds seven strings of personal details under snake_case JSON keys such as care_of and
 * document_id, which @SerializedName maps onto camelCase fields.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OriginalKycInfo {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The raw text received is kept; it is not parsed into a date here.
     */
    @Expose
    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("gender")
    private String gender;

    /**
     * The JSON key is care_of while the field and accessors use careOf, so renaming the field
     * leaves the JSON unchanged as long as the annotation stays.
     */
    @Expose
    @SerializedName("care_of")
    private String careOf;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Likewise document_id maps to documentId; the value is text with no format check.
     */
    @Expose
    @SerializedName("document_id")
    private String documentId;

    @Expose
    @SerializedName("phone")
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCareOf() {
        return careOf;
    }

    public void setCareOf(String careOf) {
        this.careOf = careOf;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
