/*
 * Checks the Aadhaar KYC sheet on the landing screen against the stub server. fetchKyc opens the
 * sheet from its landing entry, types a user handle and taps fetch, and each test then waits for
 * the outcome. A known handle must fill OnBoardingActivity's static employeePersonalDetailModel,
 * start OnBoardingActivity and dismiss the sheet; an unknown one must only show a toast and leave
 * the sheet up.
 */
package com.renmetec.onboarding.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.TestSupport;
import com.renmetec.onboarding.activity.LandingActivity;
import com.renmetec.onboarding.activity.OnBoardingActivity;
import com.renmetec.onboarding.rest.model.EmployeePersonalDetailModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AadhaarBottomSheetFragmentTest {

    /**
     * Kept so tearDown can pause the landing activity that setUp opened for each test.
     */
    private ActivityController<LandingActivity> controller;
    private LandingActivity landing;

    @Before
    public void setUp() {
        TestSupport.startServer();
        controller = Robolectric.buildActivity(LandingActivity.class).setup();
        landing = controller.get();
    }

    @After
    public void tearDown() {
        // Unregisters the sheet from EventBus, which outlives the test.
        controller.pause();
    }

    @Test
    public void knownHandleFillsTheFormAndOpensOnboarding() {
        AadhaarBottomSheetFragment sheet = fetchKyc("9999-0000-1111");
        // peek leaves the intent in place for getNextStartedActivity to take below.
        TestSupport.waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null);

        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        // The fetched details are checked in a static field of OnBoardingActivity, not in the
        // intent.
        EmployeePersonalDetailModel model = OnBoardingActivity.employeePersonalDetailModel;
        assertEquals("Ravi Kumar", model.getName());
        // Only the handle's last four digits, 1111, are expected in clear; the first eight are
        // masked.
        assertEquals("XXXXXXXX1111", model.getAadharNumber());
        assertEquals("15-08-1990", model.getDateOfBirth());
        assertEquals("Male", model.getGender());
        assertEquals("12 MG Road, Bengaluru, Karnataka 560001", model.getPermanentAddress());
        assertEquals("9876543210", model.getPhoneNumber());
        // Idling lets posted work, such as the sheet's dismissal, finish before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }

    @Test
    public void unknownHandleIsTold() {
        AadhaarBottomSheetFragment sheet = fetchKyc("1234-5678-9012");
        TestSupport.waitFor(() -> "KYC failed: No KYC record for the user handle".equals(ShadowToast.getTextOfLatestToast()));

        // getNextStartedActivity gives null when nothing was started.
        assertNull(shadowOf(landing).getNextStartedActivity());
        assertTrue(sheet.isAdded());
    }

    private AadhaarBottomSheetFragment fetchKyc(String handle) {
        landing.findViewById(R.id.layout_aadhaar_onboarding).performClick();
        // Idling runs the fragment transaction that shows the sheet, so it can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        AadhaarBottomSheetFragment sheet = (AadhaarBottomSheetFragment) landing.getSupportFragmentManager()
                .findFragmentByTag("Bottom Sheet Dialog Fragment");
        ((EditText) sheet.getView().findViewById(R.id.input_user_handle)).setText(handle);
        sheet.getView().findViewById(R.id.btn_fetch_kyc).performClick();
        return sheet;
    }
}
