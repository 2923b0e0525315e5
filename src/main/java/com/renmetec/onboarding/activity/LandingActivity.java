/*
 * Serves as the home screen after login. It offers two entries: the Aadhaar onboarding bottom
 * sheet and the list of in-progress employees in ViewEmployeeActivity. On creation it asks Google
 * Play's AppUpdateManager whether a newer version exists, and shows VersionDialogManager's dialog
 * when an immediate update is allowed. The menu's logout item asks for confirmation, then deletes
 * the stored token and replaces this screen with LoginActivity.
 */
package com.renmetec.onboarding.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.Utils.VersionDialogManager;
import com.renmetec.onboarding.fragment.AadhaarBottomSheetFragment;

public class LandingActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private LinearLayout layoutAadhaarOnboard, layoutInProgress;
    /**
     * Built from the shared "prefs" file, the same preferences the other screens use for their
     * TokenManager. Logout clears the token through it.
     */
    private TokenManager tokenManager;
    private VersionDialogManager versionAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        toolbar = findViewById(R.id.toolbar);
        CommonUtils.setStatusBarColor(LandingActivity.this);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(sharedPreferences);

        layoutAadhaarOnboard = findViewById(R.id.layout_aadhaar_onboarding);
        layoutInProgress = findViewById(R.id.layout_in_progress);

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        // The update check is asynchronous. With only a success listener attached, a failed check
        // shows nothing.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Both conditions must hold: an update is available, and Play allows the IMMEDIATE
            // flow for it. A flexible-only update shows no dialog.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                versionAlert = new VersionDialogManager();
                versionAlert.showAlertDialog(this, "Update Available", "There is newer version of this application Available Click Update to Upgrade now", true);
            }
        });

        layoutAadhaarOnboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AadhaarBottomSheetFragment aadhaarBottomSheetFragment = new AadhaarBottomSheetFragment();
                // Non-cancelable, so Back and taps outside do not dismiss the sheet; it has to
                // close itself.
                aadhaarBottomSheetFragment.setCancelable(false);
                aadhaarBottomSheetFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
            }
        });

        layoutInProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LandingActivity.this, ViewEmployeeActivity.class);
                startActivity(intent);
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu,menu);
        return true;
    }

    /**
     * Logout is consumed here with true. Other items, including Up, go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //respond to menu item
        switch (id)
        {
            case R.id.logout_menu:
                showLogoutDialog("Logout","Do you want to Logout");
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * "No" only dismisses the dialog. "Yes" logs out.
     */
    public void showLogoutDialog(String title, String message)
    {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The token is deleted before LoginActivity starts, so the login screen
                        // begins without a session.
                        tokenManager.deleteToken();
                        // finish() before startActivity takes this screen off the back stack, so
                        // Back from the login screen does not return here.
                        finish();
                        Intent intent = new Intent(LandingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
