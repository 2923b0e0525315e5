/*
 * Drives DocUploadSubCategoryActivity end to end against StubServer. The test signs in, opens the
 * screen for one employee and category, attaches a picture through the crop flow, picks a document
 * type and submits. It then checks what the server recorded and that reopening the screen lists
 * the upload. A FaultCatcher registered on EventBus turns any exception thrown inside an onEvent
 * handler into a failed assertion. The controller field always points at the most recently opened
 * activity, so tearDown pauses that one.
 */
package com.renmetec.onboarding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.TestSupport;
import com.renmetec.onboarding.stub.StubServer;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

@RunWith(RobolectricTestRunner.class)
public class DocUploadSubCategoryActivityTest {

    private ActivityController<DocUploadSubCategoryActivity> controller;
    /**
     * It is registered before the activity opens and unregistered in tearDown, so it sees events
     * for the whole test.
     */
    private final FaultCatcher faults = new FaultCatcher();

    @After
    public void tearDown() {
        // Leaves EventBus, which outlives the test.
        controller.pause();
        EventBus.getDefault().unregister(faults);
    }

    @Test
    public void uploadIsStoredUnderTheCategoryAndListedWhenReopened() throws IOException {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        try {
            // Robolectric creates none of the manifest's providers, so Picasso gets its context here.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test
        }
        // The server assigns the employee id, which goes into the Emp_Details JSON. EMP_ID carries
        // the value the server later records as categoryId.
        String empId = StubServer.shared().addEmployee(Map.of("name", "Sub Uploader"));
        Intent intent = new Intent(app, DocUploadSubCategoryActivity.class)
                .putExtra("EMP_ID", "3")
                .putExtra("Category_Name", "Address Proof")
                .putExtra("Emp_Details", new Gson().toJson(Map.of("id", empId, "name", "Sub Uploader")));
        EventBus.getDefault().register(faults);
        DocUploadSubCategoryActivity activity = open(intent);

        activity.findViewById(R.id.layout_document).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser is a DialogFragment under the tag "dialog"; its view holds the picture card,
        // the type field and the submit button.
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        capture(activity, dialog);
        // The chooser's list is also delivered to this screen, which stays registered.
        dialog.findViewById(R.id.txt_document_type).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.listview_data);
        // The type list is filled from the server reply, so the adapter is polled until it is set.
        TestSupport.waitFor(() -> types.getAdapter() != null);
        // Robolectric runs no layout pass here, so measuring and laying out the list creates the
        // row views; getChildAt(1) then picks the second type.
        types.measure(0, 0);
        types.layout(0, 0, 400, types.getMeasuredHeight());
        types.getChildAt(1).findViewById(R.id.txt_emp_name).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Image Uploaded Successfully".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A null fault means no onEvent handler threw during the upload, including this screen's
        // handler for the list event.
        assertNull(faults.fault);

        // The employee was created in this test, so the first recorded file is the one just
        // uploaded.
        Map<String, Object> file = StubServer.shared().files(empId).get(0);
        assertEquals("ADDRESS_PROOF", file.get("documentType"));
        assertEquals("3", file.get("categoryId"));
        assertEquals("32", file.get("subCategoryId"));

        // Pausing the first screen takes it off EventBus before a second one is opened with the
        // same intent.
        controller.pause();
        RecyclerView files = open(intent).findViewById(R.id.list_doc_item);
        // One item shows the reopened screen loaded the stored upload for this category.
        TestSupport.waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1);
    }

    private DocUploadSubCategoryActivity open(Intent intent) {
        controller = Robolectric.buildActivity(DocUploadSubCategoryActivity.class, intent).setup();
        return controller.get();
    }

    /** Taps the picture card and answers the crop stand-in's camera/gallery request with a picture. */
    private static void capture(Activity activity, View dialog) throws IOException {
        dialog.findViewById(R.id.card_view).performClick();
        // The screen asks CropImageActivity for a result; that activity is built from the same
        // intent and asks for an image in turn.
        Intent cropRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("picture", ".png");
        picture.deleteOnExit();
        // A real 64x48 PNG is written so the picture can be decoded in the crop step.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The file URI answers the crop activity's pick request, and the crop activity's own
        // result is then forwarded to the screen as the answer to its original request.
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(activity).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** An onEvent handler that threw; EventBus 2 logs it and posts this instead of crashing. */
    public static class FaultCatcher {
        /**
         * Keeps only the latest event; null means none was posted.
         */
        SubscriberExceptionEvent fault;

        /**
         * EventBus 2 finds handlers by the public onEvent name, so the name and visibility must
         * stay as they are.
         */
        public void onEvent(SubscriberExceptionEvent event) {
            fault = event;
        }
    }
}
