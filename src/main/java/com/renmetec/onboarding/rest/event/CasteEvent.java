/*
 * Holds one CasteModel in a final field that the constructor sets and the getter returns
 * unchanged.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.CasteModel;

public class CasteEvent {
    private final CasteModel casteModel;

    public CasteEvent(CasteModel casteModel) {
        this.casteModel = casteModel;
    }

    public CasteModel getCasteModel() {
        return casteModel;
    }
}
