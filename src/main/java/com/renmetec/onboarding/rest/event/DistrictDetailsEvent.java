/*
 * Carries a list of DistrictModel. The constructor stores the caller's list reference as passed,
 * so later changes to that list show through the getter.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.DistrictModel;

import java.util.List;

public class DistrictDetailsEvent {
    private final List<DistrictModel> districtModels;

    public DistrictDetailsEvent(List<DistrictModel> districtModels) {
        this.districtModels = districtModels;
    }

    public List<DistrictModel> getDistrictModels() {
        return districtModels;
    }
}
