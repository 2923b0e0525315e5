/*
 * Holds a face-match result: a score and a status, plus two images under "document_image" and
 * "live_image". The images are kept as strings, and no decoding is done here.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Photo {

    /**
     * matchRate is a boxed Float, so a response without "match_rate" leaves it null rather than 0.
     * Unboxing it without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("match_rate")
    private Float matchRate;

    @Expose
    @SerializedName("match_status")
    private String matchStatus;

    @Expose
    @SerializedName("document_image")
    private String documentImage;

    @Expose
    @SerializedName("live_image")
    private String liveImage;

    public Float getMatchRate() {
        return matchRate;
    }

    public void setMatchRate(Float matchRate) {
        this.matchRate = matchRate;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getDocumentImage() {
        return documentImage;
    }

    public void setDocumentImage(String documentImage) {
        this.documentImage = documentImage;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }
}
