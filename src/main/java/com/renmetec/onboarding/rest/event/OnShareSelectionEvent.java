package com.renmetec.onboarding.rest.event;

/**
 * Carries only a share String, final and set at construction.
 */
public class OnShareSelectionEvent {
    private final String share;

    public OnShareSelectionEvent(String share) {
        this.share = share;
    }

    public String getShare() {
        return share;
    }
}
