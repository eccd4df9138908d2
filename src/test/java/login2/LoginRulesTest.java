/*
 * Feeds hand-written server JSON through Gson into the response types and checks the rules applied
 * to them. Tracker(1)'s call passes a successful authentication answer through unchanged and turns
 * a failed one into an error carrying the server's message and code. isAuthenticated needs the
 * account keys as well as result code 1, the maintenance mapper reads its flag and text from the
 * answer's Maintenance block, and LoginPresenter rates passwords from 1 to 4.
 */
package login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import api.ApiException;

import app.state.FlagState;

import calrovia.AuthenticateResponse;

import maintenance.MaintenanceMapper;
import maintenance.MaintenanceResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tracking.Tracker;

/**
 * The rules the email login rests on: how the server's answers are judged and how a registration
 * password is rated.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * A fresh Gson per call; the keys in the JSON must match the response classes' mapping, or the
     * fields stay null and the checks below would pass or fail for the wrong reason.
     */
    private static AuthenticateResponse answer(String json) {
        return new Gson().fromJson(json, AuthenticateResponse.class);
    }

    @Test
    public void authenticationAnswerWithResultCodeOneIsPassedOn() {
        AuthenticateResponse response = answer("{\"ServiceResult\":{\"ServiceInfo\":{\"ResultCode\":1},"
                + "\"AuthenticateResult\":{\"cusno\":\"100001\",\"securitykey\":\"key\",\"elmid\":7}}}");

        // assertSame shows the very answer object is emitted, not a copy.
        assertSame(response, new Tracker(1).call(response).toBlocking().first());
        assertTrue(response.isAuthenticated());
    }

    @Test
    public void failedAuthenticationBecomesAnErrorWithTheServersTextAndCode() {
        AuthenticateResponse response = answer("{\"ServiceResult\":{\"ServiceInfo\":{\"ResultCode\":211,"
                + "\"ResultMessageUser\":\"Konto gesperrt\"}}}");

        try {
            // The AssertionError thrown on the next line is not a RuntimeException, so it escapes
            // the catch and fails the test if no error was raised.
            new Tracker(1).call(response).toBlocking().first();
            throw new AssertionError("expected an ApiException");
        } catch (RuntimeException e) {
            // If the cause is not an ApiException, the cast throws and fails the test.
            ApiException cause = (ApiException) e.getCause();
            assertEquals("Konto gesperrt", cause.errorMessage);
            assertEquals(211L, cause.serviceResult.getResultCode());
        }
    }

    @Test
    public void successWithoutAccountKeysIsNoLogin() {
        // cusno alone, without a security key, does not count as logged in even with result code
        // 1.
        assertFalse(answer("{\"ServiceResult\":{\"ServiceInfo\":{\"ResultCode\":1},"
                + "\"AuthenticateResult\":{\"cusno\":\"100001\"}}}").isAuthenticated());
    }

    @Test
    public void maintenanceFlagAndMessageComeFromTheAnswer() {
        FlagState on = new MaintenanceMapper().call(new Gson().fromJson("{\"ServiceResult\":{\"ServiceInfo\":{\"ResultCode\":1},"
                + "\"Maintenance\":{\"active\":true,\"message\":\"bis 12 Uhr\"}}}", MaintenanceResponse.class));
        // An answer with no Maintenance block must still map, giving a disabled flag.
        FlagState off = new MaintenanceMapper().call(new Gson().fromJson("{\"ServiceResult\":{\"ServiceInfo\":{\"ResultCode\":1}}}",
                MaintenanceResponse.class));

        assertTrue(on.enabled);
        assertEquals("bis 12 Uhr", on.message);
        assertFalse(off.enabled);
    }

    @Test
    public void passwordStrengthNeedsEightCharactersAndRisesWithMixedKinds() {
        // Under eight characters the rating stays 1, even for "Ab1!xyz" with four kinds of
        // character; "abcdefgh" (eight lowercase) gives 2, "Abcdefg1" (upper, lower, digit) gives
        // 3, and adding a symbol in "Abcdef1!" gives 4.
        assertEquals(1, LoginPresenter.passwordStrength(""));
        assertEquals(1, LoginPresenter.passwordStrength("Ab1!xyz"));
        assertEquals(2, LoginPresenter.passwordStrength("abcdefgh"));
        assertEquals(3, LoginPresenter.passwordStrength("Abcdefg1"));
        assertEquals(4, LoginPresenter.passwordStrength("Abcdef1!"));
    }
}
