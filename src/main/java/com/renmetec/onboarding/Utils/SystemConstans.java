package com.renmetec.onboarding.Utils;

/**
 * Codes that NetworkErrorEvent carries besides HTTP statuses.
 */
public class SystemConstans {

    /**
     * No usable response: the server could not be reached, timed out or sent a body that could not
     * be read.
     */
    public static final int STATUS_FAILURE = -1;

    /**
     * The server answered a lookup with a non-2xx status.
     */
    public static final int STATUS_INVALID_DATA = -2;
}
