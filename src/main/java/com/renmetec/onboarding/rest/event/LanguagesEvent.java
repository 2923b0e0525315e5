/*
 * Holds one LanguagesModel in a final field, set once by the constructor and returned as the same
 * reference.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.LanguagesModel;

public class LanguagesEvent {
    private final LanguagesModel languagesModel;

    public LanguagesEvent(LanguagesModel languagesModel) {
        this.languagesModel = languagesModel;
    }

    public LanguagesModel getLanguagesModel() {
        return languagesModel;
    }
}
