/*
 * Bundles a LanguageKnownModel with an operation type and a list position, all set only by the
 * constructor.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.LanguageKnownModel;

public class LanguageSelectedEvent {
    private final LanguageKnownModel languageKnownModel;
    /**
     * Unlike listPosition, this is a boxed Integer, so it can be null, and unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer operationType;
    private int listPosition;

    public LanguageSelectedEvent(LanguageKnownModel languageKnownModel, Integer operationType, int listPosition) {
        this.languageKnownModel = languageKnownModel;
        this.operationType = operationType;
        this.listPosition = listPosition;
    }

    public LanguageKnownModel getLanguageKnownModel() {
        return languageKnownModel;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public int getListPosition() {
        return listPosition;
    }
}
