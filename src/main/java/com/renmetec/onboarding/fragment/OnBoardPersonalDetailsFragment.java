/*
 * Collects an employee's personal details for onboarding and writes every answer straight into the
 * shared static model OnBoardingActivity.employeePersonalDetailModel, so no separate save step
 * happens here. The view is inflated, bound and filled from that model, then the languages list is
 * built and listeners are attached. Text fields copy their text into the model as it changes, with
 * email checked only after typing pauses. Radio groups store fixed strings, and the two date
 * fields share one picker, calendar and listener. Religion, caste and languages are picked in
 * dialog fragments whose results come back as EventBus events, which are only received while this
 * fragment is resumed.
 */
package com.renmetec.onboarding.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.activity.OnBoardingActivity;
import com.renmetec.onboarding.adapter.LanguageKnownAdapter;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.LanguageSelectedEvent;
import com.renmetec.onboarding.rest.event.OnCasteSelectedEvent;
import com.renmetec.onboarding.rest.event.OnReligionSelectedEvent;
import com.renmetec.onboarding.rest.model.LanguageKnownModel;

import de.greenrobot.event.EventBus;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OnBoardPersonalDetailsFragment extends Fragment {

    private View rootView;
    private TextInputEditText edtEmployeeName;
    private TextInputEditText edtEmpId;
    private TextInputEditText edtAadhaarNumber;
    private TextInputEditText edtFatherName;
    private TextInputEditText edtSpouseName;
    private TextInputEditText edtDob;
    private TextInputEditText edtDoj;
    private TextInputEditText edtDateOfReporting;
    private TextInputEditText edtReligion;
    private TextInputEditText edtCaste;
    private TextInputEditText edtEmail;
    private TextInputEditText edtIdentificationMark;
    private MaterialButton btnAddLanguages;
    private RadioButton btnMarried;
    private RadioButton btnMale;
    private RadioButton btnFemale;
    private RadioButton btnUnmarried;
    private SegmentedGroup radioMaritalStatus;
    private SegmentedGroup radioGender;
    private RecyclerView listLanguageKnown;
    private LanguageKnownAdapter languageKnownAdapter;
    private List<LanguageKnownModel> languageKnownModels;
    private Button btnCancel;
    private Dialog customDialog;
    private RecyclerView listData;
    private ProgressBar progressBar;
    private TextView txtNoData;
    private TextView txtHeader;
    private ApiController apiController;
    private TokenManager tokenManager;
    /**
     * Tells the shared date listener which field the picked date belongs to. It is set by the
     * click that opens the picker, so it must be set before the dialog is shown.
     */
    private boolean isDateOfJoing = false;

    /**
     * One calendar shared by both date pickers. Each picker opens on the last date chosen in
     * either field, and updateLabel formats whatever date it holds.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * The bundle becomes the fragment's arguments, which the framework keeps when it recreates the
     * fragment; no member shown here reads it back.
     */
    public static OnBoardPersonalDetailsFragment newInstance(Bundle bundle){
        OnBoardPersonalDetailsFragment onBoardPersonalDetailsFragment=new OnBoardPersonalDetailsFragment();
        onBoardPersonalDetailsFragment.setArguments(bundle);
        return onBoardPersonalDetailsFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_on_board_perosnal, container, false);
        // Order matters: initUI binds the view fields that initValues and loadLanguageKnow use.
        // Because initValues runs before any listener is attached, filling the fields here does
        // not fire the watchers.
        initUI();
        initValues();
        loadLanguageKnow();
        tokenManager= TokenManager.getInstance(getActivity().getSharedPreferences("prefs",Context.MODE_PRIVATE));

        edtEmployeeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

        edtEmpId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Only the finished text is used, so the model's id always matches the whole
                // field, and clearing the field stores an empty string.
                OnBoardingActivity.employeePersonalDetailModel.setId(s.toString());
            }
        });
        edtIdentificationMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The identification mark field is stored through setIdentificationNo, and
                // initValues reads it back from getIdentificationNo.
                OnBoardingActivity.employeePersonalDetailModel.setIdentificationNo(s.toString());
            }
        });
        edtFatherName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                OnBoardingActivity.employeePersonalDetailModel.setFatherName(s.toString());
            }
        });
        edtSpouseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(final Editable s) {
                OnBoardingActivity.employeePersonalDetailModel.setSpouseName(s.toString());
            }
        });
        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {


            }

            // These fields belong to this one watcher, so the delay applies only to the email
            // field. The handler runs on the main thread, which lets the runnable set the error on
            // the view.
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable workRunnable;
            @Override
            public void afterTextChanged(final Editable s) {
                // Cancels the check queued by the previous keystroke, so only the text present
                // after a full second without edits is validated. Typing "a", "ab", "abc" quickly
                // runs a single check on "abc".
                handler.removeCallbacks(workRunnable);
                 workRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // An address that fails the pattern is not written, so the model keeps the
                        // last valid email, or none at all, while the field shows an error.
                        if (!isEmailValid(s.toString())) {
                            edtEmail.setError("Please Enter valid Email address");
                        }else{
                            OnBoardingActivity.employeePersonalDetailModel.setEmail(s.toString());
                        }
                    }
                };
                // The delay is in milliseconds. The runnable reads the Editable when it runs, not
                // as it was when queued.
                handler.postDelayed(workRunnable, 1000 /*delay*/);

            }
        });
        radioMaritalStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known button ids change the model. Any other id, including -1 when
                // the group is cleared, leaves the stored status as it was.
                switch (checkedId) {
                    case R.id.btn_married:

                            OnBoardingActivity.employeePersonalDetailModel.setMaritalStatus("Married");

                        break;
                    case R.id.btn_unmarried:

                            OnBoardingActivity.employeePersonalDetailModel.setMaritalStatus("Unmarried");

                        break;
                }
            }
        });


        edtDoj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the picked date to the joining date field; the reporting date listener
                // sets this flag to false instead.
                isDateOfJoing = true;
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at the current moment, so neither joining nor reporting date can
                // be in the future.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        edtDateOfReporting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDateOfJoing = false;
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();

            }
        });
        edtReligion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReligionSelectionDialogFragment religionSelectionDialogFragment = new ReligionSelectionDialogFragment();
                // Request code 1 is also used by the languages dialog, which tells the two apart.
                // The chosen value does not come back through a result callback here but through
                // an OnReligionSelectedEvent.
                religionSelectionDialogFragment.setTargetFragment(OnBoardPersonalDetailsFragment.this, 1);
                religionSelectionDialogFragment.show(getFragmentManager(), "dialog");
            }
        });
        edtCaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CasteSelectionDialogFragment casteSelectionDialogFragment = new CasteSelectionDialogFragment();
                // Request code 2 marks the caste dialog, and its choice comes back as an
                // OnCasteSelectedEvent.
                casteSelectionDialogFragment.setTargetFragment(OnBoardPersonalDetailsFragment.this, 2);
                casteSelectionDialogFragment.show(getFragmentManager(), "dialog");
            }
        });
        btnAddLanguages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguagesKnownFragment  languagesKnownFragment = new LanguagesKnownFragment();
                // Added, edited or removed languages come back as LanguageSelectedEvent, which
                // onEvent applies to the model list.
                languagesKnownFragment.setTargetFragment(OnBoardPersonalDetailsFragment.this, 1);
                languagesKnownFragment.show(getFragmentManager(), "dialog");
            }
        });
        radioGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Stores "Male" or "Female" with this capitalisation. initValues compares
                    // ignoring case, so either spelling restores the right button.
                    case R.id.btn_male:

                            OnBoardingActivity.employeePersonalDetailModel.setGender("Male");

                        break;
                    case R.id.btn_female:
                            OnBoardingActivity.employeePersonalDetailModel.setGender("Female");

                        break;
                }
            }
        });
        return rootView;
    }

    /**
     * Shared by both date pickers. It copies the picked day into myCalendar and lets updateLabel
     * choose the target field from isDateOfJoing.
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


    /**
     * EventBus delivers to this method by its name and event type, so the name must stay onEvent.
     * It shows the religion name and stores both the name and its id.
     */
    public void onEvent(OnReligionSelectedEvent selectEvent) {
        if (selectEvent != null) {
            edtReligion.setText(selectEvent.getSelectedReligion());
            OnBoardingActivity.employeePersonalDetailModel.setReligion(selectEvent.getSelectedReligion());
            OnBoardingActivity.employeePersonalDetailModel.setReligionId(selectEvent.getReligionId());
        }
    }

    /**
     * The caste name goes into the field and the model together with its id, in the same way as
     * religion.
     */
    public void onEvent(OnCasteSelectedEvent selectEvent) {
        if (selectEvent != null) {
            edtCaste.setText(selectEvent.getSelectedCaste());
            OnBoardingActivity.employeePersonalDetailModel.setCasteId(selectEvent.getCasteId());
            OnBoardingActivity.employeePersonalDetailModel.setCaste(selectEvent.getSelectedCaste());
        }
    }
    /**
     * If the model has no list yet, this one-item list is installed whatever the operation type,
     * so the first event always acts as an add.
     */
    public void onEvent(LanguageSelectedEvent selectEvent) {
        languageKnownModels = new ArrayList<>();
        languageKnownModels.add(selectEvent.getLanguageKnownModel());
        if(OnBoardingActivity.employeePersonalDetailModel.getLanguageKnownModels()==null){
            OnBoardingActivity.employeePersonalDetailModel.setLanguageKnownModels(languageKnownModels);
        }else {
            // Type 1 replaces the item at the event's position and type 2 removes it. Any other
            // type appends. The position must be valid in the current model list, or set and
            // remove throw IndexOutOfBoundsException.
            if (selectEvent.getOperationType()==1){
                OnBoardingActivity.employeePersonalDetailModel.getLanguageKnownModels().set(selectEvent.getListPosition(),selectEvent.getLanguageKnownModel());
            }else if(selectEvent.getOperationType()==2){
                OnBoardingActivity.employeePersonalDetailModel.getLanguageKnownModels().remove(selectEvent.getListPosition());
            }else{
                OnBoardingActivity.employeePersonalDetailModel.getLanguageKnownModels().add(selectEvent.getLanguageKnownModel());
            }
        }
        // Rebuilds the adapter on the updated model list, so the list on screen matches the model
        // after every change.
        loadLanguageKnow();
    }

    /**
     * Every id must exist in fragment_on_board_perosnal or the field stays null and later use
     * throws. The identification mark field is bound but employee id is never filled by
     * initValues.
     */
    private void initUI(){
        edtEmployeeName=(TextInputEditText)rootView.findViewById(R.id.input_employee_name);
        edtEmpId=(TextInputEditText)rootView.findViewById(R.id.input_emp_id);
        edtAadhaarNumber=(TextInputEditText)rootView.findViewById(R.id.input_aadhaar_no);
        edtFatherName=(TextInputEditText)rootView.findViewById(R.id.input_father_name);
        edtSpouseName=(TextInputEditText)rootView.findViewById(R.id.input_spouse_name);
        edtDob=(TextInputEditText)rootView.findViewById(R.id.input_dob);
        edtDoj=(TextInputEditText)rootView.findViewById(R.id.input_doj);
        edtDateOfReporting=(TextInputEditText)rootView.findViewById(R.id.input_date_of_reporting);
        edtReligion=(TextInputEditText)rootView.findViewById(R.id.input_religion);
        edtCaste=(TextInputEditText)rootView.findViewById(R.id.input_caste);
        edtEmail=(TextInputEditText)rootView.findViewById(R.id.input_email);
        btnMale=(RadioButton)rootView.findViewById(R.id.btn_male);
        btnFemale=(RadioButton)rootView.findViewById(R.id.btn_female);
        btnMarried=(RadioButton)rootView.findViewById(R.id.btn_married);
        btnUnmarried=(RadioButton)rootView.findViewById(R.id.btn_unmarried);
        radioMaritalStatus=(SegmentedGroup) rootView.findViewById(R.id.radio_group_maritial_status);
        radioGender=(SegmentedGroup)   rootView.findViewById(R.id.radio_group);
        btnAddLanguages=(MaterialButton) rootView.findViewById(R.id.btn_languages_known);
        edtIdentificationMark=(TextInputEditText) rootView.findViewById(R.id.input_identification_mark);
        listLanguageKnown = (RecyclerView) rootView.findViewById(R.id.list_language_known);
    }
    /**
     * Copies saved values back into the views. On a later call from onResume the watchers are
     * attached, so setText and setChecked fire them and write the same values back into the model.
     */
    private void initValues(){
        edtEmployeeName.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getName()));
        edtAadhaarNumber.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getAadharNumber()));
        edtFatherName.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getFatherName()));
        edtSpouseName.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getSpouseName()));
        edtDob.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getDateOfBirth()));
        // Gender and marital status are each checked against two values. Null or any other value
        // checks no button, and the groups keep their previous selection.
        if(OnBoardingActivity.employeePersonalDetailModel.getGender()!=null && OnBoardingActivity.employeePersonalDetailModel.getGender().equalsIgnoreCase("Male"))
            btnMale.setChecked(true);
        if(OnBoardingActivity.employeePersonalDetailModel.getGender()!=null && OnBoardingActivity.employeePersonalDetailModel.getGender().equalsIgnoreCase("Female"))
            btnFemale.setChecked(true);
        if(OnBoardingActivity.employeePersonalDetailModel.getMaritalStatus()!=null && OnBoardingActivity.employeePersonalDetailModel.getMaritalStatus().equalsIgnoreCase("Married"))
            btnMarried.setChecked(true);
        if(OnBoardingActivity.employeePersonalDetailModel.getMaritalStatus()!=null && OnBoardingActivity.employeePersonalDetailModel.getMaritalStatus().equalsIgnoreCase("Unmarried"))
            btnUnmarried.setChecked(true);
        edtIdentificationMark.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getIdentificationNo()));

    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the views from the model each time the fragment returns to the front, so
        // changes made elsewhere to the shared model appear.
        initValues();
        // Registering here and unregistering in onPause means selection events are only handled
        // while the fragment is resumed; an event posted while it is paused is not delivered to
        // it.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Keeps registration paired with onResume. Registering twice without this throws in
        // EventBus.
        EventBus.getDefault().unregister(this);

    }

    private void updateLabel() {


        // With dd/MM/yyyy the character at index 2 is always '/'. That character and the formatted
        // text are passed to CommonUtils.convertDatetoDDMMYY, and its result is stored in the
        // model. For example, 5 March 2024 shows as "05/03/2024" and passes "/".
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Only the field named by isDateOfJoing is updated, so one picker serves both dates
        // without overwriting the other field.
        if(isDateOfJoing) {
            edtDoj.setText(sdf.format(myCalendar.getTime()));
            OnBoardingActivity.employeePersonalDetailModel.setJoiningDate(CommonUtils.convertDatetoDDMMYY(edtDoj.getText().toString(),String.valueOf(edtDoj.getText().toString().charAt(2))));
        }else {
            edtDateOfReporting.setText(sdf.format(myCalendar.getTime()));
            OnBoardingActivity.employeePersonalDetailModel.setDateOfReporting(CommonUtils.convertDatetoDDMMYY(edtDateOfReporting.getText().toString(),String.valueOf(edtDateOfReporting.getText().toString().charAt(2))));

        }
    }
    /**
     * With no list in the model nothing is attached, and the RecyclerView keeps whatever adapter
     * it had before. Otherwise a new adapter wraps the model list itself, not a copy, so changes
     * made through onEvent appear when the list is rebuilt.
     */
    private void loadLanguageKnow(){
        if(OnBoardingActivity.employeePersonalDetailModel.getLanguageKnownModels()!=null) {
            languageKnownAdapter = new LanguageKnownAdapter(this, OnBoardingActivity.employeePersonalDetailModel.getLanguageKnownModels());
            LinearLayoutManager mLayoutManager;
            mLayoutManager = new LinearLayoutManager(getActivity());
            listLanguageKnown.setLayoutManager(mLayoutManager);
            listLanguageKnown.setItemAnimator(new DefaultItemAnimator());
            // Turns off the list's own scrolling so it scrolls together with the enclosing layout.
            listLanguageKnown.setNestedScrollingEnabled(false);
            listLanguageKnown.setAdapter(languageKnownAdapter);
        }
    }
    /**
     * Returns "" for null and for an empty string, and the text unchanged otherwise. This lets
     * setText run without a null value from the model.
     */
    private String checkNotNull(String text){
        if(text==null || text.equals("")){
            return "";
        }else
            return text;
    }
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

}
