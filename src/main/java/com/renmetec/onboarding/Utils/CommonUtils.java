package com.renmetec.onboarding.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.activity.LoginActivity;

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
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (pathStart < 0 ? "" : url.substring(pathStart));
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

    /**
     * Tells of an expired session; OK opens LoginActivity in a new task and closes the activity.
     * With isClosable null the dialog gets no button, so it can only be left with back. Any
     * exception from building or showing it is printed and swallowed.
     */
    public static void showSeesionTimeOut(Activity activity, String title, String msg, Boolean isClosable) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(msg);
            if (isClosable != null)
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(activity, LoginActivity.class);
                                // Clearing the task means back cannot return to screens that need
                                // the expired session.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(i);
                                activity.finish();
                                alertDialog.dismiss();
                            }
                        });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
