/*
 * Carries the user name and password as the JSON body of a login call;
 * ApiController.verifyLoginDetails takes an instance with both set.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @Expose
    @SerializedName("userName")
    private String userName;

    /**
     * Held as a plain String for as long as the object lives.
     */
    @Expose
    @SerializedName("password")
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
