/*
 * Collects up to two nominees during onboarding through two form sections. Clicking a relation or
 * share field opens a dialog that lists fixed choices, and the chosen value comes back through
 * EventBus to the onEvent handlers, which close the dialog and fill the field. The first add
 * button checks the first section, shows the second section with the remaining share filled in and
 * locked when the first share is under 100, and writes nominee 1 into the list. The second add
 * button writes nominee 2. Selection events only arrive between onResume and onPause, while the
 * fragment is registered.
 */
package com.renmetec.onboarding.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.activity.OnBoardingActivity;
import com.renmetec.onboarding.adapter.ViewRelationAdapter;
import com.renmetec.onboarding.adapter.ViewShareAdapter;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.OnRelationSelectionEvent;
import com.renmetec.onboarding.rest.event.OnShareSelectionEvent;
import com.renmetec.onboarding.rest.model.LstRelation;
import com.renmetec.onboarding.rest.model.NomineeModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding step that collects up to two nominees whose shares are kept summing to 100, with the
 * entered nominees held in listNomineeModel, which is the model's nominee list.
 */
public class OnBoardNomineeFragment extends Fragment {

    private ApiController apiController;
    private View rootView;
    private Button btnSubmit, btnCancel,btnAddRelation1,btnAddRelation2;
    /**
     * A new dialog is created on every picker click, and the onEvent handlers and the cancel
     * button act on whichever dialog was opened last.
     */
    private Dialog customDialog;
    private ProgressDialog pd;
    /**
     * Looked up inside the current dialog by initDialogUI, so it only points at a live list after
     * loadCustomDilog has run.
     */
    private RecyclerView listData;
    private TextView txtNoData, txtHeader;
    private CheckBox chkTerms;
    private ViewRelationAdapter mAdapter;
    private ViewShareAdapter viewShareAdapter;

    private TextInputEditText txtNomineeRelation, txtRelationName,txtAddress, txtShare;
    private TextInputEditText txtNomineeRelation2, txtRelationName2,txtAddress2, txtShare2;

    /**
     * Each add click assigns a fresh model here, so the instance already stored in the list is not
     * overwritten by the next click.
     */
    private NomineeModel nomineeModel;
    private NomineeModel addnomineeModel =new NomineeModel();

    /**
     * Index 0 holds nominee 1 and index 1 holds nominee 2, and the add handlers rely on this order
     * when they choose between add, set and remove.
     */
    private List<NomineeModel> listNomineeModel=new ArrayList(2);

    // Tells onEvent which relation field receives the selected relation
    private boolean isRelation2=false;

    /**
     * The first add button shows or hides this section, depending on whether the first share is
     * 100.
     */
    private LinearLayout layoutRelation_2;
    private ProgressBar progressBar;

