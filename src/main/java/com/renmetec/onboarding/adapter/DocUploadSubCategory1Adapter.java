/*
 * Shows document sub-categories as name rows, reusing the category card layout, and posts the
 * whole tapped DocSubCategoryModel in an OnSubCategoryTypeEvent on the default EventBus. The list
 * is a public field used directly, so whoever changes it must notify the adapter.
 */
package com.renmetec.onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.rest.event.OnSubCategoryTypeEvent;
import com.renmetec.onboarding.rest.model.DocSubCategoryModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DocUploadSubCategory1Adapter extends RecyclerView.Adapter<DocUploadSubCategory1Adapter.ViewHolder> {

    public List<DocSubCategoryModel> subCategories;
    private Context context;


    public DocUploadSubCategory1Adapter(Context context,List<DocSubCategoryModel> subCategories) {
        this.subCategories = subCategories;
        this.context =context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_doc_upload_category, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DocSubCategoryModel subCategory = subCategories.get(position);
        // The click listener is set on the name text view and not on the whole row, so only taps
        // on the text send the event.
        holder.txtReason.setText(subCategory.getName());

        holder.txtReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The event carries the sub-category object bound at this position, not a copy of
                // selected fields.
                EventBus.getDefault().post(new OnSubCategoryTypeEvent(subCategory));

            }
        });

    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtReason;

        public ViewHolder(View view) {
            super(view);

            // The layout is the same one the category adapter uses, so the name goes into its
            // txt_emp_name view.
            txtReason = view.findViewById(R.id.txt_emp_name);
        }

    }


}
