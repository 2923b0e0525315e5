/*
 * Shows a form for one employment-history entry and reports the result as an
 * EmpHistorySelectedEvent on the default EventBus. When arguments are present, the entry arrives
 * as JSON under "Employment_Data" with its list index under "Pos" and fills the fields, and the
 * dialog edits that entry. Without arguments it adds a new entry and the delete icon is hidden.
 * Save and confirmed delete both build a fresh EmployementHistory from the current field text,
 * post it with an operation code (0 new, 1 edit, 2 delete) and the index, then dismiss the dialog.
 * The two date fields share one Calendar and one date-set listener, and a flag picks which field
 * receives the chosen date.
 */
package com.renmetec.onboarding.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.rest.event.EmpHistorySelectedEvent;
import com.renmetec.onboarding.rest.event.OnCasteSelectedEvent;
import com.renmetec.onboarding.rest.model.EmployementHistory;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Holds the inflated fields and the state the click handlers share: operationType and
 * listPosition, set once in onCreateView, and the record rebuilt on each save or delete.
 */
public class EmployementHistoryDialogFragment extends DialogFragment{

    private View rootView;
    private ImageView imgCancel,imgDelete;

    /**
     * Assigned only in the save and delete handlers, each time to a new instance, so the entry
     * loaded from the arguments is never changed in place.
     */
    private EmployementHistory employementHistory;
    private int operationType = 0;//To chk whether it is a udpate or a new insertion
    private Button btnSave;
    /**
     * Read from "Pos" in edit mode and stays 0 for a new entry. It is passed back unchanged in
     * every event so the receiver can find the entry in its list.
     */
    private int listPosition;

    private TextInputEditText edtCompanyName,edtAddress,edtCompantBoardNo,edtAgencyName,edtAgencyTelNo
            ,edtInputEmpCode,edtDesignation,edtDepartment,edtMonthlySalary,edtReasonForLeaving
            ,edtSupervisorName,edtSupervisorDesignation,edtSupervisiorMailId,edtSuperviosrDirectNo
            ,edtOtherInfo,edtFrom,edtTo;

