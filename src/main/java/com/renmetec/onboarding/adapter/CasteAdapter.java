/*
 * Backs a paged RecyclerView list of castes that has two row kinds: a named row, and an optional
 * loading footer at the end. Callers fill it through add or addAll, which append to the backing
 * list and send one insertion notice per entry. Each page load is bracketed by addLoadingFooter
 * and removeLoadingFooter. The isLoadingAdded flag and the list size together decide which kind a
 * row is. Tapping a named row posts an OnCasteSelectedEvent with that caste's name and id to the
 * default EventBus.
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
import com.renmetec.onboarding.rest.event.OnCasteSelectedEvent;
import com.renmetec.onboarding.rest.model.LstCaste;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CasteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private List<LstCaste> castes;
    private Context context;

    private boolean isLoadingAdded = false;

    public CasteAdapter(Context context) {
        this.context = context;
        castes = new ArrayList<>();
    }

    /**
     * Returns the backing list itself, so changes made through it skip the adapter's change
     * notifications.
     */
    public List<LstCaste> getCastes() {
        return castes;
    }

    /**
     * Swaps in a new backing list without notifying the RecyclerView, so the display changes only
     * when the caller notifies the adapter; later add and remove calls work on this list.
     */
    public void setCastes(List<LstCaste> castes) {
        this.castes = castes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // getItemViewType only returns ITEM or LOADING, so one of these two branches always runs.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.item_view_site, parent, false);
        return new EmpViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The entry is read before the type check; for the footer row it is the empty LstCaste
        // added by addLoadingFooter and goes unused.
        final LstCaste result = castes.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final EmpViewHolder mEmpViewHolder = ((EmpViewHolder) holder);
                mEmpViewHolder.txtSiteName.setText(result.getName());
                mEmpViewHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener captures the caste bound at this position, so a tap reports
                        // that caste's name and id to subscribers on the default EventBus.
                        EventBus.getDefault().post(new OnCasteSelectedEvent(result.getName(), result.getId()));

                    }
                });
                break;
            case LOADING:
                // Do nothing
                break;
        }

    }

    @Override
    public int getItemCount() {
        return castes == null ? 0 : castes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while isLoadingAdded is true; with
        // three castes plus a footer the size is 4, so position 3 is LOADING and positions 0 to 2
        // are ITEM.
        return (position == castes.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
        Helpers
    _________________________________________________________________________________________________
     */

    public void add(LstCaste r) {
        castes.add(r);
        // Index of the entry just appended, for example 5 once the list has grown to six entries.
        notifyItemInserted(castes.size() - 1);
    }

    public void addAll(List<LstCaste> newCastes) {
        for (LstCaste result : newCastes) {
            add(result);
        }
    }

    public void remove(LstCaste r) {
        // indexOf matches by equals, so the first equal entry is removed; an entry that is not in
        // the list is ignored.
        int position = castes.indexOf(r);
        if (position > -1) {
            castes.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first, so a footer still in the list is removed like any other
        // entry; taking index 0 each pass sends one removal notice per entry until the count
        // reaches 0.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before the append, so the placeholder at the new last position is typed
        // LOADING once it is inserted.
        isLoadingAdded = true;
        add(new LstCaste());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes whatever entry is last without checking that it is the footer, so call this only
        // after addLoadingFooter; on an empty list getItem(-1) throws.
        int position = castes.size() - 1;
        LstCaste result = getItem(position);

        if (result != null) {
            castes.remove(position);
            notifyItemRemoved(position);
        }
    }

    public LstCaste getItem(int position) {
        return castes.get(position);
    }


    /*
        View Holders
    _________________________________________________________________________________________________
     */

    /**
     * Item ViewHolder
     */
    protected class EmpViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar mProgress;
        private TextView txtSiteName;
        private LinearLayout layoutMain;

        public EmpViewHolder(View itemView) {
            super(itemView);

            layoutMain = itemView.findViewById(R.id.layout_main);

            txtSiteName = itemView.findViewById(R.id.txt_site_name);
        }
    }


    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

}
