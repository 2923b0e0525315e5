/*
 * A bottom sheet that takes a user handle, sends a KYC request built from it through
 * ApiController, and turns a successful answer into a fresh EmployeePersonalDetailModel for
 * OnBoardingActivity. The answer comes back over EventBus as an AadharResponseEvent or a
 * NetworkErrorEvent; awaitingKyc, which only setBusy writes, decides whether this sheet acts on
 * them. On success the static model on OnBoardingActivity is replaced, that activity starts and
 * the sheet dismisses itself. Every failure clears the busy state and shows a toast, leaving the
 * sheet open for another try.
 */
package com.renmetec.onboarding.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.activity.OnBoardingActivity;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.AadharResponseEvent;
import com.renmetec.onboarding.rest.event.NetworkErrorEvent;
import com.renmetec.onboarding.rest.model.AadhaarCallbackResponse;
import com.renmetec.onboarding.rest.model.AadhaarResponseStatus;
import com.renmetec.onboarding.rest.model.AadharKycInfoModel;
import com.renmetec.onboarding.rest.model.EmployeePersonalDetailModel;
import com.renmetec.onboarding.rest.model.KYCDetails;
import com.renmetec.onboarding.rest.model.KYCHeader;
import com.renmetec.onboarding.rest.model.KYCRequest;
import com.renmetec.onboarding.rest.model.OriginalKycInfo;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Asks for the Aadhaar-linked user handle, fetches its KYC record and, on success, starts a new
 * onboarding form filled from it. LandingActivity shows it not cancelable, so the close icon is
 * the way out.
 */
