/*
 * Backs a paged RecyclerView list of document upload categories that has two row kinds: a named
 * card, and an optional loading footer at the end. Callers append entries through add or addAll
 * and bracket each page load with addLoadingFooter and removeLoadingFooter. The isLoadingAdded
 * flag and the list size decide which kind a row is. Tapping a card opens
 * DocUploadSubCategoryActivity for that category and passes along the empDetails string given to
 * the constructor.
 */
package com.renmetec.onboarding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.activity.DocUploadSubCategoryActivity;
import com.renmetec.onboarding.rest.model.DocUploadCategory.Item;

import java.util.ArrayList;
import java.util.List;

public class DocUploadCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private List<Item> categories;
    private Context context;
    /**
     * The string given to the constructor, forwarded unchanged as the Emp_Details extra on every
     * category tap.
     */
    private String empDetails;

    private boolean isLoadingAdded = false;

    public DocUploadCategoryAdapter(Context context,String empDetails) {
        this.context = context;
        this.empDetails = empDetails;
        categories = new ArrayList<>();
    }

    /**
     * Returns the backing list itself, so changes made through it skip the adapter's change
     * notifications.
     */
    public List<Item> getCategories() {
        return categories;
    }

    /**
     * Replaces the backing list without notifying the RecyclerView; later add and remove calls
     * work on the new list.
     */
    public void setCategories(List<Item> categories) {
        this.categories = categories;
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
        View v1 = inflater.inflate(R.layout.item_doc_upload_category, parent, false);
        return new EmpViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The entry is read before the type check; on the footer row it is the empty Item added by
        // addLoadingFooter and goes unused.
        final Item result = categories.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final EmpViewHolder mEmpViewHolder = ((EmpViewHolder) holder);
                mEmpViewHolder.mEmpName.setText(result.getName());
                mEmpViewHolder.layoutEmpData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stored context is used to start the activity, and the extras carry
                        // the tapped category's id, its name and the employee details string.
                        Intent i = new Intent(context, DocUploadSubCategoryActivity.class);
                        i.putExtra("EMP_ID", result.getId());
                        i.putExtra("Category_Name", result.getName());
                        i.putExtra("Emp_Details", empDetails);
                        context.startActivity(i);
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
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while isLoadingAdded is true; with
        // four categories plus a footer the size is 5, so position 4 is LOADING and positions 0 to
        // 3 are ITEM.
        return (position == categories.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
        Helpers
    _________________________________________________________________________________________________
     */

    public void add(Item r) {
        categories.add(r);
        // Index of the entry just appended, for example 2 once the list holds three entries.
        notifyItemInserted(categories.size() - 1);
    }

    public void addAll(List<Item> newCategories) {
        for (Item result : newCategories) {
            add(result);
        }
    }

    public void remove(Item r) {
        // indexOf matches by equals, so the first equal entry is removed; an entry that is not
        // present is ignored.
        int position = categories.indexOf(r);
        if (position > -1) {
            categories.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first, so a footer still present is removed as an ordinary entry;
        // taking index 0 each pass sends one removal notice per entry until the count is 0.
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
        add(new Item());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes whatever entry is last without checking that it is the footer, so call this only
        // after addLoadingFooter; on an empty list getItem(-1) throws.
        int position = categories.size() - 1;
        Item result = getItem(position);

        if (result != null) {
            categories.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Item getItem(int position) {
        return categories.get(position);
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
        private TextView mEmpName, mEmpNo, mAdharNo;
        private MaterialCardView layoutEmpData;

        public EmpViewHolder(View itemView) {
            super(itemView);

            // Only the name text view and the card are looked up; the card is the view that takes
            // taps.
            mEmpName = itemView.findViewById(R.id.txt_emp_name);
            layoutEmpData = itemView.findViewById(R.id.layout_main);
        }
    }


    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
    
}
