/*
 * Lists family members, each row showing the member's name and, below it, the name with the
 * relation; tapping a row opens a member edit dialog. The list reference is kept as given and read
 * on each bind and count. The tapped member is sent as Gson JSON under "Family_Data" with its
 * current position under "Pos", and the dialog is targeted at the owning fragment.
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
import com.renmetec.onboarding.fragment.FamilyMemberDialogFragment;
import com.renmetec.onboarding.fragment.PreviousEmploymentFragment;
import com.renmetec.onboarding.rest.model.FamilyMember;

import java.util.List;

public class FamilyDetailsAdapter extends RecyclerView.Adapter<FamilyDetailsAdapter.MyViewHolder> {

    private List<FamilyMember> familyMembers;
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

    public FamilyDetailsAdapter(PreviousEmploymentFragment fragment, List<FamilyMember> familyMembers) {
        this.fragment = fragment;
        this.familyMembers = familyMembers;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_education_detail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final FamilyMember member = familyMembers.get(position);
        holder.txtDesignation.setText(member.getName());
        // Name and relation are joined by a bare comma, so name A with relation Spouse shows
        // "A,Spouse"; the name appears on both lines.
        holder.txtMajority.setText(member.getName()+","+member.getRelation());

        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment newFragment = new FamilyMemberDialogFragment();
                // Request code 1 and the target fragment let the dialog report its result to the
                // fragment holding this list.
                newFragment.setTargetFragment(fragment, 1);
                Bundle bundle = new Bundle();
                bundle.putString("Family_Data", new Gson().toJson(member));
                // The position is taken at tap time, so it still matches the member after earlier
                // rows have moved.
                bundle.putInt("Pos", holder.getAdapterPosition());
                newFragment.setArguments(bundle);
                newFragment.show(fragment.getFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public int getItemCount() {
        return familyMembers.size();
    }

    @Override
    public long getItemId(int i) {
        // The id equals the index and changes whenever rows shift.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so holders are not shared between positions.
        return i;
    }

}
