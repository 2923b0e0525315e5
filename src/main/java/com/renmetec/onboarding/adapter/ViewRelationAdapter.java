/*
 * Lists relations in a RecyclerView using the shared content_designation row layout. When one is
 * tapped, it posts an OnRelationSelectionEvent with the relation's name and id on the default
 * EventBus. The list passed to the constructor is kept by reference and only read.
 */
package com.renmetec.onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.rest.event.OnRelationSelectionEvent;
import com.renmetec.onboarding.rest.model.LstRelation;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ViewRelationAdapter extends RecyclerView.Adapter<ViewRelationAdapter.MyViewHolder> {

    private List<LstRelation> relations;
    private Context context;

    public ViewRelationAdapter(Context context, List<LstRelation> relations) {
        this.context = context;
        this.relations = relations;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound to txt_designation because the row reuses the content_designation layout.
         */
        private TextView txtRelationName;

        private MyViewHolder(View view) {
            super(view);
            txtRelationName = (TextView) view.findViewById(R.id.txt_designation);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_designation, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LstRelation relation = relations.get(position);
        holder.txtRelationName.setText(String.valueOf(relation.getRelationName()));
        // The click is set on the text view itself rather than on a row container, and a new
        // listener on each bind keeps it tied to the current relation.
        holder.txtRelationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OnRelationSelectionEvent(relation.getRelationName(),relation.getTelationID()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return relations.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they hold only while the list order stays unchanged.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position as the view type, which gives every row its own recycling pool.
        // onCreateViewHolder inflates the same layout regardless.
        return position;
    }
}
