/*
 * Shows a paged list of employees, each with a name and a code, plus an optional spinner row at
 * the end while another page loads. One list backs the view. The pagination helpers change it and
 * notify RecyclerView per item. isLoadingAdded marks the last entry as a placeholder to draw with
 * item_loading. Tapping an employee opens DocUploadCategoryActivity with the employee passed as a
 * JSON string. Per page, the expected order is addLoadingFooter, then removeLoadingFooter, then
 * addAll with the results.
 */
package com.renmetec.onboarding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.activity.DocUploadCategoryActivity;
import com.renmetec.onboarding.rest.model.LstViewEmployee;

import java.util.ArrayList;
import java.util.List;

public class ViewEmployeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setEmployees replaces this list wholesale without notification, so a notify call must follow
     * before the view redraws.
     */
    private List<LstViewEmployee> employees;
    private Context context;

    /**
     * Set by addLoadingFooter and cleared by clear and removeLoadingFooter. While true, the last
     * entry is a blank placeholder, not an employee.
     */
    private boolean isLoadingAdded = false;

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public ViewEmployeeAdapter(Context context) {
        this.context = context;
        employees = new ArrayList<>();
    }

    public List<LstViewEmployee> getEmployees() {
        return employees;
    }

    public void setEmployees(List<LstViewEmployee> employees) {
        this.employees = employees;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View view = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingVH(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Inflates item_view_employee for regular rows. The loading row uses item_loading in
     * onCreateViewHolder.
     */
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View the_view = inflater.inflate(R.layout.item_view_employee, parent, false);
        return new EmpViewHolder(the_view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final LstViewEmployee result = employees.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final EmpViewHolder empViewHolder = (EmpViewHolder) holder;
                empViewHolder.mEmpName.setText(result.getName());
                // Concatenating with an empty string turns the code into a String, so setText
                // always receives text whatever type the code has.
                empViewHolder.mEmpNo.setText(""+result.getCode());

                empViewHolder.layoutEmpData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Gson serialises the whole row model into the extra key Emp_Details,
                            // so every field of LstViewEmployee travels with the intent.
                            Intent intent = new Intent(context, DocUploadCategoryActivity.class);
                            intent.putExtra("Emp_Details", new Gson().toJson(result));
                            context.startActivity(intent);
                        }
                    });
                break;

            case LOADING:


                break;
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list passed to setEmployees.
        return employees == null ? 0 : employees.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, five employees plus a footer give a size of 6, so position 5 is LOADING.
        // Without the flag, the same position is an ordinary row.
        return (position == employees.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /*
   Helpers - Pagination
   _________________________________________________________________________________________________
    */

    public void add(LstViewEmployee r) {
        employees.add(r);
        notifyItemInserted(employees.size() - 1);
    }

    /**
     * Each item is added and notified separately, so a page of n items fires n insert
     * notifications.
     */
    public void addAll(List<LstViewEmployee> newEmployees) {
        for (LstViewEmployee result : newEmployees) {
            add(result);
        }
    }

    public void remove(LstViewEmployee r) {
        // Matching uses the model's equals. A missing item leaves both the list and the view
        // untouched.
        int position = employees.indexOf(r);
        if (position > -1) {
            employees.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Each pass deletes index 0, since the first item's indexOf is 0, until getItemCount
        // reaches zero.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Also true for a null list, because the check goes through getItemCount.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // A blank model serves as the placeholder. Its fields are never shown, because the LOADING
        // branch binds nothing.
        add(new LstViewEmployee());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // The last entry is taken to be the placeholder. If items were added after the footer, a
        // real employee would be removed here.
        int position = employees.size() - 1;
        LstViewEmployee result = getItem(position);

        if (result != null) {
            employees.remove(position);
            notifyItemRemoved(position);
        }
    }

    public LstViewEmployee getItem(int position) {
        return employees.get(position);
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * mEmpName and mEmpNo show the row data. layoutEmpData, found by layout_main, is the tap
     * target.
     */
    protected class EmpViewHolder extends RecyclerView.ViewHolder {

        private TextView mEmpName;
        private TextView mEmpNo;
        private TextView mAdharNo;
        private ProgressBar mProgress;
        private LinearLayout layoutEmpData;

        public EmpViewHolder(View itemView) {
            super(itemView);

            mEmpName = (TextView) itemView.findViewById(R.id.txt_emp_name);
            mEmpNo = (TextView) itemView.findViewById(R.id.txt_emp_id);

            layoutEmpData = (LinearLayout) itemView.findViewById(R.id.layout_main);

        }
    }
}
