package com.renmetec.onboarding.rest.event;

/**
 * Carries only a siteId String, final and set at construction.
 */
public class OnShareSelectionEvent {
    private final String siteId;

    public OnShareSelectionEvent(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }
}
