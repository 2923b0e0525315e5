/*
 * Describes one education entry, with Gson mapping each field from a JSON key of the same name.
 * Renaming a field is safe only while its @SerializedName value stays unchanged, because that
 * value alone sets the key.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EducationInformation {

    @Expose
    @SerializedName("institution")
    private String institution;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * yearCompleted is a boxed Integer, so an absent or JSON null year stays null instead of
     * becoming 0, and callers that unbox it must check for null first. A non-numeric value makes
     * the Gson parse fail.
     */
    @Expose
    @SerializedName("yearCompleted")
    private Integer yearCompleted;

    @Expose
    @SerializedName("majorArea")
    private String majorArea;

    @Expose
    @SerializedName("educationType")
    private String educationType;

    @Expose
    @SerializedName("degreeDiploma")
    private String degreeDiploma;

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getYearCompleted() {
        return yearCompleted;
    }

    public void setYearCompleted(Integer yearCompleted) {
        this.yearCompleted = yearCompleted;
    }

    public String getMajorArea() {
        return majorArea;
    }

    public void setMajorArea(String majorArea) {
        this.majorArea = majorArea;
    }

    public String getEducationType() {
        return educationType;
    }

    public void setEducationType(String educationType) {
        this.educationType = educationType;
    }

    public String getDegreeDiploma() {
        return degreeDiploma;
    }

    public void setDegreeDiploma(String degreeDiploma) {
        this.degreeDiploma = degreeDiploma;
    }
}
