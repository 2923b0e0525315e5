/*
 * Shows religions for selection in a list that can carry a loading footer at its end. The footer
 * is an empty LstReligion appended to the same list, and the isLoadingAdded flag marks the last
 * position as a LOADING row instead of an ITEM. Each helper that changes the list sends the
 * matching insert or remove notification. Tapping an ITEM row posts an OnReligionSelectedEvent
 * with that religion's name and id on the default EventBus.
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
import com.renmetec.onboarding.rest.event.OnReligionSelectedEvent;
import com.renmetec.onboarding.rest.model.LstReligion;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReligionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LstReligion> religions;
    private Context context;
    private static final int ITEM = 0;
    /**
     * ITEM and LOADING are the two view types returned by getItemViewType and handled in
     * onCreateViewHolder.
     */
    private static final int LOADING = 1;

    /**
     * Set while the footer placeholder sits at the end of the list; it decides whether the last
     * position is a LOADING row.
     */
    private boolean isLoadingAdded = false;

    public ReligionAdapter(Context context) {
        this.context = context;
        religions = new ArrayList<>();
    }

    public List<LstReligion> getReligions() {
        // Returns the live list, so changes made through it skip the adapter's notifications.
        return religions;
    }

    public void setReligions(List<LstReligion> religions) {
        // Swaps in a new list without any change notification; a null list yields a count of zero.
        this.religions = religions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two handled below.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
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
        // For the footer row this is the empty placeholder, which the LOADING branch leaves
        // untouched.
        final LstReligion result = religions.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final EmpViewHolder religionViewHolder = (EmpViewHolder) holder;
                religionViewHolder.txtSiteName.setText(result.getName());
                religionViewHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new OnReligionSelectedEvent(result.getName(), result.getId()));
                    }
                });

                break;
            case LOADING:
//                Do nothing
                break;
        }
    }

    @Override
    public int getItemCount() {
        return religions == null ? 0 : religions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With three religions and a footer the size is 4, so position 3 is LOADING and positions
        // 0 to 2 are ITEM.
        return (position == religions.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
   Helpers
   _________________________________________________________________________________________________
    */

    public void add(LstReligion r) {
        religions.add(r);
        // The new element is always last, so its index is size minus one after adding.
        notifyItemInserted(religions.size() - 1);
    }

    public void addAll(List<LstReligion> newReligions) {
        for (LstReligion result : newReligions) {
            // Adds one at a time so each element gets its own insert notification.
            add(result);
        }
    }

    public void remove(LstReligion r) {
        // indexOf uses equals, and only a found element, index above -1, is removed and notified.
        int position = religions.indexOf(r);
        if (position > -1) {
            religions.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first so no remaining position is treated as the footer while rows
        // are removed.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            // Removing index 0 until the count reaches zero sends one removal notification per
            // element.
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag must be set so the appended blank entry is typed LOADING as the last position.
        isLoadingAdded = true;
        add(new LstReligion());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // The footer is assumed to be the last element, where addLoadingFooter placed it.
        int position = religions.size() - 1;
        LstReligion result = getItem(position);

        // A null last element is left in place and no removal is notified.
        if (result != null) {
            religions.remove(position);
            notifyItemRemoved(position);
        }
    }

    public LstReligion getItem(int position) {
        // Reads straight from the backing list.
        return religions.get(position);
    }


    /*
    View Holders
    __________________________________________________________________________________________________
     */

    protected class EmpViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSiteName;
        private LinearLayout layoutMain;
        private ProgressBar mProgress;

        public EmpViewHolder(View itemView) {
            super(itemView);
            layoutMain = itemView.findViewById(R.id.layout_main);
            txtSiteName = itemView.findViewById(R.id.txt_site_name);
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {

        /**
         * The footer holder binds no data; item_loading is shown as inflated.
         */
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
