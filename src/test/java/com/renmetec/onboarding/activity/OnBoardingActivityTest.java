/*
 * Exercises OnBoardingActivity's multi-step form through its ViewPager steps and dialogs, checking
 * the shared EmployeePersonalDetailModel after each action. setUp fills that model and puts it
 * into OnBoardingActivity's static field before building the activity, so the tests and the steps
 * work on the same object. Dialogs are found by the fragment tag "dialog". Lists are driven either
 * by binding rows by hand or by a fixed layout pass. EventBus events are posted directly to test
 * the handlers. Submission is checked against StubServer, and recreating the activity checks that
 * entries and event handling survive.
 */
package com.renmetec.onboarding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.TestSupport;
import com.renmetec.onboarding.fragment.CasteSelectionDialogFragment;
import com.renmetec.onboarding.fragment.OnBoardContactFragment;
import com.renmetec.onboarding.fragment.OnBoardNomineeFragment;
import com.renmetec.onboarding.fragment.OnBoardRulesFragment;
import com.renmetec.onboarding.fragment.PreviousEmploymentFragment;
import com.renmetec.onboarding.rest.event.EmployeePersonalDetailEvent;
import com.renmetec.onboarding.rest.event.LanguageSelectedEvent;
import com.renmetec.onboarding.rest.model.EmployeePersonalDetailModel;
import com.renmetec.onboarding.rest.model.LanguageKnownModel;
import com.renmetec.onboarding.rest.model.NomineeModel;
import com.renmetec.onboarding.stub.StubServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    private ActivityController<OnBoardingActivity> controller;
    private OnBoardingActivity activity;
    /**
     * This is the same object the activity reads through its static field, so assertions on it see
     * what the screens stored.
     */
    private EmployeePersonalDetailModel model;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        // As the KYC sheet leaves it.
        model = new EmployeePersonalDetailModel();
        model.setName("Ravi Kumar");
        model.setAadharNumber("XXXXXXXX1111");
        model.setDateOfBirth("15-08-1990");
        model.setPhoneNumber("9876543210");
        // Assigned before the activity is built so its steps start from this data.
        OnBoardingActivity.employeePersonalDetailModel = model;
        controller = Robolectric.buildActivity(OnBoardingActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Unregisters the steps and dialogs from EventBus, which outlives the test.
        controller.pause();
    }

    @Test
    public void casteDialogSetsTheModel() {
        activity.findViewById(R.id.input_caste).performClick();
        // Idling commits the dialog fragment so findFragmentByTag can find it.
        idle();
        CasteSelectionDialogFragment dialog = (CasteSelectionDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView list = dialog.getView().findViewById(R.id.list_site);
        // The list is filled from the server reply, so its item count is polled.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Clicking row 0 picks the first entry: the model gets its name and id, the field shows
        // the name, and the dialog removes itself.
        clickRow(list, 0);
        idle();
        assertEquals("Community 01", model.getCaste());
        assertEquals("1", model.getCasteId());
        assertEquals("Community 01", ((TextView) activity.findViewById(R.id.input_caste)).getText().toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void familyMemberIsAdded() {
        // Position 2 is PreviousEmploymentFragment, per the table in showStep.
        View step = showStep(2);
        step.findViewById(R.id.btn_add_member).performClick();
        idle();
        View form = activity.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        ((TextView) form.findViewById(R.id.input_member_name)).setText("Lakshmi");
        form.findViewById(R.id.input_member_relation).performClick();
        // The picked row 3 becomes the member's relation, which the assertion below checks.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.listview_data), 3);
        form.findViewById(R.id.btn_submit).performClick();
        idle();

        assertEquals(1, model.getFamilyMembers().size());
        assertEquals("Lakshmi", model.getFamilyMembers().get(0).getName());
        assertEquals("Wife", model.getFamilyMembers().get(0).getRelation());
        // The step's list adapter must grow as well as the model.
        assertEquals(1, ((RecyclerView) step.findViewById(R.id.list_family_member)).getAdapter().getItemCount());
    }

    @Test
    public void submitStoresTheEmployeeAndOpensDocuments() {
        // Submit first asks for confirmation. The positive button sends the request, and the
        // second alert, shown after the success toast, leads on to the documents screen.
        showStep(4).findViewById(R.id.btn_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageUploadActivity.class.getName(), next.getComponent().getClassName());
        // The new employee's server id is passed in Emp_ID and used to read back what the server
        // stored.
        String id = next.getStringExtra("Emp_ID");
        assertEquals("Ravi Kumar", StubServer.shared().employee(id).get("name"));
        assertEquals("XXXXXXXX1111", StubServer.shared().employee(id).get("aadharNumber"));
        // Opening the documents screen with that intent checks it loads the employee by id,
        // including the code the server generated.
        ImageUploadActivity documents = Robolectric.buildActivity(ImageUploadActivity.class, next).setup().get();
        assertEquals("Ravi Kumar", text(documents.findViewById(R.id.txt_emp_name)));
        assertEquals(StubServer.shared().employee(id).get("code"), text(documents.findViewById(R.id.txt_emp_code)));
    }

    @Test
    public void employmentHistoryOpensAgainEmptyWhereUnsetAndStaysListed() {
        View employment = showStep(2);
        employment.findViewById(R.id.btn_add_Emp_history).performClick();
        idle();
        // Only the company name is filled, so the from and joining dates stay unset.
        fill(dialogView(), R.id.input_company_name, "Acme Services");
        dialogView().findViewById(R.id.btn_submit).performClick();
        // The reopened row must show an empty from field, and saving it again must keep the
        // joining date null.
        openFirstRow(employment.findViewById(R.id.list_employement_history));
        assertEquals("", text(dialogView().findViewById(R.id.input_from)));
        dialogView().findViewById(R.id.btn_submit).performClick();
        idle();
        assertNull(model.getEmployementHistories().get(0).getDateOfJoing());

        // After recreate, the controller holds a new activity, so the field is refreshed; the step
        // list must still show the one entry kept in the model.
        controller.recreate();
        activity = controller.get();
        RecyclerView list = showStep(2).findViewById(R.id.list_employement_history);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void submitResultReachesARecreatedForm() {
        // Recreating before the step is shown checks that the new form, not only the first one,
        // handles the submit result event.
        controller.recreate();
        activity = controller.get();
        showStep(4);
        EmployeePersonalDetailModel stored = new EmployeePersonalDetailModel();
        stored.setName("Ravi Kumar");
        // Posting the result directly, with no request, shows the recreated form reacting with the
        // success toast.
        EventBus.getDefault().post(new EmployeePersonalDetailEvent(stored));
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entriesWithoutAYearOpenAgainEmptyAndSave() {
        View contact = showStep(1);
        // A reference saved with only a name must reopen with an empty years-known field and save
        // back as null.
        contact.findViewById(R.id.btn_reference).performClick();
        idle();
        fill(dialogView(), R.id.input_refre_name, "Suresh");
        dialogView().findViewById(R.id.btn_save).performClick();
        openFirstRow(contact.findViewById(R.id.list_reference));
        assertEquals("", text(dialogView().findViewById(R.id.input_years_known)));
        dialogView().findViewById(R.id.btn_save).performClick();
        idle();
        assertNull(model.getReferenceContacts().get(0).getYearsKnown());

        View employment = showStep(2);
        employment.findViewById(R.id.btn_add_edu_info).performClick();
        idle();
        dialogView().findViewById(R.id.input_high_school_name).performClick();
        // Row 2 of the school picker and the degree radio give the name and degree checked below.
        clickRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_data), 2);
        dialogView().findViewById(R.id.radio_degree).performClick();
        dialogView().findViewById(R.id.btn_submit).performClick();
        openFirstRow(employment.findViewById(R.id.list_education_info));
        assertEquals("", text(dialogView().findViewById(R.id.input_high_school_year)));
        dialogView().findViewById(R.id.btn_submit).performClick();
        idle();
        // Saving the reopened entry replaces it, so one education entry remains and its year stays
        // null.
        assertEquals(1, model.getEducationInformations().size());
        assertNull(model.getEducationInformations().get(0).getYearCompleted());
        assertEquals("Graduation", model.getEducationInformations().get(0).getName());
        assertEquals("Degree", model.getEducationInformations().get(0).getDegreeDiploma());
    }

    @Test
    public void submitNeedsAadhaarDateOfBirthAndPhone() {
        // The button is fetched once and the model is changed between clicks, so each click shows
        // the first check that still fails: Aadhaar, then date of birth, then phone.
        View submit = showStep(4).findViewById(R.id.btn_submit);
        model.setAadharNumber("");
        model.setDateOfBirth(null);
        model.setPhoneNumber(null);
        submit.performClick();
        assertEquals("Please Check Aadhaar Number", ShadowToast.getTextOfLatestToast());
        model.setAadharNumber("XXXXXXXX1111");
        submit.performClick();
        assertEquals("Please Check Date of Birth", ShadowToast.getTextOfLatestToast());
        model.setDateOfBirth("15-08-1990");
        submit.performClick();
        assertEquals("Please Check Contact No", ShadowToast.getTextOfLatestToast());
        // No confirmation alert opens while any check fails.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void languagesAreAddedReplacedAndRemoved() {
        // As the assertions trace, a second argument of 0 appends, 1 replaces the entry at the
        // third argument's index (Hindi at 0 becomes Kannada), and 2 removes that index (Tamil at
        // 1).
        EventBus.getDefault().post(new LanguageSelectedEvent(language("Hindi"), 0, 0));
        EventBus.getDefault().post(new LanguageSelectedEvent(language("Tamil"), 0, 0));
        assertEquals("[Hindi, Tamil]", languageNames());
        EventBus.getDefault().post(new LanguageSelectedEvent(language("Kannada"), 1, 0));
        assertEquals("[Kannada, Tamil]", languageNames());
        EventBus.getDefault().post(new LanguageSelectedEvent(language("Tamil"), 2, 1));
        assertEquals("[Kannada]", languageNames());
        // The visible list is checked too, so the activity's adapter follows the model.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.list_language_known)).getAdapter().getItemCount());
    }

    @Test
    public void languageEditKeepsItsIdAndShowsItsAbilities() {
        activity.findViewById(R.id.btn_languages_known).performClick();
        idle();
        // The dialog for a new language hides the delete button.
        assertEquals(View.GONE, dialogView().findViewById(R.id.img_delete).getVisibility());
        dialogView().findViewById(R.id.input_language).performClick();
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.listview_data);
        TestSupport.waitFor(() -> languages.getAdapter() != null);
        // Row 1 of the language picker is the entry whose name and id are checked below.
        clickRow(languages, 1);
        dialogView().findViewById(R.id.chk_speak_1).performClick();
        dialogView().findViewById(R.id.btn_submit).performClick();

        RecyclerView known = activity.findViewById(R.id.list_language_known);
        // Editing the saved row must keep its language id while adding Read.
        openFirstRow(known);
        dialogView().findViewById(R.id.chk_read_1).performClick();
        dialogView().findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("Hindi", model.getLanguageKnownModels().get(0).getLanguageName());
        assertEquals("2", model.getLanguageKnownModels().get(0).getLanguageId());
        assertTrue(model.getLanguageKnownModels().get(0).getCanRead());

        // A row that showed a language without Read shows Read when it is bound again to one with it.
        LanguageKnownModel spoken = language("Tamil");
        spoken.setCanRead(false);
        spoken.setCanWrite(false);
        spoken.setCanSpeak(true);
        EventBus.getDefault().post(new LanguageSelectedEvent(spoken, 0, 0));
        // One holder is bound to a row without Read and then reused for row 0, as recycling does;
        // a visibility left GONE by the earlier bind would fail the check.
        RecyclerView.ViewHolder holder = known.getAdapter().createViewHolder(known, 0);
        known.getAdapter().bindViewHolder(holder, 1);
        known.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.txt_read).getVisibility());
    }

    @Test
    public void nomineeSharesMakeAHundred() {
        View step = showStep(3);
        // Without a share the add is refused. Once 30 is given, the second nominee row appears
        // with the remainder 100 - 30 = 70, and that field is disabled.
        fill(step, R.id.input_relationship, "Wife", R.id.input_relation_name, "Lakshmi",
                R.id.input_adreess, "12 MG Road");
        step.findViewById(R.id.btn_add_relation_1).performClick();
        assertEquals("Please select share", ShadowToast.getTextOfLatestToast());
        fill(step, R.id.input_share, "30");
        step.findViewById(R.id.btn_add_relation_1).performClick();
        TextView share2 = step.findViewById(R.id.input_share1);
        assertEquals(View.VISIBLE, step.findViewById(R.id.layout_realationship_2).getVisibility());
        assertEquals("70", share2.getText().toString());
        assertFalse(share2.isEnabled());

        fill(step, R.id.input_relationship1, "Son", R.id.input_relation_name1, "Arun",
                R.id.input_adreess1, "12 MG Road");
        // Adding the second nominee stores both shares; changing the first to 40 recomputes the
        // second as 60.
        step.findViewById(R.id.btn_add_relation_2).performClick();
        assertEquals("[30, 70]", shares());
        fill(step, R.id.input_share, "40");
        step.findViewById(R.id.btn_add_relation_1).performClick();
        assertEquals("[40, 60]", shares());

        // A share of 100 leaves no remainder, so the second nominee is dropped and its row is
        // hidden.
        fill(step, R.id.input_share, "100");
        step.findViewById(R.id.btn_add_relation_1).performClick();
        assertEquals("[100]", shares());
        assertEquals(View.GONE, step.findViewById(R.id.layout_realationship_2).getVisibility());
    }

    /**
     * Moves the pager without animation and returns the view of the step fragment listed for that
     * position; position 0 has no class, so it ends in the AssertionError.
     */
    private View showStep(int position) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        idle();
        Class<?>[] steps = {null, OnBoardContactFragment.class, PreviousEmploymentFragment.class, OnBoardNomineeFragment.class, OnBoardRulesFragment.class};
        // The pager also keeps neighbouring pages alive, so the fragment is matched by class
        // instead of being taken as the only one.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == steps[position]) return f.getView();
        }
        throw new AssertionError("step " + position + " not shown");
    }

    /**
     * Creates and binds a holder outside the list and clicks it, which needs no layout pass; the
     * click listener set while binding gets that position.
     */
    private static void clickRow(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** Taps the first row of a list as laid out on the screen. */
    private static void openFirstRow(RecyclerView list) {
        idle();
        // Exact 480x800 specs give the list a size, so row 0 gets a laid-out holder that
        // findViewHolderForAdapterPosition can return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_designation).performClick();
        idle();
    }

    private View dialogView() {
        // Looked up on every call because each dialog opened is a new fragment under the same tag.
        return activity.getSupportFragmentManager().findFragmentByTag("dialog").getView();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Arguments alternate view id and text, e.g. (R.id.input_share, "30"); an odd count throws on
     * the missing text.
     */
    private static void fill(View root, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) root.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static LanguageKnownModel language(String name) {
        LanguageKnownModel language = new LanguageKnownModel();
        language.setLanguageName(name);
        return language;
    }

    private String languageNames() {
        StringBuilder names = new StringBuilder();
        // Joins the names with ", " inside brackets, so the assertions read like "[Hindi, Tamil]",
        // and an empty list gives "[]".
        for (LanguageKnownModel l : model.getLanguageKnownModels()) names.append(names.length() == 0 ? "" : ", ").append(l.getLanguageName());
        return "[" + names + "]";
    }

    private String shares() {
        StringBuilder shares = new StringBuilder();
        // Builds the same bracketed form from each nominee's share, e.g. "[30, 70]".
        for (NomineeModel n : model.getNominees()) shares.append(shares.length() == 0 ? "" : ", ").append(n.getShare());
        return "[" + shares + "]";
    }

    private static void idle() {
        // Runs everything posted to the main looper, such as fragment transactions and click
        // follow-ups, before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
