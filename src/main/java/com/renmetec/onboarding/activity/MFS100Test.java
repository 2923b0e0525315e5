/*
 * Captures one fingerprint from the scanner, keeps it as PNG bytes and uploads it for an employee
 * through a Retrofit multipart call. onCreate lists the fingerprints already uploaded and
 * preselects the next finger. The capture button fills the fingerprint field, and the upload
 * button sends nothing until that field is set. A successful upload closes the screen; a failed
 * one keeps the capture so it can be sent again.
 */
package com.renmetec.onboarding.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.Utils.DocType;
import com.renmetec.onboarding.rest.url.PostFingerUploadApi;
import com.renmetec.onboarding.stub.scanner.FingerprintScanner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fingerprints of one employee ("EMP_ID"): shows the ones already uploaded ("FINGER_PRINT", a JSON
 * array of their URLs), captures one from the scanner and uploads it as a PNG under
 * DocType.Fingerprint with the chosen finger's index (1 to 10, the spinner position + 1).
 */
public class MFS100Test extends AppCompatActivity {

    /**
     * Spinner positions 0 to 9 follow this order, and the index sent is the position + 1: "Left
     * thumb" at position 5 goes up as 6.
     */
    private static final String[] FINGERS = {"Right thumb", "Right index", "Right middle", "Right ring",
            "Right little", "Left thumb", "Left index", "Left middle", "Left ring", "Left little"};

    private String empId;
    /**
     * Stays null until a capture succeeds, and each later capture replaces it. A failed capture
     * leaves the previous bytes in place.
     */
    private byte[] fingerprint;
    private ImageView imgFinger;
    private Spinner spinnerFinger;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfs100_test);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtFingerCount = findViewById(R.id.txt_finger_count);
        spinnerFinger = findViewById(R.id.spinner_finger);
        imgFinger = findViewById(R.id.img_finger);
        Button btnCapture = findViewById(R.id.btn_capture);
        Button btnUpload = findViewById(R.id.btn_upload);
        CommonUtils.setStatusBarColor(MFS100Test.this);
        toolbar.setTitle("Fingerprints");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        empId = getIntent().getStringExtra("EMP_ID");
        List<String> uploaded = new Gson().fromJson(getIntent().getStringExtra("FINGER_PRINT"),
                new TypeToken<List<String>>() { }.getType());
        // Gson gives null for a missing extra, and that counts as zero uploaded.
        int count = uploaded == null ? 0 : uploaded.size();
        StringBuilder text = new StringBuilder("Fingerprints uploaded: " + count);
        for (int i = 0; i < count; i++) {
            text.append('\n').append(uploaded.get(i));
        }
        txtFingerCount.setText(text);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, FINGERS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFinger.setAdapter(adapter);
        // Fingers are offered in order, so the next one is preselected.
        spinnerFinger.setSelection(Math.min(count, FINGERS.length - 1));

        btnCapture.setOnClickListener(v -> capture());
        btnUpload.setOnClickListener(v -> {
            if (fingerprint == null) {
                Toast.makeText(this, "Please capture the fingerprint,then Proceed ", Toast.LENGTH_SHORT).show();
            } else {
                // Upload needs the fingerprint bytes set, and the finger comes from whatever the
                // spinner shows at the moment of the tap.
                upload(spinnerFinger.getSelectedItemPosition() + 1);
            }
        });
    }

    private void capture() {
        try {
            byte[] image = FingerprintScanner.capture();
            // decodeByteArray returns null when the bytes are not an image it can decode; the
            // check below sends that case down the IOException path so the toast reports it.
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            if (bitmap == null) {
                throw new IOException("The scanner gave no image");
            }
            imgFinger.setImageBitmap(bitmap);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Re-encoding makes the upload PNG whatever format the scanner produced; PNG is
            // lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            fingerprint = out.toByteArray();
        } catch (IOException e) {
            Toast.makeText(this, "Capture failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void upload(int fingerIndex) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CommonUtils.serverUrl("https://upload-service.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The base URL goes through serverUrl, so the onboarding.server property, when set, sends
        // the upload to that host instead.
        PostFingerUploadApi uploadService = retrofit.create(PostFingerUploadApi.class);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), fingerprint);
        // The part goes in form field "image", named from the employee id and finger: employee
        // "E12" and finger 2 give "E12_finger2.png".
        MultipartBody.Part body = MultipartBody.Part.createFormData("image",
                empId + "_finger" + fingerIndex + ".png", requestFile);
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.show();
        // The call carries the employee id, the Fingerprint key "FINGERPRINT" and the finger
        // index. Retrofit on Android delivers these callbacks on the main thread, so they can
        // touch views and the dialog.
        uploadService.PostUploadImage(body, empId, DocType.Fingerprint.getKey(), fingerIndex).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                pd.dismiss();
                // isSuccessful is true only for 2xx statuses.
                if (response.isSuccessful()) {
                    // ImageUploadActivity fetches the list again when it resumes.
                    Toast.makeText(MFS100Test.this, "Fingerprint uploaded", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The fingerprint stays set after a failure, so pressing upload again resends
                    // the same capture.
                    Toast.makeText(MFS100Test.this, "Upload failed (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                pd.dismiss();
                // This covers no response at all, such as no connection or a timeout, as opposed
                // to a non-2xx status.
                Toast.makeText(MFS100Test.this, "Upload failed, check the connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
