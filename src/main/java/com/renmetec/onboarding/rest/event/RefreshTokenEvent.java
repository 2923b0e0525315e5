/*
 * Wraps one RefreshTokenModel in a final field. The getter, named getRefreshToken, returns that
 * model object itself rather than a token string.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.RefreshTokenModel;

public class RefreshTokenEvent {
    private final RefreshTokenModel refreshTokenModel;

    public RefreshTokenEvent(RefreshTokenModel refreshTokenModel) {
        this.refreshTokenModel = refreshTokenModel;
    }

    public RefreshTokenModel getRefreshToken() {
        return refreshTokenModel;
    }
}
