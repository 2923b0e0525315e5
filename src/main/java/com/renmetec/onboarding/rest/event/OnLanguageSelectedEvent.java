/*
 * Pairs a language name String with a language id String. No setters exist, so both keep the
 * values given to the constructor.
 */
package com.renmetec.onboarding.rest.event;

public class OnLanguageSelectedEvent {
    private String languageName, languageID;

    public OnLanguageSelectedEvent(String languageName, String languageID) {
        this.languageName = languageName;
        this.languageID = languageID;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLanguageID() {
        return languageID;
    }
}
