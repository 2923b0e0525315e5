package com.renmetec.onboarding.Utils;

/**
 * The employee documents. The key is the document type that the server lists an uploaded file
 * under; the value is the id of the document category that the file is uploaded to.
 */
public enum DocType {
    Photo("PHOTO", "1"),
    AgeProof("AGE_PROOF", "2"),
    AddressProof("ADDRESS_PROOF", "3"),
    Signature("SIGNATURE", "4"),
    Fingerprint("FINGERPRINT", "5");

    private final String key;
    private final String value;

    DocType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
