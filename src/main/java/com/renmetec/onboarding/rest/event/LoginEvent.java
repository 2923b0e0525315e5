/*
 * Wraps one LoginTokenModel, stored in a field named appUserDetail, fixed at construction and
 * returned unchanged by its getter.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.LoginTokenModel;

public class LoginEvent {
    private final LoginTokenModel appUserDetail;

    public LoginEvent(LoginTokenModel appUserDetail) {
        this.appUserDetail = appUserDetail;
    }

    public LoginTokenModel getAppUserDetail() {
        return appUserDetail;
    }
}
