/*
 * Lets the user draw a signature on SignatureView and uploads it as a PNG multipart file through
 * PostFingerUploadApi. onCreateView reads the employee id and any existing image URL from the
 * arguments. Submit checks that something was drawn, shows a progress dialog and starts the
 * upload. The asynchronous callback hides the progress dialog. It then shows either an error toast
 * or a success alert whose OK closes this fragment and posts OnDialogFragmentDissmis(true).
 * SignatureView keeps every stroke in one Path, which both onDraw and toPng paint.
 */
package com.renmetec.onboarding.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.Utils.DocType;
import com.renmetec.onboarding.rest.event.OnDialogFragmentDissmis;
import com.renmetec.onboarding.rest.url.PostFingerUploadApi;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dialog fragment where the employee signs on screen; the signature is uploaded as a PNG under
 * DocType.Signature. After a successful upload, OK closes the dialog and posts
 * OnDialogFragmentDissmis.
 */
public class UploadSignatureFragment extends DialogFragment {

    /**
     * Read from "EMP_ID". It names the uploaded file and is sent with the request; without
     * arguments it stays null, and the file name becomes "null_signature.png".
     */
    private String empId;
    private SignatureView signatureView;
    /**
     * Created on each submit and dismissed by whichever upload callback runs.
     */
    private ProgressDialog pd;

    /**
     * The args bundle holds "EMP_ID" and "IMAGE_URL" (the signature already uploaded, or null).
     */
    public static UploadSignatureFragment newInstance(Bundle args) {
        UploadSignatureFragment fragment = new UploadSignatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_upload_signature, container, false);
        TextView txtStatus = rootView.findViewById(R.id.txt_signature_status);
        ImageView imgClose = rootView.findViewById(R.id.img_close);
        Button btnClear = rootView.findViewById(R.id.btn_clear);
        Button btnSubmit = rootView.findViewById(R.id.btn_submit);
        signatureView = rootView.findViewById(R.id.signature_view);

        Bundle bundle = getArguments();
        String imageUrl = null;
        if (bundle != null) {
            empId = bundle.getString("EMP_ID");
            imageUrl = bundle.getString("IMAGE_URL");
        }
        // Only whether IMAGE_URL is null matters here; the URL itself is neither shown nor loaded.
        txtStatus.setText(imageUrl == null ? "Sign inside the box" : "Signature uploaded; signing again replaces it");

        imgClose.setOnClickListener(v -> dismiss());
        btnClear.setOnClickListener(v -> signatureView.clear());
        btnSubmit.setOnClickListener(v -> {
            // isSigned turns true on any move or lift, so a single tap already counts as a
            // signature.
            if (!signatureView.isSigned()) {
                Toast.makeText(getActivity(), "Please sign,then Proceed ", Toast.LENGTH_SHORT).show();
            } else {
                showProgressDialog(getActivity());
                // toPng renders and compresses on the main thread before the request is queued.
                uploadSignature(signatureView.toPng());
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void showProgressDialog(Activity activity) {
        pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        pd.show();
    }

    private void uploadSignature(byte[] png) {
        // A new Retrofit with a default OkHttpClient is built on each upload, so no interceptor
        // adds headers to this request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CommonUtils.serverUrl("https://upload-service.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        PostFingerUploadApi uploadService = retrofit.create(PostFingerUploadApi.class);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), png);
        // The form field is "image". For empId "42" the file is sent as "42_signature.png" with
        // type image/png.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", empId + "_signature.png", requestFile);
        // The Signature document key and null as the last argument go along with the file and
        // empId. Retrofit on Android runs these callbacks on the main thread.
        uploadService.PostUploadImage(body, empId, DocType.Signature.getKey(), null).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                pd.dismiss();
                // A non-2xx reply, for example 500, shows "Upload failed (500)". The dialog stays
                // open with the drawing kept, so Submit can be tried again.
                if (!response.isSuccessful()) {
                    // pd's context is the activity it was created with, so this toast does not
                    // depend on the fragment still being attached.
                    Toast.makeText(pd.getContext(), "Upload failed (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                } else if (isAdded()) {
                    showUploadedAlert();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(pd.getContext(), "Upload failed, check the connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showUploadedAlert() {
        AlertDialog dlgAlert = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom).create();
        dlgAlert.setTitle("Alert");
        dlgAlert.setMessage("Signature Uploaded Successfully");
        // Not cancelable, so OK is the only way out, and it always closes this fragment and posts
        // the event.
        dlgAlert.setCancelable(false);
        dlgAlert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> {
            dialog.dismiss();
            dismiss();
            EventBus.getDefault().post(new OnDialogFragmentDissmis(true));
        });
        dlgAlert.show();
    }

    /**
     * A signing pad: touches draw lines, and toPng renders them black on white at the view's size.
     */
    public static class SignatureView extends View {
        /**
         * One Path holds every stroke drawn since the last clear.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Set by any move or lift and reset by clear; Submit reads it through isSigned.
         */
        private boolean signed;

        public SignatureView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // getAction is not masked, so cancel and multi-touch pointer actions fall to default.
            // They return false and do not redraw.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // moveTo starts a new stroke without joining it to the previous one.
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    signed = true;
                    break;
                default:
                    return false;
            }
            // Schedules onDraw, so the new segment appears.
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        public boolean isSigned() {
            return signed;
        }

        public void clear() {
            path.reset();
            signed = false;
            invalidate();
        }

        byte[] toPng() {
            // createBitmap rejects a zero size, so a view not yet laid out yields a 1x1 image.
            // Otherwise the bitmap matches the view, for example 800x400.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new ARGB_8888 bitmap is transparent; the white fill makes the output black on
            // white.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }
    }
}
