/*
 * Bundles one EducationInformation with an int operation type and an int list position, all three
 * taken from the constructor. The class has no setters, so the getters return those same values
 * for the object's whole life.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.EducationInformation;

public class EducationSelectedEvent {
    private final EducationInformation educationInformation;
    private int operationType;
    private int listPosition;

    public EducationSelectedEvent(EducationInformation educationInformation, int operationType, int listPosition) {
        this.educationInformation = educationInformation;
        this.operationType = operationType;
        this.listPosition = listPosition;
    }

    public EducationInformation getEducationInformation() {
        return educationInformation;
    }

    public int getOperationType() {
        return operationType;
    }

    public int getListPosition() {
        return listPosition;
    }
}
