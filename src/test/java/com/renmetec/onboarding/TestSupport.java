package com.renmetec.onboarding;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.rest.api.ApiController;
import com.renmetec.onboarding.rest.event.LoginEvent;
import com.renmetec.onboarding.rest.event.NetworkErrorEvent;
import com.renmetec.onboarding.rest.model.LoginModel;
import com.renmetec.onboarding.stub.StubServer;

import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

/**
 * Shared steps of the tests: the stub server, waiting for its answers on the main looper, and
 * signing in with the stub's user.
 */
public class TestSupport {

    public static final String USER_NAME = "hradmin";
    public static final String PASSWORD = "Onboard@2024";

    /** Starts the stub server (once) and points the onboarding.server setting at it. */
    public static String startServer() {
        return StubServer.startShared();
    }

    /** Runs the main looper, where Retrofit delivers answers, until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in with the stub's user and keeps the tokens in TokenManager("prefs"). */
    public static void signIn(Context context) {
        startServer();
        LoginModel login = new LoginModel();
        login.setUserName(USER_NAME);
        login.setPassword(PASSWORD);
        LoginCatcher catcher = new LoginCatcher();
        EventBus.getDefault().register(catcher);
        try {
            new ApiController().verifyLoginDetails(login);
            waitFor(() -> catcher.login != null || catcher.error != null);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        if (catcher.login == null) {
            fail("login refused: " + catcher.error.getErrorCode());
        }
        TokenManager.getInstance(context.getSharedPreferences("prefs", Context.MODE_PRIVATE))
                .saveToken(catcher.login.getAppUserDetail());
    }

    /** EventBus 2 calls public onEvent methods of a public class. */
    public static class LoginCatcher {
        LoginEvent login;
        NetworkErrorEvent error;

        public void onEvent(LoginEvent event) {
            login = event;
        }

        public void onEvent(NetworkErrorEvent event) {
            error = event;
        }
    }
}
