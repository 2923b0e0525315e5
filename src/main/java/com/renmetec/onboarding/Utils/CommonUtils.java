package com.renmetec.onboarding.Utils;

import android.app.Activity;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.renmetec.onboarding.R;

public class CommonUtils {

    /**
     * The system property that points every server the app talks to at one host, for example
     * -Donboarding.server=http://127.0.0.1:8080. Without it the URLs in the code stand.
     */
    public static final String SERVER_PROPERTY = "onboarding.server";

    /**
     * The given URL with its scheme and host replaced by the onboarding.server setting; its path
     * stays.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }

    public static void setStatusBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean isEmpty(EditText editText) {
        return editText.getText() == null || editText.getText().toString().trim().isEmpty();
    }

    /**
     * A day-month-year date written with the given separator, e.g. "05/03/2021" with "/", as
     * "05-03-2021".
     */
    public static String convertDatetoDDMMYY(String date, String separator) {
        String[] parts = date.split(java.util.regex.Pattern.quote(separator));
        return parts[0] + "-" + parts[1] + "-" + parts[2];
    }
}
