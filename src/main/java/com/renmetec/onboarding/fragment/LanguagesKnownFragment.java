/*
 * Shows a dialog for adding, editing or deleting one known language with speak, read and write
 * flags. Tapping the language field opens a second picker dialog and requests the language list
 * through ApiController. The list arrives as a LanguagesEvent on the EventBus, and a pick arrives
 * as an OnLanguageSelectedEvent that fills the field and languageId1. Save and a confirmed delete
 * both post a LanguageSelectedEvent carrying the model, an operation code and listPosition, then
 * report result code 2 to the target fragment. Events reach this fragment only between
 * registration in onResume and unregistration in onPause.
 */
package com.renmetec.onboarding.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.adapter.LanguagesAdapter;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.CasteEvent;
import com.renmetec.onboarding.rest.event.LanguageSelectedEvent;
import com.renmetec.onboarding.rest.event.LanguagesEvent;
import com.renmetec.onboarding.rest.event.OnCasteSelectedEvent;
import com.renmetec.onboarding.rest.event.OnLanguageSelectedEvent;
import com.renmetec.onboarding.rest.model.LanguageKnownModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LanguagesKnownFragment extends DialogFragment {


    private TextInputEditText edtLanguage1;
    private ImageView imgClose;
    private Button btnCancel;
    private Button btnSave;
    private ImageView imgDelete;

    private LanguageKnownModel languageKnownModel;
    private LanguagesAdapter languagesAdapter;
    private ApiController apiController;
    private List<LanguageKnownModel> languagesModels;
    private LinearLayoutManager layoutManager;
    private RecyclerView listData;

    private Dialog customDialog;
    private TextView txtNoData;
    private TextView txtHeader;
    private ProgressBar progressBar;

    private TokenManager tokenManager;
    private Button btnAddLanguages;
    private Button btnLanguages2;
    /**
     * Id of the chosen language; for a new entry it stays null until a picker selection sets it.
     */
    private String languageId1;
    private AppCompatCheckBox chkSpeak1, chkRead1, chkWrite1;
    /**
     * List index sent back with every LanguageSelectedEvent; it stays 0 when no arguments are
     * given.
     */
    private int listPosition;
    /**
     * Operation code posted on save: 0 for a new entry, set to 1 once arguments were loaded for
     * editing; delete posts 2 directly instead.
     */
    private Integer operationType = 0;

    private View rootView;

    /**
     * Callers pass "Language_Data" as a JSON LanguageKnownModel and "Pos" as its list index to
     * edit an entry, or null arguments to add one.
     */
    public static LanguagesKnownFragment newInstance(Bundle args) {
        LanguagesKnownFragment fragment = new LanguagesKnownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_languages_known_dialog, container, false);
        initUI();
        // The name, the language id and the three flags are restored from the arguments. Without
        // arguments the dialog adds a new entry and hides delete.
        if (getArguments() != null) {
            String languageData = getArguments().getString("Language_Data");
            listPosition = getArguments().getInt("Pos");
            // Gson turns the JSON string back into a model whose fields seed the form below.
            LanguageKnownModel languageModel = new Gson().fromJson(languageData, LanguageKnownModel.class);
            edtLanguage1.setText(languageModel.getLanguageName());
            chkRead1.setChecked(languageModel.getCanRead());
            chkSpeak1.setChecked(languageModel.getCanSpeak());
            chkWrite1.setChecked(languageModel.getCanWrite());
            languageId1 = languageModel.getLanguageId();
            operationType = 1;
        } else {
            imgDelete.setVisibility(View.GONE);
        }
        // The token manager is built from the private "prefs" store and is needed later when the
        // picker requests the language list.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(sharedPreferences);

        edtLanguage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadCustomDilog must run before initDialogUI, because the latter looks up its
                // views inside the newly created customDialog.
                loadCustomDilog();
                initDialogUI();
                progressBar.setVisibility(View.VISIBLE);
                txtHeader.setText("Select Languages");
                apiController = new ApiController();
                // No list is returned here; the response comes back as a LanguagesEvent, which
                // hides the progress bar shown above.
                apiController.getLanguages(tokenManager);
            }
        });




        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank name shows a toast and keeps the dialog open; only a non-empty name
                // builds and posts the model.
                if (!edtLanguage1.getText().toString().equals("")) {
                    languageKnownModel = new LanguageKnownModel();
                    languageKnownModel.setLanguageName(edtLanguage1.getText().toString());
                    languageKnownModel.setLanguageId(languageId1);
                    languageKnownModel.setCanWrite(chkWrite1.isChecked());
                    languageKnownModel.setCanRead(chkRead1.isChecked());
                    languageKnownModel.setCanSpeak(chkSpeak1.isChecked());
                    // The event carries the current form state; for example, a new entry posts
                    // operation 0 with position 0, while an edit posts 1 with the "Pos" argument.
                    EventBus.getDefault().post(new LanguageSelectedEvent(languageKnownModel,operationType, listPosition));
                    closeDialog();
                } else {
                    Toast.makeText(getActivity(), "Please Select Language", Toast.LENGTH_SHORT).show();
                }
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
                showSubmitDialog("Alert","Do you want to Delete");
            }
        });



        return rootView;
    }

    /**
     * Only hides the picker's progress bar; nothing from the event is read.
     */
    public void onEvent(CasteEvent event) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * A new adapter and layout manager are attached on every response; a null model only hides the
     * progress bar and leaves the list as it was.
     */
    public void onEvent(LanguagesEvent event) {
        progressBar.setVisibility(View.GONE);
        if (event.getLanguagesModel() != null) {
            languagesAdapter = new LanguagesAdapter(getActivity(), event.getLanguagesModel().getItems());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            listData.setLayoutManager(manager);
            listData.setItemAnimator(new DefaultItemAnimator());
            listData.setNestedScrollingEnabled(false);
            listData.setAdapter(languagesAdapter);
        }
    }



    /**
     * This sets languageId1 to the picked language. It also closes the picker that was opened
     * from the language field.
     */
    public void onEvent(OnLanguageSelectedEvent event) {
        if (event != null) {
            // The picker is dismissed first, so only the main dialog remains when the field and id
            // are filled in.
            customDialog.dismiss();
            edtLanguage1.setText(event.getLanguageName());
            languageId1 = event.getLanguageID();
        }
    }

    /**
     * Closing goes through closeDialog, so the target fragment is also notified with result code
     * 2.
     */
    public void onEvent(OnCasteSelectedEvent event){
        if(event!=null){
            closeDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means subscriptions exist only while the
        // fragment is resumed.
        EventBus.getDefault().register(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog window is widened to the full width here because its window exists by
            // onResume; the height follows the content.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds the picker's views; its cancel button dismisses only the picker, leaving the main
     * dialog open.
     */
    private void initDialogUI() {
        listData = (RecyclerView) customDialog.findViewById(R.id.listview_data);
        txtNoData = (TextView) customDialog.findViewById(R.id.txt_data_list_no_data);
        txtHeader = (TextView) customDialog.findViewById(R.id.txt_header);
        btnCancel = (Button) customDialog.findViewById(R.id.btn_cancel_dialog);
        progressBar = (ProgressBar) customDialog.findViewById(R.id.dialogProgressBar);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });

    }

    private void loadCustomDilog() {
        customDialog = new Dialog(getActivity());
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_load_data, null);
        // The picker is at least 80% as wide as the visible frame; for example, a 1080 px frame
        // gives 864 px.
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.80f));
        layout.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.setContentView(layout);
        customDialog.setCancelable(true);
        customDialog.show();
    }

    /**
     * Looks up only views of the main layout, so it must run after rootView has been inflated.
     */
    private void initUI() {
        edtLanguage1 = (TextInputEditText) rootView.findViewById(R.id.input_language);
        imgDelete = (ImageView) rootView.findViewById(R.id.img_delete);
        btnSave = (Button) rootView.findViewById(R.id.btn_submit);
        chkSpeak1 = (AppCompatCheckBox) rootView.findViewById(R.id.chk_speak_1);
        chkRead1 = (AppCompatCheckBox) rootView.findViewById(R.id.chk_read_1);
        chkWrite1 = (AppCompatCheckBox) rootView.findViewById(R.id.chk_write_1);
        imgClose = (ImageView) rootView.findViewById(R.id.img_close);
    }

    /**
     * Does nothing when no dialog is attached; otherwise it reports to the target fragment and
     * then dismisses.
     */
    private void closeDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The caller must set a target fragment, because it is called whenever a dialog
            // exists; it receives result code 2 and the activity's intent.
            getTargetFragment().onActivityResult(getTargetRequestCode(), 2, getActivity().getIntent());
            dialog.dismiss();
        }
    }


    /**
     * Yes rebuilds the model from the current form and posts it as a delete, then closes both
     * dialogs; No only dismisses the alert.
     */
    private void showSubmitDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        languageKnownModel = new LanguageKnownModel();
                        languageKnownModel.setLanguageName(edtLanguage1.getText().toString());
                        languageKnownModel.setLanguageId(languageId1);
                        languageKnownModel.setCanWrite(chkWrite1.isChecked());
                        languageKnownModel.setCanRead(chkRead1.isChecked());
                        languageKnownModel.setCanSpeak(chkSpeak1.isChecked());
                        // Operation code 2 marks a delete whatever operationType holds, paired
                        // with listPosition so the receiver can find the entry.
                        EventBus.getDefault().post(new LanguageSelectedEvent(languageKnownModel,2, listPosition));
                        closeDialog();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

}
