package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.EmployementHistory;

public class EmpHistorySelectedEvent {
    private final EmployementHistory cityDetailModels;
    private int operationType;
    private int listPosition;

    public EmpHistorySelectedEvent(EmployementHistory cityDetailModels, int operationType, int listPosition) {
        this.cityDetailModels = cityDetailModels;
        this.operationType = operationType;
        this.listPosition = listPosition;
    }

    /**
     * getEmpHistory and getCityDetailModels return the same EmployementHistory instance. Operation
     * type and list position cannot change after construction.
     */
    public EmployementHistory getEmpHistory() {
        return cityDetailModels;
    }

    public EmployementHistory getCityDetailModels() {
        return cityDetailModels;
    }

    public int getOperationType() {
        return operationType;
    }

    public int getListPosition() {
        return listPosition;
    }
}
