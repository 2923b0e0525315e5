/*
 * Collects a new hire's contact numbers, addresses, designation, site, employment flags and
 * reference contacts, reading and writing them directly in the static employeePersonalDetailModel
 * held on OnBoardingActivity. onCreateView inflates the layout, looks up the views and fills them
 * from the model, and only then attaches text watchers and listeners, so the initial fill does not
 * write back to the model. Choosing a designation opens a dialog that is filled by an
 * ApiController request. Designation, site and reference results reach the fragment as EventBus
 * events handled by the onEvent methods, which receive them only between onResume and onPause.
 * Each reference change updates the model's list and then rebuilds the reference RecyclerView.
 */
package com.renmetec.onboarding.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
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
import com.renmetec.onboarding.adapter.DesignationAdapter;
import com.renmetec.onboarding.adapter.RefrenceAdapter;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.DesignationEvent;
import com.renmetec.onboarding.rest.event.NetworkErrorEvent;
import com.renmetec.onboarding.rest.event.OnSiteSelectedEvent;
import com.renmetec.onboarding.rest.event.OndesignationSelectedEvent;
import com.renmetec.onboarding.rest.event.ReferenceSelectedEvent;
import com.renmetec.onboarding.rest.model.ReferenceContacts;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the views of the inflated layout and, separately, the views of the most recently opened
 * designation dialog.
 */
public class OnBoardContactFragment extends Fragment {

    private TextInputEditText edtContactNo;
    private TextInputEditText edtEmergencyContactNo;
    private TextInputEditText edtPermanentsAddress;
    private TextInputEditText edtPresentAddress;
    private TextInputEditText edtDesignation;
    private TextInputEditText edtSite;
    private CheckBox chkSameAsAbove;
    private AppCompatCheckBox chkYes;
    private AppCompatCheckBox chkNo;
    private AppCompatCheckBox chkPresentYes;
    private AppCompatCheckBox chkPresentNo;
    private MaterialButton btnAddRefrence;
    private RelativeLayout layoutReference;
    private LinearLayout layoutContactPresentEmployer;
    private AppCompatTextView txtPresentContactEmployer;
    private View rootView;
    /**
     * A new dialog is created on each designation click, and the onEvent handlers act on whichever
     * dialog was opened last.
     */
    private Dialog customDialog;
    private DesignationAdapter mAdapter;
    /**
     * These dialog views are looked up again by initDialogUI each time a dialog is opened, so they
     * always refer to the latest dialog.
     */
    private RecyclerView listData;
    private Button btnCancel;
    private ProgressBar progressBar;
    private TextView txtNoData;
    private TextView txtHeader;

    private RecyclerView listReference;
    private RefrenceAdapter refrenceAdapter;
    /**
     * Rebuilt with a single element on each ReferenceSelectedEvent, and it becomes the model's
     * list only when the model has none yet.
     */
    private List<ReferenceContacts> referenceContactsList;
    private ApiController apiController;
    private ReferenceContacts referenceContacts;
    /**
     * Built from the "prefs" shared preferences in onCreateView and passed to each designation
     * request.
     */
    private TokenManager tokenManager;

    public OnBoardContactFragment() {
    }

    /**
     * Attaches args as the fragment's arguments; the framework recreates fragments through the
     * empty constructor above, so state must travel in the Bundle rather than in constructor
     * parameters.
     */
    public static OnBoardContactFragment newInstance(Bundle args) {
        OnBoardContactFragment fragment = new OnBoardContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_on_board_contact, container, false);


        // Views must be looked up before initValues fills them, and loadRefrence needs
        // listReference from initUI.
        initUI();
        // Filling runs before any watcher below is attached, so these setText calls do not write
        // back into the model.
        initValues();
        loadRefrence();

