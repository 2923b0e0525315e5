/*
 * Drives the employee list screen under Robolectric against the stub server. It covers paging and
 * search, a click through to the document category and subcategory screens, and the move to login
 * after a refused session. Each activity is opened through open(), which runs it to the resumed
 * state, drains the main looper and keeps its controller so tearDown can pause every one. The
 * paging rule of PaginationScrollListener is also checked on its own by loads(), which feeds it a
 * faked LinearLayoutManager and records whether loadMoreItems ran.
 */
package com.renmetec.onboarding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.TestSupport;
import com.renmetec.onboarding.adapter.ViewEmployeeAdapter;
import com.renmetec.onboarding.pagination.PaginationScrollListener;
import com.renmetec.onboarding.rest.model.LstViewEmployee;
import com.renmetec.onboarding.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ViewEmployeeActivityTest {

    /**
     * Every controller that open() builds, in the order opened, so tearDown can pause each of
     * them.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // The screens opened below fetch from the stub server, so it runs before each test.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Leaves EventBus, which outlives the test.
        controllers.forEach(ActivityController::pause);
    }

    @Test
    public void scrollingLoadsTheNextPageAndSearchAsksTheServer() {
        // The stub serves 55 in-progress employees from its start.
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        // A null intent makes open() build the activity without a starting intent.
        ViewEmployeeActivity activity = open(ViewEmployeeActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.list_employee);
        ViewEmployeeAdapter adapter = (ViewEmployeeAdapter) list.getAdapter();
        // The first page arrives after the activity has opened, so the count is only read once the
        // adapter holds something.
        TestSupport.waitFor(() -> !adapter.isEmpty());
        // A full page and the loading footer.
        assertEquals(51, adapter.getItemCount());

        // Row 50 is the footer, at the list's end; scrolling there is what the test expects to
        // fetch the next page, which holds the remaining 5 of the 55 served.
        list.scrollToPosition(50);
        // More than 50 named rows shows a second page was appended after the first.
        TestSupport.waitFor(() -> names(adapter).size() > 50);

        ((SearchView) activity.findViewById(R.id.search_employee)).setQuery("Deepa Patil", true);
        // The names must equal exactly one entry, so a list still holding the paged rows beside
        // the match fails.
        TestSupport.waitFor(() -> names(adapter).equals(List.of("Deepa Patil")));
    }

    @Test
    public void anEmployeeLeadsThroughACategoryToItsSubcategoryScreen() {
        // A fresh employee with a name of its own makes the search below match exactly one row;
        // the returned id is compared at the end with the one passed on.
        String id = StubServer.shared().addEmployee(Map.of("name", "Category Walker"));
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        ViewEmployeeActivity activity = open(ViewEmployeeActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.list_employee);
        ((SearchView) activity.findViewById(R.id.search_employee)).setQuery("Category Walker", true);
        // Both counts are needed: the adapter can hold the match before the RecyclerView has laid
        // out its single child, and getChildAt(0) must find that child.
        TestSupport.waitFor(() -> names((ViewEmployeeAdapter) list.getAdapter()).size() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        // Robolectric records a started activity without launching it, so the recorded intent is
        // opened here by hand.
        DocUploadCategoryActivity categories = open(DocUploadCategoryActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView categoryList = categories.findViewById(R.id.list_category);
        // Five category rows are expected; index 2, the third, is the one whose name must come
        // through as Address Proof.
        TestSupport.waitFor(() -> categoryList.getChildCount() == 5);
        categoryList.getChildAt(2).performClick();

        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(DocUploadSubCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("EMP_ID"));
        assertEquals("Address Proof", next.getStringExtra("Category_Name"));
        // Emp_Details holds the employee as JSON; parsing it back with Gson and comparing ids ties
        // the next screen to the employee added at the start.
        assertEquals(id, new Gson().fromJson(next.getStringExtra("Emp_Details"), LstViewEmployee.class).getId());
    }

    @Test
    public void aRefusedSessionLeadsToLogin() {
        // Nobody signed in, so the stub answers 401.
        ViewEmployeeActivity activity = open(ViewEmployeeActivity.class, null);
        // The dialog only shows once the refusal has come back, so the test waits for it.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Session Expired. Please Login again", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the button click posted run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Together the two flags start login in a new task with nothing below it, so back cannot
        // return to the list.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextPageLoadsOnlyAtTheEndOfAFullPageWhileIdleAndNotLast() {
        // 50 items with 40 the first visible and 10 visible: 40 + 10 reaches the end of a full
        // page of 50, so the next page loads.
        assertTrue(loads(50, 40, 10, false, false));
        // Here 39 + 10 still reaches the end, yet 49 items make no full page.
        assertFalse(loads(49, 39, 10, false, false)); // not a full page
        // 30 + 10 = 40 leaves 10 rows below the view.
        assertFalse(loads(50, 30, 10, false, false)); // end not reached
        assertFalse(loads(50, 40, 10, true, false));  // a page in flight
        assertFalse(loads(50, 40, 10, false, true));  // after the last page
    }

    /**
     * Builds a PaginationScrollListener over a LinearLayoutManager whose counts are fixed by the
     * arguments, with the loading and last-page answers also fixed, then reports whether one
     * onScrolled call made it load.
     */
    private boolean loads(int total, int first, int visible, boolean loading, boolean lastPage) {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayoutManager layout = new LinearLayoutManager(context) {
            @Override
            public int getItemCount() {
                return total;
            }

            @Override
            public int getChildCount() {
                return visible;
            }

            @Override
            public int findFirstVisibleItemPosition() {
                return first;
            }
        };
        // A one-element array, since the anonymous class can only write through a variable that
        // stays effectively final.
        boolean[] loaded = {false};
        // The RecyclerView passed is a bare one and dy 10 is a downward scroll; the counts come
        // from the faked layout manager.
        new PaginationScrollListener(layout) {
            @Override
            protected void loadMoreItems() {
                loaded[0] = true;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }
        }.onScrolled(new RecyclerView(context), 0, 10);
        return loaded[0];
    }

    /**
     * setup() takes the activity through create, start and resume; idling the main looper
     * afterwards runs posted work before the caller looks at the screen.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        controllers.add(controller.setup());
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The employees listed, without the loading footer. */
    private static List<String> names(ViewEmployeeAdapter adapter) {
        // Footer rows carry a null id, which is how they are told apart from employees.
        return adapter.getEmployees().stream().filter(e -> e.getId() != null)
                .map(LstViewEmployee::getName).collect(Collectors.toList());
    }
}
