/*
 * Pairs a selected religion String with a religion id String. Both fields are final, so the
 * getters always return the values given to the constructor.
 */
package com.renmetec.onboarding.rest.event;

public class OnReligionSelectedEvent {
    private final String selectedReligion, religionId;

    public OnReligionSelectedEvent(String selectedReligion, String religionId) {
        this.selectedReligion = selectedReligion;
        this.religionId = religionId;
    }

    public String getSelectedReligion() {
        return selectedReligion;
    }

    public String getReligionId() {
        return religionId;
    }
}
