/*
 * A dialog for adding, editing or deleting one reference contact. When arguments are passed, it
 * fills the inputs from a JSON-encoded ReferenceContacts, switches to edit mode and keeps the row
 * position. Without arguments it is in add mode and the delete icon is hidden. Save and a
 * confirmed delete each build a new ReferenceContacts from the inputs, post it on the default
 * EventBus as a ReferenceSelectedEvent with an operation code and the position, and then dismiss
 * the dialog. The dialog returns nothing directly; whatever subscribes to that event must apply
 * the change.
 */
package com.renmetec.onboarding.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.rest.event.ReferenceSelectedEvent;
import com.renmetec.onboarding.rest.model.ReferenceContacts;

import de.greenrobot.event.EventBus;

public class RefrenceDialogFragment extends DialogFragment {
    private View rootView;
    private TextInputEditText edtRefreName, edtRefDesignation, edtRefCompany, edtRefMobileNo, edtYearsKnown;
    private Button btnSave;
    private String degreeDiploma;
    private ImageView imgClose, imgDelete;
    private ReferenceContacts referenceContacts;
    /**
     * Operation code sent with the save event: 0 adds and 1 edits. It becomes 1 only when
     * arguments were loaded. The delete path sends 2 directly instead of using this field.
     */
    private Integer operationType = 0;
    /**
     * Row index sent back in every event. It stays 0 in add mode because nothing sets it.
     */
    private int listPosition;
    private ProgressBar progressBar;

    /**
     * Pass null for add mode. A non-null bundle must hold "Reference_Data" as ReferenceContacts
     * JSON and "Pos" as the row index, because onCreateView reads both without checking.
     */
    public static RefrenceDialogFragment newInstance(Bundle bundle) {
        RefrenceDialogFragment f = new RefrenceDialogFragment();
        f.setArguments(bundle);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_refrence_dialog,
                container, false);
        edtRefreName = (TextInputEditText) rootView.findViewById(R.id.input_refre_name);
        edtRefDesignation = (TextInputEditText) rootView.findViewById(R.id.input_refer_designation);
        edtRefCompany = (TextInputEditText) rootView.findViewById(R.id.input_refered_company);
        edtRefMobileNo = (TextInputEditText) rootView.findViewById(R.id.input_refred_mobile_no);
        edtYearsKnown = (TextInputEditText) rootView.findViewById(R.id.input_years_known);
        btnSave = (Button) rootView.findViewById(R.id.btn_save);
        imgDelete = (ImageView) rootView.findViewById(R.id.img_delete);
        imgClose = (ImageView) rootView.findViewById(R.id.img_close);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            String strData = bundle.getString("Reference_Data");
            listPosition = bundle.getInt("Pos");
            Gson gson = new Gson();
            // The decoded object is used only to fill the inputs. Saving builds a new object, so
            // the event carries only what the form holds.
            ReferenceContacts referenceListData = gson.fromJson(strData, ReferenceContacts.class);

            edtRefreName.setText(referenceListData.getName());
            edtRefDesignation.setText(referenceListData.getDesignation());
            edtRefCompany.setText(referenceListData.getCompanyName());
            edtRefMobileNo.setText(referenceListData.getPhoneNumber());
            // A null yearsKnown shows as empty text; otherwise the Integer is concatenated to a
            // string, so 5 shows as "5".
            edtYearsKnown.setText(referenceListData.getYearsKnown() == null ? "" : referenceListData.getYearsKnown() + "");
            operationType = 1;
        } else {
            // A new reference has nothing to delete yet.
            imgDelete.setVisibility(View.GONE);
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required; designation, company and phone may be saved as empty
                // strings. An empty name shows a toast and keeps the dialog open.
                if (!edtRefreName.getText().toString().equals("")) {
                    referenceContacts = new ReferenceContacts();
                    referenceContacts.setName(edtRefreName.getText().toString());
                    referenceContacts.setDesignation(edtRefDesignation.getText().toString());
                    referenceContacts.setCompanyName(edtRefCompany.getText().toString());
                    referenceContacts.setPhoneNumber(edtRefMobileNo.getText().toString());
                    // A blank field leaves yearsKnown unset. Any other text goes through
                    // Integer.valueOf, which throws NumberFormatException for text that is not an
                    // int, such as "2.5".
                    if (!edtYearsKnown.getText().toString().equals(""))
                        referenceContacts.setYearsKnown(Integer.valueOf(edtYearsKnown.getText().toString()));

                    // Posting comes before closing, so the event is sent even though the dialog
                    // goes away straight after.
                    EventBus.getDefault().post(new ReferenceSelectedEvent(referenceContacts, operationType, listPosition));
                    closeDalog();
                } else {
                    Toast.makeText(getActivity(), "Please Enter Refrence Details", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDalog();
            }
        });

        // Deletion is not immediate; it waits for the Yes button of a confirmation dialog.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubmitDialog("Alert", "Do you want to Delete");
            }
        });


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing is done here because the dialog's window exists by the time the fragment resumes.
        // It stretches the dialog to full screen width and only as tall as its content; getDialog
        // is null when the fragment is not shown as a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Shared by save, close and delete; it does nothing when there is no dialog.
     */
    private void closeDalog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    private void showSubmitDialog(String title, String msg) {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The delete event carries the contact as it is currently typed, not as it
                        // was loaded, together with the stored position, so the subscriber can
                        // find the row.
                        referenceContacts = new ReferenceContacts();
                        referenceContacts.setName(edtRefreName.getText().toString());
                        referenceContacts.setDesignation(edtRefDesignation.getText().toString());
                        referenceContacts.setCompanyName(edtRefCompany.getText().toString());
                        referenceContacts.setPhoneNumber(edtRefMobileNo.getText().toString());
                        if (!edtYearsKnown.getText().toString().equals(""))
                            referenceContacts.setYearsKnown(Integer.valueOf(edtYearsKnown.getText().toString()));

                        EventBus.getDefault().post(new ReferenceSelectedEvent(referenceContacts, 2, listPosition));
                        // closeDalog dismisses the reference dialog itself, and dialog.dismiss
                        // then closes this confirmation.
                        closeDalog();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
