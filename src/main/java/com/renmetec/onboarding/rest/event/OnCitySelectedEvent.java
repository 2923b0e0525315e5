/*
 * Pairs a selected city String with a city id String. The fields are not final, but no setter
 * writes them, so they stay as constructed.
 */
package com.renmetec.onboarding.rest.event;

public class OnCitySelectedEvent {
    private String selectedCity, cityID;

    public OnCitySelectedEvent(String selectedCity, String cityID) {
        this.selectedCity = selectedCity;
        this.cityID = cityID;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public String getCityID() {
        return cityID;
    }
}