    /**
     * Passing null leaves getArguments() null, which makes onCreateView treat the dialog as a new
     * entry.
     */
    public static EmployementHistoryDialogFragment newInstance(Bundle data) {
        EmployementHistoryDialogFragment fragment = new EmployementHistoryDialogFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the DialogFragment places the returned view in
        // its own window.
        rootView = inflater.inflate(R.layout.fragment_employement_history_dialog, container, false);

        edtCompanyName = (TextInputEditText) rootView.findViewById(R.id.input_company_name);
        edtAddress = (TextInputEditText) rootView.findViewById(R.id.input_address);
        edtCompantBoardNo = (TextInputEditText) rootView.findViewById(R.id.input_company_board_no);
        edtAgencyName = (TextInputEditText) rootView.findViewById(R.id.input_agency_name);
        edtAgencyTelNo = (TextInputEditText) rootView.findViewById(R.id.edt_tel_no_agency);
        edtInputEmpCode = (TextInputEditText) rootView.findViewById(R.id.input_emp_code);
        edtDesignation = (TextInputEditText) rootView.findViewById(R.id.input_designtion);
        edtDepartment = (TextInputEditText) rootView.findViewById(R.id.input_department);
        edtMonthlySalary = (TextInputEditText) rootView.findViewById(R.id.monthly_salary);
        edtReasonForLeaving = (TextInputEditText) rootView.findViewById(R.id.input_reason_for_leaving);
        edtSupervisorName = (TextInputEditText) rootView.findViewById(R.id.input_supervisor_name);
        edtSupervisorDesignation = (TextInputEditText) rootView.findViewById(R.id.input_supervisor_designation);
        edtSupervisiorMailId = (TextInputEditText) rootView.findViewById(R.id.superviosr_mail_id);
        edtSuperviosrDirectNo = (TextInputEditText) rootView.findViewById(R.id.input_supervisor_direct_line_no);
        edtOtherInfo = (TextInputEditText) rootView.findViewById(R.id.input_other_info);
        edtFrom = (TextInputEditText) rootView.findViewById(R.id.input_from);
        edtTo = (TextInputEditText) rootView.findViewById(R.id.input_to);

        btnSave = (Button) rootView.findViewById(R.id.btn_submit);

        imgCancel = (ImageView) rootView.findViewById(R.id.img_close);
        imgDelete = (ImageView) rootView.findViewById(R.id.img_delete);

        //for updating existing employment details
        Bundle bundle = getArguments();
        // The presence of any arguments bundle, not its contents, selects edit mode.
        if(bundle != null){
            String data = bundle.getString("Employment_Data");
            listPosition = bundle.getInt("Pos");
            Gson gson = new Gson();
            // This local shadows the field of the same name, so the parsed entry is used only to
            // fill the fields.
            EmployementHistory employementHistory = gson.fromJson(data, EmployementHistory.class);

            edtCompanyName.setText(employementHistory.getCompanyName());
            edtAddress.setText(employementHistory.getCompanyAddress());
            // A missing value shows as an empty field, so saving keeps it empty.
            edtCompantBoardNo.setText(Objects.toString(employementHistory.getCompanyBoardLine(), ""));
            edtAgencyName.setText(Objects.toString(employementHistory.getAgencyName(), ""));
            edtAgencyTelNo.setText(Objects.toString(employementHistory.getAgencyTelNo(), ""));
            edtInputEmpCode.setText(Objects.toString(employementHistory.getEmpCode(), ""));
            edtDepartment.setText(Objects.toString(employementHistory.getDepartment(), ""));
            edtDesignation.setText(Objects.toString(employementHistory.getDesignation(), ""));
            edtFrom.setText(Objects.toString(employementHistory.getDateOfJoing(), ""));
            edtTo.setText(Objects.toString(employementHistory.getDateOfLaeving(), ""));
            edtMonthlySalary.setText(employementHistory.getGrossSalary()+"");
            edtReasonForLeaving.setText(Objects.toString(employementHistory.getReasonForLeaving(), ""));
            edtSupervisorName.setText(Objects.toString(employementHistory.getSupervisorName(), ""));
            edtSupervisorDesignation.setText(Objects.toString(employementHistory.getSupervisorDesignation(), ""));
            edtSupervisiorMailId.setText(Objects.toString(employementHistory.getSupervisorMailId(), ""));
            edtSuperviosrDirectNo.setText(Objects.toString(employementHistory.getSupervisorDirectLine(), ""));
            edtOtherInfo.setText(Objects.toString(employementHistory.getOtherInfo(), ""));

            // Marks later saves as edits of the entry at listPosition rather than additions.
            operationType = 1;
        }
        else{
            imgDelete.setVisibility(View.GONE);
        }


        // Both date fields open a picker instead of taking typed text, so their text normally
        // comes from updateLabel.
        edtTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromDate = false;
                DatePickerDialog d = new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Dates after today cannot be picked. The picker opens on myCalendar, which keeps
                // the last date chosen in either field, so after picking 05/03/2021 for From, the
                // To picker also opens on that date.
                d.getDatePicker().setMaxDate(System.currentTimeMillis());
                d.show();
            }
        });

        edtFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the picker is shown, so the shared listener writes the result into
                // edtFrom.
                isFromDate = true;
                DatePickerDialog d = new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                d.getDatePicker().setMaxDate(System.currentTimeMillis());
                d.show();
            }
        });

        // Builds the record from whatever the fields hold now. Empty text fields are stored as
        // empty strings rather than left unset.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                employementHistory = new EmployementHistory();

                employementHistory.setCompanyName(edtCompanyName.getText().toString());
                employementHistory.setCompanyAddress(edtAddress.getText().toString());
                employementHistory.setCompanyBoardLine(edtCompantBoardNo.getText().toString());
                employementHistory.setAgencyName(edtAgencyName.getText().toString());
                employementHistory.setAgencyTelNo(edtAgencyTelNo.getText().toString());
                employementHistory.setEmpCode(edtInputEmpCode.getText().toString());
                employementHistory.setDesignation(edtDesignation.getText().toString());
                employementHistory.setDepartment(edtDepartment.getText().toString());
                // With empty salary text the gross salary stays unset on the new record. Otherwise
                // the text is parsed as a double, so "25000" gives 25000.0.
                if(!edtMonthlySalary.getText().toString().equals(""))
                   employementHistory.setGrossSalary(Double.parseDouble(edtMonthlySalary.getText().toString()));
                employementHistory.setReasonForLeaving(edtReasonForLeaving.getText().toString());
                employementHistory.setSupervisorName(edtSupervisorName.getText().toString());
                employementHistory.setSupervisorDesignation(edtSupervisorDesignation.getText().toString());
                employementHistory.setSupervisorMailId(edtSupervisiorMailId.getText().toString());
                employementHistory.setSupervisorDirectLine(edtSuperviosrDirectNo.getText().toString());
                employementHistory.setOtherInfo(edtOtherInfo.getText().toString());

                // Both dates are parsed only when they hold real text, not empty or "null". charAt(2)
                // passes the separator, e.g. "05/03/2021" gives "/", so the text must have at
                // least three characters.
                if(!CommonUtils.isEmpty(edtFrom) && !edtFrom.getText().toString().equals("null"))
                    employementHistory.setDateOfJoing(CommonUtils.convertDatetoDDMMYY(edtFrom.getText().toString()
                            ,String.valueOf(edtFrom.getText().toString().charAt(2))));
                if(!CommonUtils.isEmpty(edtTo) && !edtTo.getText().toString().equals("null"))
                    employementHistory.setDateOfLaeving(CommonUtils.convertDatetoDDMMYY(edtTo.getText().toString()
                            ,String.valueOf(edtTo.getText().toString().charAt(2))));

                // The event carries the new record, operationType (0 for new, 1 for edit) and
                // listPosition. The dialog closes only after posting.
                EventBus.getDefault().post(new EmpHistorySelectedEvent(employementHistory, operationType, listPosition));
                closeDalog();
            }
        });

        // Closes without posting an event, so the list the dialog was opened from gets no change.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDalog();
            }
        });


        // Reachable only in edit mode, since the icon is hidden for new entries. Deleting asks for
        // confirmation before anything is posted.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubmitDialog("Alert", "Do you want to Delete");
            }
        });

        return rootView;
    }

    public void onEvent(OnCasteSelectedEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog() returns null when the fragment is shown as a plain view instead of a dialog,
        // so the resize is skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // set width of dialog
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Written by each date field's click handler right before its picker opens, and read in
     * updateLabel to choose the target field.
     */
    private boolean isFromDate = false;
    /**
     * Starts at the current date and is shared by both pickers, so it keeps the most recent pick
     * from either field.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * monthOfYear is zero-based like Calendar.MONTH, so it can be stored without adjustment.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

    };

    private void updateLabel() {

        // Picking 5 March 2021 gives "05/03/2021", so charAt(2) in the save path returns "/".
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        if(isFromDate)
            edtFrom.setText(sdf.format(myCalendar.getTime()));
        else
            edtTo.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Dismisses the fragment's own dialog. It is used by save, cancel and confirmed delete.
     */
    private void closeDalog(){
        Dialog dialog = getDialog();
        if(dialog != null)
            dialog.dismiss();// dismiss the alertbox after chossing option

    }

    /**
     * Shows a Yes/No confirmation. Only Yes posts anything; No just closes the alert and leaves
     * the form open.
     */
    private void showSubmitDialog(String title, String msgString){
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setTitle(title)
                .setMessage(msgString)
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Rebuilds the record from the current fields, just as the save path does,
                        // so the receiver gets the entry as it now appears in the form along with
                        // the delete code.
                        employementHistory = new EmployementHistory();

                        employementHistory.setCompanyName(edtCompanyName.getText().toString());
                        employementHistory.setCompanyAddress(edtAddress.getText().toString());
                        employementHistory.setCompanyBoardLine(edtCompantBoardNo.getText().toString());
                        employementHistory.setAgencyName(edtAgencyName.getText().toString());
                        employementHistory.setAgencyTelNo(edtAgencyTelNo.getText().toString());
                        employementHistory.setEmpCode(edtInputEmpCode.getText().toString());
                        employementHistory.setDesignation(edtDesignation.getText().toString());
                        employementHistory.setDepartment(edtDepartment.getText().toString());
                        if(!edtMonthlySalary.getText().toString().equals(""))
                            employementHistory.setGrossSalary(Double.parseDouble(edtMonthlySalary.getText().toString()));
                        employementHistory.setReasonForLeaving(edtReasonForLeaving.getText().toString());
                        employementHistory.setSupervisorName(edtSupervisorName.getText().toString());
                        employementHistory.setSupervisorDesignation(edtSupervisorDesignation.getText().toString());
                        employementHistory.setSupervisorMailId(edtSupervisiorMailId.getText().toString());
                        employementHistory.setSupervisorDirectLine(edtSuperviosrDirectNo.getText().toString());
                        employementHistory.setOtherInfo(edtOtherInfo.getText().toString());

                        if(!CommonUtils.isEmpty(edtFrom) && !edtFrom.getText().toString().equals("null"))
                            employementHistory.setDateOfJoing(CommonUtils.convertDatetoDDMMYY(edtFrom.getText().toString()
                                    ,String.valueOf(edtFrom.getText().toString().charAt(2))));
                        if(!CommonUtils.isEmpty(edtTo) && !edtTo.getText().toString().equals("null"))
                            employementHistory.setDateOfLaeving(CommonUtils.convertDatetoDDMMYY(edtTo.getText().toString()
                                    ,String.valueOf(edtTo.getText().toString().charAt(2))));

                        // Operation code 2 marks a delete of the entry at listPosition. It is
                        // fixed here, so the delete does not depend on operationType.
                        EventBus.getDefault().post(new EmpHistorySelectedEvent(employementHistory, 2, listPosition));
                        // The first call closes the form's dialog. dialog.dismiss() then closes
                        // the confirmation alert passed to this handler.
                        closeDalog();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


}
