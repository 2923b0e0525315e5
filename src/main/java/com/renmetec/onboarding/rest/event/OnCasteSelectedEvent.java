/*
 * Pairs a selected caste String with a caste id String, both final and set only by the
 * constructor; the id is kept as text.
 */
package com.renmetec.onboarding.rest.event;

public class OnCasteSelectedEvent {
    private final String selectedCaste, casteId;

    public OnCasteSelectedEvent(String selectedCaste, String casteId) {
        this.selectedCaste = selectedCaste;
        this.casteId = casteId;
    }

    public String getSelectedCaste() {
        return selectedCaste;
    }

    public String getCasteId() {
        return casteId;
    }
}
