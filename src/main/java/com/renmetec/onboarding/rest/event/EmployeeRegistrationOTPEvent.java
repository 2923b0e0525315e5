/*
 * Carries a single Integer error code set at construction; being boxed, it can hold null.
 */
package com.renmetec.onboarding.rest.event;

public class EmployeeRegistrationOTPEvent {
    private final Integer errorCode;

    public EmployeeRegistrationOTPEvent(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
