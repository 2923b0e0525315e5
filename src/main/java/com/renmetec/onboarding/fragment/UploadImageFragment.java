/*
 * Shows a dialog in which the user captures and crops a document photo, picks a document subtype
 * from a list loaded for the current category, and uploads the photo as a JPEG multipart request
 * together with the employee, category and subtype ids. The arguments supply the category id and
 * the employee, the crop result fills bytes, and a subtype chosen in the picker fills
 * subCategoryId through an EventBus event. Submit needs both of those values. The list and
 * selection events arrive only between onResume and onPause, because the fragment registers with
 * EventBus only for that span. A successful upload shows an alert whose OK button closes this
 * dialog; a failed one posts a NetworkErrorEvent instead.
 */
package com.renmetec.onboarding.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.Utils.SystemConstans;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.adapter.DocUploadSubCategory1Adapter;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.DocUploadSubCategoryEvent;
import com.renmetec.onboarding.rest.event.NetworkErrorEvent;
import com.renmetec.onboarding.rest.event.OnDialogFragmentDissmis;
import com.renmetec.onboarding.rest.event.OnSubCategoryTypeEvent;
import com.renmetec.onboarding.rest.model.LstViewEmployee;
import com.renmetec.onboarding.rest.url.PostImageUploadApi;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Used as a DialogFragment, so getDialog() is non-null only when it is shown as a dialog; the
 * close button and the success alert both check for that.
 */
public class UploadImageFragment extends DialogFragment {

    private View rootView;
    private Button btnSubmit, btnCancel;
    static final int REQUEST_AADHAAR_CAPTURE = 4;
    private ImageView imgSelected;
    private String empDetails, categoryId, subCategoryId, categoryName, subcategoryName;
    private TokenManager tokenManager;
    private LstViewEmployee empDetailsModel;
    private Dialog customDialog;
    private ProgressBar progressBar;
    private RecyclerView listData;
    private TextView txtHeader, txtDocumentType, txtNoData;
    private DocUploadSubCategory1Adapter docUploadSubCategory1Adapter;
    private ProgressDialog pd;
    /**
     * Holds the compressed JPEG from the last successful crop; it stays null until then, which is
     * what the submit check tests.
     */
    private byte[] bytes;
    private ApiController apiController;
    private MaterialCardView cardCaptureImage;

    public UploadImageFragment() {
    }

