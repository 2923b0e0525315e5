/*
 * Bundles ReferenceContacts with an int operation type and an int list position, all from the
 * constructor and only read afterwards.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.ReferenceContacts;

public class ReferenceSelectedEvent {
    private final ReferenceContacts referenceContacts;
    private int operationType;
    private int listPosition;

    /**
     * Arguments go in the order contacts, operation type, then position; swapping the two ints
     * still compiles but mixes up the values.
     */
    public ReferenceSelectedEvent(ReferenceContacts referenceContacts, int operationType, int listPosition) {
        this.referenceContacts = referenceContacts;
        this.operationType = operationType;
        this.listPosition = listPosition;
    }

    public ReferenceContacts getReferenceContacts() {
        return referenceContacts;
    }

    public int getListPosition() {
        return listPosition;
    }

    public int getOperationType() {
        return operationType;
    }
}
