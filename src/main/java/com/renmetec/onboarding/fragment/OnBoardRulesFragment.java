/*
 * Shows the onboarding terms page in a WebView and a submit button that sends the employee details
 * held in the static OnBoardingActivity.employeePersonalDetailModel. A tap checks the Aadhaar
 * number, date of birth and phone number, asks for confirmation, shows a progress dialog and posts
 * the model through ApiController. The reply arrives as an EmployeePersonalDetailEvent over
 * EventBus, which this fragment only receives between onResume and onPause. A reply that carries a
 * model opens a success dialog whose OK button moves on to ImageUploadActivity and closes the host
 * activity.
 */
package com.renmetec.onboarding.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.activity.ImageUploadActivity;
import com.renmetec.onboarding.activity.OnBoardingActivity;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.EmployeePersonalDetailEvent;

import de.greenrobot.event.EventBus;

public class OnBoardRulesFragment extends Fragment {
    private View rootView;
    private WebView webViewTerms;
    private Button btnSubmit;
    private TextInputEditText edtBankName, edtIfsc, edtAccountNo,edtPanNo;
    private LinearLayout canvasLayout;
    private TokenManager tokenManager;
    private ApiController apiController;
    private ProgressDialog pd;

    /**
     * The Bundle is set as the fragment's arguments, which the framework keeps when it recreates
     * the fragment.
     */
    public static OnBoardRulesFragment newInstance(Bundle args) {
        OnBoardRulesFragment fragment = new OnBoardRulesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself. initUI must run
        // after this because it looks views up on rootView.
        rootView = inflater.inflate(R.layout.fragment_onboard_rules, container, false);
        initUI();
        // The Yes handler of the submit dialog passes this to the API call, so it must be set
        // before any submit.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to a browser.
        webViewTerms.setWebViewClient(new WebViewClient());
        webViewTerms.getSettings().setDomStorageEnabled(true);
        // JavaScript and DOM storage are switched on for the loaded page. The lint warning for
        // this is suppressed on the method.
        webViewTerms.getSettings().setJavaScriptEnabled(true);
        // Terms PDF shown through the Google Drive viewer
        String urlString="http://drive.google.com/viewerng/viewer?https://onboarding.example/files/tnc_eng_hin_kan.pdf";
        webViewTerms.loadUrl(urlString);


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, so at most one toast
                // shows. matches("") is true only for an empty string, so the Aadhaar number must
                // be non-empty. The date and phone are only checked for null, so an empty phone
                // string still passes.
                if (OnBoardingActivity.employeePersonalDetailModel.getAadharNumber()==null || OnBoardingActivity.employeePersonalDetailModel.getAadharNumber().matches("")) {
                    Toast.makeText(getActivity(),"Please Check Aadhaar Number",Toast.LENGTH_SHORT).show();
                }
                else if(OnBoardingActivity.employeePersonalDetailModel.getDateOfBirth()==null)
                {
                    Toast.makeText(getActivity(),"Please Check Date of Birth",Toast.LENGTH_SHORT).show();
                }
                else if(OnBoardingActivity.employeePersonalDetailModel.getPhoneNumber()==null)
                {
                    Toast.makeText(getActivity(),"Please Check Contact No",Toast.LENGTH_SHORT).show();
                }

                else {
                    // Nothing is sent yet. The request starts only from the dialog's Yes button.
                    showSubmitDialog("Submit.", "Do you want to submit..");
                }


            }
        });

        return rootView;

    }

    /**
     * The OK handler reads id, name and code from the event's model, so the event must carry a
     * non-null model, which onEvent checks before calling. With status false, no button is added.
     */
    public void showAlertDialog(final Context context, String title, String message,
                                Boolean status, EmployeePersonalDetailEvent event) {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            // Setting Dialog Title
            alertDialog.setTitle(title);
            // Setting Dialog Message
            alertDialog.setMessage(message);
            // Setting OK Button
            if (status) {
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        Intent i = new Intent(context, ImageUploadActivity.class);

                        i.putExtra("Emp_ID", event.getEmployeePersonalDetailModel().getId());
                        i.putExtra("Emp_Name", event.getEmployeePersonalDetailModel().getName());
                        i.putExtra("Emp_code", event.getEmployeePersonalDetailModel().getCode());
                        // context is the activity passed in by onEvent. ImageUploadActivity
                        // receives the three values under these exact keys.
                        context.startActivity(i);
                        // Finishing the host activity keeps Back from returning to the already
                        // submitted form.
                        getActivity().finish();

                    }
                });
            }

            // Showing Alert Message
            alertDialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged, and the user sees
            // nothing.
            e.printStackTrace();
        }

    }

    private void initUI() {
        btnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
        webViewTerms = (WebView) rootView.findViewById(R.id.view_rules);
        canvasLayout = (LinearLayout) rootView.findViewById(R.id.canvasLayout);
    }

    /**
     * EventBus calls this by its name while the fragment is registered, which is between onResume
     * and onPause.
     */
    public void onEvent(EmployeePersonalDetailEvent event) {
        // pd is created only in the "Yes" handler of the submit dialog, so a fragment recreated
        // while the submit was on its way has none to close.
        if (pd != null) {
            pd.dismiss();
            pd.cancel();
        }
        // If the event has no model, the progress dialog is closed and no message is shown.
        if (event.getEmployeePersonalDetailModel() != null) {
            showAlertDialog(getActivity(), "Alert", "Employee Updated successfully ", true, event);
            Toast.makeText(getActivity(), "Updated Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    public void showSubmitDialog(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);


        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each Yes makes a new ProgressDialog. The field holds the latest one so
                        // that onEvent can close it.
                        pd = new ProgressDialog(getActivity());
                        pd.setMessage("Uploading.Please wait...");
                        pd.show();
                        // The outcome is not read here. It comes back later through onEvent.
                        apiController = new ApiController();
                        apiController.postEmployeeDetaisl(OnBoardingActivity.employeePersonalDetailModel, tokenManager);
                        dialog.dismiss();
                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps registrations paired, so the
        // fragment is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Turns null into an empty string and returns any other input unchanged. For example, null
     * gives "" and "AB" gives "AB".
     */
    private String checkNotNull(String stringInput) {
        if (stringInput == null || stringInput.equals("")) {
            stringInput = "";
        }
        return stringInput;
    }

}
