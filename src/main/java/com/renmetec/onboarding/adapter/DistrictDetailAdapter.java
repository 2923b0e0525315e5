/*
 * Shows a list of districts, one text row each, and reports a tapped district as an
 * OnDistrictSelectedEvent carrying its name and id on the default EventBus. The list passed in is
 * used directly, so the caller owns it and must notify the adapter after changing it.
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
import com.renmetec.onboarding.rest.event.OnDistrictSelectedEvent;
import com.renmetec.onboarding.rest.model.DistrictModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DistrictDetailAdapter extends RecyclerView.Adapter<DistrictDetailAdapter.MyViewHolder> {

    private Context context;
    private List<DistrictModel> districts;

    public DistrictDetailAdapter(Context context, List<DistrictModel> districts) {
        this.context = context;
        this.districts = districts;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_state, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DistrictModel district = districts.get(position);
        // Only the district name is bound; this holder finds the title text view and the clickable
        // layout.
        holder.txtDesignation.setText(district.getName());



        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the district bound at this position, so a tap reports that
                // district's name and id.
                EventBus.getDefault().post(new OnDistrictSelectedEvent(district.getName(), district.getId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return districts.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot and not a district.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is reused only for the same position;
        // onCreateViewHolder inflates the same content_state layout every time.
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
