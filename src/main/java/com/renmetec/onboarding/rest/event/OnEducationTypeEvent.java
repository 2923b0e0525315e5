package com.renmetec.onboarding.rest.event;

public class OnEducationTypeEvent {
    private String selectedCity;

    public OnEducationTypeEvent(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    /**
     * Returns the value stored in selectedCity, the constructor's only argument.
     */
    public String getSelectedType() {
        return selectedCity;
    }


}
