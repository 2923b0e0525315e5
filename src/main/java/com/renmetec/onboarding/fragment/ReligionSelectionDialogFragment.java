/*
 * A paged picker dialog for religions that reuses the site selection layout with its header
 * retitled. onCreateView wires a RecyclerView to a ReligionAdapter and a PaginationScrollListener,
 * then asks ApiController for page 0. Each page arrives later as a ReligionSelectionEvent on
 * EventBus and is appended to the adapter, with a loading footer while more pages remain. The
 * fragment receives events only between onResume and onPause, when it is registered. An
 * OnReligionSelectedEvent reports result code 1 to the target fragment and closes the dialog.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.adapter.ReligionAdapter;
import com.renmetec.onboarding.pagination.PaginationScrollListener;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.OnReligionSelectedEvent;
import com.renmetec.onboarding.rest.event.ReligionSelectionEvent;

import de.greenrobot.event.EventBus;

public class ReligionSelectionDialogFragment extends DialogFragment{

    private View rootView;
    private ProgressBar progressBar;
    private RecyclerView listReligion;
    private TokenManager tokenManager;
    private ApiController apiController;
    private ReligionAdapter religionAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * This is the next page to request. It starts at 1 because page 0 is fetched directly in
     * onCreateView.
     */
    private int currentPage = PAGE_START;
    public static final int PAGE_START = 1;
    /**
     * isLastPage and isLoading are handed to the scroll listener through its overrides. isLoading
     * stays true from a page request until that page's event arrives.
     */
    private boolean isLastPage = false;
    private int totalPage = 0;
    private boolean isLoading = false;
    private TextView txtHeader;


    public static ReligionSelectionDialogFragment newInstance(Bundle bundle) {
        ReligionSelectionDialogFragment f = new ReligionSelectionDialogFragment();
        f.setArguments(bundle);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_site_selection_dialog,
                container, false);
        listReligion = (RecyclerView) rootView.findViewById(R.id.list_site);
        progressBar = (ProgressBar) rootView.findViewById(R.id.listViewProgressBar);
        txtHeader = (TextView) rootView.findViewById(R.id.txt_header);
        txtHeader.setText("Select Religion");
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        religionAdapter = new ReligionAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listReligion.setLayoutManager(layoutManager);
        listReligion.setItemAnimator(new DefaultItemAnimator());
        listReligion.setAdapter(religionAdapter);
        listReligion.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                apiController = new ApiController();
                // The request uses currentPage and then increments it, so after asking for page 1
                // the field holds 2.
                apiController.getReligion("", currentPage, tokenManager);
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
        // This first request uses page 0. Its reply is the only one that sets totalPage.
        apiController.getReligion("", 0, tokenManager);

        return rootView;
    }



    public void onEvent(ReligionSelectionEvent event) {
        progressBar.setVisibility(View.GONE);
        if (event != null) {
            // Page number 0 marks the first reply, which has no footer to remove. Later replies
            // must take the footer off before appending.
            if (event.getReligionModel().getPageNumber() == 0) {
                // Integer division: 45 items at 10 per page give 4. Because currentPage is 1 and 1
                // ≤ 4, a footer is added. A pageSize of 0 would throw ArithmeticException.
                totalPage = (event.getReligionModel().getTotalItems() / event.getReligionModel().getPageSize());
                religionAdapter.addAll(event.getReligionModel().getItems());
                if (currentPage <= totalPage) { religionAdapter.addLoadingFooter();}
                else { isLastPage = true;}

            } else {
                religionAdapter.removeLoadingFooter();
                isLoading = false;
                religionAdapter.addAll(event.getReligionModel().getItems());
                // Once currentPage passes totalPage, no footer is added and isLastPage stops
                // further loads.
                if (currentPage <= totalPage) { religionAdapter.addLoadingFooter();}
                else { isLastPage = true;}

        }
        }

    }

    public void onEvent(OnReligionSelectedEvent event) {
        if (event != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // The fragment must be shown with a target fragment set. The activity's own intent
                // is passed as the data, and the choice itself is not put into it.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 1, getActivity().getIntent());
                dialog.dismiss();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means a reply that arrives while paused is
        // not delivered and the list is not updated.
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