        // Fetched once here; the designation click handler below reads this field when it sends
        // its request.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, deletions included, overwrites the phone number in the shared model,
                // so clearing the field stores an empty string.
                OnBoardingActivity.employeePersonalDetailModel.setPhoneNumber(editable.toString());
            }
        };
        edtContactNo.addTextChangedListener(textWatcher);

        TextWatcher emergencyContactWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // When both numbers match, the empty value is stored and the alert is shown. Its
                // OK button clears the emergency field, which reruns this watcher with "".
                if (!CommonUtils.isEmpty(edtContactNo)) {
                    // The comparison is exact, with no trimming, so "98765" and "98765 " count as
                    // different numbers.
                    if (edtContactNo.getText().toString().equals(editable.toString())) {
                        OnBoardingActivity.employeePersonalDetailModel.setEmegencyContactNo("");
                        showAlertDialog(getActivity(), "Alert", "Contact No. and Emergency Contact No. same ", true);
                        return;
                    }
                }
                OnBoardingActivity.employeePersonalDetailModel.setEmegencyContactNo(editable.toString());
            }
        };
        edtEmergencyContactNo.addTextChangedListener(emergencyContactWatcher);

        TextWatcher currentAddr = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                OnBoardingActivity.employeePersonalDetailModel.setCurrentAddress(editable.toString());
            }
        };
        edtPresentAddress.addTextChangedListener(currentAddr);

        TextWatcher permanentAddr = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                OnBoardingActivity.employeePersonalDetailModel.setPermanentAddress(editable.toString());
            }
        };
        edtPermanentsAddress.addTextChangedListener(permanentAddr);

        chkSameAsAbove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Runs on both check and uncheck and copies the permanent address each time; the
                // present-address watcher then stores the copy as the current address.
                edtPresentAddress.setText(edtPermanentsAddress.getText().toString());
            }
        });

        edtDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog must exist and have its content view before initDialogUI can look up
                // views inside it.
                loadCustomDilog();
                initDialogUI();
                progressBar.setVisibility(View.VISIBLE);
                txtHeader.setText("Select Designation");
                // A new controller is created per click, and the designation list arrives later as
                // a DesignationEvent on the bus rather than as a return value.
                apiController = new ApiController();
                apiController.getDesignationData(tokenManager);
            }
        });

        edtSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogFragment siteDialogFragment = new SIteSelectionDialogFragment();
                // The site and reference dialogs both use request code 1 and the tag "dialog";
                // this fragment handles their selections in its onEvent methods and defines no
                // result callback.
                siteDialogFragment.setTargetFragment(OnBoardContactFragment.this, 1);
                siteDialogFragment.show(getFragmentManager(), "dialog");

            }
        });

        btnAddRefrence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogFragment refrenceDialogFragment = new RefrenceDialogFragment();
                refrenceDialogFragment.setTargetFragment(OnBoardContactFragment.this, 1);
                refrenceDialogFragment.show(getFragmentManager(), "dialog");


            }
        });

        chkYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a change to checked has an effect here; unchecking leaves the layout, the
                // label and the model flag as they were.
                if (b) {
                    chkYes.setChecked(true);
                    layoutContactPresentEmployer.setVisibility(View.VISIBLE);
                    txtPresentContactEmployer.setVisibility(View.VISIBLE);
                    OnBoardingActivity.employeePersonalDetailModel.setEmployed(true);
                }
            }
        });

        // Neither employment box clears the other, so the model keeps whichever value was checked
        // last.
        chkNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    chkNo.setChecked(true);
                    layoutContactPresentEmployer.setVisibility(View.GONE);
                    txtPresentContactEmployer.setVisibility(View.GONE);
                    OnBoardingActivity.employeePersonalDetailModel.setEmployed(false);
                }
            }
        });

        chkPresentNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    chkPresentNo.setChecked(true);
                    // This also hides txtPresentContactEmployer, the same label that the
                    // employment boxes show and hide.
                    layoutReference.setVisibility(View.GONE);
                    txtPresentContactEmployer.setVisibility(View.GONE);
                    OnBoardingActivity.employeePersonalDetailModel.setCanContactPresentEmployer(false);
                }
            }
        });

        chkPresentYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    chkPresentYes.setChecked(true);
                    layoutReference.setVisibility(View.VISIBLE);
                    txtPresentContactEmployer.setVisibility(View.VISIBLE);
                    OnBoardingActivity.employeePersonalDetailModel.setCanContactPresentEmployer(true);
                }
            }
        });


        return rootView;
    }

    private void initUI() {
        edtContactNo = rootView.findViewById(R.id.input_contact);
        edtEmergencyContactNo = rootView.findViewById(R.id.input_emergency_no);
        edtPermanentsAddress = rootView.findViewById(R.id.input_permannent_addr);
        edtPresentAddress = rootView.findViewById(R.id.input_present_address);
        chkSameAsAbove = rootView.findViewById(R.id.chk_same_address);
        edtDesignation = rootView.findViewById(R.id.input_designation);
        edtSite = rootView.findViewById(R.id.input_site);
        btnAddRefrence = rootView.findViewById(R.id.btn_reference);
        listReference = rootView.findViewById(R.id.list_reference);
        layoutReference = rootView.findViewById(R.id.layout_reference);
        layoutContactPresentEmployer = rootView.findViewById(R.id.layout_contact_present_employer);
        txtPresentContactEmployer = rootView.findViewById(R.id.txt_contact_present_employee);
        chkYes = rootView.findViewById(R.id.chk_yes);
        chkNo = rootView.findViewById(R.id.chk_no);
        chkPresentYes = rootView.findViewById(R.id.chk_contact_yes);
        chkPresentNo = rootView.findViewById(R.id.chk_contact_no);
    }

    private void initValues() {
        // checkNotNull turns a null model value into an empty field.
        edtContactNo.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getPhoneNumber()));
        edtEmergencyContactNo.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getEmegencyContactNo()));
        edtPresentAddress.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getCurrentAddress()));
        // Enables the permanent address field only when the stored value is null or blank;
        // otherwise the field keeps the enabled state set by the layout.
        if (OnBoardingActivity.employeePersonalDetailModel.getPermanentAddress() == null || OnBoardingActivity.employeePersonalDetailModel.getPermanentAddress().trim().isEmpty()) {
            edtPermanentsAddress.setEnabled(true);
        }
        edtPermanentsAddress.setText(checkNotNull(OnBoardingActivity.employeePersonalDetailModel.getPermanentAddress()));

        // When a flag is null, its boxes and layout keep their inflated state.
        if (OnBoardingActivity.employeePersonalDetailModel.getEmployed() != null) {
            if (OnBoardingActivity.employeePersonalDetailModel.getEmployed()) {
                chkYes.setChecked(true);
                // Stores the value it has just read; chkNo is not touched in either branch.
                OnBoardingActivity.employeePersonalDetailModel.setEmployed(true);
                layoutContactPresentEmployer.setVisibility(View.VISIBLE);
            } else {
                // When the person is not employed, only chkYes is cleared, and chkNo keeps its
                // inflated state.
                chkYes.setChecked(false);
                OnBoardingActivity.employeePersonalDetailModel.setEmployed(false);
                layoutContactPresentEmployer.setVisibility(View.GONE);
            }
        }
        // Unlike the employment block, each value here checks its own box: true checks
        // chkPresentYes and false checks chkPresentNo.
        if (OnBoardingActivity.employeePersonalDetailModel.getCanContactPresentEmployer() != null) {
            if (OnBoardingActivity.employeePersonalDetailModel.getCanContactPresentEmployer()) {
                chkPresentYes.setChecked(true);
                layoutReference.setVisibility(View.VISIBLE);
            } else {
                chkPresentNo.setChecked(true);
                layoutReference.setVisibility(View.GONE);
            }
        }

    }

    private void initDialogUI() {
        // Looks up views inside the dialog, so it must run after loadCustomDilog has set the
        // dialog's content view.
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

    /**
     * EventBus picks the handler by the onEvent name and the parameter type. This handler hides
     * the spinner first, so the spinner disappears even when the event carries no list; in that
     * case the dialog stays open with an empty RecyclerView.
     */
    public void onEvent(DesignationEvent designationEvent) {

        progressBar.setVisibility(View.GONE);
        if (designationEvent.getLstDesignations() != null) {

            mAdapter = new DesignationAdapter(getActivity(), designationEvent.getLstDesignations().getItems());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            listData.setLayoutManager(mLayoutManager);
            listData.setItemAnimator(new DefaultItemAnimator());
            listData.setNestedScrollingEnabled(false);
            listData.setAdapter(mAdapter);
        }
    }

    /**
     * Dismisses the designation dialog and shows the choice as name-code, for example
     * "Engineer-E01"; the model stores the id and the name separately.
     */
    public void onEvent(OndesignationSelectedEvent designationSelectedEvent) {
        if (designationSelectedEvent != null) {
            customDialog.dismiss();
            edtDesignation.setText(designationSelectedEvent.getDesignation() + "-" + designationSelectedEvent.getDesigantionCode());
            OnBoardingActivity.employeePersonalDetailModel.setDesignationId(designationSelectedEvent.getDesignationId());
            OnBoardingActivity.employeePersonalDetailModel.setDesignationName(designationSelectedEvent.getDesignation());
        }
    }

    /**
     * When the model has no list yet, the event's contact becomes a one-element list and the
     * operation type is ignored. Otherwise type 1 replaces the entry at listPosition, type 2
     * removes it, and any other type appends the contact. For example, with three references, type
     * 2 at position 1 drops the second entry and leaves two.
     */
    public void onEvent(ReferenceSelectedEvent referenceSelectedEvent) {

        referenceContactsList = new ArrayList<>();
        referenceContactsList.add(referenceSelectedEvent.getReferenceContacts());

        if (OnBoardingActivity.employeePersonalDetailModel.getReferenceContacts() == null) {
            OnBoardingActivity.employeePersonalDetailModel.setReferenceContacts(referenceContactsList);
        } else if (referenceSelectedEvent.getOperationType() == 1) {
            OnBoardingActivity.employeePersonalDetailModel.getReferenceContacts().set(referenceSelectedEvent.getListPosition(), referenceSelectedEvent.getReferenceContacts());
        } else if (referenceSelectedEvent.getOperationType() == 2) {
            OnBoardingActivity.employeePersonalDetailModel.getReferenceContacts().remove(referenceSelectedEvent.getListPosition());
        } else {
            OnBoardingActivity.employeePersonalDetailModel.getReferenceContacts().add(referenceSelectedEvent.getReferenceContacts());
        }

        // Builds a fresh adapter over the updated model list so the RecyclerView shows the change.
        loadRefrence();
    }

    public void onEvent(OnSiteSelectedEvent onSiteSelectedEvent) {
        if (onSiteSelectedEvent != null) {
            // The field shows getSiteId(), while the model's site id is set from
            // getSelectedSite().
            edtSite.setText(onSiteSelectedEvent.getSiteId());
            OnBoardingActivity.employeePersonalDetailModel.setSiteId(onSiteSelectedEvent.getSelectedSite());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is registered only while resumed, so events posted while it is paused are
        // not delivered to these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives network errors and takes no action; only a DesignationEvent hides the dialog's
     * spinner.
     */
    public void onEvent(NetworkErrorEvent event){
    }

    private void loadCustomDilog() {
        // The minimum width is 80% of the activity window's visible frame; for example, a frame
        // 1080 pixels wide gives 864 pixels.
        customDialog = new Dialog(getActivity());
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout parameters on the root of custom_load_data are not
        // applied, and the minimum width set next drives the sizing.
        View layout = inflater.inflate(R.layout.custom_load_data, null);
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
        layout.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.setContentView(layout);
        // Cancelable, so the back key closes the dialog as well as btnCancel.
        customDialog.setCancelable(true);
        customDialog.show();
    }

    /**
     * Returns the text unchanged unless it is null or exactly empty, in which case it returns an
     * empty string; blank text such as "  " passes through unchanged.
     */
    private String checkNotNull(String text) {
        if (text != null && !text.equals("")) {
            return text;
        } else {
            return "";
        }
    }

    private boolean empty(final String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Does nothing while the model has no reference list, which leaves the RecyclerView without an
     * adapter. It is called when the view is created and after each reference event.
     */
    private void loadRefrence() {

        if (OnBoardingActivity.employeePersonalDetailModel.getReferenceContacts() != null) {
            // The adapter receives this fragment and the model's own list object, so the adapter
            // and the model share the same entries.
            refrenceAdapter = new RefrenceAdapter(this, OnBoardingActivity.employeePersonalDetailModel.getReferenceContacts());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            listReference.setLayoutManager(mLayoutManager);
            listReference.setItemAnimator(new DefaultItemAnimator());
            listReference.setNestedScrollingEnabled(false);
            listReference.setAdapter(refrenceAdapter);
        }

    }

    public void showAlertDialog(Context context, String title, String message, Boolean showOkButton) {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);

            // The OK button is added whenever showOkButton is non-null, including when it is
            // false.
            if (showOkButton != null) {
                alertDialog.setButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                alertDialog.dismiss();
                                edtEmergencyContactNo.setText("");
                            }
                        });
            }

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
