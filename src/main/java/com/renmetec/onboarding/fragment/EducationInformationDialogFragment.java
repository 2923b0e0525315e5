/*
 * Shows a form dialog for adding, editing or deleting one education entry, and reports the result
 * as an EventBus post instead of a return value. With arguments, the entry arrives as JSON under
 * "Education_Data" and its list index under "Pos". The form is then prefilled and operationType
 * becomes 1. Without arguments the delete icon is hidden and the form adds. Tapping the education
 * field opens a second, plain dialog listing fixed types, and an OnEducationTypeEvent received
 * while resumed fills the field and closes that list. Save and the confirmed delete each build a
 * fresh EducationInformation from the form and post it with an operation code and position.
 */
package com.renmetec.onboarding.fragment;

import android.app.AlertDialog;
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.adapter.EducationTypeAdapter;
import com.renmetec.onboarding.rest.event.EducationSelectedEvent;
import com.renmetec.onboarding.rest.event.OnEducationTypeEvent;
import com.renmetec.onboarding.rest.model.EducationInformation;
import com.renmetec.onboarding.rest.model.EducationType;
import com.renmetec.onboarding.rest.model.EmployementHistory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EducationInformationDialogFragment extends DialogFragment {

    private View rootView;
    /**
     * The type-picker dialog; it is replaced with a new Dialog each time the education field is
     * tapped, and onEvent dismisses whichever one is current.
     */
    private Dialog customDialog;
    private Button btnCancel, btnSave;
    private RecyclerView listData;
    private ProgressBar progressBar;
    private TextInputEditText edtHighSchool, edtHighyear, edtHighMajorArea, edtInstitution;
    private EducationTypeAdapter educationTypeAdapter;
    private TextView txtNoData, txtHeader;
    private RadioGroup radioGroup;
    private RadioButton btnNone, btnDegree, btnDiploma;
    /**
     * Shared form state: degreeDiploma is set by prefill and the radio listener, and educationType
     * by prefill and onEvent; save reads both instead of re-reading the widgets.
     */
    private String degreeDiploma, educationType;
    private EducationInformation educationInformation;
    private ImageView imgDelete, imgCancel;
    private List<EducationInformation> educationInformationList;
    // 0 = add, 1 = edit existing entry, 2 (sent from delete) = remove
    private int operationType = 0, listPosition;
    private EmployementHistory employementHistory;


    /**
     * Any non-null bundle puts the form in edit mode; with null, getArguments returns null and the
     * form adds.
     */
    public static EducationInformationDialogFragment newInstance(Bundle bundle) {
        EducationInformationDialogFragment fragment = new EducationInformationDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_education_information_dialog, container, false);
        edtHighSchool = rootView.findViewById(R.id.input_high_school_name);
        edtHighyear = rootView.findViewById(R.id.input_high_school_year);
        edtHighMajorArea = rootView.findViewById(R.id.input_high_major);
        edtInstitution = rootView.findViewById(R.id.input_inistitution);
        radioGroup = rootView.findViewById(R.id.radio_group);
        btnSave = rootView.findViewById(R.id.btn_submit);
        imgDelete = rootView.findViewById(R.id.img_delete);
        imgCancel = rootView.findViewById(R.id.img_close);
        btnNone = rootView.findViewById(R.id.radio_none);
        btnDegree = rootView.findViewById(R.id.radio_degree);
        btnDiploma = rootView.findViewById(R.id.radio_diploma);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String educationJsonData = bundle.getString("Education_Data");
            // getInt yields 0 when "Pos" is absent, the same index add mode posts.
            listPosition = bundle.getInt("Pos");
            EducationInformation educationInformation = new Gson().fromJson(educationJsonData, EducationInformation.class);

            edtHighSchool.setText(educationInformation.getName());
            edtHighMajorArea.setText(educationInformation.getMajorArea());
            // yearCompleted is a nullable Integer: null shows as empty text, and 2015 shows as
            // "2015".
            edtHighyear.setText(educationInformation.getYearCompleted() == null ? "" : "" + educationInformation.getYearCompleted());
            edtInstitution.setText(educationInformation.getInstitution());
            // Seeding educationType from the stored name keeps that name on save if the user never
            // reopens the picker.
            educationType = educationInformation.getName();
            degreeDiploma = educationInformation.getDegreeDiploma();
            // Matching is exact and case-sensitive; any other value leaves all three buttons
            // unchecked, while degreeDiploma still carries it through to save.
            if ("None".equals(educationInformation.getDegreeDiploma())) {
                btnNone.setChecked(true);
            } else if ("Degree".equals(educationInformation.getDegreeDiploma())) {
                btnDegree.setChecked(true);
            } else if ("Diploma".equals(educationInformation.getDegreeDiploma())) {
                btnDiploma.setChecked(true);
            }
            operationType = 1;
        } else {
            // In add mode operationType stays 0 and listPosition stays 0.
            imgDelete.setVisibility(View.GONE);
        }

        edtHighSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initDialogUI looks its views up in customDialog, so the dialog must be built and
                // shown first; the adapter is attached only after both.
                loadCustomDilog();
                initDialogUI();
                // The list is built locally with no loading step, so the bar is shown and hidden
                // in the same pass.
                progressBar.setVisibility(View.VISIBLE);
                txtHeader.setText("Select Education Type");
                progressBar.setVisibility(View.GONE);
                educationTypeAdapter = new EducationTypeAdapter(getActivity(), getEducationType());
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                listData.setLayoutManager(llm);
                listData.setItemAnimator(new DefaultItemAnimator());
                listData.setNestedScrollingEnabled(false);
                listData.setAdapter(educationTypeAdapter);
            }
        });

        // This listener is attached after the prefill calls to setChecked, so those calls do not
        // reach it; prefill sets degreeDiploma directly.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_none:
                        degreeDiploma = "None";
                        break;
                    case R.id.radio_degree:
                        degreeDiploma = "Degree";
                        break;
                    case R.id.radio_diploma:
                        degreeDiploma = "Diploma";
                        break;
                    default:
                        break;
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the education type field is required; institution, major area and year may
                // be left empty.
                if (!edtHighSchool.getText().toString().equals("")) {
                    educationInformation = new EducationInformation();
                    // Name takes the last value chosen in the picker, or the entry's own when
                    // editing, while the education type takes the field's current text.
                    educationInformation.setName(educationType);
                    educationInformation.setDegreeDiploma(degreeDiploma);
                    educationInformation.setInstitution(edtInstitution.getText().toString());
                    educationInformation.setEducationType(edtHighSchool.getText().toString());
                    educationInformation.setMajorArea(edtHighMajorArea.getText().toString());
                    // An empty year leaves yearCompleted unset; otherwise the text is parsed, so
                    // "2015" becomes 2015.
                    if (!edtHighyear.getText().toString().equals("")) {
                        educationInformation.setYearCompleted(Integer.valueOf(edtHighyear.getText().toString()));
                    }

                    // No list is changed here; subscribers use operationType (0 or 1 here) and
                    // listPosition to decide between appending and replacing.
                    EventBus.getDefault().post(new EducationSelectedEvent(educationInformation, operationType, listPosition));
                    closeDalog();
                } else {
                    Toast.makeText(getActivity(), "Please Enter Education Details", Toast.LENGTH_SHORT).show();
                }


            }
        });

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDalog();
            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSubmitDialog("Alert", "Do you want to Delete");
            }
        });


        return rootView;
    }

    /**
     * EventBus 2 finds subscriber methods by the name onEvent, so renaming this stops delivery; it
     * runs only while the fragment is registered, between onResume and onPause.
     */
    public void onEvent(OnEducationTypeEvent onEducationTypeEvent) {

        if (onEducationTypeEvent != null) {
            edtHighSchool.setText(onEducationTypeEvent.getSelectedType());
            educationType = onEducationTypeEvent.getSelectedType();
            customDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with onPause so the fragment is never registered twice, which
        // EventBus rejects with an exception.
        EventBus.getDefault().register(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Overrides the default dialog window size so the form spans the full screen width and
            // fits its content height.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void closeDalog() {
        // getDialog returns null when the fragment is shown embedded rather than as a dialog,
        // hence the check.
        final Dialog dialog = getDialog();

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void loadCustomDilog() {

        customDialog = new Dialog(getActivity());

        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The visible frame excludes system bars; its width sets the list's minimum width, for
        // example 1080 px gives 864 px at 0.8.
        Rect displayRectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.custom_load_data, null);

        layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));

        layout.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        customDialog.setContentView(layout);
        // Cancelling with back or outside touch closes the list without an event, so the field
        // keeps its earlier value.
        customDialog.setCancelable(true);
        customDialog.show();
    }

    private void initDialogUI() {

        // These ids must exist in custom_load_data; btnCancel is used at once, so a missing id
        // fails here.
        listData = customDialog.findViewById(R.id.listview_data);
        txtNoData = customDialog.findViewById(R.id.txt_data_list_no_data);
        txtHeader = customDialog.findViewById(R.id.txt_header);
        btnCancel = customDialog.findViewById(R.id.btn_cancel_dialog);
        progressBar = customDialog.findViewById(R.id.dialogProgressBar);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    private List<EducationType> getEducationType() {
        // A new fixed list is built on each call, in this order, rather than loaded from a server.
        List<EducationType> educationTypeList = new ArrayList<>();
        educationTypeList.add(new EducationType("HighSchool", "10th"));
        educationTypeList.add(new EducationType("HigherSecondary", "Higher Secondary"));
        educationTypeList.add(new EducationType("Graduation", "Graduation"));
        educationTypeList.add(new EducationType("PostGraduation", "Post Graduation"));
        educationTypeList.add(new EducationType("Others", "Others "));

        return educationTypeList;
    }

    private void showSubmitDialog(String title, String msg) {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)

                .setTitle(title)
                .setMessage(msg)

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Delete rebuilds the entry from the form, with its name taken from the
                        // field text, not from educationType, and posts code 2 with the stored
                        // position.
                        educationInformation = new EducationInformation();

                        educationInformation.setName(edtHighSchool.getText().toString());
                        educationInformation.setDegreeDiploma(degreeDiploma);
                        educationInformation.setInstitution(edtInstitution.getText().toString());
                        educationInformation.setEducationType(edtHighSchool.getText().toString());
                        educationInformation.setMajorArea(edtHighMajorArea.getText().toString());
                        if (!edtHighyear.getText().toString().equals("")) {
                            educationInformation.setYearCompleted(Integer.valueOf(edtHighyear.getText().toString()));
                        }

                        EventBus.getDefault().post(new EducationSelectedEvent(educationInformation, 2, listPosition));
                        // Closes the form dialog first, then the confirmation itself.
                        closeDalog();
                        dialog.dismiss();
                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // Declining closes only the confirmation; the form stays open and unchanged.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
