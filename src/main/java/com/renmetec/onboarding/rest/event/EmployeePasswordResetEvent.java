/*
 * Carries a single Integer error code fixed at construction; because it is boxed, it can hold
 * null.
 */
package com.renmetec.onboarding.rest.event;

public class EmployeePasswordResetEvent {
    private final Integer errorCode;

    public EmployeePasswordResetEvent(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
