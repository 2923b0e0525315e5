/*
 * Lists states in a RecyclerView and reports the tapped one through the default EventBus as an
 * OnStateSelectionEvent carrying the state's name and id. The list from the constructor is kept by
 * reference and is only read here.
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
import com.renmetec.onboarding.rest.event.OnStateSelectionEvent;
import com.renmetec.onboarding.rest.model.StateModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class StateDetailAdapter extends RecyclerView.Adapter<StateDetailAdapter.MyViewHolder> {

    private List<StateModel> states;
    private Context context;

    public StateDetailAdapter(Context context, List<StateModel> states) {
        this.context = context;
        this.states = states;
    }

    /**
     * Holder for a state row. The name goes into txtDesignation, and the whole layoutDesignation
     * row is the tap target.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtDesignation, txtDesignationLevel;
        private LinearLayout layoutDesignation;

        private MyViewHolder(View view) {
            super(view);
            txtDesignation = (TextView) view.findViewById(R.id.txt_designation);

            layoutDesignation = (LinearLayout) view.findViewById(R.id.layout_designation);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_state, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final StateModel state = states.get(position);

        holder.txtDesignation.setText(state.getName());


        // The listener is replaced on each bind, so a recycled holder reports the state it
        // currently displays.
        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OnStateSelectionEvent(state.getName(),state.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView keeps a separate holder pool
        // per position. onCreateViewHolder ignores the type and inflates the same layout every
        // time.
        return position;
    }
}
