/*
 * Lists a person's education entries, each row showing the name and then the completion year and
 * major area. Tapping a row opens an EducationInformationDialogFragment whose target is the owning
 * PreviousEmploymentFragment with request code 1. The tapped entry goes to the dialog as Gson JSON
 * together with its adapter position, so the dialog can return an edited entry for that slot. The
 * list is used directly and belongs to the caller.
 */
package com.renmetec.onboarding.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.fragment.EducationInformationDialogFragment;
import com.renmetec.onboarding.fragment.PreviousEmploymentFragment;
import com.renmetec.onboarding.rest.model.EducationInformation;

import java.util.List;

public class EducationDetailsAdapter extends RecyclerView.Adapter<EducationDetailsAdapter.MyViewHolder> {

    private PreviousEmploymentFragment fragment;
    private List<EducationInformation> educations;

    public EducationDetailsAdapter(PreviousEmploymentFragment fragment, List<EducationInformation> educations) {
        this.fragment = fragment;
        this.educations = educations;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_education_detail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final EducationInformation education = educations.get(position);

        holder.txtDesignation.setText(education.getName());
        // The year and area are joined by a comma with no space, so 2015 and Physics display as
        // "2015,Physics".
        holder.txtMajority.setText(education.getYearCompleted() + "," + education.getMajorArea());

        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogFragment mDialogFragment = new EducationInformationDialogFragment();
                // The target fragment and request code 1 tell the dialog where to report its
                // result.
                mDialogFragment.setTargetFragment(fragment, 1);

                Bundle bundle = new Bundle();
                // The entry is sent as JSON because Bundle has no slot for this model type; the
                // dialog must parse it back with Gson.
                bundle.putString("Education_Data", new Gson().toJson(education));
                // The position is read at tap time, not at bind time, so it follows moves; it is
                // RecyclerView.NO_POSITION (-1) when the row has no current adapter position.
                bundle.putInt("Pos", holder.getAdapterPosition());
                mDialogFragment.setArguments(bundle);
                // The dialog is shown through the owning fragment's fragment manager under the tag
                // "dialog".
                mDialogFragment.show(fragment.getFragmentManager(), "dialog");
            }
        });

    }

    @Override
    public int getItemCount() {
        return educations.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot rather than an education entry.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only at the same position;
        // onCreateViewHolder inflates the same layout every time.
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtDesignation, txtMajority;
        private LinearLayout layoutDesignation;

        private MyViewHolder(View view) {
            super(view);

            txtDesignation = view.findViewById(R.id.txt_designation);
            txtMajority = view.findViewById(R.id.txt_majority);
            layoutDesignation = view.findViewById(R.id.layout_designation);

        }
    }
}
