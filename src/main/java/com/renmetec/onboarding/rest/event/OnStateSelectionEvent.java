/*
 * Pairs a selected state String with a state id String. No setters exist, so both keep their
 * constructor values.
 */
package com.renmetec.onboarding.rest.event;

public class OnStateSelectionEvent {
    private String selectedState, stateId;

    public OnStateSelectionEvent(String selectedState, String stateId) {
        this.selectedState = selectedState;
        this.stateId = stateId;
    }

    public String getSelectedState() {
        return selectedState;
    }

    public String getStateId() {
        return stateId;
    }
}
