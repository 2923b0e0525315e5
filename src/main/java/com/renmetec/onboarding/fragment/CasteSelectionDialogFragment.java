/*
 * Shows castes in a scrolling list that loads page by page from ApiController.getCaste, sending an
 * empty first argument and the saved token. onCreateView requests page 0 itself. Later pages are
 * requested by the scroll listener. Each reply comes back asynchronously as a CasteEvent through
 * onEvent. There it appends the items and updates the loading footer, totalPage and the last-page
 * flag. The fragment receives events only between onResume and onPause, while it is registered on
 * EventBus.
 */
package com.renmetec.onboarding.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.renmetec.onboarding.adapter.CasteAdapter;
import com.renmetec.onboarding.pagination.PaginationScrollListener;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.CasteEvent;
import com.renmetec.onboarding.rest.event.OnCasteSelectedEvent;

import de.greenrobot.event.EventBus;

/**
 * Paged caste picker, built like ReligionSelectionDialogFragment. Pages arrive as CasteEvent; a
 * pick in CasteAdapter posts OnCasteSelectedEvent, which the opening step stores and which closes
 * this dialog.
 */
public class CasteSelectionDialogFragment extends DialogFragment {

    /**
     * First page the scroll listener asks for; in this class it only seeds currentPage.
     */
    public static final int PAGE_START = 1;

    private ProgressBar progressBar;
    private CasteAdapter casteAdapter;
    private TokenManager tokenManager;
    /**
     * The next page to request on scrolling; page 0 is requested when the view is created.
     */
    private int currentPage = PAGE_START;
    /**
     * Highest page index, computed from the page 0 reply and not changed by later pages.
     */
    private int totalPage = 0;
    /**
     * Read by the scroll listener: isLastPage stops further requests and isLoading holds them back
     * while one is in flight.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;

    public static CasteSelectionDialogFragment newInstance(Bundle bundle) {
        CasteSelectionDialogFragment f = new CasteSelectionDialogFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_site_selection_dialog, container, false);
        RecyclerView listCaste = rootView.findViewById(R.id.list_site);
        progressBar = rootView.findViewById(R.id.listViewProgressBar);
        TextView txtHeader = rootView.findViewById(R.id.txt_header);
        txtHeader.setText("Select Caste");
        // The token from these preferences goes with every caste request.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        casteAdapter = new CasteAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listCaste.setLayoutManager(layoutManager);
        listCaste.setItemAnimator(new DefaultItemAnimator());
        listCaste.setAdapter(casteAdapter);
        // The listener only calls loadMoreItems while both isLastPage() and isLoading() are false.
        listCaste.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading stays set until the next reply clears it. currentPage moves on when
                // the request is sent, not when the reply arrives, so it names the page after the
                // one in flight.
                isLoading = true;
                new ApiController().getCaste("", currentPage, tokenManager);
                currentPage += 1;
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

        progressBar.setVisibility(View.VISIBLE);
        // Page 0 is fetched directly rather than through the listener, and only its reply sets
        // totalPage.
        new ApiController().getCaste("", 0, tokenManager);
        return rootView;
    }

    public void onEvent(CasteEvent event) {
        // The progress bar is hidden before the null check, so a reply without data still stops
        // the spinner.
        progressBar.setVisibility(View.GONE);
        if (event == null || event.getCasteModel() == null) {
            return;
        }
        if (event.getCasteModel().getPageNumber() == 0) {
            // Integer division: 45 items at 10 a page gives pages 0 to 4.
            totalPage = event.getCasteModel().getTotalItems() / event.getCasteModel().getPageSize();
        } else {
            // A later page takes away the footer added after the previous page, and clearing
            // isLoading lets the listener ask for the next page.
            casteAdapter.removeLoadingFooter();
            isLoading = false;
        }
        casteAdapter.addAll(event.getCasteModel().getItems());
        // With totalPage 4, after page 0 currentPage is 1, so a footer is shown. Once page 4 is
        // requested currentPage becomes 5, so its reply sets isLastPage and paging stops.
        if (currentPage <= totalPage) {
            casteAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    public void onEvent(OnCasteSelectedEvent event) {
        Dialog dialog = getDialog();
        // Nothing happens when the fragment has no dialog, for example when it is not shown as
        // one.
        if (event != null && dialog != null) {
            if (getTargetFragment() != null) {
                // Sends result code 1 with the activity's own launch Intent. The picked caste is
                // not put into that Intent here.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 1, getActivity().getIntent());
            }
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps each registration matched, and
        // replies that arrive while paused are not delivered to this fragment.
        EventBus.getDefault().register(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set once the dialog window exists, so the dialog spans the full screen width.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
