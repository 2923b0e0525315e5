/*
 * Holds one IFSCModel in a final field that the constructor sets and the getter returns unchanged.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.IFSCModel;

public class IFSCResponseEvent {
    private final IFSCModel ifscModel;

    public IFSCResponseEvent(IFSCModel ifscModel) {
        this.ifscModel = ifscModel;
    }

    public IFSCModel getIfscModel() {
        return ifscModel;
    }
}
