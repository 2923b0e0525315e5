/*
 * Lists known languages, each row showing the language name and only the abilities marked for it.
 * Tapping a row opens LanguagesKnownFragment as a dialog to edit that entry, targeted at the
 * personal details fragment. The entry is passed as Gson JSON under "Language_Data" and its
 * current position under "Pos", so the dialog can identify which list element it edits. The
 * adapter reads the list it was constructed with, not a copy, so it shows changes made to that
 * list once it is notified.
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
import com.renmetec.onboarding.fragment.LanguagesKnownFragment;
import com.renmetec.onboarding.fragment.OnBoardPersonalDetailsFragment;
import com.renmetec.onboarding.rest.model.LanguageKnownModel;

import java.util.List;

public class LanguageKnownAdapter extends RecyclerView.Adapter<LanguageKnownAdapter.MyViewHolder> {

    private List<LanguageKnownModel> knownLanguages;
    private OnBoardPersonalDetailsFragment fragment;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDesignation, txtRead, txtWrite, txtSpeak;
        private LinearLayout layoutDesignation;

        private MyViewHolder(@NonNull View view) {
            super(view);
            txtDesignation = view.findViewById(R.id.txt_designation);
            txtRead = view.findViewById(R.id.txt_read);
            txtWrite = view.findViewById(R.id.txt_write);
            txtSpeak = view.findViewById(R.id.txt_speak);
            layoutDesignation = view.findViewById(R.id.layout_designation);
        }
    }

    public LanguageKnownAdapter(OnBoardPersonalDetailsFragment fragment, List<LanguageKnownModel> knownLanguages) {
        this.fragment = fragment;
        this.knownLanguages = knownLanguages;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // content_language supplies separate views for the Read, Write and Speak labels so each
        // can be hidden on its own.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_language, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final LanguageKnownModel language = knownLanguages.get(position);
        holder.txtDesignation.setText(language.getLanguageName());

        // Each ability that is set shows its label, with a trailing comma after Read and Write.
        // Abilities that are not set are hidden with GONE, and a rebound row shows its set ones
        // again. For example, read plus speak renders "Read ," followed by "Speak ".
        if (language.getCanRead() == true) {
            holder.txtRead.setVisibility(View.VISIBLE);
            holder.txtRead.setText("Read ,");
        } else {
            holder.txtRead.setVisibility(View.GONE);
        }
        if (language.getCanWrite() == true) {
            holder.txtWrite.setVisibility(View.VISIBLE);
            holder.txtWrite.setText("Write ,");
        } else {
            holder.txtWrite.setVisibility(View.GONE);
        }
        if (language.getCanSpeak() == true) {
            holder.txtSpeak.setVisibility(View.VISIBLE);
            holder.txtSpeak.setText("Speak ");
        } else {
            holder.txtSpeak.setVisibility(View.GONE);
        }

        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment newFragment = new LanguagesKnownFragment();
                // Request code 1 and the target fragment give the dialog a route back to the
                // fragment that owns the list.
                newFragment.setTargetFragment(fragment, 1);
                Bundle bundle = new Bundle();
                // Gson serialises the whole entry, including its three ability flags, so the
                // dialog can prefill them.
                bundle.putString("Language_Data", new Gson().toJson(language));
                // getAdapterPosition reflects the row's index when tapped, which stays correct
                // even if rows before it changed after binding.
                bundle.putInt("Pos", holder.getAdapterPosition());
                newFragment.setArguments(bundle);
                newFragment.show(fragment.getFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public int getItemCount() {
        return knownLanguages.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the index, so it stays with the position rather than the language.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Every position is a separate view type, so a holder bound for one row is never recycled
        // into another.
        return i;
    }

}
