/*
 * Bundles an EmployementHistory with an int operation type and an int list position, all taken
 * from the constructor and read back through getters.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.EmployementHistory;

public class EmpHistorySelectedEvent {
    private final EmployementHistory employementHistory;
    private int operationType;
    private int listPosition;

    /**
     * Values are stored as passed, with no checks, so a negative position or a null history is
     * kept and handed to readers unchanged.
     */
    public EmpHistorySelectedEvent(EmployementHistory employementHistory, int operationType, int listPosition) {
        this.employementHistory = employementHistory;
        this.operationType = operationType;
        this.listPosition = listPosition;
    }

    /**
     * getEmpHistory and getEmployementHistory return the same EmployementHistory instance. Operation
     * type and list position cannot change after construction.
     */
    public EmployementHistory getEmpHistory() {
        return employementHistory;
    }

    public EmployementHistory getEmployementHistory() {
        return employementHistory;
    }

    public int getOperationType() {
        return operationType;
    }

    public int getListPosition() {
        return listPosition;
    }
}
