/*
 * Tests login and logout against StubServer. A good login stores a token, opens LandingActivity
 * and finishes the login screen. An empty or refused password shows a toast and stores nothing.
 * Logout from LandingActivity deletes the token and opens LoginActivity. Each test keeps its
 * activity in controller so tearDown can pause it, and tokens are read through the same
 * preferences file UtilsTest uses.
 */
package com.renmetec.onboarding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.TestSupport;
import com.renmetec.onboarding.Utils.TokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A wildcard type, because tests build either LoginActivity or LandingActivity.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Leaves EventBus, which outlives the test.
        controller.pause();
    }

    @Test
    public void goodLoginKeepsTheTokenAndOpensLanding() {
        // These are credentials the server accepts; the reply arrives later, so the next activity
        // is polled with peek, which leaves it in place for the assertion below.
        LoginActivity login = logIn("hradmin", "Onboard@2024");
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(tokens().getToken());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldAndRefusedLoginAreTold() {
        // A blank password is caught before any request, and the toast names the empty field.
        LoginActivity login = logIn("hradmin", " ");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        // Nothing was sent: the progress dialog opens only with a request.
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) login.findViewById(R.id.input_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal comes from the server, so the toast is awaited rather than read at once.
        TestSupport.waitFor(() -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(tokens().getToken());
    }

    @Test
    public void logoutDeletesTheTokenAndOpensLogin() {
        // signIn stores a token first, so LandingActivity opens signed in and logout has a token
        // to delete.
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(LandingActivity.class).setup();
        LandingActivity landing = (LandingActivity) controller.get();

        shadowOf(landing).clickMenuItem(R.id.logout_menu);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm click's follow-up runs on the main looper; idling lets the token be deleted
        // and LoginActivity be started.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(tokens().getToken());
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private LoginActivity logIn(String userName, String password) {
        // setup() runs the lifecycle up to resume before the fields are filled and the button is
        // clicked.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = (LoginActivity) controller.get();
        ((EditText) login.findViewById(R.id.input_username)).setText(userName);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static TokenManager tokens() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the same preferences file name as UtilsTest, so the assertions see what the login
        // flow stored.
        return TokenManager.getInstance(context.getSharedPreferences("prefs", Context.MODE_PRIVATE));
    }
}