    /**
     * Attaches the bundle as the fragment's arguments, so the framework keeps them when it
     * recreates the fragment.
     */
    public static OnBoardNomineeFragment newInstance(Bundle bundle) {
        OnBoardNomineeFragment fragment = new OnBoardNomineeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating comes first because initUI looks up views in rootView and the listeners below
        // use the fields it sets.
        rootView = inflater.inflate(R.layout.fragment_nominee_details, container, false);
        initUI();
        // Hands listNomineeModel to the activity's personal details model as its nominee list.
        initValues();


        // Sets the flag before the dialog opens, so the selection event fills the first relation
        // field.
        txtNomineeRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRelation2 = false;
                loadCustomDilog();
                // Must follow loadCustomDilog, because it finds its views inside the dialog that
                // was just created.
                initDialogUI();
                // A new adapter on each click rebuilds the seven fixed relations from getData.
                mAdapter = new ViewRelationAdapter(getActivity(), getData());

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                listData.setLayoutManager(mLayoutManager);
                listData.setItemAnimator(new DefaultItemAnimator());



                listData.setNestedScrollingEnabled(false);
                listData.setAdapter(mAdapter);
            }
        });

        // Same flow as the first relation field, but the flag sends the selection to the second
        // relation field.
        txtNomineeRelation2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRelation2 = true;
                loadCustomDilog();
                initDialogUI();
                mAdapter = new ViewRelationAdapter(getActivity(), getData());

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                listData.setLayoutManager(mLayoutManager);
                listData.setItemAnimator(new DefaultItemAnimator());


                listData.setNestedScrollingEnabled(false);
                listData.setAdapter(mAdapter);

               }
        });

        // The picked share is always written to the first share field, because the second share is
        // worked out from it and not picked.
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCustomDilog();
                initDialogUI();
                viewShareAdapter = new ViewShareAdapter(getActivity(), getShare());

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                listData.setLayoutManager(mLayoutManager);
                listData.setItemAnimator(new DefaultItemAnimator());



                listData.setNestedScrollingEnabled(false);
                listData.setAdapter(viewShareAdapter);
            }
        });

        btnAddRelation1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first empty field, so each click shows
                // at most one toast. Matching against the empty pattern is true only for empty
                // text.
                if ((txtNomineeRelation.getText().toString().matches(""))){
                    Toast.makeText(getActivity(),"Please enter nominee Name",Toast.LENGTH_SHORT).show();
                }
                else if ((txtRelationName.getText().toString().matches(""))){
                    Toast.makeText(getActivity(),"Please enter nominee Name",Toast.LENGTH_SHORT).show();
                }
                else if ((txtAddress.getText().toString().matches(""))){
                    Toast.makeText(getActivity(),"Please enter address",Toast.LENGTH_SHORT).show();
                }
                else if ((txtShare.getText().toString().matches(""))){
                    Toast.makeText(getActivity(),"Please select share",Toast.LENGTH_SHORT).show();
                }
                else {
                    // A share below 100 leaves the rest to a second nominee
                    if (!(txtShare.getText().toString().matches("100"))){
                        layoutRelation_2.setVisibility(View.VISIBLE);
                        // Example: a first share of 30 gives 100 - 30 = 70. That value is written
                        // to the second share field, which is then disabled so it cannot be
                        // edited.
                        int rsult= 100-Integer.valueOf(txtShare.getText().toString());
                        txtShare2.setText(""+rsult);
                        txtShare2.setEnabled(false);
                    }
                    else {
                        // A full share hides the second section, but any text already in its
                        // fields stays.
                        layoutRelation_2.setVisibility(View.GONE);
                    }
                    nomineeModel = new NomineeModel();
                    nomineeModel.setName(txtRelationName.getText().toString());
                    nomineeModel.setRelation(txtNomineeRelation.getText().toString());
                    // Sequence number 1 matches the nominee's place at index 0 of the list.
                    nomineeModel.setSequenceNumber(1);
                    nomineeModel.setShare(Integer.valueOf(txtShare.getText().toString()));
                    nomineeModel.setAddress(txtAddress.getText().toString());
                    // The button turns green to show that nominee 1 has been saved.
                    btnAddRelation1.setBackgroundColor(Color.parseColor("#00c853"));
                    // An empty list means the first nominee is new. A single entry is replaced in
                    // place. With both stored, a full share drops the second nominee, and any other
                    // share gives the second the rest.
                    if (listNomineeModel.size()==0){
                        listNomineeModel.add(nomineeModel);
                     }
                    else if (listNomineeModel.size()==2){
                        if (nomineeModel.getShare()==100) {
                            listNomineeModel.remove(1);
                        } else {
                            // Example: with 60 and 40 stored and a new first share of 70, the
                            // stored second nominee's share becomes 30.
                            listNomineeModel.get(1).setShare(100-nomineeModel.getShare());
                        }
                        // The new first nominee replaces the old entry at index 0, so nominee 1
                        // stays first in the list.
                        listNomineeModel.set(0, nomineeModel);
                    }
                    else {
                        listNomineeModel.set(0, nomineeModel);
                    }
                     }
            }
        });

        btnAddRelation2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no share check here, because the second share is filled in by the first
                // add button.
                if ((txtNomineeRelation2.getText().toString().matches(""))){
                    Toast.makeText(getActivity(),"Please enter nominee Name",Toast.LENGTH_SHORT).show();
                }
                else if ((txtRelationName2.getText().toString().matches(""))){
                    Toast.makeText(getActivity(),"Please enter nominee Name",Toast.LENGTH_SHORT).show();
                }
                else if ((txtAddress2.getText().toString().matches(""))){
                    Toast.makeText(getActivity(),"Please enter address",Toast.LENGTH_SHORT).show();
                }
                else {
                nomineeModel = new NomineeModel();
                nomineeModel.setName(txtRelationName2.getText().toString());
                nomineeModel.setRelation(txtNomineeRelation2.getText().toString());
                nomineeModel.setSequenceNumber(2);
                // txtShare2 is only filled by the first add button, so this parse needs nominee 1
                // to have been added with a share under 100.
                nomineeModel.setShare(Integer.valueOf(txtShare2.getText().toString()));
                nomineeModel.setAddress(txtAddress2.getText().toString());
                btnAddRelation2.setBackgroundColor(Color.parseColor("#00c853"));
                // With one entry, nominee 2 is appended at index 1. Otherwise the entry at index 1
                // is replaced.
                if (listNomineeModel.size()==1){
                    listNomineeModel.add(1, nomineeModel);
                }else {
                    listNomineeModel.set(1,nomineeModel);
                }
            }}
        });

        return rootView;
    }




    /**
     * Binds both nominee sections, and the ids ending in 1 belong to the second section.
     */
    private void initUI() {
        txtRelationName =  rootView.findViewById(R.id.input_relation_name);
        txtNomineeRelation =  rootView.findViewById(R.id.input_relationship);
        txtShare =  rootView.findViewById(R.id.input_share);
        txtAddress =  rootView.findViewById(R.id.input_adreess);

        txtRelationName2 =  rootView.findViewById(R.id.input_relation_name1);
        txtNomineeRelation2 =  rootView.findViewById(R.id.input_relationship1);
        txtShare2 =  rootView.findViewById(R.id.input_share1);
        txtAddress2 =  rootView.findViewById(R.id.input_adreess1);

        layoutRelation_2 = (LinearLayout)rootView.findViewById(R.id.layout_realationship_2);

        btnAddRelation1 = (Button) rootView.findViewById(R.id.btn_add_relation_1);
        btnAddRelation2 = (Button) rootView.findViewById(R.id.btn_add_relation_2);
    }


    private void initValues() {
        OnBoardingActivity.employeePersonalDetailModel.setNominees(listNomineeModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register and unregister are paired across onResume and onPause, so the onEvent handlers
        // only run while the fragment is resumed. EventBus finds those handlers by their onEvent
        // name and parameter type.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds and shows a fresh dialog from the load-data layout, at least 80% as wide as the
     * visible window frame. Example: a frame 1080 pixels wide gives a minimum width of 864.
     */
    private void loadCustomDilog() {
        customDialog = new Dialog(getActivity());
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.custom_load_data, null);
        view.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
        view.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.setContentView(view);
        customDialog.setCancelable(true);
        customDialog.show();
    }


    /**
     * Runs when a relation is picked. It cancels the open dialog, then uses isRelation2 to choose
     * which relation field gets the text.
     */
    public void onEvent(OnRelationSelectionEvent event) {
        customDialog.cancel();
        if (event != null) {

            if (isRelation2)
                txtNomineeRelation2.setText(event.getSelectedRelation());
            else
                txtNomineeRelation.setText(event.getSelectedRelation());
        }
    }

    /**
     * Runs when a share is picked. It cancels the open dialog and writes the share into the first
     * share field only.
     */
    public void onEvent(OnShareSelectionEvent event) {
        customDialog.cancel();
        if (event != null) {
            txtShare.setText(event.getShare());
        }
    }

    /**
     * Rebinds the list, labels, progress bar and cancel button to the dialog created last. The
     * cancel button dismisses only that dialog.
     */
    private void initDialogUI() {
        listData = customDialog.findViewById(R.id.listview_data);
        txtNoData = customDialog.findViewById(R.id.txt_data_list_no_data);
        txtHeader = customDialog.findViewById(R.id.txt_header);
        btnCancel = customDialog.findViewById(R.id.btn_cancel_dialog);
        progressBar= customDialog.findViewById(R.id.dialogProgressBar);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    /**
     * Returns an empty string for null or empty input, and returns any other value as it is.
     */
    private String checkNotNull(String value) {
        return value == null || value.equals("") ? "" : value;
    }

    /**
     * Seven fixed relation choices, each built with the value 1 as its second argument.
     */
    private List<LstRelation> getData() {
        List<LstRelation> data = new ArrayList<>();
        data.add(new LstRelation("Father",1));
        data.add(new LstRelation("Mother",1));
        data.add(new LstRelation("Husband",1));
        data.add(new LstRelation("Wife",1));
        data.add(new LstRelation("Daughter",1));
        data.add(new LstRelation("Son",1));
        data.add(new LstRelation("Other",1));


        return data;
    }

    /**
     * Shares from 10 to 100 in steps of 10. Picking 100 is the only choice that keeps the second
     * section hidden when the first nominee is added.
     */
    private List<Integer> getShare() {
        List<Integer> data = new ArrayList<>();
        data.add(10);
        data.add(20);
        data.add(30);
        data.add(40);
        data.add(50);
        data.add(60);
        data.add(70);
        data.add(80);
        data.add(90);
        data.add(100);



        return data;
    }


}
