/*
 * Holds one DesignationModel in a final field, set once by the constructor and returned as the
 * same reference by the getter.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.DesignationModel;

public class DesignationEvent {
    private final DesignationModel lstDesignations;

    public DesignationEvent(DesignationModel lstDesignations) {
        this.lstDesignations = lstDesignations;
    }

    public DesignationModel getLstDesignations() {
        return lstDesignations;
    }
}
