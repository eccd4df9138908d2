/*
 * Checks that starting the Robolectric application builds the app-wide dependency graph and
 * publishes it through AppComponentHolder. One test checks that the accessors and providers hand
 * out the same shared instances. The other starts the stub server and sends login calls through
 * the graph's API client to the base URL from ConfigDefaults.
 */
package de.teldetec.kleinanzeigen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import calrovia.AuthenticateResponse;

import config.ConfigDefaults;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import di.AppComponent;
import di.AppComponentHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class KleinanzeigenApplicationTest {

    @Test
    public void startBuildsTheRootGraphAndSetsItsHolder() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof KleinanzeigenApplication);

        AppComponent component = AppComponentHolder.instance.component;
        assertSame(application, component.context());
        // app-wide collaborators are built once and shared
        assertNotNull(component.preferences());
        // Each provider must return the very instance the accessor gives, so these collaborators
        // are single shared objects within the graph.
        assertSame(component.preferences(), component.preferencesProvider.get());
        assertSame(component.tracker(), component.trackerProvider.get());
        assertSame(component.adDao(), component.adDaoProvider.get());
    }

    @Test
    public void apiClientOfTheGraphTalksToTheBaseUrlFromTheSetting() {
        StubServer server = StubServer.start();
        // After the stub server starts, the configured base URL must equal the server's URL;
        // otherwise the API calls below would go elsewhere.
        assertEquals(server.baseUrl(), ConfigDefaults.baseUrl);

        TeldetecJsonApi api = AppComponentHolder.instance.component.api();
        // toBlocking().first() waits on the RxJava Observable until its first answer arrives, so
        // the test needs no looper waiting.
        AuthenticateResponse ok = api.custCenterAuthenticate(StubServer.USER_EMAIL, StubServer.USER_PASSWORD, "device-1")
                .toBlocking().first();
        assertTrue(ok.isSuccess());
        assertTrue(ok.isAuthenticated());

        AuthenticateResponse refused = api.custCenterAuthenticate(StubServer.USER_EMAIL, "wrong", "device-1")
                .toBlocking().first();
        // A wrong password still returns a response, but with success false, not an error.
        assertFalse(refused.isSuccess());
    }
}
