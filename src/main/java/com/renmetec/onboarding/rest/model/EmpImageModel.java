/*
 * Describes one stored image of an employee: a document type label and the address it can be
 * downloaded from, both plain strings mapped by key.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmpImageModel {

    @Expose
    @SerializedName("documentType")
    private String documentType;

    /**
     * Only the address text is held; nothing in this class fetches it or checks its form.
     */
    @Expose
    @SerializedName("downloadUrl")
    private String downloadUrl;

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
