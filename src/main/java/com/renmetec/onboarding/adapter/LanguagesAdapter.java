/*
 * Lists selectable languages by name. Tapping a row posts an OnLanguageSelectedEvent with that
 * language's name and id on the default EventBus, so the choice reaches whatever subscriber is
 * registered instead of a fragment held here. The list passed to the constructor is kept as given
 * and read on every bind and count.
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
import com.renmetec.onboarding.rest.event.OnLanguageSelectedEvent;
import com.renmetec.onboarding.rest.model.LstLanguages;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.MyViewHolder> {

    private List<LstLanguages> languages;
    private Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDesignationLevel;
        private TextView txtDesignation;
        private LinearLayout layoutDesignation;

        /**
         * Only the name text and the row container are looked up in item_view_language.
         */
        private MyViewHolder(@NonNull View view) {
            super(view);
            txtDesignation = view.findViewById(R.id.txt_site_name);
            layoutDesignation = view.findViewById(R.id.layout_main);
        }
    }

    public LanguagesAdapter(Context mContext, List<LstLanguages> languages) {
        context = mContext;
        this.languages = languages;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_language, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final LstLanguages language = languages.get(position);
        holder.txtDesignation.setText(language.getName());
        holder.layoutDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and id come from the entry captured when the row was bound, and the event
                // is delivered through EventBus.getDefault().
                EventBus.getDefault().post(new OnLanguageSelectedEvent(language.getName(), language.getId()));
            }
        });


    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the row's index.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position gives each row its own view type, so holders are only reused at
        // the same position.
        return i;
    }

}
