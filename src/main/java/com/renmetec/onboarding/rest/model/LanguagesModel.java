/*
 * Wraps the language list read from the JSON key "items"; each element is an LstLanguages, and the
 * list is null when the key is missing.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguagesModel {

    @Expose
    @SerializedName("items")
    private List<LstLanguages> items;

    public List<LstLanguages> getItems() {
        return items;
    }

    public void setItems(List<LstLanguages> items) {
        this.items = items;
    }
}
