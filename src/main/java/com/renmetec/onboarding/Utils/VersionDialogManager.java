package com.renmetec.onboarding.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * The dialog that tells of a newer version in the store.
 */
public class VersionDialogManager {

    /**
     * With isUpdate, the Update button opens the app's store page; the dialog can't be cancelled.
     */
    public void showAlertDialog(Activity activity, String title, String message, boolean isUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
        if (isUpdate) {
            builder.setPositiveButton("Update", (dialog, which) -> {
                String packageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            });
        }
        builder.show();
    }
}
