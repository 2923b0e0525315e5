/*
 * Holds one family member of an employee as JSON: a name, a relation and an optional birth date,
 * each mapped by key.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FamilyMember {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The relation is a plain string, not an id, so whatever wording the sender uses is kept
     * unchanged.
     */
    @Expose
    @SerializedName("relation")
    private String relation;

    /**
     * "dd-MM-yyyy", as the date picker writes it; null when not given.
     */
    @Expose
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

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

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }
}
