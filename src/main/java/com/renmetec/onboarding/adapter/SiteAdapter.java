/*
 * Shows a paged list of sites in a RecyclerView, with an optional loading row at the end while
 * more pages arrive. One list backs the view. The add, addAll, remove and clear helpers change it
 * and notify RecyclerView of each change. The isLoadingAdded flag decides whether the last entry
 * is drawn as a spinner row or as a site. Callers add the footer with addLoadingFooter before a
 * page loads, and drop it with removeLoadingFooter before appending the results. Tapping a site
 * posts an OnSiteSelectedEvent on the default EventBus rather than calling back directly.
 */
package com.renmetec.onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.rest.event.OnSiteSelectedEvent;
import com.renmetec.onboarding.rest.model.LstSiteSeletion;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by every helper. setSites swaps it without notifying RecyclerView, so a
     * notify call must follow the swap before the view redraws.
     */
    private List<LstSiteSeletion> sites;
    private Context context;

    /**
     * True while the last list entry is a blank placeholder that getItemViewType should report as
     * the loading row.
     */
    private boolean isLoadingAdded = false;

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public SiteAdapter(Context context) {
        this.context = context;
        sites = new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it skip the adapter's
     * notifications.
     */
    public List<LstSiteSeletion> getSites() {
        return sites;
    }

    public void setSites(List<LstSiteSeletion> sites) {
        this.sites = sites;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View view = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingVH(view);
                break;
        }

        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View the_view = inflater.inflate(R.layout.item_view_site, parent, false);
        return new EmpViewHolder(the_view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The entry is read before the type check, so a loading row also reads its blank
        // placeholder, which the LOADING branch then ignores.
        LstSiteSeletion result = sites.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final EmpViewHolder empViewHolder = (EmpViewHolder) holder;
                empViewHolder.txtSiteName.setText(result.getName());
                // A fresh listener is set on every bind, so a reused holder posts the id and name
                // of the site it now shows, not one it showed earlier.
                empViewHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new OnSiteSelectedEvent(result.getId(),result.getName()));
                    }
                });

                break;

            case LOADING:


                break;
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list passed to setSites.
        return sites == null ? 0 : sites.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be the loading row, and only while the flag is set. For
        // example, three sites plus a footer give a size of 4, so position 3 is LOADING and
        // positions 0 to 2 are ITEM.
        return (position == sites.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /*
   Helpers - Pagination
   _________________________________________________________________________________________________
    */

    public void add(LstSiteSeletion r) {
        sites.add(r);
        // The new entry is always appended at the end, so after the add its index is size minus
        // one.
        notifyItemInserted(sites.size() - 1);
    }

    public void addAll(List<LstSiteSeletion> newSites) {
        for (LstSiteSeletion result : newSites) {
            add(result);
        }
    }

    /**
     * indexOf relies on the model's equals. When nothing matches, the list and the view are left
     * unchanged.
     */
    public void remove(LstSiteSeletion r) {
        int position = sites.indexOf(r);
        if (position > -1) {
            sites.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first so no footer state survives. Each pass then removes index 0,
        // because indexOf on the first item returns 0, and fires one removal notification.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Also true for a null list, because the check goes through getItemCount.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The appended placeholder carries no data. Only the flag makes getItemViewType draw it as
        // the spinner row.
        add(new LstSiteSeletion());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Whatever entry is last gets removed, on the assumption that it is the placeholder from
        // addLoadingFooter. If items were added in between, a real site would be dropped instead.
        int position = sites.size() - 1;
        LstSiteSeletion result = getItem(position);

        if (result != null) {
            sites.remove(position);
            notifyItemRemoved(position);
        }
    }

    public LstSiteSeletion getItem(int position) {
        return sites.get(position);
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for a site row. layoutMain receives the click listener and txtSiteName shows the
     * name.
     */
    protected class EmpViewHolder extends RecyclerView.ViewHolder {

        private TextView txtSiteName;
        private ProgressBar mProgress;
        private LinearLayout layoutMain;

        public EmpViewHolder(View itemView) {
            super(itemView);

            layoutMain = (LinearLayout) itemView.findViewById(R.id.layout_main);
            txtSiteName = (TextView) itemView.findViewById(R.id.txt_site_name);


        }
    }
}
