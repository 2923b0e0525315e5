package com.renmetec.onboarding.rest.event;

public class OnDialogFragmentDissmis {
    private final boolean isDismiss;

    public OnDialogFragmentDissmis(boolean isDismiss) {
        this.isDismiss = isDismiss;
    }

    /**
     * isDismiss returns the isDismiss flag given to the constructor.
     */
    public boolean isDismiss() {
        return isDismiss;
    }
}
