/*
 * Pairs a relation name with a numeric id; the JSON key and the field are both spelled telationID.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstRelation {

    @Expose
    @SerializedName("relationName")
    private String relationName;

    /**
     * An Integer, so it is null when the key is absent rather than 0.
     */
    @Expose
    @SerializedName("telationID")
    private Integer telationID;

    /**
     * Sole constructor; Gson can still create instances while parsing without calling it.
     */
    public LstRelation(String relationName, Integer telationID) {
        this.relationName = relationName;
        this.telationID = telationID;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public Integer getTelationID() {
        return telationID;
    }

    public void setTelationID(Integer telationID) {
        this.telationID = telationID;
    }
}
