/*
 * Edits one family member in a dialog with name, relation and date-of-birth fields. onCreateView
 * fills the fields and sets operationType and listPosition from the arguments. Tapping the
 * relation field opens a local list dialog, whose pick comes back through onEvent. Tapping the
 * date field opens a date picker that cannot go past today. Save and delete both build a
 * FamilyMember from the fields through readMember, post it on EventBus with the operation and
 * position, then close the dialog.
 */
package com.renmetec.onboarding.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.adapter.RelationShipAdapter;
import com.renmetec.onboarding.rest.event.FamilySelectedEvent;
import com.renmetec.onboarding.rest.event.OnRelationSelectedEvent;
import com.renmetec.onboarding.rest.model.FamilyMember;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Adds, edits or removes one family member. Without arguments it adds; with "Family_Data" (the
 * member as JSON) and "Pos" (its index), as FamilyDetailsAdapter passes them, it edits or removes
 * that entry. The result goes out as FamilySelectedEvent: operation 0 adds, 1 replaces and 2
 * removes the entry at the position.
 */
public class FamilyMemberDialogFragment extends DialogFragment {

    private TextInputEditText edtName, edtRelation, edtDob;
    /**
     * Latest relation list dialog, kept so onEvent can close it once a relation is picked.
     */
    private Dialog relationDialog;
    /**
     * operationType is 0 (add) unless the edit arguments switch it to 1. listPosition stays 0 when
     * adding and is passed on unchanged in the event.
     */
    private int operationType = 0, listPosition;
    /**
     * Holds the last picked date, so the picker reopens on it. It starts at the current date and
     * time.
     */
    private final Calendar myCalendar = Calendar.getInstance();

    public static FamilyMemberDialogFragment newInstance(Bundle bundle) {
        FamilyMemberDialogFragment fragment = new FamilyMemberDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_family_member_dialog, container, false);
        edtName = rootView.findViewById(R.id.input_member_name);
        edtRelation = rootView.findViewById(R.id.input_member_relation);
        edtDob = rootView.findViewById(R.id.input_member_dob);
        Button btnSave = rootView.findViewById(R.id.btn_submit);
        ImageView imgDelete = rootView.findViewById(R.id.img_delete);
        ImageView imgClose = rootView.findViewById(R.id.img_close);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("Family_Data") != null) {
            // The member arrives as JSON. getInt returns 0 for "Pos" when that key is absent.
            FamilyMember member = new Gson().fromJson(bundle.getString("Family_Data"), FamilyMember.class);
            listPosition = bundle.getInt("Pos");
            edtName.setText(member.getName());
            edtRelation.setText(member.getRelation());
            edtDob.setText(member.getDateOfBirth());
            operationType = 1;
        } else {
            // Delete is offered only when an existing entry is being edited.
            imgDelete.setVisibility(View.GONE);
        }

        edtRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRelationPicker();
            }
        });

        edtDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog picker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                        // Months are zero-based in both DatePicker and Calendar, so the value
                        // passes straight through. For example, 5 March 1990 arrives as (1990, 2,
                        // 5) and is shown as 05-03-1990.
                        myCalendar.set(year, month, day);
                        edtDob.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(myCalendar.getTime()));
                    }
                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                // Today is the latest date the picker allows, so no future birth date can be
                // chosen.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());
                picker.show();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty name or relation blocks saving; the date of birth is optional.
                if (CommonUtils.isEmpty(edtName) || CommonUtils.isEmpty(edtRelation)) {
                    Toast.makeText(getActivity(), "Please enter name and relation", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The event is posted before closing. Its receiver uses operationType 0 or 1 to
                // add, or to replace the entry at listPosition.
                EventBus.getDefault().post(new FamilySelectedEvent(readMember(), operationType, listPosition));
                closeDialog();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                        .setTitle("Alert")
                        .setMessage("Do you want to Delete")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Delete sends operation 2 with the fields as they now stand. The
                                // entry to remove is identified by listPosition.
                                EventBus.getDefault().post(new FamilySelectedEvent(readMember(), 2, listPosition));
                                // closeDialog closes this fragment's dialog, and dialog.dismiss
                                // closes the confirmation alert.
                                closeDialog();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        return rootView;
    }

    /**
     * The relation picked in the list opened from the relation field.
     */
    public void onEvent(OnRelationSelectedEvent event) {
        if (event != null) {
            // This runs only while the fragment is registered, between onResume and onPause.
            edtRelation.setText(event.getSelectedRelation());
            // relationDialog is null until the picker has been opened once.
            if (relationDialog != null) {
                relationDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The name is trimmed and the relation is taken as typed. dateOfBirth is set only when its
     * field has text, so an empty date leaves FamilyMember's own default.
     */
    private FamilyMember readMember() {
        FamilyMember member = new FamilyMember();
        member.setName(edtName.getText().toString().trim());
        member.setRelation(edtRelation.getText().toString());
        if (!CommonUtils.isEmpty(edtDob)) {
            member.setDateOfBirth(edtDob.getText().toString());
        }
        return member;
    }

    private void showRelationPicker() {
        // A new dialog is built on each open. The field keeps only the latest one, which is the
        // one onEvent dismisses.
        relationDialog = new Dialog(getActivity());
        relationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.custom_load_data, null);
        // Minimum width is 80% of the visible window; for example, a frame 1080 px wide gives 864
        // px.
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
        relationDialog.setContentView(layout);
        relationDialog.setCancelable(true);
        ((TextView) layout.findViewById(R.id.txt_header)).setText("Select Relation");
        // The relations are a fixed local list, so the loading spinner from the shared layout is
        // hidden.
        layout.findViewById(R.id.dialogProgressBar).setVisibility(View.GONE);
        layout.findViewById(R.id.btn_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        List<String> relations = Arrays.asList("Father", "Mother", "Husband", "Wife", "Son", "Daughter",
                "Brother", "Sister", "Other");
        RecyclerView listData = layout.findViewById(R.id.listview_data);
        listData.setLayoutManager(new LinearLayoutManager(getActivity()));
        listData.setItemAnimator(new DefaultItemAnimator());
        listData.setAdapter(new RelationShipAdapter(getActivity(), relations));
        relationDialog.show();
    }

    private void closeDialog() {
        // getDialog returns null when the fragment is not shown as a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
