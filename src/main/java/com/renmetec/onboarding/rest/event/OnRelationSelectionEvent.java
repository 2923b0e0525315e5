package com.renmetec.onboarding.rest.event;

public class OnRelationSelectionEvent {
    private final String selectedSite;
    private final Integer siteId;

    /**
     * Stores selectedSite and a boxed siteId, which may be null. Both are fixed after
     * construction.
     */
    public OnRelationSelectionEvent(String selectedSite, Integer siteId) {
        this.selectedSite = selectedSite;
        this.siteId = siteId;
    }

    public String getSelectedSite() {
        return selectedSite;
    }

    public Integer getSiteId() {
        return siteId;
    }
}
