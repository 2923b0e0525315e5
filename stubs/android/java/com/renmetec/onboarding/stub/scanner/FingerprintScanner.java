// A plain stand-in for the MFS100 fingerprint scanner, a USB device that is not here: a capture
// hands back the image file that the run names in the system property "onboarding.fingerprint".
package com.renmetec.onboarding.stub.scanner;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FingerprintScanner {

    public static final String IMAGE_PROPERTY = "onboarding.fingerprint";

    private FingerprintScanner() {
    }

    /** The captured fingerprint image; an IOException when no finger (no image file) is given. */
    public static byte[] capture() throws IOException {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("No finger on the scanner");
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }
}
