/*
 * Shows the document categories for one employee, who is passed in as JSON, and fetches them once
 * when the screen is created. onCreate decodes the employee for the toolbar title, gives the raw
 * JSON to the adapter and starts the request. The result comes back over EventBus as a
 * DocUploadCategoryEvent or a NetworkErrorEvent, which reach this screen only between onResume and
 * onPause.
 */
package com.renmetec.onboarding.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.adapter.DocUploadCategoryAdapter;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.DocUploadCategoryEvent;
import com.renmetec.onboarding.rest.event.NetworkErrorEvent;
import com.renmetec.onboarding.rest.model.LstViewEmployee;

import de.greenrobot.event.EventBus;

/**
 * The document categories for one employee ("Emp_Details", a LstViewEmployee as JSON). Tapping a
 * category opens DocUploadSubCategoryActivity with the employee (see DocUploadCategoryAdapter).
 */
public class DocUploadCategoryActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private DocUploadCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_upload_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonUtils.setStatusBarColor(DocUploadCategoryActivity.this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String empDetails = getIntent().getStringExtra("Emp_Details");
        // Gson returns null for a null or empty string, so a missing extra leaves the default
        // title in place instead of failing.
        LstViewEmployee employee = new Gson().fromJson(empDetails, LstViewEmployee.class);
        if (employee != null) {
            getSupportActionBar().setTitle(employee.getName());
        }

        progressBar = findViewById(R.id.progressBar);
        RecyclerView recyclerView = findViewById(R.id.list_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the JSON string exactly as it arrived in the intent, not the decoded
        // object.
        adapter = new DocUploadCategoryAdapter(this, empDetails);
        recyclerView.setAdapter(adapter);

        TokenManager tokenManager = TokenManager.getInstance(getSharedPreferences("prefs", Context.MODE_PRIVATE));
        // The bar stays visible until one of the two onEvent handlers hides it.
        progressBar.setVisibility(View.VISIBLE);
        new ApiController().getDocUploadCategory("", 0, false, tokenManager);
    }

    public void onEvent(DocUploadCategoryEvent event) {
        progressBar.setVisibility(View.GONE);
        // Clearing first means a repeated result replaces the list instead of adding to it, and a
        // result with no items leaves the list empty.
        adapter.clear();
        if (event.getDocUploadCategory() != null && event.getDocUploadCategory().getItems() != null) {
            adapter.addAll(event.getDocUploadCategory().getItems());
        }
    }

    public void onEvent(NetworkErrorEvent event) {
        progressBar.setVisibility(View.GONE);
        // Every error code gets this same message, 401 included.
        Toast.makeText(this, "Unable to load document categories", Toast.LENGTH_SHORT).show();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the Up arrow included, acts as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only while the screen is registered, and an event posted while it is
        // paused does not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
