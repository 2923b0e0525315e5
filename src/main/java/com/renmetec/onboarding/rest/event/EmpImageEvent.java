/*
 * Carries a list of EmpImageModel. The constructor stores the caller's list reference without
 * copying, so later edits to that list show through the getter.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.EmpImageModel;

import java.util.List;

public class EmpImageEvent {
    private final List<EmpImageModel> empImageModels;

    public EmpImageEvent(List<EmpImageModel> empImageModels) {
        this.empImageModels = empImageModels;
    }

    public List<EmpImageModel> getEmpImageModels() {
        return empImageModels;
    }
}
