/*
 * A paged picker dialog for sites. It fills a RecyclerView through a SiteAdapter, fetching page 0
 * in onCreateView and later pages from a PaginationScrollListener through
 * ApiController.getSiteDetails. Replies arrive as SiteSelectionEvent on EventBus. The first reply
 * fixes the last page number, and every reply appends items and either re-adds a loading footer or
 * marks the end. An OnSiteSelectedEvent sends result code 1 to the target fragment and dismisses
 * the dialog. EventBus delivery is active only between onResume and onPause.
 */
package com.renmetec.onboarding.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.adapter.SiteAdapter;
import com.renmetec.onboarding.pagination.PaginationScrollListener;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.OnSiteSelectedEvent;
import com.renmetec.onboarding.rest.event.SiteSelectionEvent;

import de.greenrobot.event.EventBus;

public class SIteSelectionDialogFragment extends DialogFragment{

    private View rootView;
    private ProgressBar progressBar;
    private RecyclerView listSiteList;
    private TokenManager tokenManager;
    private ApiController apiController;
    private SiteAdapter siteAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * This is the next page to ask for; it is 1 at first because page 0 is requested separately in
     * onCreateView.
     */
    private int currentPage = PAGE_START;
    public static final int PAGE_START = 1;
    private boolean isLastPage = false;
    private int totalPage = 0;
    private boolean isLoading = false;

    public static SIteSelectionDialogFragment newInstance(Bundle bundle) {
        SIteSelectionDialogFragment f = new SIteSelectionDialogFragment();
        f.setArguments(bundle);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_site_selection_dialog,
                container, false);
        listSiteList = (RecyclerView) rootView.findViewById(R.id.list_site);
        progressBar = (ProgressBar) rootView.findViewById(R.id.listViewProgressBar);
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        siteAdapter = new SiteAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listSiteList.setLayoutManager(layoutManager);
        listSiteList.setItemAnimator(new DefaultItemAnimator());
        listSiteList.setAdapter(siteAdapter);
        listSiteList.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request so the listener does not fire again until
                // this page's event clears it. currentPage then moves to the following page.
                isLoading = true;
                apiController = new ApiController();
                apiController.getSiteDetails("", currentPage, tokenManager);
                currentPage += 1;
                Log.e("Page", currentPage + "");
                Log.e("TotalPage", totalPage + "");

            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // Request the first page
        progressBar.setVisibility(View.VISIBLE);
        apiController = new ApiController();
        // Page 0 is requested with an empty first argument, the same as later pages. Only this
        // reply sets totalPage.
        apiController.getSiteDetails("", 0, tokenManager);

        return rootView;
    }



    public void onEvent(SiteSelectionEvent event) {
        // The spinner hides on any reply, including a null event.
        progressBar.setVisibility(View.GONE);
        if (event != null) {
            if (event.getSiteModel().getPageNumber() == 0) {
                // totalPage is the last page's number: 45 or 50 items at 10 per page give 4. Pages 0
                // to 4 are fetched, then currentPage reaches 5 and isLastPage is set.
                totalPage = ((event.getSiteModel().getTotalItems() - 1) / event.getSiteModel().getPageSize());
                siteAdapter.addAll(event.getSiteModel().getItems());
                if (currentPage <= totalPage) { siteAdapter.addLoadingFooter();}
                else { isLastPage = true;}

            } else {
                // Later pages remove the footer left by the previous reply before appending. Only
                // then is loading allowed again.
                siteAdapter.removeLoadingFooter();
                isLoading = false;
                siteAdapter.addAll(event.getSiteModel().getItems());
                if (currentPage <= totalPage) { siteAdapter.addLoadingFooter();}
                else { isLastPage = true;}

        }
        }

    }

    public void onEvent(OnSiteSelectedEvent event) {
        if (event != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // The fragment must be shown with a target fragment set, or getTargetFragment
                // returns null here. The activity's intent is passed as the data.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 1, getActivity().getIntent());
                dialog.dismiss();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // EventBus finds the two onEvent methods by name and by parameter type. Registration is
        // tied to the resumed state, so replies that arrive while paused are dropped.
        EventBus.getDefault().register(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
