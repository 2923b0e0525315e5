/*
 * Shows an employee's onboarding documents, one row per type: photo, age proof, address proof,
 * signature and fingerprint. Each row's action icon opens the matching capture flow once camera
 * permission is granted. Every onResume, and every OnDialogFragmentDissmis event, shows a progress
 * dialog and asks ApiController for the employee's images. The EmpImageEvent answer stores each
 * type's download URL, marks its icon as done and loads the profile photo. The URL fields are
 * shared state: the fetch fills them, and the click listeners hand them to UploadImageFragment,
 * UploadSignatureFragment or MFS100Test. EventBus registration runs from onResume to onStop, so
 * events are delivered even while the screen is paused.
 */
package com.renmetec.onboarding.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.Utils.DocType;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.fragment.UploadImageFragment;
import com.renmetec.onboarding.fragment.UploadSignatureFragment;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.EmpImageEvent;
import com.renmetec.onboarding.rest.event.OnDialogFragmentDissmis;
import com.renmetec.onboarding.rest.model.EmpImageModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ImageUploadActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView imgPhotoActoin, imgPhotoView, imgAgeAction, imgAgeView, imgAddressAction, imgFingerAction, imgFingerView,
            imgSignatureView, imgSignatureAction;
    private TokenManager tokenManager;
    private ApiController apiController;
    /**
     * The URL fields stay null until a fetch reports a document of that type. A null value is what
     * the dialogs receive for a type that has not been uploaded yet.
     */
    private String  empId, empCode, empName, fingerProofUrl, imgUrl, ageProofUrl, addressproofUrl, signatureUrl;
    private TextView txtEmpName, txtEmpCode;
    private ProgressDialog pd;
    CircleImageView profileImage;
    /**
     * Holds every fingerprint download URL from the last fetch, in response order. It is sent to
     * MFS100Test as a JSON array.
     */
    private ArrayList<String> fingerUrl = new ArrayList<>();
    /**
     * Request code under which the camera permission result is reported back to this activity.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);
        toolbar = findViewById(R.id.toolbar);
        imgPhotoActoin = findViewById(R.id.img_photo_actoin);
        imgPhotoView = findViewById(R.id.img_photo_view);
        imgAgeAction = findViewById(R.id.img_age_action);
        imgAgeView = findViewById(R.id.img_age_view);
        imgAddressAction = findViewById(R.id.img_address_action);
        ImageView imgAddressView = findViewById(R.id.img_address_view);
        imgFingerAction = findViewById(R.id.img_finger_action);
        imgFingerView = findViewById(R.id.img_finger_view);
        imgSignatureAction = findViewById(R.id.img_signature_actoin);
        imgSignatureView = findViewById(R.id.img_signature_view);
        profileImage = findViewById(R.id.img_profile);
        txtEmpName = findViewById(R.id.txt_emp_name);
        txtEmpCode = findViewById(R.id.txt_emp_code);
        CommonUtils.setStatusBarColor(ImageUploadActivity.this);
        toolbar.setTitleTextColor(Color.WHITE);
        Intent intent = getIntent();
        // Emp_ID is the key for every fetch and is passed to each dialog as EMP_ID.
        empId = intent.getStringExtra("Emp_ID");
        empCode = intent.getStringExtra("Emp_code");
        empName = intent.getStringExtra("Emp_Name");
        txtEmpName.setText(empName);
        txtEmpCode.setText(empCode);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(sharedPreferences);

        // Photo, signature, age proof and address proof share one pattern: check the CAMERA
        // permission, then open a dialog with the current URL, the employee id and the DocType
        // value, or ask for the permission instead.
        imgPhotoActoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rc = ActivityCompat.checkSelfPermission(ImageUploadActivity.this, Manifest.permission.CAMERA);
                if (rc == PackageManager.PERMISSION_GRANTED) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    // IMAGE_URL is null when no photo has been fetched yet, so the dialog gets no
                    // existing image.
                    bundle.putString("IMAGE_URL", imgUrl);
                    bundle.putString("EMP_ID", empId);
                    bundle.putString("DOC_TYPE", DocType.Photo.getValue());
                    UploadImageFragment dialogFragment = UploadImageFragment.newInstance(bundle);
                    dialogFragment.show(fragmentManager, "dialog");
                } else {
                    requestCameraPermission();
                }
            }
        });

        imgSignatureAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rc = ActivityCompat.checkSelfPermission(ImageUploadActivity.this, Manifest.permission.CAMERA);
                if (rc == PackageManager.PERMISSION_GRANTED) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    bundle.putString("IMAGE_URL", signatureUrl);
                    bundle.putString("EMP_ID", empId);
                    bundle.putString("DOC_TYPE", DocType.Signature.getValue());
                    // Only the signature uses UploadSignatureFragment; the three image types use
                    // UploadImageFragment. All of them show under the tag "dialog".
                    UploadSignatureFragment uploadSignatureFragment = UploadSignatureFragment.newInstance(bundle);
                    uploadSignatureFragment.show(fragmentManager, "dialog");
                } else {
                    requestCameraPermission();
                }
            }
        });

        imgAgeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rc = ActivityCompat.checkSelfPermission(ImageUploadActivity.this, Manifest.permission.CAMERA);
                if (rc == PackageManager.PERMISSION_GRANTED) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    bundle.putString("IMAGE_URL", ageProofUrl);
                    bundle.putString("EMP_ID", empId);
                    bundle.putString("DOC_TYPE", DocType.AgeProof.getValue());
                    UploadImageFragment dialogFragment = UploadImageFragment.newInstance(bundle);
                    dialogFragment.show(fragmentManager, "dialog");
                } else {
                    requestCameraPermission();
                }
            }
        });

        imgAddressAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rc = ActivityCompat.checkSelfPermission(ImageUploadActivity.this, Manifest.permission.CAMERA);
                if (rc == PackageManager.PERMISSION_GRANTED) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    bundle.putString("IMAGE_URL", addressproofUrl);
                    bundle.putString("EMP_ID", empId);
                    bundle.putString("DOC_TYPE", DocType.AddressProof.getValue());
                    UploadImageFragment dialogFragment = UploadImageFragment.newInstance(bundle);
                    dialogFragment.show(fragmentManager, "dialog");
                } else {
                    requestCameraPermission();
                }
            }
        });

        // Fingerprints open the MFS100Test activity rather than a dialog. It needs the CAMERA
        // permission like the other rows.
        imgFingerAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rc = ActivityCompat.checkSelfPermission(ImageUploadActivity.this, Manifest.permission.CAMERA);
                if (rc == PackageManager.PERMISSION_GRANTED) {
                    Gson gson = new Gson();
                    // Gson turns the list into a JSON array string, e.g. two fingerprints become
                    // ["a","b"]. An empty list becomes [].
                    String strList = gson.toJson(fingerUrl);
                    Intent intent = new Intent(ImageUploadActivity.this, MFS100Test.class);
                    intent.putExtra("EMP_ID", empId);
                    intent.putExtra("FINGER_PRINT", strList);
                    startActivity(intent);
                } else {
                    requestCameraPermission();
                }
            }
        });
    }

    /**
     * Runs for each image answer posted while the screen is registered. It closes the progress
     * dialog that onResume or the dismiss handler opened just before the request.
     */
    public void onEvent(EmpImageEvent event) {
        pd.dismiss();
        pd.cancel();
        if (event.getEmpImageModels() != null) {
            // Each fetch gathers the fingerprints afresh.
            fingerUrl.clear();
            for (EmpImageModel empImageModel : event.getEmpImageModels()) {
                // Each model is matched against the DocType keys, while the dialogs receive
                // DocType values. For a type that appears more than once, the last model's URL is
                // kept.
                if (empImageModel.getDocumentType().equals(DocType.Photo.getKey())) {
                    imgUrl = empImageModel.getDownloadUrl();
                    imgPhotoActoin.setImageResource(R.drawable.ic_cloud_done);

                } else if (empImageModel.getDocumentType().equals(DocType.AgeProof.getKey())) {
                    ageProofUrl = empImageModel.getDownloadUrl();
                    imgAgeAction.setImageResource(R.drawable.ic_cloud_done);
                } else if (empImageModel.getDocumentType().equals(DocType.Signature.getKey())) {
                    signatureUrl = empImageModel.getDownloadUrl();
                    imgSignatureAction.setImageResource(R.drawable.ic_cloud_done);

                } else if (empImageModel.getDocumentType().equals(DocType.AddressProof.getKey())) {
                    addressproofUrl = empImageModel.getDownloadUrl();
                    imgAddressAction.setImageResource(R.drawable.ic_cloud_done);

                } else if (empImageModel.getDocumentType().equals(DocType.Fingerprint.getKey())) {
                    // Every fingerprint is added to the list, but fingerProofUrl holds only the
                    // last one.
                    fingerUrl.add(empImageModel.getDownloadUrl());
                    fingerProofUrl = empImageModel.getDownloadUrl();
                    imgFingerAction.setImageResource(R.drawable.ic_cloud_done);

                }
            }

            // The photo's download path is appended to the string returned by
            // CommonUtils.serverUrl. NO_CACHE makes Picasso skip its memory cache, so a newly
            // uploaded photo shows instead of the old one. If loading fails, ic_person is shown.
            if (imgUrl != null)
                Picasso.get().load(CommonUtils.serverUrl("https://app-backend.example") + imgUrl).memoryPolicy(MemoryPolicy.NO_CACHE).error(R.drawable.ic_person).into(profileImage);
        }
    }

    /**
     * Posted when an upload dialog closes. It refetches so the icons and URLs reflect the upload
     * that just happened.
     */
    public void onEvent(OnDialogFragmentDissmis event) {
        showProgressDialog(ImageUploadActivity.this);
        apiController = new ApiController();
        apiController.getEmpImageData(empId, tokenManager);
    }

    /**
     * Fetching on every resume refreshes the rows after returning from MFS100Test or another
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showProgressDialog(ImageUploadActivity.this);
        apiController = new ApiController();
        apiController.getEmpImageData(empId, tokenManager);
        // onResume can run again without onStop (e.g. after the permission dialog)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop rather than onPause keeps the dialog-dismiss and image events
        // flowing while a dialog or the permission prompt covers the screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up closes the screen. The item is still passed to the superclass, and its result is
        // returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call replaces pd, so onEvent always dismisses the most recent dialog.
     */
    private void showProgressDialog(Activity activity) {
        // A fetch that starts before the last one answered takes over its progress dialog.
        if (pd != null) {
            pd.dismiss();
        }
        pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        pd.show();
    }

    private void requestCameraPermission() {
        final String[] permissions = new String[]{Manifest.permission.CAMERA};
        // shouldShowRequestPermissionRationale is false on the first ask and after "don't ask
        // again". In those cases the system prompt is requested at once without the explanation.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            return;
        }

        // The activity is captured in a final local so that the snackbar listener can pass it to
        // requestPermissions.
        final ImageUploadActivity thisActivity = this;

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(thisActivity, permissions,
                        RC_HANDLE_CAMERA_PERM);
            }
        };

        // After a refusal the user is told why the camera is needed, and OK asks again.
        Snackbar.make(findViewById(android.R.id.content), "Access to the camera is needed to capture documents",
                Snackbar.LENGTH_INDEFINITE).setAction("OK", listener).show();
    }

}
