/*
 * Carries a list of CityDetailModel. The constructor keeps the caller's list reference without
 * copying it, so later edits to that list show through the getter.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.CityDetailModel;

import java.util.List;

public class CityDetailsEvent {
    private final List<CityDetailModel> cityDetailModels;

    public CityDetailsEvent(List<CityDetailModel> cityDetailModels) {
        this.cityDetailModels = cityDetailModels;
    }

    public List<CityDetailModel> getCityDetailModels() {
        return cityDetailModels;
    }
}