    /**
     * The args bundle is read in onCreateView under the keys "Category_ID", "Emp_Details" (a
     * LstViewEmployee as JSON) and "categoryName", or else "DOC_TYPE" (the category id) and
     * "EMP_ID".
     */
    public static UploadImageFragment newInstance(Bundle args) {
        UploadImageFragment fragment = new UploadImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_upload, container, false);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        ImageView imgClose = rootView.findViewById(R.id.img_close);
        imgSelected = rootView.findViewById(R.id.img_employee_photo);
        txtDocumentType = rootView.findViewById(R.id.txt_document_type);
        cardCaptureImage = rootView.findViewById(R.id.card_view);
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // ImageUploadActivity hands the category id as "DOC_TYPE" and the employee id as "EMP_ID".
            categoryId = bundle.getString("Category_ID", bundle.getString("DOC_TYPE"));
            // When "Emp_Details" is absent, a one-field JSON object is built from "EMP_ID" so the
            // same Gson parse yields a model carrying only an id; for example, EMP_ID "42" gives
            // {"id":"42"}.
            empDetails = bundle.getString("Emp_Details", new Gson().toJson(Collections.singletonMap("id", bundle.getString("EMP_ID"))));
            categoryName = bundle.getString("categoryName");
        }
        Gson gson = new Gson();
        // Gson returns null for a null string, so there is no model without arguments.
        empDetailsModel = gson.fromJson(empDetails, LstViewEmployee.class);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        cardCaptureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchCameraIntent(REQUEST_AADHAAR_CAPTURE);
            }
        });
        txtDocumentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker views are looked up in a new Dialog each time, so loadCustomDilog
                // must run before initDialogUI, and both must run before progressBar and txtHeader
                // are touched.
                loadCustomDilog();
                initDialogUI();
                progressBar.setVisibility(View.VISIBLE);
                txtHeader.setText("Select Document Type");
                apiController = new ApiController();
                // The list is shown by onEvent(DocUploadSubCategoryEvent). That handler hides
                // progressBar and fills listData, so it relies on the views bound just above.
                apiController.getDocUploadSubCategory("", 0, categoryId, true, tokenManager);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, so a user missing both the image and the type is told
                // about the image first. An empty subCategoryId counts as unselected.
                if (bytes == null) {
                    Toast.makeText(getActivity(), "Please capture Image,then Proceed ", Toast.LENGTH_SHORT).show();
                } else if (subCategoryId == null || subCategoryId.equals("")) {
                    Toast.makeText(getActivity(), "Please select Doc type ", Toast.LENGTH_SHORT).show();
                } else {
                    // The progress dialog is stored in pd before the upload starts, because every
                    // callback path of uploadImage dismisses it.
                    showProgressDialog(getActivity());
                    uploadImage(bytes);
                }
            }
        });

        return rootView;
    }

    private void showProgressDialog(Activity activity) {
        pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        pd.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause. While the fragment is paused, no list or
        // selection events reach the onEvent handlers.
        EventBus.getDefault().register(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists once the dialog is showing, so widening it to full width here
            // overrides the default dialog size each time the fragment resumes.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Event listner of Doc list  event invoked after performing Doc list Status API call
     *
     * @param docUploadSubCategoryEvent the event object invoked when we get data from the APi controller
     */
    public void onEvent(DocUploadSubCategoryEvent docUploadSubCategoryEvent) {
        // The spinner is hidden even when the model is null; in that case listData keeps whatever
        // adapter it had, which is none for a newly opened picker.
        progressBar.setVisibility(View.GONE);
        if (docUploadSubCategoryEvent.getDocSubCategoryModel() != null) {
            docUploadSubCategory1Adapter = new DocUploadSubCategory1Adapter(getActivity(), docUploadSubCategoryEvent.getDocSubCategoryModel());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            listData.setLayoutManager(mLayoutManager);
            listData.setItemAnimator(new DefaultItemAnimator());
            listData.setNestedScrollingEnabled(false);
            listData.setAdapter(docUploadSubCategory1Adapter);
        }
    }

    /**
     * Event listner of Select DocType event,invoked when we tap an item from the list
     *
     * @param onSubCategoryTypeEvent the event object invoked when we tap an item from the list
     */
    public void onEvent(OnSubCategoryTypeEvent onSubCategoryTypeEvent) {
        // A null model leaves the picker open and the previous selection unchanged.
        if (onSubCategoryTypeEvent.getDocSubCategoryModel() != null) {
            customDialog.dismiss();
            txtDocumentType.setText(onSubCategoryTypeEvent.getDocSubCategoryModel().getName());
            // This id is what the submit check tests and what uploadImage sends as the
            // subcategory.
            subCategoryId = onSubCategoryTypeEvent.getDocSubCategoryModel().getId();
        }
    }


    /**
     * Method for initializing activity for Image Capture using CropImage Library
     *
     * @param requestCode Request code for launching activities
     */
    private void launchCameraIntent(int requestCode) {
        // The crop screen is started on behalf of this fragment, so its result comes back to
        // onActivityResult here under the library's own request code.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setBorderLineColor(Color.RED)
                .setGuidelinesColor(Color.GREEN)
                .setBorderLineThickness(getResources().getDimensionPixelSize(R.dimen.crop_thickness))
                .start(getContext(), this);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1; a 2500-byte stream is read as
     * 1024, 1024 and 452 bytes. An empty stream gives an empty array. The stream is not closed
     * here.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Method for uploading a document image
     *
     * @param bytes the image as a byte array
     */
    private void uploadImage(final byte[] bytes) {
        // A new Retrofit instance is built for each upload, using the base URL that
        // CommonUtils.serverUrl derives from the given address.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CommonUtils.serverUrl("https://upload-service.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        PostImageUploadApi uploadService = retrofit.create(PostImageUploadApi.class);
        // The file name is the employee id plus ".jpg", so id 42 uploads as "42.jpg" in the form
        // field "image".
        final String imageName = empDetailsModel.getId() + ".jpg";
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", imageName, requestFile);
        RequestBody fullName = RequestBody.create(MediaType.parse("multipart/form-data"), imageName);

        // The multipart image travels with the employee id, the category id from the arguments and
        // the subtype chosen in the picker.
        Call call = uploadService.PostUploadImage(body, empDetailsModel.getId(), categoryId, subCategoryId
        );
        Log.e("WC", "" + call.request().url());
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Every outcome dismisses pd. A non-2xx reply posts its HTTP status code, and a
                // transport failure posts SystemConstans.STATUS_FAILURE.
                if (response.isSuccessful()) {
                    pd.dismiss();
                    // The success alert gets an OK button, and that button is what closes this
                    // fragment.
                    showAlertDialog(getActivity(), "Alert", "Image Uploaded Successfully", true);
                } else {
                    pd.dismiss();
                    EventBus.getDefault().post(new NetworkErrorEvent(response.code()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                pd.dismiss();
                EventBus.getDefault().post(new NetworkErrorEvent(SystemConstans.STATUS_FAILURE));
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only crop results are handled. Any other request code falls through without changing
        // state.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // The preview is loaded by Picasso on its own, so it can appear even if decoding
                // the bitmap below fails and bytes keeps its earlier value.
                Picasso.get().load(resultUri)
                        .placeholder(R.drawable.ic_cloud_upload)
                        .error(R.drawable.ic_cloud_upload).fit()
                        .into(imgSelected);
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(Objects.requireNonNull(getActivity()).getContentResolver(), resultUri);
                } catch (IOException e) {
                    // An unreadable picture gives nothing to upload.
                    e.printStackTrace();
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The bitmap is re-encoded as JPEG at quality 50, which makes the stored bytes the
                // compressed form, not the cropped file as saved.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                ByteArrayInputStream bais = new ByteArrayInputStream(stream.toByteArray());
                try {
                    // Reading back through getBytes leaves bytes equal to the compressed JPEG
                    // array.
                    bytes = getBytes(bais);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(getActivity(), "Image could not be cropped: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Method for displaying a custom alert dialog
     *
     * @param context   the context of the activity from which we are calling this method
     * @param title     the title of the dialog
     * @param message   the message of the dialog
     * @param addOkButn if this parameter is not null then a OK button will be added to the dialog
     */
    public void showAlertDialog(Context context, String title, String message, Boolean addOkButn) {
        // Any exception while building or showing the alert is printed and swallowed, so the
        // caller never sees it.
        try {
            AlertDialog dlgAlert = new AlertDialog.Builder(context, R.style.AlertDialogCustom).create();
            dlgAlert.setTitle(title);
            dlgAlert.setMessage(message);
            dlgAlert.setCancelable(false);
            // Only null skips the button; passing Boolean.FALSE still adds OK.
            if (addOkButn != null) {
                dlgAlert.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // OK closes the alert first, then this fragment's dialog. The
                        // OnDialogFragmentDissmis event is posted only when that dialog exists.
                        Dialog dialog1 = getDialog();
                        if (dialog1 != null) {
                            dialog1.dismiss();
                            EventBus.getDefault().post(new OnDialogFragmentDissmis(true));
                        }
                    }
                });
            }
            dlgAlert.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadCustomDilog() {
        // A new picker dialog is created each time it is opened. Fields such as customDialog,
        // listData and progressBar therefore always point at the most recent one.
        customDialog = new Dialog(getActivity());
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.custom_load_data,
                null);
        // The picker's minimum width is 80% of the activity's visible frame; a 1080-pixel-wide
        // frame gives 864.
        dialogView.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
        dialogView.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        customDialog.setContentView(dialogView);
        customDialog.setCancelable(true);
        customDialog.show();
    }

    /**
     * Binds the picker fields from the latest customDialog, so it has to follow loadCustomDilog.
     */
    private void initDialogUI() {
        listData = customDialog.findViewById(R.id.listview_data);
        txtNoData = customDialog.findViewById(R.id.txt_data_list_no_data);
        txtHeader = customDialog.findViewById(R.id.txt_header);
        btnCancel = customDialog.findViewById(R.id.btn_cancel_dialog);
        progressBar = customDialog.findViewById(R.id.dialogProgressBar);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the picker, and any subtype chosen earlier stays in
                // subCategoryId.
                customDialog.dismiss();
            }
        });
    }

}
