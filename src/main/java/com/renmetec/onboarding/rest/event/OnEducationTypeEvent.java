package com.renmetec.onboarding.rest.event;

public class OnEducationTypeEvent {
    private String selectedType;

    public OnEducationTypeEvent(String selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * Returns the value stored in selectedType, the constructor's only argument.
     */
    public String getSelectedType() {
        return selectedType;
    }


}
