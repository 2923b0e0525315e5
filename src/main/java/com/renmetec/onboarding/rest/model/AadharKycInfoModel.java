/*
 * Groups a KYC result into four nested objects read from "original_kyc_info", "declared_kyc_info",
 * "photo" and "document_image". A single Gson parse builds the whole tree, down to the class named
 * on each field.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AadharKycInfoModel {
    @Expose
    @SerializedName("original_kyc_info")
    private OriginalKycInfo originalKycInfo;

    @Expose
    @SerializedName("declared_kyc_info")
    private DeclaredKycInfo declaredKycInfo;

    @Expose
    @SerializedName("photo")
    private Photo photo;

    /**
     * Here the key "document_image" maps to a DocImage object, while Photo has a string field
     * under the same key name. They do not clash because Gson reads each key within its own JSON
     * object.
     */
    @Expose
    @SerializedName("document_image")
    private DocImage docImage;

    public OriginalKycInfo getOriginalKycInfo() {
        return originalKycInfo;
    }

    public void setOriginalKycInfo(OriginalKycInfo originalKycInfo) {
        this.originalKycInfo = originalKycInfo;
    }

    public DeclaredKycInfo getDeclaredKycInfo() {
        return declaredKycInfo;
    }

    public void setDeclaredKycInfo(DeclaredKycInfo declaredKycInfo) {
        this.declaredKycInfo = declaredKycInfo;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public DocImage getDocImage() {
        return docImage;
    }

    public void setDocImage(DocImage docImage) {
        this.docImage = docImage;
    }
}
