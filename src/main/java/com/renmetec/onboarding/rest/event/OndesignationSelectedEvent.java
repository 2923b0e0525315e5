/*
 * Carries a designation name, a designation id and a designation code, all Strings. Name and id
 * are final, while the code alone has a setter.
 */
package com.renmetec.onboarding.rest.event;

public class OndesignationSelectedEvent {
    private final String designation, designationId;
    private String desigantionCode;

    public OndesignationSelectedEvent(String designation, String designationId, String desigantionCode) {
        this.designation = designation;
        this.designationId = designationId;
        this.desigantionCode = desigantionCode;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDesignationId() {
        return designationId;
    }

    /**
     * Replaces the code in place, so any reader holding this object sees the new value from
     * getDesigantionCode.
     */
    public void setDesigantionCode(String desigantionCode) {
        this.desigantionCode = desigantionCode;
    }

    public String getDesigantionCode() {
        return desigantionCode;
    }
}
