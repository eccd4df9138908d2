/*
 * Runs ContactAdvertiserService under Robolectric against the stub server and watches the EventBus
 * for its outcome. Each test registers an Outcome collector before and unregisters it after. It
 * then builds an intent with sender, message, ad number and name, starts the service and polls
 * until a success or error event has arrived. A valid sender and a known ad give success; an
 * invalid sender or an unknown ad give an error carrying the server's message. A missing message
 * makes startCommand throw IllegalArgumentException.
 */
package de.teldetec.kleinanzeigen.sendmail.domain.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Sending a message to an ad's vendor from the ad detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactAdvertiserServiceTest {

    /** Collects the outcome events the service posts. */
    public static final class Outcome {
        /**
         * Each field stays null until the matching event is posted; send() polls both to know when
         * to stop.
         */
        public ContactAdvertiserService.SendMailSuccessEvent success;
        public ContactAdvertiserService.SendMailErrorEvent error;

        /**
         * EventBus calls onEventMainThread on the main thread, so these fields change only while
         * the main looper is idled.
         */
        public void onEventMainThread(ContactAdvertiserService.SendMailSuccessEvent event) {
            success = event;
        }

        public void onEventMainThread(ContactAdvertiserService.SendMailErrorEvent event) {
            error = event;
        }
    }

    /**
     * JUnit creates a new test object for each method, so each test starts with a fresh collector
     * and empty fields.
     */
    private final Outcome outcome = new Outcome();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(outcome);
    }

    @After
    public void stopListening() {
        // Unregistering keeps this collector from receiving events posted by the services of later
        // tests.
        EventBus.getDefault().unregister(outcome);
    }

    private static Intent mail(String adNumber, String from, String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactAdvertiserService.class);
        intent.putExtra("ContactAdvertiserService.mailFrom", from);
        intent.putExtra("ContactAdvertiserService.message", message);
        intent.putExtra("ContactAdvertiserService.adNumber", adNumber);
        intent.putExtra("ContactAdvertiserService.name", "Anna");
        return intent;
    }

    private void send(Intent intent) throws InterruptedException {
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1, as a first start
        // would.
        Robolectric.buildService(ContactAdvertiserService.class, intent).create().startCommand(0, 1);
        // Up to 200 rounds of idling plus a 25 ms sleep, about 5 s in all. It returns early on the
        // first event; on a timeout both fields stay null and the asserts fail.
        for (int i = 0; i < 200 && outcome.success == null && outcome.error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void aMessageToTheVendorIsSent() throws Exception {
        send(mail("40000001", StubServer.USER_EMAIL, "Ist das Handy noch zu haben?"));

        assertNotNull(outcome.success);
        assertNull(outcome.error);
    }

    @Test
    public void aRefusedMessageReportsTheServerMessage() throws Exception {
        // The sender is not an e-mail address; the server refuses it, and its message is passed on
        // unchanged in the error event.
        send(mail("40000001", "keine-adresse", "Hallo"));

        assertNull(outcome.success);
        assertNotNull(outcome.error);
        assertEquals("Bitte geben Sie eine gültige E-Mail-Adresse an.", outcome.error.message);
    }

    @Test
    public void aMessageToAnUnknownAdFails() throws Exception {
        // An ad number the stub server does not know, so the send fails with the server's message.
        send(mail("12345", StubServer.USER_EMAIL, "Hallo"));

        assertNotNull(outcome.error);
        assertEquals("Diese Anzeige existiert nicht mehr.", outcome.error.message);
    }

    @Test
    public void theMessageTextIsRequired() {
        Intent intent = mail("40000001", StubServer.USER_EMAIL, "x");
        // With the extra removed, the service throws during startCommand, before any request is
        // made.
        intent.removeExtra("ContactAdvertiserService.message");
        try {
            Robolectric.buildService(ContactAdvertiserService.class, intent).create().startCommand(0, 1);
            fail("a mail without text must be refused");
        } catch (IllegalArgumentException expected) {
            assertEquals("message is mandatory", expected.getMessage());
        }
    }
}
