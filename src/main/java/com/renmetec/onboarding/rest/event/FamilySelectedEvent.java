/*
 * Bundles a FamilyMember with an int operation type and an int list position. The member reference
 * is final, but operation type and position have setters.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.FamilyMember;

public class FamilySelectedEvent {
    private final FamilyMember familyMember;
    private int operationType;
    private int listPosition;

    public FamilySelectedEvent(FamilyMember familyMember, int operationType, int listPosition) {
        this.familyMember = familyMember;
        this.operationType = operationType;
        this.listPosition = listPosition;
    }

    public FamilyMember getFamilyMember() {
        return familyMember;
    }

    public int getOperationType() {
        return operationType;
    }

    /**
     * Changes what getOperationType returns on this same object, so every holder of the reference
     * sees the new value.
     */
    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }
}
