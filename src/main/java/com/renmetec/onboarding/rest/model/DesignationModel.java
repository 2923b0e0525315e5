/*
 * Holds the designation list that Gson reads from the JSON key "items", each entry an
 * LstDesignation; the list stays null when that key is absent.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DesignationModel {

    @Expose
    @SerializedName("items")
    private List<LstDesignation> items;

    public List<LstDesignation> getItems() {
        return items;
    }

    public void setItems(List<LstDesignation> items) {
        this.items = items;
    }
}
