/*
 * Shows a plain list of relation names and reports a tap by posting an OnRelationSelectedEvent
 * with the chosen string on the default EventBus. The constructor keeps the given list reference,
 * which is read on every bind and count.
 */
package com.renmetec.onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.rest.event.OnRelationSelectedEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RelationShipAdapter extends RecyclerView.Adapter<RelationShipAdapter.MyViewHolder> {

    private List<String> relations;
    private Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDesignationLevel;
        private TextView txtDesignation;
        private LinearLayout layoutDesignation;

        private MyViewHolder(@NonNull View view) {
            super(view);
            txtDesignation = view.findViewById(R.id.txt_designation);
            // Only the text view and the row container are looked up in content_state.
            layoutDesignation = view.findViewById(R.id.layout_designation);
        }
    }

    public RelationShipAdapter(Context mContext, List<String> relations) {
        context = mContext;
        this.relations = relations;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_state, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final String relation = relations.get(position);
        holder.txtDesignation.setText(relation);
        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the relation text itself, since entries have no separate id.
                EventBus.getDefault().post(new OnRelationSelectedEvent(relation));


            }
        });
    }

    @Override
    public int getItemCount() {
        return relations.size();
    }

    @Override
    public long getItemId(int i) {
        // The id equals the index.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return i;
    }

}
