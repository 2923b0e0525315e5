/*
 * Carries the header block of a KYC request as fifteen string fields. Each is tied by
 * @SerializedName to a snake_case JSON key such as "actor_type" or "transmission_datetime", while
 * the Java names stay camel case. Nothing here fills defaults or checks values, so any field a
 * caller leaves unset is null. Gson omits null fields unless its builder enables serializeNulls.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KYCHeader {

    @Expose
    @SerializedName("actor_type")
    private String actorType;

    @Expose
    @SerializedName("channel_code")
    private String channelCode;

    @Expose
    @SerializedName("channel_version")
    private String channelVersion;

    /**
     * stan maps to the key "stan" and is held as a string. Any leading zeros a caller sets are
     * therefore kept exactly as given rather than lost to numeric conversion.
     */
    @Expose
    @SerializedName("stan")
    private String stan;

    @Expose
    @SerializedName("user_handle_type")
    private String userHandleType;

    @Expose
    @SerializedName("user_handle_value")
    private String userHandleValue;

    @Expose
    @SerializedName("location")
    private String location;

    /**
     * The transmission timestamp is a plain string. Whatever format the caller builds is sent
     * unchanged, since this class does no date formatting.
     */
    @Expose
    @SerializedName("transmission_datetime")
    private String transmissionDatetime;

    @Expose
    @SerializedName("function_code")
    private String functionCode;

    @Expose
    @SerializedName("function_sub_code")
    private String functionSubCode;

    /**
     * The client IP is stored as text with no parsing, so IPv4 and IPv6 forms pass through alike.
     */
    @Expose
    @SerializedName("client_ip")
    private String clientIp;

    @Expose
    @SerializedName("operation_mode")
    private String operationMode;

    @Expose
    @SerializedName("client_code")
    private String clientCode;

    @Expose
    @SerializedName("sub_client_code")
    private String subClientCode;

    @Expose
    @SerializedName("run_mode")
    private String runMode;

    public String getRunMode() {
        return runMode;
    }

    public void setRunMode(String runMode) {
        this.runMode = runMode;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getSubClientCode() {
        return subClientCode;
    }

    public void setSubClientCode(String subClientCode) {
        this.subClientCode = subClientCode;
    }

    public String getActorType() {
        return actorType;
    }

    public void setActorType(String actorType) {
        this.actorType = actorType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getStan() {
        return stan;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public String getUserHandleType() {
        return userHandleType;
    }

    public void setUserHandleType(String userHandleType) {
        this.userHandleType = userHandleType;
    }

    public String getUserHandleValue() {
        return userHandleValue;
    }

    public void setUserHandleValue(String userHandleValue) {
        this.userHandleValue = userHandleValue;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTransmissionDatetime() {
        return transmissionDatetime;
    }

    public void setTransmissionDatetime(String transmissionDatetime) {
        this.transmissionDatetime = transmissionDatetime;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public String getChannelVersion() {
        return channelVersion;
    }

    public void setChannelVersion(String channelVersion) {
        this.channelVersion = channelVersion;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getFunctionSubCode() {
        return functionSubCode;
    }

    public void setFunctionSubCode(String functionSubCode) {
        this.functionSubCode = functionSubCode;
    }
}
