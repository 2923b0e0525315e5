/*
 * Lists whole-number share values in a RecyclerView and posts an OnShareSelectionEvent carrying
 * the tapped value as a string on the default EventBus. Rows reuse the content_designation layout,
 * and the list from the constructor is kept by reference.
 */
package com.renmetec.onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.rest.event.OnShareSelectionEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ViewShareAdapter extends RecyclerView.Adapter<ViewShareAdapter.MyViewHolder> {

    private List<Integer> shares;
    private Context context;

    public ViewShareAdapter(Context context, List<Integer> shares) {
        this.context = context;
        this.shares = shares;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtShare;

        private MyViewHolder(View view) {
            super(view);
            // Looks up txt_designation because this adapter reuses that layout's text view for the
            // share value.
            txtShare = (TextView) view.findViewById(R.id.txt_designation);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_designation, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Integer share = shares.get(position);
        // toString gives the decimal form, so 25 becomes "25", which is also the text sent in the
        // event.
        holder.txtShare.setText(share.toString());
        holder.txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OnShareSelectionEvent(share.toString()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return shares.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow a value that moves in the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. onCreateViewHolder ignores the type argument, so
        // every row gets the same layout.
        return position;
    }
}
