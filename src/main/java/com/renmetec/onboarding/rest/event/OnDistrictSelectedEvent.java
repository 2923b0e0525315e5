/*
 * Pairs a selected district String with a district id String. Nothing in the class writes the
 * fields after construction, so the getters return the values passed in.
 */
package com.renmetec.onboarding.rest.event;

public class OnDistrictSelectedEvent {
    private String selectedDistrict, districtId;

    public OnDistrictSelectedEvent(String selectedDistrict, String districtId) {
        this.selectedDistrict = selectedDistrict;
        this.districtId = districtId;
    }

    public String getSelectedDistrict() {
        return selectedDistrict;
    }

    public String getDistrictId() {
        return districtId;
    }
}
