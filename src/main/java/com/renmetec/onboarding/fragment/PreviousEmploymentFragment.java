/*
 * Collects a candidate's prior-employment numbers, address picks and lists of education, family
 * and job history, and writes all of it into the static
 * OnBoardingActivity.employeePersonalDetailModel that the activity shares. onCreateView inflates
 * the layout, binds the views, restores saved values into the fields and lists, then attaches
 * listeners, so text watchers and checkbox handlers write to the model on every change. The state,
 * district and city fields each open a fresh picker dialog and start an ApiController request. The
 * onEvent handlers, called by the default greenrobot EventBus only while the fragment is
 * registered between onResume and onPause, fill that dialog and record the chosen item. The three
 * add buttons open dialog fragments, and list edits come back as events that set, remove or append
 * model entries before the matching RecyclerView is rebuilt.
 */
package com.renmetec.onboarding.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.activity.OnBoardingActivity;
import com.renmetec.onboarding.adapter.CityDetailsAdapter;
import com.renmetec.onboarding.adapter.DistrictDetailAdapter;
import com.renmetec.onboarding.adapter.EducationDetailsAdapter;
import com.renmetec.onboarding.adapter.EmployementHistoryAdapter;
import com.renmetec.onboarding.adapter.FamilyDetailsAdapter;
import com.renmetec.onboarding.adapter.StateDetailAdapter;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.CityDetailsEvent;
import com.renmetec.onboarding.rest.event.DistrictDetailsEvent;
import com.renmetec.onboarding.rest.event.EducationSelectedEvent;
import com.renmetec.onboarding.rest.event.EmpHistorySelectedEvent;
import com.renmetec.onboarding.rest.event.FamilySelectedEvent;
import com.renmetec.onboarding.rest.event.OnCitySelectedEvent;
import com.renmetec.onboarding.rest.event.OnDistrictSelectedEvent;
import com.renmetec.onboarding.rest.event.OnStateSelectionEvent;
import com.renmetec.onboarding.rest.event.StateDetailsEvent;
import com.renmetec.onboarding.rest.model.EducationInformation;
import com.renmetec.onboarding.rest.model.EmployementHistory;
import com.renmetec.onboarding.rest.model.FamilyMember;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

//USE FOR STORE THE EMPLOYMENT HISTORY DETAILS
public class PreviousEmploymentFragment extends Fragment {

    /**
     * Inflated layout, kept so initUI can look up the screen's views; it is assigned again on
     * every onCreateView.
     */
    private View rootView;
    private TextInputEditText edtPAnNo, edtUanNo, edtEsiNo, edtState, edtLocation,edtDistrict;
    private MaterialButton btnAddEmpHistory, btnAddEducation, btnAddMember;
    /**
     * listData is not in the fragment layout: it belongs to the current picker dialog and is
     * reassigned by initDialogUI each time a dialog opens, as are progressBar, txtNoData,
     * txtHeader and btnCancel.
     */
    private RecyclerView listEmployementHistory, listEducationDetails, listFamilyMember, listData;
    private AppCompatCheckBox chkYes, chkNo;
    /**
     * Built in onCreateView from the activity's private "prefs" preferences and passed to every
     * ApiController call.
     */
    private TokenManager tokenManager;

    private ProgressBar progressBar;
    private TextView txtNoData, txtHeader;
    private Button btnCancel;
    private StateDetailAdapter stateDetailAdapter;
    private DistrictDetailAdapter districtDetailAdapter;
    private ApiController apiController;
    /**
     * Holds only the latest picker dialog; each tap on state, district or city replaces it, and
     * the selection handlers dismiss whichever dialog it points to at that moment.
     */
    private Dialog customDialog;
    private CityDetailsAdapter cityDetailsAdapter;
    /**
     * Ids of the last picked state and district feed the next level's request: staetID goes to
     * getDistrict and districtID to getCityDetails. Both stay null until a pick is made, and
     * picking a new state does not clear districtID.
     */
    private String staetID, districtID, cityId;
    private TextInputLayout layoutPfNo, layoutUanNo, layoutEsi;
    private LinearLayout layoutESIC;

