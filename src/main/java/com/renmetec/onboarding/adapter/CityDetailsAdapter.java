/*
 * Shows a list of cities, one text row each, and reports a tapped city as an OnCitySelectedEvent
 * carrying its name and id on the default EventBus. The adapter uses the constructor's list
 * directly, so the caller owns it and must notify the adapter after changing it.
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
import com.renmetec.onboarding.rest.event.OnCitySelectedEvent;
import com.renmetec.onboarding.rest.model.CityDetailModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CityDetailsAdapter extends RecyclerView.Adapter<CityDetailsAdapter.MyViewHolder> {

    private Context context;
    private List<CityDetailModel> cities;

    public CityDetailsAdapter(Context context, List<CityDetailModel> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_state, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CityDetailModel city = cities.get(position);
        // Only the name is shown; this holder finds the title text view and the clickable layout,
        // and nothing else.
        holder.txtDesignation.setText(city.getName());



        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the city bound at this position, so a tap always reports
                // that city.
                EventBus.getDefault().post(new OnCitySelectedEvent(city.getName(), city.getId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id names a slot rather than a particular city.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position; onCreateViewHolder ignores the type and inflates the same layout every time.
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
