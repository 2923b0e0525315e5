/*
 * Pairs an education type code with its display name, which Gson reads and writes under keys of
 * the same names.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EducationType {

    @Expose
    @SerializedName("educationType")
    private String educationType;

    @Expose
    @SerializedName("educationTypeName")
    private String educationTypeName;

    /**
     * The only constructor takes both values; with no no-argument constructor, Gson still creates
     * parsed instances by filling the fields directly without calling it.
     */
    public EducationType(String educationType, String educationTypeName) {
        this.educationType = educationType;
        this.educationTypeName = educationTypeName;
    }

    public String getEducationType() {
        return educationType;
    }

    public void setEducationType(String educationType) {
        this.educationType = educationType;
    }

    public String getEducationTypeName() {
        return educationTypeName;
    }

    public void setEducationTypeName(String educationTypeName) {
        this.educationTypeName = educationTypeName;
    }
}
