/*
 * Carries one employee's personal record as Gson reads and writes it, each field tied to a JSON
 * key by @SerializedName. Scalars are strings, dates included, so nothing here parses or validates
 * a value, and the two flags are Boolean wrappers that may be null. Lookup choices such as
 * religion, caste, state, district, city and designation are held twice, as a name and an id,
 * while nested lists carry languages, reference contacts, employment histories, education, family
 * members and nominees. Getters and setters pass values straight through with no copying or
 * checks.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeePersonalDetailModel {

    /**
     * Null until set or parsed; as a String it compares by text, so "12" and "012" count as
     * different ids.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Has a getter but no setter in this class, so its value arrives when Gson fills the field
     * while parsing a response.
     */
    @Expose
    @SerializedName("code")
    private String code;

    /**
     * Kept as text rather than a number, so leading zeros and any spacing from the sender survive
     * unchanged; no length or digit check is made here.
     */
    @Expose
    @SerializedName("aadharNumber")
    private String aadharNumber;

    @Expose
    @SerializedName("fatherName")
    private String fatherName;

    @Expose
    @SerializedName("spouseName")
    private String spouseName;

    /**
     * Plain text in whatever form the sender used; this class neither parses it nor compares it
     * with joiningDate or dateOfReporting.
     */
    @Expose
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("maritalStatus")
    private String maritalStatus;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("identificationNo")
    private String identificationNo;

    @Expose
    @SerializedName("joiningDate")
    private String joiningDate;

    @Expose
    @SerializedName("dateOfReporting")
    private String dateOfReporting;

    /**
     * The name and religionId travel side by side but are stored independently; setting one leaves
     * the other as it was, so a caller changing the choice sets both.
     */
    @Expose
    @SerializedName("religion")
    private String religion;

    @Expose
    @SerializedName("religionId")
    private String religionId;

    /**
     * Same name-and-id pairing as religion, here with casteId; neither setter touches the other
     * field.
     */
    @Expose
    @SerializedName("caste")
    private String caste;

    @Expose
    @SerializedName("casteId")
    private String casteId;

    /**
     * Null when the key is missing from the JSON but an empty list when it arrives as [], so code
     * looking for no languages has to handle both.
     */
    @Expose
    @SerializedName("languageKnownModels")
    private List<LanguageKnownModel> languageKnownModels;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("emegencyContactNo")
    private String emegencyContactNo;

    @Expose
    @SerializedName("currentAddress")
    private String currentAddress;

    @Expose
    @SerializedName("permanentAddress")
    private String permanentAddress;

    /**
     * Paired with designationName in the same way as religion and religionId; the two are set
     * separately.
     */
    @Expose
    @SerializedName("designationId")
    private String designationId;

    @Expose
    @SerializedName("designationName")
    private String designationName;

    /**
     * Only the site's id is held here, with no name field beside it.
     */
    @Expose
    @SerializedName("siteId")
    private String siteId;

    /**
     * A Boolean rather than boolean, so it has three states: true, false, or null when the key is
     * absent; unboxing null into a boolean throws NullPointerException.
     */
    @Expose
    @SerializedName("employed")
    private Boolean employed;

    /**
     * Also nullable: JSON with "employed": true and no canContactPresentEmployer key leaves this
     * field null, not false.
     */
    @Expose
    @SerializedName("canContactPresentEmployer")
    private Boolean canContactPresentEmployer;

    @Expose
    @SerializedName("referenceContacts")
    private List<ReferenceContacts> referenceContacts;

    /**
     * Text as received, with no format check in this class.
     */
    @Expose
    @SerializedName("panNumber")
    private String panNumber;

    @Expose
    @SerializedName("uann")
    private String uann;

    @Expose
    @SerializedName("esiNo")
    private String esiNo;

    /**
     * state/stateId, district/districtId and city/cityId are three independent name-and-id pairs;
     * nothing here checks that the district lies in the state or the city in the district.
     */
    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("stateId")
    private String stateId;

    @Expose
    @SerializedName("district")
    private String district;

    @Expose
    @SerializedName("districtId")
    private String districtId;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("cityId")
    private String cityId;

    /**
     * The JSON key keeps this exact spelling; if the incoming JSON uses another spelling, the list
     * stays null after parsing.
     */
    @Expose
    @SerializedName("employementHistories")
    private List<EmployementHistory> employementHistories;

    @Expose
    @SerializedName("educationInformations")
    private List<EducationInformation> educationInformations;

    @Expose
    @SerializedName("familyMembers")
    private List<FamilyMember> familyMembers;

    /**
     * Each NomineeModel carries its own share and sequenceNumber; this class neither totals nor
     * orders them.
     */
    @Expose
    @SerializedName("nominees")
    private List<NomineeModel> nominees;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getAadharNumber() {
        return aadharNumber;
    }

    public void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentificationNo() {
        return identificationNo;
    }

    public void setIdentificationNo(String identificationNo) {
        this.identificationNo = identificationNo;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        this.joiningDate = joiningDate;
    }

    public String getDateOfReporting() {
        return dateOfReporting;
    }

    public void setDateOfReporting(String dateOfReporting) {
        this.dateOfReporting = dateOfReporting;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getReligionId() {
        return religionId;
    }

    public void setReligionId(String religionId) {
        this.religionId = religionId;
    }

    public String getCaste() {
        return caste;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public String getCasteId() {
        return casteId;
    }

    public void setCasteId(String casteId) {
        this.casteId = casteId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object and what
     * Gson later writes.
     */
    public List<LanguageKnownModel> getLanguageKnownModels() {
        return languageKnownModels;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through here as well.
     */
    public void setLanguageKnownModels(List<LanguageKnownModel> languageKnownModels) {
        this.languageKnownModels = languageKnownModels;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmegencyContactNo() {
        return emegencyContactNo;
    }

    public void setEmegencyContactNo(String emegencyContactNo) {
        this.emegencyContactNo = emegencyContactNo;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getDesignationId() {
        return designationId;
    }

    public void setDesignationId(String designationId) {
        this.designationId = designationId;
    }

    public String getDesignationName() {
        return designationName;
    }

    public void setDesignationName(String designationName) {
        this.designationName = designationName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Returns the wrapper as stored; test it for null before using it as a condition.
     */
    public Boolean getEmployed() {
        return employed;
    }

    public void setEmployed(Boolean employed) {
        this.employed = employed;
    }

    public Boolean getCanContactPresentEmployer() {
        return canContactPresentEmployer;
    }

    public void setCanContactPresentEmployer(Boolean canContactPresentEmployer) {
        this.canContactPresentEmployer = canContactPresentEmployer;
    }

    public List<ReferenceContacts> getReferenceContacts() {
        return referenceContacts;
    }

    public void setReferenceContacts(List<ReferenceContacts> referenceContacts) {
        this.referenceContacts = referenceContacts;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public String getUANN() {
        return uann;
    }

    public void setUANN(String uann) {
        this.uann = uann;
    }

    public String getESINo() {
        return esiNo;
    }

    public void setESINo(String esiNo) {
        this.esiNo = esiNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<EmployementHistory> getEmployementHistories() {
        return employementHistories;
    }

    public void setEmployementHistories(List<EmployementHistory> employementHistories) {
        this.employementHistories = employementHistories;
    }

    public List<EducationInformation> getEducationInformations() {
        return educationInformations;
    }

    public void setEducationInformations(List<EducationInformation> educationInformations) {
        this.educationInformations = educationInformations;
    }

    public List<FamilyMember> getFamilyMembers() {
        return familyMembers;
    }

    public void setFamilyMembers(List<FamilyMember> familyMembers) {
        this.familyMembers = familyMembers;
    }

    /**
     * Like the other list getters, hands out the live list, which is null if never set or parsed.
     */
    public List<NomineeModel> getNominees() {
        return nominees;
    }

    public void setNominees(List<NomineeModel> nominees) {
        this.nominees = nominees;
    }
}
