package com.renmetec.onboarding.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for list scroll and pagination response
 */

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

     /*
     * Number of items to add Per Page
     * */
    private static final int PAGE_SIZE = 50;
    LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        /*
         * Get the number of items in a list then the current scroll location
         * If the current location is greater than the list amount then load more items
         */
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Skipped while a page is in flight or after the last page, so repeated scroll events
        // don't queue duplicate loads.
        if (!isLoading() && !isLastPage()) {
            // Loads only when the last item is on screen, the first position is real (not -1, as
            // on an empty layout) and one full page of 50 is held. Example: 10 visible from
            // position 40 of 50 triggers it.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= PAGE_SIZE) {

                loadMoreItems();
            }
        }
    }
}
