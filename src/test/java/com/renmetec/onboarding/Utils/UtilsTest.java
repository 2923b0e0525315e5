/*
 * Exercises helpers from CommonUtils, TokenManager and VersionDialogManager under Robolectric. It
 * covers day-first date conversion, saving and deleting a token in shared preferences, the update
 * dialog that opens the store page, and the system property that moves server URLs to another
 * host. Each test stands alone, and the last one restores the system property it changes so later
 * tests see the earlier value.
 */
package com.renmetec.onboarding.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.renmetec.onboarding.activity.LandingActivity;
import com.renmetec.onboarding.rest.model.LoginTokenModel;
import com.renmetec.onboarding.rest.model.LstToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void datesFromThePickersAreKeptDayFirstAndSurviveAnotherEdit() {
        // In a dd-MM-yyyy result, index 2 holds the separator, so converting the kept value again
        // with that character must give it back unchanged rather than swapping day and month.
        String kept = CommonUtils.convertDatetoDDMMYY("05/03/2021", "/");
        assertEquals("05-03-2021", kept);
        // An edit dialog shows the kept date and converts it again with its index-2 separator.
        assertEquals(kept, CommonUtils.convertDatetoDDMMYY(kept, String.valueOf(kept.charAt(2))));
    }

    @Test
    public void tokenIsKeptUntilDeleted() {
        // The preferences file name matches the one LoginActivityTest reads through TokenManager.
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("prefs", Context.MODE_PRIVATE);
        LstToken access = new LstToken();
        access.setToken("abc");
        LoginTokenModel login = new LoginTokenModel();
        login.setLstToken(access);
        login.setRefreshToken("def");

        // Only the access token inside LstToken is read back; the refresh token is stored but not
        // asserted.
        TokenManager.getInstance(prefs).saveToken(login);
        assertEquals("abc", TokenManager.getInstance(prefs).getToken());

        // After deleteToken, getToken gives null, not an empty string, which the login tests also
        // assert.
        TokenManager.getInstance(prefs).deleteToken();
        assertNull(TokenManager.getInstance(prefs).getToken());
    }

    @Test
    public void updateDialogOpensTheAppsStorePage() {
        // setup() drives the activity through create, start and resume so it can host the dialog.
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        new VersionDialogManager().showAlertDialog(activity, "Update Available", "Click Update", true);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the last argument true, the dialog is expected to be non-cancelable, so the user
        // must answer it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The store is opened with ACTION_VIEW on the details page for this app's package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.renmetec.onboarding", store.getDataString());
    }

    @Test
    public void serverSettingMovesEveryUrlToItsHostAndKeepsThePath() {
        // System properties live for the whole JVM, so the old value is saved here and put back in
        // finally for other tests.
        String before = System.getProperty(CommonUtils.SERVER_PROPERTY);
        try {
            // With the property unset, serverUrl returns its argument unchanged.
            System.clearProperty(CommonUtils.SERVER_PROPERTY);
            assertEquals("https://app-backend.example/", CommonUtils.serverUrl("https://app-backend.example/"));
            // Once the property is set, scheme, host and port come from it and the original path
            // is kept; a base URL without a path gets no trailing slash, as the third check shows.
            System.setProperty(CommonUtils.SERVER_PROPERTY, "http://127.0.0.1:8080/");
            assertEquals("http://127.0.0.1:8080/video-id-kyc/",
                    CommonUtils.serverUrl("https://prod.veri5digital.com/video-id-kyc/"));
            assertEquals("http://127.0.0.1:8080", CommonUtils.serverUrl("https://upload-service.example"));
        } finally {
            if (before == null) {
                System.clearProperty(CommonUtils.SERVER_PROPERTY);
            } else {
                System.setProperty(CommonUtils.SERVER_PROPERTY, before);
            }
        }
    }
}
