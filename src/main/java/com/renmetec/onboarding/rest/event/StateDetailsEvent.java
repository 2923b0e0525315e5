/*
 * Carries a list of StateModel. The caller's list reference is kept without copying, so later
 * edits to it show through the getter.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.StateModel;

import java.util.List;

public class StateDetailsEvent {
    private final List<StateModel> stateModels;

    public StateDetailsEvent(List<StateModel> stateModels) {
        this.stateModels = stateModels;
    }

    public List<StateModel> getStateModels() {
        return stateModels;
    }
}
