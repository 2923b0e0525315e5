/*
 * Signs the user in. The button checks both fields, sends a LoginModel through ApiController and
 * shows a progress dialog that can't be cancelled. The outcome comes back over EventBus: a
 * LoginEvent stores the tokens and replaces this screen with LandingActivity, and a
 * NetworkErrorEvent closes the dialog and shows a message chosen by its code. Both handlers run
 * only while the screen is resumed, because it registers in onResume and unregisters in onPause.
 */
package com.renmetec.onboarding.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.Utils.SystemConstans;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.LoginEvent;
import com.renmetec.onboarding.rest.event.NetworkErrorEvent;
import com.renmetec.onboarding.rest.model.LoginModel;

import de.greenrobot.event.EventBus;

/**
 * The launcher screen: user name and password are sent to verifyLoginDetails; the tokens of a
 * successful login are kept in TokenManager and LandingActivity opens.
 */
public class LoginActivity extends AppCompatActivity {
    private TextInputEditText edtUserName, edtPassword;
    private MaterialButton btnLogin;
    private TokenManager tokenManager;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CommonUtils.setStatusBarColor(LoginActivity.this);
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(sharedPreferences);

        edtUserName = findViewById(R.id.input_username);
        edtPassword = findViewById(R.id.input_password);
        btnLogin = findViewById(R.id.btn_login);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while either field is blank.
                if (CommonUtils.isEmpty(edtUserName)) {
                    Toast.makeText(LoginActivity.this, "Please enter user name", Toast.LENGTH_SHORT).show();
                } else if (CommonUtils.isEmpty(edtPassword)) {
                    Toast.makeText(LoginActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
                } else {
                    LoginModel loginModel = new LoginModel();
                    // The user name is trimmed, but the password is sent as typed, so leading or
                    // trailing spaces in it count.
                    loginModel.setUserName(edtUserName.getText().toString().trim());
                    loginModel.setPassword(edtPassword.getText().toString());
                    // The dialog can't be cancelled, so it stays until one of the onEvent handlers
                    // dismisses it, and that keeps the button from sending a second request
                    // meanwhile.
                    showProgressDialog();
                    new ApiController().verifyLoginDetails(loginModel);
                }
            }
        });
    }

    public void onEvent(LoginEvent event) {
        dismissProgressDialog();
        // Both tokens are stored before LandingActivity opens, so screens opened after it can read
        // them through getToken.
        tokenManager.saveToken(event.getAppUserDetail());
        Intent intent = new Intent(LoginActivity.this, LandingActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so back from LandingActivity does not come here.
        finish();
    }

    /**
     * 401 is a refused user name or password; STATUS_FAILURE means no answer came from the server.
     */
    public void onEvent(NetworkErrorEvent event) {
        dismissProgressDialog();
        // The code is an Integer and may be null, so each check tests for null before comparing to
        // avoid unboxing null.
        Integer code = event.getErrorCode();
        String message;
        if (code != null && code == 401) {
            message = "Wrong user name or password";
        } else if (code != null && code == SystemConstans.STATUS_FAILURE) {
            message = "Server can't be reached. Please try again later";
        } else {
            // Any other code is shown with the message: 500 gives "Login failed (500). Please try
            // again", and null gives "Login failed (null)...".
            message = "Login failed (" + code + "). Please try again";
        }
        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
    }

    private void showProgressDialog() {
        // Each request builds a new dialog, and pd holds only the latest one.
        pd = new ProgressDialog(LoginActivity.this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();
    }

    private void dismissProgressDialog() {
        // The checks let this run safely when no dialog was ever made or when it is already
        // closed.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits event delivery to the resumed
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
