package com.renmetec.onboarding.rest.event;

public class OnRelationSelectionEvent {
    private final String selectedRelation;
    private final Integer relationId;

    /**
     * Stores selectedRelation and a boxed relationId, which may be null. Both are fixed after
     * construction.
     */
    public OnRelationSelectionEvent(String selectedRelation, Integer relationId) {
        this.selectedRelation = selectedRelation;
        this.relationId = relationId;
    }

    public String getSelectedRelation() {
        return selectedRelation;
    }

    public Integer getRelationId() {
        return relationId;
    }
}
