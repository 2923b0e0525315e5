/*
 * Carries one page of document upload categories: the paging fields come from PagedModel, and
 * binding its T to Item lets Gson build each entry as an Item.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocUploadCategory extends PagedModel<DocUploadCategory.Item> {

    /**
     * Static, so Gson and callers can create it without an enclosing DocUploadCategory instance.
     */
    public static class Item {

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("name")
        private String name;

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
    }
}
