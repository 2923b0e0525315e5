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
import com.renmetec.onboarding.fragment.OnBoardContactFragment;
import com.renmetec.onboarding.fragment.RefrenceDialogFragment;
import com.renmetec.onboarding.rest.model.ReferenceContacts;

import java.util.List;

/**
 * Lists reference contacts by name and company. Tapping a row opens RefrenceDialogFragment for
 * that contact.
 */
public class RefrenceAdapter extends RecyclerView.Adapter<RefrenceAdapter.MyViewHolder> {

    private List<ReferenceContacts> referenceContacts;
    private OnBoardContactFragment fragment;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtRefName, txtRefCompany;
        private LinearLayout layoutDesignation;

        private MyViewHolder(@NonNull View view) {
            super(view);
            txtRefName = view.findViewById(R.id.txt_ref_name);
            txtRefCompany = view.findViewById(R.id.txt_ref_company);
            layoutDesignation = view.findViewById(R.id.layout_designation);
        }
    }

    public RefrenceAdapter(OnBoardContactFragment fragment, List<ReferenceContacts> referenceContacts) {
        this.fragment = fragment;
        this.referenceContacts = referenceContacts;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_refrence, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ReferenceContacts contact = referenceContacts.get(position);
        holder.txtRefName.setText(contact.getName());
        holder.txtRefCompany.setText(contact.getCompanyName());

        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment newFragment = new RefrenceDialogFragment();
                // The dialog reports back to the owning OnBoardContactFragment under request code
                // 1.
                newFragment.setTargetFragment(fragment, 1);
                Bundle bundle = new Bundle();
                // The dialog receives a JSON snapshot under "Reference_Data", so it does not hold
                // this list element.
                bundle.putString("Reference_Data", new Gson().toJson(contact));
                // The position is read at click time, so it reflects earlier list changes. It is
                // -1 while the row is being removed.
                bundle.putInt("Pos", holder.getAdapterPosition());
                newFragment.setArguments(bundle);
                newFragment.show(fragment.getFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public int getItemCount() {
        return referenceContacts.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return i;
    }

}
