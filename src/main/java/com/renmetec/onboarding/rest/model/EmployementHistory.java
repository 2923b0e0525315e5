/*
 * Holds one past-employment record: the employer and its contact lines, the role held, the period
 * worked, pay, the reason for leaving and a supervisor reference. Gson maps the fields by their
 * @SerializedName keys, and many field names differ from those keys. The JSON contract is
 * therefore set by the annotations, not by the Java names.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmployementHistory {

    /**
     * Read from and written to the key "employer", not "companyName". The same holds for
     * "address", "companyBoardLineNumber", "agencyPhoneNumber", "employeeCode" and
     * "otherInformation" below, whose fields carry other names.
     */
    @Expose
    @SerializedName("employer")
    private String companyName;

    @Expose
    @SerializedName("address")
    private String companyAddress;

    @Expose
    @SerializedName("companyBoardLineNumber")
    private String companyBoardLine;

    @Expose
    @SerializedName("agencyName")
    private String agencyName;

    @Expose
    @SerializedName("agencyPhoneNumber")
    private String agencyTelNo;

    @Expose
    @SerializedName("employeeCode")
    private String empCode;

    @Expose
    @SerializedName("department")
    private String department;

    @Expose
    @SerializedName("designation")
    private String designation;

    /**
     * The joining and leaving dates are kept as raw strings under "fromDate" and "toDate", and no
     * format is parsed or checked here. Any date validation or ordering check has to happen
     * wherever these strings are read.
     */
    @Expose
    @SerializedName("fromDate")
    private String dateOfJoing;

    @Expose
    @SerializedName("toDate")
    private String dateOfLaeving;

    /**
     * Unlike the boxed numbers in the other models, remuneration is a primitive double. A missing
     * or JSON null value leaves it at 0.0, so zero cannot be told apart from absent. Gson accepts
     * a numeric string here but fails the parse on non-numeric text.
     */
    @Expose
    @SerializedName("remuneration")
    private double grossSalary;

    @Expose
    @SerializedName("reasonForLeaving")
    private String reasonForLeaving;

    @Expose
    @SerializedName("supervisorName")
    private String supervisorName;

    @Expose
    @SerializedName("supervisorDesignation")
    private String supervisorDesignation;

    @Expose
    @SerializedName("supervisorMailId")
    private String supervisorMailId;

    @Expose
    @SerializedName("supervisorDirectLineNumber")
    private String supervisorDirectLine;

    @Expose
    @SerializedName("otherInformation")
    private String otherInfo;

    /**
     * Each accessor only reads or writes its field, and none trims or validates. Any string
     * stored, including null, comes back exactly as set.
     */
    public String getSupervisorDesignation() {
        return supervisorDesignation;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setSupervisorDesignation(String supervisorDesignation) {
        this.supervisorDesignation = supervisorDesignation;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyBoardLine() {
        return companyBoardLine;
    }

    public void setCompanyBoardLine(String companyBoardLine) {
        this.companyBoardLine = companyBoardLine;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgencyTelNo() {
        return agencyTelNo;
    }

    public void setAgencyTelNo(String agencyTelNo) {
        this.agencyTelNo = agencyTelNo;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDateOfJoing() {
        return dateOfJoing;
    }

    /**
     * The accessors keep the field spellings getDateOfJoing and getDateOfLaeving. Renaming them
     * changes the Java API but not the JSON keys "fromDate" and "toDate".
     */
    public void setDateOfJoing(String dateOfJoing) {
        this.dateOfJoing = dateOfJoing;
    }

    public String getDateOfLaeving() {
        return dateOfLaeving;
    }

    public void setDateOfLaeving(String dateOfLaeving) {
        this.dateOfLaeving = dateOfLaeving;
    }

    public double getGrossSalary() {
        return grossSalary;
    }

    public void setGrossSalary(double grossSalary) {
        this.grossSalary = grossSalary;
    }

    public String getReasonForLeaving() {
        return reasonForLeaving;
    }

    public void setReasonForLeaving(String reasonForLeaving) {
        this.reasonForLeaving = reasonForLeaving;
    }

    public String getSupervisorName() {
        return supervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    public String getSupervisorMailId() {
        return supervisorMailId;
    }

    public void setSupervisorMailId(String supervisorMailId) {
        this.supervisorMailId = supervisorMailId;
    }

    public String getSupervisorDirectLine() {
        return supervisorDirectLine;
    }

    public void setSupervisorDirectLine(String supervisorDirectLine) {
        this.supervisorDirectLine = supervisorDirectLine;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }
}
