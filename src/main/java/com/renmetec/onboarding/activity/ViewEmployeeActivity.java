/*
 * Lists in-progress employees from the server in pages, loads the next page when the scroll
 * listener asks, and starts again from page 0 whenever the search text changes. Both search and
 * loadMoreItems call getEmployeeData with currentPage and query, and the answer comes back over
 * EventBus while the screen is resumed. isLoading, isLastPage and currentPage are shared: the
 * scroll listener reads and advances them, and the onEvent handlers settle them once each answer
 * arrives.
 */
package com.renmetec.onboarding.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.adapter.ViewEmployeeAdapter;
import com.renmetec.onboarding.pagination.PaginationScrollListener;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.NetworkErrorEvent;
import com.renmetec.onboarding.rest.event.ViewEmployeeEvent;
import com.renmetec.onboarding.rest.model.LstViewEmployee;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * In-progress employees, page by page as the list is scrolled, narrowed by the server's search (q).
 * Tapping an employee opens DocUploadCategoryActivity (see ViewEmployeeAdapter).
 */
public class ViewEmployeeActivity extends AppCompatActivity {

    private static final int PAGE_START = 0;
    /**
     * A page with fewer items than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 50;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SearchView searchView;
    private ViewEmployeeAdapter adapter;
    private ApiController apiController;
    private TokenManager tokenManager;

    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;
    /**
     * The search text sent as q; null for the whole list.
     */
    private String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_employee);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonUtils.setStatusBarColor(ViewEmployeeActivity.this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("In progress");

        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs", Context.MODE_PRIVATE));
        apiController = new ApiController();

        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.list_employee);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ViewEmployeeAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // currentPage moves ahead before the request; if the request fails, the
                // NetworkErrorEvent handler moves it back.
                isLoading = true;
                currentPage += 1;
                apiController.getEmployeeData(currentPage, query, tokenManager);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }
        });

        searchView = findViewById(R.id.search_employee);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("Search employee");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                searchView.clearFocus();
                search(text);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Clearing the field brings back the whole list.
                if (text.trim().isEmpty() && query != null) {
                    search(null);
                }
                // Returning false leaves the text change to the SearchView's own handling.
                return false;
            }
        });

        search(null);
    }

    /**
     * Starts over from the first page for the given search text.
     */
    private void search(String text) {
        // Blank text and null both mean no search, so the whole list loads. Other text is trimmed:
        // " ab " goes out as "ab".
        query = text == null || text.trim().isEmpty() ? null : text.trim();
        currentPage = PAGE_START;
        isLastPage = false;
        // The flag is raised before the request goes out, so the listener's isLoading check sees a
        // load in progress.
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        apiController.getEmployeeData(currentPage, query, tokenManager);
    }

    /**
     * A first page replaces the list; a later one replaces the loading footer. The footer stays at
     * the end while more pages are expected.
     */
    public void onEvent(ViewEmployeeEvent event) {
        progressBar.setVisibility(View.GONE);
        isLoading = false;
        // The branch depends on currentPage when the answer arrives, so an answer counts as a
        // first page whenever search has reset the page to 0.
        if (currentPage == PAGE_START) {
            adapter.clear();
        } else {
            adapter.removeLoadingFooter();
        }
        List<LstViewEmployee> items = event.getViewEmployeeModel() == null ? null
                : event.getViewEmployeeModel().getItems();
        if (items != null) {
            adapter.addAll(items);
        }
        Integer total = event.getViewEmployeeModel() == null ? null
                : event.getViewEmployeeModel().getTotalItems();
        // With 50 per page and a total of 120, page 0 brings 50 and adds the footer. Page 2 then
        // brings 20, fewer than 50, so it is the last page. A null page, or a total already
        // reached by the item count, also ends paging.
        isLastPage = items == null || items.size() < PAGE_SIZE
                || (total != null && adapter.getItemCount() >= total);
        if (!isLastPage) {
            adapter.addLoadingFooter();
        }
    }

    /**
     * 401 sends the user to login; other failures are told and a failed next page can be retried by
     * scrolling.
     */
    public void onEvent(NetworkErrorEvent event) {
        progressBar.setVisibility(View.GONE);
        // Only a later page is stepped back: a failed page 3 returns currentPage to 2, so the next
        // scroll asks for page 3 again. A failed first page stays at 0.
        if (isLoading && currentPage > PAGE_START) {
            currentPage -= 1;
        }
        isLoading = false;
        if (event.getErrorCode() != null && event.getErrorCode() == 401) {
            // The non-null closable flag gives the dialog its OK button, which opens LoginActivity
            // in a fresh task.
            CommonUtils.showSeesionTimeOut(this, "Alert", "Session Expired. Please Login again", true);
        } else {
            Toast.makeText(this, "Unable to load employees", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the Up arrow included, acts as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while registered, between here and onPause, do the onEvent handlers receive
        // answers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
