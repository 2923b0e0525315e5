/*
 * Holds one ReligionModel in a final field, set once by the constructor and returned as the same
 * reference.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.ReligionModel;

public class ReligionSelectionEvent {
    private final ReligionModel religionModel;

    public ReligionSelectionEvent(ReligionModel religionModel) {
        this.religionModel = religionModel;
    }

    public ReligionModel getReligionModel() {
        return religionModel;
    }
}
