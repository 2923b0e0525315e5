/*
 * Shows each employment history entry as a row with its company name and address, and opens an
 * edit dialog for an entry when its row is tapped. The adapter keeps the list it was given, not a
 * copy, and reads it on every bind and count. The tapped entry reaches the dialog as Gson JSON
 * together with its current position, and the dialog is targeted back at the owning fragment.
 */
package com.renmetec.onboarding.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.fragment.EmployementHistoryDialogFragment;
import com.renmetec.onboarding.fragment.PreviousEmploymentFragment;
import com.renmetec.onboarding.rest.model.EmployementHistory;

import java.util.List;

public class EmployementHistoryAdapter extends RecyclerView.Adapter<EmployementHistoryAdapter.MyViewHolder> {

    private List<EmployementHistory> employmentHistories;
    private PreviousEmploymentFragment fragment;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDesignation, txtMajority;
        private LinearLayout layoutDesignation;

        private MyViewHolder(@NonNull View view) {
            super(view);
            txtDesignation = view.findViewById(R.id.txt_designation);
            txtMajority = view.findViewById(R.id.txt_majority);
            layoutDesignation = view.findViewById(R.id.layout_designation);
        }
    }

    public EmployementHistoryAdapter(PreviousEmploymentFragment fragment, List<EmployementHistory> employmentHistories) {
        this.fragment = fragment;
        this.employmentHistories = employmentHistories;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_education_detail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final EmployementHistory employment = employmentHistories.get(position);
        holder.txtDesignation.setText(employment.getCompanyName());
        // Concatenating with an empty string turns a null address into the text "null" instead of
        // handing null to setText.
        holder.txtMajority.setText(employment.getCompanyAddress() + "");

        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment newFragment = new EmployementHistoryDialogFragment();
                // The target fragment and request code 1 give the dialog a way to hand its result
                // back to the fragment that owns this list.
                newFragment.setTargetFragment(fragment, 1);
                Bundle bundle = new Bundle();
                bundle.putString("Employment_Data", new Gson().toJson(employment));
                // getAdapterPosition is read when the row is tapped, not when it was bound, so the
                // index follows rows inserted or removed above it since binding.
                bundle.putInt("Pos", holder.getAdapterPosition());
                newFragment.setArguments(bundle);
                newFragment.show(fragment.getFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public int getItemCount() {
        return employmentHistories.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the row's index, so it belongs to a position rather than to a particular
        // entry.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return i;
    }

}
