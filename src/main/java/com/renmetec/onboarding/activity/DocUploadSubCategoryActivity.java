/*
 * Shows one document category for an employee: it lists the employee's uploaded documents and
 * opens an upload dialog for that category. onCreate reads the category id, the category name and
 * the employee as JSON from the launching Intent. It then shows a progress bar and asks
 * ApiController for the employee's images. The answer comes back on EventBus as an EmpImageEvent,
 * which hides the bar and fills the list. Events reach this screen only while it is registered,
 * between onResume and onPause, so answers posted while it is paused are not seen here.
 */
package com.renmetec.onboarding.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.Utils.DocType;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.adapter.DocUploadSubCategory1Adapter;
import com.renmetec.onboarding.adapter.UploadedDocumentAdapter;
import com.renmetec.onboarding.fragment.UploadImageFragment;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.DocUploadSubCategoryEvent;
import com.renmetec.onboarding.rest.event.EmpImageEvent;
import com.renmetec.onboarding.rest.event.NetworkErrorEvent;
import com.renmetec.onboarding.rest.model.LstViewEmployee;

import de.greenrobot.event.EventBus;

public class DocUploadSubCategoryActivity extends AppCompatActivity {

    private DocUploadSubCategory1Adapter docUploadSubCategory1Adapter;
    private UploadedDocumentAdapter uploadedDocumentAdapter;
    private SearchView searchView;
    private RecyclerView recyclerView, listUploadedDoc;
    private LinearLayoutManager layoutManager;
    private ApiController apiController;
    private TokenManager tokenManager;
    private ProgressBar progressBar;
    private TextView txtCategoryHeader, txtDocName;
    /**
     * These extras are kept as fields because the upload click listener forwards them to the
     * dialog unchanged.
     */
    private String categoryId, categoryName;
    private String empDetails;
    private LinearLayout layoutUploadDoc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_upload_sub_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonUtils.setStatusBarColor(DocUploadSubCategoryActivity.this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // DocUploadCategoryAdapter puts the category's id under "EMP_ID"; it is passed on to the
        // upload dialog as "Category_ID".
        categoryId = intent.getStringExtra("EMP_ID");
        // Emp_Details is the raw JSON string. It is parsed just below, and the string itself is
        // passed on to the dialog as is.
        empDetails = intent.getStringExtra("Emp_Details");
        categoryName = intent.getStringExtra("Category_Name");

        Gson gson = new Gson();
        // Gson maps the JSON onto LstViewEmployee. Only getId() is used here, for the image
        // request at the end of onCreate.
        LstViewEmployee empObj = gson.fromJson(empDetails, LstViewEmployee.class);

        listUploadedDoc = findViewById(R.id.list_doc_item);
        progressBar = findViewById(R.id.progressBar);
        txtCategoryHeader = findViewById(R.id.txt_header);
        txtDocName = findViewById(R.id.txt_doc_name);

        layoutUploadDoc = findViewById(R.id.layout_document);
        // The header adds a prefix to the category name, so a category "PAN" shows "Upload PAN" in
        // the header and plain "PAN" in the document row.
        txtCategoryHeader.setText("Upload "+categoryName);
        txtDocName.setText(categoryName);

        SharedPreferences sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(sharedPreferences);

        // Each tap builds a new UploadImageFragment from a fresh Bundle. DOC_TYPE is always
        // AddressProof here, whatever category this screen was opened for.
        layoutUploadDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putString("Category_ID", categoryId);
                bundle.putString("Emp_Details", empDetails);
                bundle.putString("categoryName", categoryName);
                bundle.putString("DOC_TYPE", DocType.AddressProof.getValue());
                UploadImageFragment dialogFragment = UploadImageFragment.newInstance(bundle);
                dialogFragment.show(fragmentManager, "dialog");
            }
        });
        // The bar stays visible until an image answer arrives and onEvent(EmpImageEvent) hides it.
        progressBar.setVisibility(View.VISIBLE);
        apiController = new ApiController();
        // The request runs asynchronously and its result comes back as an EmpImageEvent. By that
        // time onResume has registered this screen with EventBus.
        apiController.getEmpImageData(empObj.getId(), tokenManager);
    }

    /**
     * EventBus picks this method by its name and parameter type. It hides the bar even for a null
     * event or a null list, but rebuilds the list only when models are present. A null list leaves
     * earlier rows in place; an empty list shows no rows.
     */
    public void onEvent(EmpImageEvent event) {
        progressBar.setVisibility(View.GONE);
        if (event != null && event.getEmpImageModels() != null) {
            layoutManager = new LinearLayoutManager(this);
            listUploadedDoc.setLayoutManager(layoutManager);
            uploadedDocumentAdapter = new UploadedDocumentAdapter(DocUploadSubCategoryActivity.this, event.getEmpImageModels(), DocUploadSubCategoryActivity.this);
            listUploadedDoc.setAdapter(uploadedDocumentAdapter);
        }
    }

    /**
     * The upload dialog's subcategory chooser posts this event while this screen is registered; its
     * list is the dialog's, and this layout has none, so recyclerView stays null and it is ignored.
     */
    public void onEvent(DocUploadSubCategoryEvent event) {
        if (recyclerView == null) return;
        progressBar.setVisibility(View.GONE);
        if (event != null && event.getDocSubCategoryModel() != null) {
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            docUploadSubCategory1Adapter = new DocUploadSubCategory1Adapter(DocUploadSubCategoryActivity.this, event.getDocSubCategoryModel());
            recyclerView.setAdapter(docUploadSubCategory1Adapter);
        }
    }

    /**
     * Error code 200 shows the alert dialog, 401 shows the session-expired dialog, and any other
     * code is ignored.
     */
    public void onEvent(NetworkErrorEvent event) {
        if (event.getErrorCode() == 200)
            showAlert();
        else if (event.getErrorCode() == 401)
            CommonUtils.showSeesionTimeOut(this, "Alert", "Session Expired. Please Login again", true);
    }

    /**
     * Every menu item, the Up arrow included, acts as Back and is reported as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps exactly one registration while the
        // screen is in front.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

    }

    /**
     * AlertDialog closes on either button. "Yes" runs nothing beyond that, and "No" dismisses
     * explicitly.
     */
    public void showSubmitDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void showAlert() {
        // The dialog is created before its button so that the OK listener can refer to it and
        // dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Employee deleted successfully");
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog.show();
    }

}
