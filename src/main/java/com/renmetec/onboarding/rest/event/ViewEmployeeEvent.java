/*
 * Wraps one ViewEmployeeModel in a final field. The constructor stores it and the getter returns
 * that same reference, null included.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.ViewEmployeeModel;

public class ViewEmployeeEvent {
    private final ViewEmployeeModel viewEmployeeModel;

    public ViewEmployeeEvent(ViewEmployeeModel viewEmployeeModel) {
        this.viewEmployeeModel = viewEmployeeModel;
    }

    public ViewEmployeeModel getViewEmployeeModel() {
        return viewEmployeeModel;
    }
}
