/*
 * Pairs a selected site String with a site id String. Both fields are final and set only by the
 * constructor.
 */
package com.renmetec.onboarding.rest.event;

public class OnSiteSelectedEvent {
    private final String selectedSite, siteId;

    public OnSiteSelectedEvent(String selectedSite, String siteId) {
        this.selectedSite = selectedSite;
        this.siteId = siteId;
    }

    public String getSelectedSite() {
        return selectedSite;
    }

    public String getSiteId() {
        return siteId;
    }
}
