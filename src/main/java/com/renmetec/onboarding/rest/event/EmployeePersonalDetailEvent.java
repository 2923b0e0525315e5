/*
 * Wraps one EmployeePersonalDetailModel in a final field. The constructor takes it as given and
 * the getter returns that same reference, so changes made to the model show through.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.EmployeePersonalDetailModel;

public class EmployeePersonalDetailEvent {
    private final EmployeePersonalDetailModel employeePersonalDetailModel;

    public EmployeePersonalDetailEvent(EmployeePersonalDetailModel employeePersonalDetailModel) {
        this.employeePersonalDetailModel = employeePersonalDetailModel;
    }

    public EmployeePersonalDetailModel getEmployeePersonalDetailModel() {
        return employeePersonalDetailModel;
    }
}
