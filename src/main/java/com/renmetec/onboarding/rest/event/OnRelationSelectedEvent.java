/*
 * Carries one selected relation String set by the constructor; with no setter, it keeps that
 * value.
 */
package com.renmetec.onboarding.rest.event;

public class OnRelationSelectedEvent {
    private String selectedRelation;

    public OnRelationSelectedEvent(String selectedRelation) {
        this.selectedRelation = selectedRelation;
    }

    public String getSelectedRelation() {
        return selectedRelation;
    }


}
