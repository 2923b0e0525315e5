/*
 * Pairs a selected site String with a boxed Integer site id, both final. Unlike a primitive int,
 * the id can be null.
 */
package com.renmetec.onboarding.rest.event;

public class OnSiteSelectionEvent {
    private final String selectedSite;
    private final Integer siteId;

    public OnSiteSelectionEvent(String selectedSite, Integer siteId) {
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
