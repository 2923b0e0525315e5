/*
 * Tests ImageUploadActivity's capture-and-upload actions for a newly created employee. The actions
 * are a photo through crop and document type, a drawn signature, a fingerprint through MFS100Test,
 * the camera permission rationale, and the validation toasts. setUp signs in, grants the camera
 * and builds the activity; tearDown pauses and stops it and clears the fingerprint image property.
 * Uploads are checked through StubServer's recorded files, and an action icon turning into
 * ic_cloud_done shows the screen noticed the upload. Helpers open the tagged dialog, feed a
 * picture through the crop activity, and wait for and close the result alert.
 */
package com.renmetec.onboarding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.TestSupport;
import com.renmetec.onboarding.stub.StubServer;
import com.renmetec.onboarding.stub.scanner.FingerprintScanner;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadActivityTest {

    private ActivityController<ImageUploadActivity> controller;
    private ImageUploadActivity activity;
    private String empId;

    @Before
    public void setUp() {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        // The camera is granted up front so taps reach the dialogs; the rationale test denies it
        // itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        try {
            // Robolectric creates none of the manifest's providers, so Picasso gets its context here.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test
        }
        // Each test gets a new employee, so files(empId) starts empty and index 0 is that test's
        // upload.
        empId = StubServer.shared().addEmployee(Map.of("name", "Asha Rao"));
        controller = Robolectric.buildActivity(ImageUploadActivity.class,
                new Intent(app, ImageUploadActivity.class).putExtra("Emp_ID", empId)).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Leaves EventBus, which outlives the test.
        controller.pause().stop();
        // The property is JVM-wide, so clearing it keeps the fingerprint image from reaching later
        // tests.
        System.clearProperty(FingerprintScanner.IMAGE_PROPERTY);
    }

    @Test
    public void photoIsCroppedStoredUnderTheChosenTypeAndShownAsDone() throws IOException {
        View dialog = openDialog(R.id.img_photo_actoin);
        capture(dialog);
        dialog.findViewById(R.id.txt_document_type).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.listview_data);
        TestSupport.waitFor(() -> types.getAdapter() != null);
        types.measure(0, 0);
        types.layout(0, 0, 400, types.getMeasuredHeight());
        // Row 1 is the second document type, and the id it carries is what the server stores as
        // subCategoryId.
        types.getChildAt(1).findViewById(R.id.txt_emp_name).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        closeAlert("Image Uploaded Successfully");

        Map<String, Object> file = StubServer.shared().files(empId).get(0);
        assertEquals("PHOTO", file.get("documentType"));
        assertEquals("12", file.get("subCategoryId"));
        // The icon changes only after the upload reply, so it is polled rather than checked at
        // once.
        TestSupport.waitFor(() -> isDone(R.id.img_photo_actoin));
    }

    @Test
    public void signatureIsStoredAndShownAsDone() {
        View dialog = openDialog(R.id.img_signature_actoin);
        View pad = dialog.findViewById(R.id.signature_view);
        // Down, move and up at times 0, 10 and 20 draw one stroke, so the pad has a signature to
        // submit.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 20, 0));
        dialog.findViewById(R.id.btn_submit).performClick();
        closeAlert("Signature Uploaded Successfully");

        List<Map<String, Object>> files = StubServer.shared().files(empId);
        assertEquals("SIGNATURE", files.get(0).get("documentType"));
        // The drawn signature is sent with a PNG content type.
        assertEquals("image/png", files.get(0).get("contentType"));
        TestSupport.waitFor(() -> isDone(R.id.img_signature_actoin));
    }

    @Test
    public void fingerprintIsStoredWithItsIndex() throws IOException {
        // The path is set before the scan screen is built, so it is in place when capture runs;
        // tearDown clears it.
        System.setProperty(FingerprintScanner.IMAGE_PROPERTY, picture().getPath());
        activity.findViewById(R.id.img_finger_action).performClick();
        // The action starts MFS100Test with a plain startActivity, so the intent is taken from the
        // shadow and the scan screen is built from it.
        MFS100Test scan = Robolectric.buildActivity(MFS100Test.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        scan.findViewById(R.id.btn_capture).performClick();
        ((Spinner) scan.findViewById(R.id.spinner_finger)).setSelection(2);
        // Spinner position 2 is expected back as fingerIndex 3 in the recorded file.
        scan.findViewById(R.id.btn_upload).performClick();
        // The scan screen finishes once the upload is done, which is the signal to check the
        // server.
        TestSupport.waitFor(scan::isFinishing);

        Map<String, Object> file = StubServer.shared().files(empId).get(0);
        assertEquals("FINGERPRINT", file.get("documentType"));
        assertEquals(3, file.get("fingerIndex"));
        // A pause and resume round trip is what the test waits on for the finger icon to show
        // done.
        controller.pause().resume();
        TestSupport.waitFor(() -> isDone(R.id.img_finger_action));
        // A second round trip runs, and the test waits until the latest dialog is no longer
        // showing, so the next tap sees settled data.
        controller.pause().resume();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.img_finger_action).performClick();
        // Tapping again passes the stored fingerprints as a JSON array in FINGER_PRINT; after one
        // upload and two resumes it must still hold exactly one entry.
        String[] fingerprints = new Gson().fromJson(shadowOf(activity).getNextStartedActivity().getStringExtra("FINGER_PRINT"), String[].class);
        assertEquals(1, fingerprints.length);
    }

    @Test
    public void refusedCameraIsAskedForAgainWithTheReason() {
        Application app = RuntimeEnvironment.getApplication();
        // Denying the permission and setting the rationale flag make the tap show a snackbar whose
        // action asks again.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.findViewById(R.id.img_photo_actoin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The last request, made from the snackbar action, must be for the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void uploadWithoutImageOrDocumentTypeIsTold() throws IOException {
        View dialog = openDialog(R.id.img_age_action);
        // With no image the image check fires first; after a capture the document type check
        // fires, and nothing is uploaded in either case.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please capture Image,then Proceed ", ShadowToast.getTextOfLatestToast());

        capture(dialog);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select Doc type ", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.shared().files(empId).isEmpty());
    }

    /** Taps an action and returns the view of the dialog it opens. */
    private View openDialog(int action) {
        activity.findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each action's dialog is added under the tag "dialog"; idling first lets the fragment
        // transaction commit so its view exists.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
    }

    /** Taps the picture card and answers the crop stand-in's camera/gallery request with a picture. */
    private void capture(View dialog) throws IOException {
        dialog.findViewById(R.id.card_view).performClick();
        Intent cropRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        // The crop activity opens a chooser for camera or gallery; answering it with the picture's
        // URI is enough for it to finish.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // Finishing shows the crop produced a result, which is handed back to the upload screen
        // under the original request intent.
        assertTrue(crop.isFinishing());
        shadowOf(activity).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private void closeAlert(String message) {
        // The alert appears after the server reply, so it is polled; matching the message keeps an
        // older alert from being closed by mistake.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private boolean isDone(int action) {
        ImageView icon = activity.findViewById(action);
        // Drawables are compared by the resource they were created from, because Drawable does not
        // override equals.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_cloud_done;
    }

    private static File picture() throws IOException {
        // Each call makes a new temporary PNG; deleteOnExit removes it when the JVM ends.
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
