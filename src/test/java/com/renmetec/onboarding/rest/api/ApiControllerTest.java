/*
 * Calls ApiController directly and reads its results off the default EventBus. Recorder is
 * registered before each test and unregistered after, and each posted event lands in its list in
 * order. Each call is followed by next(type), which waits for the oldest unread event and casts
 * it, so calls and reads must pair up one to one and in order; an event of another type fails the
 * cast. The tests cover the IFSC lookup with a right and a wrong key, token refresh with an issued
 * and a made-up refresh token, and a call needing the kept token, with none and after signing in.
 */
package com.renmetec.onboarding.rest.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.renmetec.onboarding.TestSupport;
import com.renmetec.onboarding.Utils.SystemConstans;
import com.renmetec.onboarding.Utils.TokenManager;
import com.renmetec.onboarding.rest.event.IFSCResponseEvent;
import com.renmetec.onboarding.rest.event.LoginEvent;
import com.renmetec.onboarding.rest.event.NetworkErrorEvent;
import com.renmetec.onboarding.rest.event.RefreshTokenEvent;
import com.renmetec.onboarding.rest.event.StateDetailsEvent;
import com.renmetec.onboarding.rest.model.IFSCModel;
import com.renmetec.onboarding.rest.model.LoginModel;
import com.renmetec.onboarding.rest.model.LoginTokenModel;
import com.renmetec.onboarding.rest.model.PostRefreshModel;
import com.renmetec.onboarding.rest.model.RefreshTokenModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ApiControllerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets an empty Recorder.
     */
    private final Recorder events = new Recorder();
    private final ApiController api = new ApiController();

    @Before
    public void setUp() {
        TestSupport.startServer();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so a recorder left registered would keep
        // collecting events from later tests.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void ifscLookupAnswersTheBankAndRefusesAWrongKey() {
        api.getIfscCode("SBIN0000001", "stub-ifsc-key");
        IFSCModel branch = events.next(IFSCResponseEvent.class).getIfscModel();
        assertEquals("SBIN0000001", branch.getIfsc());
        assertEquals("Example National Bank", branch.getBank());
        assertEquals("MG Road, Bengaluru", branch.getBranch());

        api.getIfscCode("SBIN0000001", "wrong-key");
        // The wrong key must come back as a NetworkErrorEvent with 401, not as an
        // IFSCResponseEvent.
        assertEquals(401, (int) events.next(NetworkErrorEvent.class).getErrorCode());
    }

    @Test
    public void refreshGivesNewTokensOnlyForAnIssuedRefreshToken() {
        LoginModel user = new LoginModel();
        user.setUserName(TestSupport.USER_NAME);
        user.setPassword(TestSupport.PASSWORD);
        api.verifyLoginDetails(user);
        // The login answer is needed for its access and refresh tokens, which the refresh request
        // sends back.
        LoginTokenModel login = events.next(LoginEvent.class).getAppUserDetail();

        PostRefreshModel request = new PostRefreshModel();
        request.setAccessToken(login.getLstToken().getToken());
        request.setRefreshToken(login.getRefreshToken());
        api.getRefreshToken(request);
        RefreshTokenModel refreshed = events.next(RefreshTokenEvent.class).getRefreshToken();
        // Both tokens must differ from the login's, so a refresh that echoed the old pair fails.
        assertNotEquals(login.getLstToken().getToken(), refreshed.getLstToken().getToken());
        assertNotEquals(login.getRefreshToken(), refreshed.getRefreshToken());

        // The same request with only the refresh token swapped for one never issued must be
        // refused with 401.
        request.setRefreshToken("not-issued");
        api.getRefreshToken(request);
        assertEquals(401, (int) events.next(NetworkErrorEvent.class).getErrorCode());
    }

    @Test
    public void authCallsNeedTheKeptToken() {
        Context context = RuntimeEnvironment.getApplication();
        TokenManager tokens = TokenManager.getInstance(context.getSharedPreferences("prefs", Context.MODE_PRIVATE));
        // With the kept token deleted, the call must report SystemConstans.STATUS_INVALID_DATA.
        tokens.deleteToken();
        api.getStateDetails(tokens);
        assertEquals(SystemConstans.STATUS_INVALID_DATA, (int) events.next(NetworkErrorEvent.class).getErrorCode());

        TestSupport.signIn(context);
        // signIn is followed by a LoginEvent, which is taken off here so the next read gets the
        // state details.
        events.next(LoginEvent.class);
        api.getStateDetails(tokens);
        // The stub is expected to answer three states.
        assertEquals(3, events.next(StateDetailsEvent.class).getStateModels().size());
    }

    /** Keeps every posted event; EventBus 2 hands each event to onEvent(Object) too. */
    public static class Recorder {
        private final List<Object> seen = new ArrayList<>();

        public void onEvent(Object event) {
            seen.add(event);
        }

        /** Waits for the next event and checks its type. */
        <T> T next(Class<T> type) {
            // Polls until something has arrived; remove(0) takes the oldest, so events are read in
            // posting order, and the cast throws ClassCastException when the next event is of
            // another type.
            TestSupport.waitFor(() -> !seen.isEmpty());
            return type.cast(seen.remove(0));
        }
    }
}