    //education info
    private EducationDetailsAdapter educationDetailsAdapter;
    /**
     * Scratch list: the education handler builds a one-element list here, and it is stored in the
     * model only when the model has no list yet; familyMembers and employementHistories are used
     * the same way.
     */
    private List<EducationInformation> educationInformationList;

    //family details
    private List<FamilyMember> familyMembers;
    private FamilyDetailsAdapter familyDetailsAdapter;

    //employment history
    private EmployementHistoryAdapter employementHistoryAdapter;
    private List<EmployementHistory> employementHistories;

    public PreviousEmploymentFragment() {
        // Required empty public constructor
    }

    /**
     * Only attaches the given bundle as arguments; nothing in this class reads those arguments
     * back.
     */
    public static PreviousEmploymentFragment newInstance(Bundle bundle) {
        PreviousEmploymentFragment fragment = new PreviousEmploymentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_previous_employment, container, false);
        // Order matters: views must be bound before initValues and the load methods touch them,
        // and initValues runs before any watcher or checkbox listener is attached, so restoring
        // saved text and check state neither writes back into the model nor changes which layouts
        // are visible.
        initUI();
        initValues();
        loadEducationData();
        loadFamilyData();
        loadEmployementHistory();

        // Must be set before any picker is tapped, because the click handlers pass it to
        // ApiController.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        edtPAnNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit overwrites the model's PAN number with the whole current text, so
                // clearing the field stores an empty string, not null.
                OnBoardingActivity.employeePersonalDetailModel.setPanNumber(editable.toString());
            }
        });

        edtUanNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same whole-text write, into the model's UAN.
                OnBoardingActivity.employeePersonalDetailModel.setUANN(editable.toString());
            }
        });

        edtEsiNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same whole-text write, into the model's ESI number.
                OnBoardingActivity.employeePersonalDetailModel.setESINo(editable.toString());
            }
        });

        edtState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadCustomDilog must run before initDialogUI, because initDialogUI finds its
                // views inside the new customDialog; the spinner then stays visible until
                // onEvent(StateDetailsEvent) hides it.
                loadCustomDilog();
                initDialogUI();
                progressBar.setVisibility(View.VISIBLE);
                txtHeader.setText("Select State");
                apiController = new ApiController();
                // A new controller per tap; nothing is returned here, and the list is shown only
                // when a StateDetailsEvent reaches onEvent while the fragment is registered.
                apiController.getStateDetails(tokenManager);
            }
        });

        edtDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCustomDilog();
                initDialogUI();
                progressBar.setVisibility(View.VISIBLE);
                txtHeader.setText("Select District");
                apiController = new ApiController();
                // Uses staetID from the last state pick, which is still null if no state has been
                // chosen in this fragment instance.
                apiController.getDistrict(staetID, tokenManager);
            }
        });

        edtLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCustomDilog();
                initDialogUI();
                progressBar.setVisibility(View.VISIBLE);
                txtHeader.setText("Select City");
                apiController = new ApiController();
                // Uses districtID from the last district pick, null until one is chosen.
                apiController.getCityDetails(districtID, tokenManager);
            }
        });

        btnAddEmpHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = new EmployementHistoryDialogFragment();
                // All three add buttons use target request code 2 and the tag "dialog"; the
                // resulting list changes are applied only in the onEvent handlers below.
                dialogFragment.setTargetFragment(PreviousEmploymentFragment.this, 2);
                dialogFragment.show(getFragmentManager(), "dialog");
            }
        });

        btnAddEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = new EducationInformationDialogFragment();
                dialogFragment.setTargetFragment(PreviousEmploymentFragment.this, 2);
                dialogFragment.show(getFragmentManager(), "dialog");
            }
        });

        chkYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the checking direction acts. Unchecking chkNo here fires chkNo's listener
                // with false, which does nothing, so the pair stays mutually exclusive without
                // looping; clearing a checked box by tapping it leaves both unchecked and the
                // model's last value untouched.
                if (b) {
                    chkNo.setChecked(false);
                    layoutEsi.setVisibility(View.VISIBLE);
                    layoutPfNo.setVisibility(View.VISIBLE);
                    layoutUanNo.setVisibility(View.VISIBLE);
                    layoutESIC.setVisibility(View.GONE);
                    // Yes shows the PF, UAN and ESI inputs and hides the ESIC block; No below does
                    // the reverse and stores false.
                    OnBoardingActivity.employeePersonalDetailModel.setEmployed(true);
                }
            }
        });

        chkNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    chkYes.setChecked(false);
                    layoutEsi.setVisibility(View.GONE);
                    layoutPfNo.setVisibility(View.GONE);
                    layoutUanNo.setVisibility(View.GONE);
                    layoutESIC.setVisibility(View.VISIBLE);
                    OnBoardingActivity.employeePersonalDetailModel.setEmployed(false);
                }
            }
        });

        btnAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = new FamilyMemberDialogFragment();
                dialogFragment.setTargetFragment(PreviousEmploymentFragment.this, 2);
                dialogFragment.show(getFragmentManager(), "dialog");
            }
        });

        return rootView;
    }

    //get the state details from server
    public void onEvent(StateDetailsEvent stateDetailsEvent) {
        // The spinner is hidden even when the list is null, and in that case the dialog stays
        // empty; txtNoData is not shown on this path.
        progressBar.setVisibility(View.GONE);
        if (stateDetailsEvent.getStateModels() != null) {
            // Each picker dialog has a new RecyclerView, so the layout manager and animator are
            // set on every response, not once.
            stateDetailAdapter = new StateDetailAdapter(getActivity(), stateDetailsEvent.getStateModels());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            listData.setLayoutManager(linearLayoutManager);
            listData.setItemAnimator(new DefaultItemAnimator());
            listData.setNestedScrollingEnabled(false);
            listData.setAdapter(stateDetailAdapter);
        }
    }

    //get the district details from server
    public void onEvent(DistrictDetailsEvent districtDetailsEvent) {
        // Same flow as the state response, for the district list requested with staetID.
        progressBar.setVisibility(View.GONE);
        if (districtDetailsEvent.getDistrictModels() != null) {
            districtDetailAdapter = new DistrictDetailAdapter(getActivity(), districtDetailsEvent.getDistrictModels());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            listData.setLayoutManager(linearLayoutManager);
            listData.setItemAnimator(new DefaultItemAnimator());
            listData.setNestedScrollingEnabled(false);
            listData.setAdapter(districtDetailAdapter);
        }
    }

    //get the city details from server
    public void onEvent(CityDetailsEvent cityDetailsEvent) {
        // Same flow, for the city list requested with districtID.
        progressBar.setVisibility(View.GONE);
        if (cityDetailsEvent.getCityDetailModels() != null) {
            cityDetailsAdapter = new CityDetailsAdapter(getActivity(), cityDetailsEvent.getCityDetailModels());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            listData.setLayoutManager(linearLayoutManager);
            listData.setItemAnimator(new DefaultItemAnimator());
            listData.setNestedScrollingEnabled(false);
            listData.setAdapter(cityDetailsAdapter);
        }
    }

    //set the selected state details
    public void onEvent(OnStateSelectionEvent onStateSelectionEvent) {
        if (onStateSelectionEvent != null) {
            // Closes the picker, shows the chosen name, and stores both name and id in the shared
            // model; staetID is also kept here so the next district request can use it.
            customDialog.dismiss();
            edtState.setText(onStateSelectionEvent.getSelectedState());
            OnBoardingActivity.employeePersonalDetailModel.setState(onStateSelectionEvent.getSelectedState());
            OnBoardingActivity.employeePersonalDetailModel.setStateId(onStateSelectionEvent.getStateId());
            staetID = onStateSelectionEvent.getStateId();
        }
    }

    //set the selected district details
    public void onEvent(OnDistrictSelectedEvent onDistrictSelectedEvent) {
        if (onDistrictSelectedEvent != null) {
            // Same as the state pick; districtID is kept for the next city request.
            customDialog.dismiss();
            edtDistrict.setText(onDistrictSelectedEvent.getSelectedDistrict());
            OnBoardingActivity.employeePersonalDetailModel.setDistrict(onDistrictSelectedEvent.getSelectedDistrict());
            OnBoardingActivity.employeePersonalDetailModel.setDistrictId(onDistrictSelectedEvent.getDistrictId());
            districtID = onDistrictSelectedEvent.getDistrictId();
        }
    }

    //set the selected city details
    public void onEvent(OnCitySelectedEvent onCitySelectedEvent) {
        if (onCitySelectedEvent != null) {
            // cityId is recorded, but no further level is requested from it.
            customDialog.dismiss();
            edtLocation.setText(onCitySelectedEvent.getSelectedCity());
            OnBoardingActivity.employeePersonalDetailModel.setCity(onCitySelectedEvent.getSelectedCity());
            OnBoardingActivity.employeePersonalDetailModel.setCityId(onCitySelectedEvent.getCityID());
            cityId = onCitySelectedEvent.getCityID();
        }
    }

    //education details event
    public void onEvent(EducationSelectedEvent educationSelectedEvent) {
        // The one-element list is used only when the model has no education list; then the event's
        // item becomes the whole list whatever its operation type.
        educationInformationList = new ArrayList<>();
        educationInformationList.add(educationSelectedEvent.getEducationInformation());
        if (OnBoardingActivity.employeePersonalDetailModel.getEducationInformations() == null) {
            OnBoardingActivity.employeePersonalDetailModel.setEducationInformations(educationInformationList);
        } else {
            // Operation 1 replaces the entry at listPosition, 2 removes it, any other value
            // appends. With [A, B], type 2 at position 0 leaves [B], and type 1 at position 1 with
            // C gives [A, C]; an out-of-range position throws IndexOutOfBoundsException from the
            // list.
            if (educationSelectedEvent.getOperationType() == 1) {
                OnBoardingActivity.employeePersonalDetailModel.getEducationInformations()
                        .set(educationSelectedEvent.getListPosition(),
                                educationSelectedEvent.getEducationInformation());
            } else if (educationSelectedEvent.getOperationType() == 2) {
                OnBoardingActivity.employeePersonalDetailModel.getEducationInformations()
                        .remove(educationSelectedEvent.getListPosition());
            } else {
                OnBoardingActivity.employeePersonalDetailModel.getEducationInformations()
                        .add(educationSelectedEvent.getEducationInformation());
            }
        }
        // Rebuilds the adapter over the model's list so the RecyclerView shows the change.
        loadEducationData();
    }

    //family details
    public void onEvent(FamilySelectedEvent familySelectedEvent) {
        // Family members follow the same rules as education: a new model list when none exists,
        // otherwise 1 sets, 2 removes at listPosition, anything else appends.
        familyMembers = new ArrayList<>();
        familyMembers.add(familySelectedEvent.getFamilyMember());
        if (OnBoardingActivity.employeePersonalDetailModel.getFamilyMembers() == null) {
            OnBoardingActivity.employeePersonalDetailModel.setFamilyMembers(familyMembers);
        } else {
            if (familySelectedEvent.getOperationType() == 1) {
                OnBoardingActivity.employeePersonalDetailModel.getFamilyMembers()
                        .set(familySelectedEvent.getListPosition(), familySelectedEvent.getFamilyMember());
            } else if (familySelectedEvent.getOperationType() == 2) {
                OnBoardingActivity.employeePersonalDetailModel.getFamilyMembers()
                        .remove(familySelectedEvent.getListPosition());
            } else {
                OnBoardingActivity.employeePersonalDetailModel.getFamilyMembers()
                        .add(familySelectedEvent.getFamilyMember());
            }
        }
        loadFamilyData();
    }

    //employement history
    public void onEvent(EmpHistorySelectedEvent empHistorySelectedEvent) {
        // Unlike the education and family handlers, this one skips a null event; the set, remove
        // and append rules are the same.
        if (empHistorySelectedEvent != null) {
            employementHistories = new ArrayList<>();
            employementHistories.add(empHistorySelectedEvent.getEmpHistory());
            if (OnBoardingActivity.employeePersonalDetailModel.getEmployementHistories() == null) {
                OnBoardingActivity.employeePersonalDetailModel.setEmployementHistories(employementHistories);
            } else {
                if (empHistorySelectedEvent.getOperationType() == 1) {
                    OnBoardingActivity.employeePersonalDetailModel.getEmployementHistories()
                            .set(empHistorySelectedEvent.getListPosition(),
                                    empHistorySelectedEvent.getEmpHistory());
                } else if (empHistorySelectedEvent.getOperationType() == 2) {
                    OnBoardingActivity.employeePersonalDetailModel.getEmployementHistories()
                            .remove(empHistorySelectedEvent.getListPosition());
                } else {
                    OnBoardingActivity.employeePersonalDetailModel.getEmployementHistories()
                            .add(empHistorySelectedEvent.getEmpHistory());
                }
            }
            // Redraws the history list only after a non-null event.
            loadEmployementHistory();
        }
    }

    private void initUI() {
        // edtPAnNo is bound to the view with id input_pf_no, and its watcher writes the model's
        // PAN number.
        edtPAnNo = (TextInputEditText) rootView.findViewById(R.id.input_pf_no);
        edtEsiNo = (TextInputEditText) rootView.findViewById(R.id.input_esi_no);
        edtUanNo = (TextInputEditText) rootView.findViewById(R.id.input_uan);
        chkYes = (AppCompatCheckBox) rootView.findViewById(R.id.chk_yes);
        chkNo = (AppCompatCheckBox) rootView.findViewById(R.id.chk_no);
        layoutPfNo = (TextInputLayout) rootView.findViewById(R.id.layout_pf_no);
        layoutUanNo = (TextInputLayout) rootView.findViewById(R.id.layout_uan_no);
        layoutEsi = (TextInputLayout) rootView.findViewById(R.id.layout_esi_no);
        layoutESIC = (LinearLayout) rootView.findViewById(R.id.layout_esic);
        edtState = (TextInputEditText) rootView.findViewById(R.id.input_state);
        edtDistrict = (TextInputEditText) rootView.findViewById(R.id.input_district);
        edtLocation = (TextInputEditText) rootView.findViewById(R.id.input_location);
        btnAddEmpHistory = (MaterialButton) rootView.findViewById(R.id.btn_add_Emp_history);
        btnAddEducation = (MaterialButton) rootView.findViewById(R.id.btn_add_edu_info);
        listEducationDetails = (RecyclerView) rootView.findViewById(R.id.list_education_info);
        btnAddMember = (MaterialButton) rootView.findViewById(R.id.btn_add_member);
        listFamilyMember = (RecyclerView) rootView.findViewById(R.id.list_family_member);
        listEmployementHistory = (RecyclerView) rootView.findViewById(R.id.list_employement_history);
    }

    private void initValues() {
        // Restores values already on the shared model, so returning to this screen shows what was
        // entered before.
        edtEsiNo.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getESINo()));
        edtUanNo.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getUANN()));
        edtPAnNo.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getPanNumber()));

        // A null employment flag leaves both boxes unchecked and the layouts as inflated.
        if (OnBoardingActivity.employeePersonalDetailModel.getEmployed() != null) {
            if (OnBoardingActivity.employeePersonalDetailModel.getEmployed()) {
                chkYes.setChecked(true);
            } else {
                chkNo.setChecked(true);
            }
        }
    }

    /**
     * Returns "" for null and any other value unchanged: null gives "" and "AB12" gives "AB12"; an
     * empty input yields "" on either branch.
     */
    private String checkNotNull(String value) {
        if (value == null || value.equals("")) {
            return "";
        } else {
            return value;
        }
    }

    private void loadCustomDilog() {
        // A plain Dialog is created on every picker tap; an earlier one is not dismissed here.
        customDialog = new Dialog(getActivity());
        // Window features must be requested before setContentView.
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reads the activity window's visible area so the dialog content can be sized from it.
        Rect displayRectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        LayoutInflater layoutInflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.custom_load_data, null);

        // Minimum width is 80% of the visible width, cut to an int: a 1080-pixel frame gives 864.
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
        layout.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        customDialog.setContentView(layout);
        // Cancelable, so back or an outside touch closes it without a pick, and the stored names
        // and ids keep their old values.
        customDialog.setCancelable(true);
        customDialog.show();
    }

    private void initDialogUI() {
        // Fills the shared dialog fields from the dialog just shown; each id must exist in
        // custom_load_data, or the later calls on these fields throw NullPointerException.
        listData = (RecyclerView) customDialog.findViewById(R.id.listview_data);
        txtNoData = (TextView) customDialog.findViewById(R.id.txt_data_list_no_data);
        txtHeader = (TextView) customDialog.findViewById(R.id.txt_header);
        btnCancel = (Button) customDialog.findViewById(R.id.btn_cancel_dialog);
        progressBar = (ProgressBar) customDialog.findViewById(R.id.dialogProgressBar);

        // Cancel only dismisses the dialog; a request already started may still deliver its event
        // into the closed dialog's list.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
    }

    //load education data
    private void loadEducationData() {
        // Skipped while the model has no list, leaving the RecyclerView without an adapter until
        // the first education event.
        if (OnBoardingActivity.employeePersonalDetailModel.getEducationInformations() != null) {
            // The adapter gets this fragment and the list object returned by the model's getter,
            // the same one the event handlers change.
            educationDetailsAdapter = new EducationDetailsAdapter(this,
                    OnBoardingActivity.employeePersonalDetailModel.getEducationInformations());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            listEducationDetails.setLayoutManager(layoutManager);
            listEducationDetails.setItemAnimator(new DefaultItemAnimator());
            listEducationDetails.setNestedScrollingEnabled(false);
            listEducationDetails.setAdapter(educationDetailsAdapter);
        }
    }

    //load family details
    private void loadFamilyData() {
        // Same pattern for family members: no adapter until the model holds a list.
        if (OnBoardingActivity.employeePersonalDetailModel.getFamilyMembers() != null) {
            familyDetailsAdapter = new FamilyDetailsAdapter(this,
                    OnBoardingActivity.employeePersonalDetailModel.getFamilyMembers());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            listFamilyMember.setLayoutManager(layoutManager);
            listFamilyMember.setItemAnimator(new DefaultItemAnimator());
            listFamilyMember.setNestedScrollingEnabled(false);
            listFamilyMember.setAdapter(familyDetailsAdapter);
        }
    }

    //load employee history
    private void loadEmployementHistory() {
        // Same pattern for employment history.
        if (OnBoardingActivity.employeePersonalDetailModel.getEmployementHistories() != null) {
            employementHistoryAdapter = new EmployementHistoryAdapter(this,
                    OnBoardingActivity.employeePersonalDetailModel.getEmployementHistories());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            listEmployementHistory.setLayoutManager(layoutManager);
            listEmployementHistory.setItemAnimator(new DefaultItemAnimator());
            listEmployementHistory.setNestedScrollingEnabled(false);
            listEmployementHistory.setAdapter(employementHistoryAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means the onEvent handlers run only while
        // the fragment is resumed; events posted outside that window are not delivered to this
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
