/*
 * Records one language an employee knows, by id and name, with three flags for reading, writing
 * and speaking; EmployeePersonalDetailModel holds a list of these.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageKnownModel {

    @Expose
    @SerializedName("languageId")
    private String languageId;

    @Expose
    @SerializedName("languageName")
    private String languageName;

    /**
     * Primitive boolean, so a missing key leaves false: {"canRead":true} parses with canWrite and
     * canSpeak both false, which cannot be told apart from an explicit no.
     */
    @Expose
    @SerializedName("canRead")
    private boolean canRead;

    @Expose
    @SerializedName("canWrite")
    private boolean canWrite;

    @Expose
    @SerializedName("canSpeak")
    private boolean canSpeak;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    /**
     * Named getCanRead rather than isCanRead; Gson ignores accessors, so the name has no effect on
     * the JSON.
     */
    public boolean getCanRead() {
        return canRead;
    }

    public void setCanRead(boolean canRead) {
        this.canRead = canRead;
    }

    public boolean getCanWrite() {
        return canWrite;
    }

    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }

    public boolean getCanSpeak() {
        return canSpeak;
    }

    public void setCanSpeak(boolean canSpeak) {
        this.canSpeak = canSpeak;
    }
}
