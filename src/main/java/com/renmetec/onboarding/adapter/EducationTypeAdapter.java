/*
 * Lists education types, one text row each, and reports a tapped row on the default EventBus as an
 * OnEducationTypeEvent. The row shows the type's display name, but the event carries the value
 * from getEducationType instead. The list passed in is used directly, so the caller must notify
 * the adapter after changing it.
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
import com.renmetec.onboarding.rest.event.OnEducationTypeEvent;
import com.renmetec.onboarding.rest.model.EducationType;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EducationTypeAdapter extends RecyclerView.Adapter<EducationTypeAdapter.MyViewHolder> {

    private Context context;
    private List<EducationType> educationTypes;

    public EducationTypeAdapter(Context context, List<EducationType> educationTypes) {
        this.context = context;
        this.educationTypes = educationTypes;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_state, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final EducationType educationType = educationTypes.get(position);
        // The display text comes from getEducationTypeName, while the click below sends
        // getEducationType, so what is shown and what is reported are separate fields.
        holder.txtDesignation.setText(educationType.getEducationTypeName());



        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the type bound at this position, so a tap always reports
                // that row's value.
                EventBus.getDefault().post(new OnEducationTypeEvent(educationType.getEducationType()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return educationTypes.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot and not an education type.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is reused only for the same position;
        // onCreateViewHolder inflates content_state regardless of the type.
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtDesignation,txtDesignationLevel;
        private LinearLayout layoutDesignation;

        private MyViewHolder(View view) {
            super(view);

            txtDesignation = view.findViewById(R.id.txt_designation);
            layoutDesignation = view.findViewById(R.id.layout_designation);

        }
    }
}
