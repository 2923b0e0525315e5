package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.SiteModel;

public class SiteSelectionEvent {
    private final SiteModel siteModel;

    public SiteSelectionEvent(SiteModel siteModel) {
        this.siteModel = siteModel;
    }

    /**
     * getSiteModel returns the SiteModel given to the constructor.
     */
    public SiteModel getSiteModel() {
        return siteModel;
    }
}
