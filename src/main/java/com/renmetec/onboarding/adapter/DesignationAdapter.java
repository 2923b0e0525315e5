/*
 * Lists designations with the name and code on each row, and reports a tapped row as an
 * OndesignationSelectedEvent carrying name, id and code on the default EventBus. The adapter uses
 * the constructor's list directly, so the caller keeps ownership and must notify the adapter after
 * changing it.
 */
package com.renmetec.onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.rest.event.OndesignationSelectedEvent;
import com.renmetec.onboarding.rest.model.LstDesignation;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DesignationAdapter extends RecyclerView.Adapter<DesignationAdapter.MyViewHolder> {

    private Context context;
    private List<LstDesignation> designations;

    public DesignationAdapter(Context context, List<LstDesignation> designations) {
        this.context = context;
        this.designations = designations;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_designation, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final LstDesignation designation = designations.get(position);
        // The name goes in the main text view and the code in the second one, both read from the
        // same designation.
        holder.txtDesignation.setText(designation.getName());
        holder.txtDesignationLevel.setText(designation.getCode());



        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the designation bound here, so a tap reports that row's
                // name, id and code, in that order.
                EventBus.getDefault().post(new OndesignationSelectedEvent(designation.getName(), designation.getId(), designation.getCode()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return designations.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id identifies a slot rather than a designation.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only at the same position;
        // onCreateViewHolder inflates content_designation whatever the type is.
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtDesignation,txtDesignationLevel;
        private LinearLayout layoutDesignation;

        private MyViewHolder(View view) {
            super(view);

            txtDesignation = view.findViewById(R.id.txt_designation);
            txtDesignationLevel = view.findViewById(R.id.txt_designation_level);
            layoutDesignation = view.findViewById(R.id.layout_designation);

        }
    }
}