public class AadhaarBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String CLIENT_CODE = "ONBOARDING";
    /**
     * The status is compared ignoring case, so "success" and "Success" both count as success.
     */
    private static final String STATUS_SUCCESS = "SUCCESS";

    private TextInputEditText edtUserHandle;
    private MaterialButton btnFetch;
    private ProgressBar progressBar;
    /**
     * True while a KYC request is out, so that only its failure is reported here.
     */
    private boolean awaitingKyc = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_aadhaar_bottom_sheet, container, false);
        edtUserHandle = rootView.findViewById(R.id.input_user_handle);
        btnFetch = rootView.findViewById(R.id.btn_fetch_kyc);
        progressBar = rootView.findViewById(R.id.progress_kyc);
        ImageView imgClose = rootView.findViewById(R.id.img_close);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank handle marks the field with an error and sends nothing.
                if (CommonUtils.isEmpty(edtUserHandle)) {
                    edtUserHandle.setError("Please enter the user handle");
                    return;
                }
                // Going busy before the request disables the button, so one tap sends one request,
                // and sets awaitingKyc so the answer is handled.
                setBusy(true);
                new ApiController().getAadharResponse(buildRequest(edtUserHandle.getText().toString().trim()));
            }
        });
        return rootView;
    }

    /**
     * The KYC envelope for one handle. The header's remaining values are fixed for this app; stan
     * and request_id are fresh per request. api_key and hash are left out: they need the KYC
     * client's secret, which the app does not hold.
     */
    private KYCDetails buildRequest(String userHandle) {
        KYCHeader header = new KYCHeader();
        header.setUserHandleType("AADHAAR");
        header.setUserHandleValue(userHandle);
        header.setActorType("DEFAULT");
        header.setChannelCode("ANDROID_SDK");
        header.setChannelVersion("1.0");
        // stan and the request id each come from a new random UUID, so they differ from one
        // request to the next.
        header.setStan(UUID.randomUUID().toString());
        header.setLocation("NA");
        // The timestamp is local time with milliseconds and a numeric zone offset such as +0530.
        // Locale.US keeps the digits and format the same whatever the device language.
        header.setTransmissionDatetime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date()));
        header.setFunctionCode("DEFAULT");
        header.setFunctionSubCode("DEFAULT");
        header.setClientIp("NA");
        header.setOperationMode("SELF");
        header.setClientCode(CLIENT_CODE);
        header.setSubClientCode(CLIENT_CODE);
        header.setRunMode("DEFAULT");

        KYCRequest request = new KYCRequest();
        request.setRequestId(UUID.randomUUID().toString());

        KYCDetails details = new KYCDetails();
        details.setHeaders(header);
        details.setRequest(request);
        return details;
    }

    public void onEvent(AadharResponseEvent event) {
        // An answer that arrives while this sheet has no request out is ignored.
        if (!awaitingKyc) {
            return;
        }
        setBusy(false);
        AadhaarCallbackResponse response = event.getAadhaarCallbackResponse();
        AadhaarResponseStatus status = response == null ? null : response.getAadhaarResponseStatuses();
        // A null response, a missing status or any status other than SUCCESS all stop here. The
        // server's message is shown when there is one, otherwise "KYC not found".
        if (status == null || !STATUS_SUCCESS.equalsIgnoreCase(status.getStatus())) {
            String message = status != null && status.getMessage() != null ? status.getMessage() : "KYC not found";
            Toast.makeText(getActivity(), "KYC failed: " + message, Toast.LENGTH_LONG).show();
            return;
        }
        AadharKycInfoModel kycInfo = null;
        try {
            if (response.getAadhaarResponseData() != null) {
                // kyc_info is a JSON string nested inside the response and is decoded in a second
                // step; malformed text throws JsonParseException, which is caught below.
                kycInfo = new Gson().fromJson(response.getAadhaarResponseData().getKyc_info(), AadharKycInfoModel.class);
            }
        } catch (JsonParseException e) {
            kycInfo = null;
        }
        // Both a failed decode and a record without the original KYC part stop here, and the
        // shared model stays unchanged.
        if (kycInfo == null || kycInfo.getOriginalKycInfo() == null) {
            Toast.makeText(getActivity(), "KYC record could not be read", Toast.LENGTH_LONG).show();
            return;
        }
        // The shared model is replaced, not updated, so nothing entered in an earlier onboarding
        // carries over into the new form.
        OnBoardingActivity.employeePersonalDetailModel = fromKyc(kycInfo.getOriginalKycInfo());
        startActivity(new Intent(getActivity(), OnBoardingActivity.class));
        dismiss();
    }

    public void onEvent(NetworkErrorEvent event) {
        if (!awaitingKyc) {
            return;
        }
        setBusy(false);
        // The code is shown as it is: no answer from the server gives "KYC request failed (-1)",
        // and a null code prints as "null".
        Toast.makeText(getActivity(), "KYC request failed (" + event.getErrorCode() + ")", Toast.LENGTH_LONG).show();
    }

    /**
     * A new employee holding what the KYC record gives: name, Aadhaar number, date of birth,
     * gender (M/F written out as the form's Male/Female), address as the permanent address, and
     * phone.
     */
    private static EmployeePersonalDetailModel fromKyc(OriginalKycInfo kyc) {
        EmployeePersonalDetailModel model = new EmployeePersonalDetailModel();
        model.setName(kyc.getName());
        model.setAadharNumber(kyc.getDocumentId());
        model.setDateOfBirth(kyc.getDob());
        String gender = kyc.getGender();
        // "m" or "M" becomes "Male" and "f" or "F" becomes "Female"; any other value, null
        // included, passes through unchanged.
        if ("M".equalsIgnoreCase(gender)) {
            gender = "Male";
        } else if ("F".equalsIgnoreCase(gender)) {
            gender = "Female";
        }
        model.setGender(gender);
        model.setPermanentAddress(kyc.getAddress());
        model.setPhoneNumber(kyc.getPhone());
        return model;
    }

    private void setBusy(boolean busy) {
        // This is the only place awaitingKyc changes, so the flag, the spinner and the disabled
        // button always move together.
        awaitingKyc = busy;
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        btnFetch.setEnabled(!busy);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sheet receives KYC answers only between this registration and onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
