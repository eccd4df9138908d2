/*
 * Drives the inbox screens under Robolectric against the stub server, signed in as the seller
 * while the buyer account writes to his ads straight through the API. Each test creates its
 * conversations through the API and then opens screens with open(), which stops every earlier
 * screen so that only the newest one is in front; closeScreens tears them all down afterwards and
 * clears sticky bus events. waitFor is the shared pump: it idles the main looper, runs by hand
 * each service the app has started, and sleeps so that network threads can answer. Pushes are fed
 * straight into the messaging service rather than through Firebase.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import account.UserCredentials;

import at.laendleanzeiger.kleinanzeigen.R;

import calrovia.AuthenticateResult;

import com.google.firebase.messaging.RemoteMessage;

import de.InboxImageMessageViewHolder;
import de.greenrobot.event.EventBus;
import de.teldetec.flavor.firebase.messages.InternalFirebaseMessagingService;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetListService;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxImageGridActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxSendImageActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFlowTest;

import di.AppComponent;
import di.AppComponentHolder;

import inboxmapper.InboxEntityMapper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The inbox as a signed-in seller (Ben) uses it, with Anna writing to his ads: the bottom
 * navigation, a conversation's messages, blocking, sending a photo, the unread badge and pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxFlowTest {

    /**
     * The Robolectric application: its shadow holds the queue of started services, and it supplies
     * the cache directory for photos and the notification service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller opened by open(), in order; the last one is the front screen, and
     * closeScreens walks the whole list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private AppComponent component;
    private TeldetecJsonApi api;
    /**
     * The seller's credentials from the login helper; its customerNumber and securityKey are used
     * to list conversations as that account.
     */
    private UserCredentials ben;

    @Before
    public void setUp() {
        // The login below goes through the API, so the server has to be up before it.
        StubServer.start();
        component = AppComponentHolder.instance.component;
        api = component.api();
        // The shared login helper signs the app in as the seller and returns the credentials that
        // conversationFromAnna needs.
        ben = MyAdsFlowTest.login(component, StubServer.SELLER_EMAIL, StubServer.SELLER_PASSWORD);
    }

    /** Takes a screen out of the front, as another screen or leaving the app does. */
    private static void stop(ActivityController<?> controller) {
        // The state is read once, before anything changes: a resumed screen is paused and then
        // stopped, a started one is only stopped, and a created or already stopped one is left
        // alone. This keeps the controller from being driven through a transition it does not
        // allow.
        Lifecycle.State state = ((ComponentActivity) controller.get()).getLifecycle().getCurrentState();
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            controller.pause();
        }
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            controller.stop();
        }
    }

    /** The event bus outlives a test: screens left open would still listen in the next one. */
    @After
    public void closeScreens() {
        // Each screen goes down through pause and stop before destroy, following the order the
        // system uses.
        for (ActivityController<?> controller : opened) {
            stop(controller);
            controller.destroy();
        }
        opened.clear();
        // Sticky events are kept even when no one listens, so an answer left over from this test
        // would otherwise reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Opens a screen in front of the others. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Stopping every open screen first leaves the new one as the only resumed screen; opening
        // a conversation from the main screen, for example, leaves the main screen stopped beneath
        // it.
        opened.forEach(InboxFlowTest::stop);
        // setup() carries the activity through create, start and resume, so the returned screen is
        // already in front.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Runs the main looper, and each service the app starts as the system would, until the condition holds. */
    private void waitFor(BooleanSupplier condition) throws Exception {
        // The loop runs at most 200 rounds of 100 ms looper time plus 20 ms of real sleep, which
        // is about 20 s simulated or 4 s of wall time, before the assertion below fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric only records startService calls. Each queued intent's class is loaded by
            // name, created and given one start command; the loop drains the queue, including any
            // services those services start in turn.
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class),
                        service).create().startCommand(0, 1);
            }
            Thread.sleep(20);
        }
        // A timeout is reported as a failure instead of letting the test go on with an unmet
        // condition.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Anna writes to one of Ben's ads, as from its detail page; returns the conversation's id. */
    private String conversationFromAnna(String adNumber, String text) {
        // The message is sent with the buyer's email and sender name, and every other field is
        // null; toBlocking().single() waits for the server's answer.
        api.sendMail(null, adNumber, StubServer.USER_EMAIL, null, text, null, null, null, "Anna", null, null, null)
                .toBlocking().single();
        // Up to 50 of the seller's conversations are listed and matched by the text of their
        // latest message, so each test writes a text of its own to find the right conversation.
        for (ConversationModel conversation : InboxEntityMapper.toConversationList(api.inboxGetConversationList(
                ben.customerNumber, ben.securityKey, null, null, 50, 's').toBlocking().single()).conversations) {
            if (text.equals(conversation.latestMessage.text)) {
                return conversation.conversationId;
            }
        }
        // Reached only when no listed conversation ends with the text that was sent.
        throw new AssertionError("no conversation for " + adNumber);
    }

    private AbstractMainActivity startMain() throws Exception {
        AbstractMainActivity main = open(MainActivity.class, null);
        // Clicks on the bottom navigation are meant for a screen whose presenter has finished
        // initialising.
        waitFor(() -> main.presenter.initialized);
        return main;
    }

    /** Opens a conversation as the inbox list or a push does, and waits for its messages. */
    private InboxConversationFragment openConversation(String id, boolean unread) throws Exception {
        // The intent carries the conversation id, the other party's name as the title and the
        // unread flag; the last flag is always false here.
        InboxConversationActivity activity = open(InboxConversationActivity.class,
                InboxConversationActivity.createIntent(app, id, "Anna", unread, false));
        // The activity adds its fragment under this tag.
        InboxConversationFragment fragment = (InboxConversationFragment)
                activity.getSupportFragmentManager().findFragmentByTag("InboxConversationFragment");
        // Messages load asynchronously; a non-empty adapter means the first page has arrived.
        waitFor(() -> !fragment.adapter.messages.isEmpty());
        return fragment;
    }

    /** Adds the photos to the conversation as the gallery hands them back, and sends them; returns the sender screen. */
    private InboxSendImageActivity sendPhotos(InboxConversationFragment conversation, BufferedImage... photos) throws Exception {
        // The button starts the send-image screen for a result; Robolectric only records that
        // intent, so the test opens the screen itself from it.
        conversation.getView().findViewById(R.id.inbox_chat_button_add_photo).performClick();
        InboxSendImageActivity sender = open(InboxSendImageActivity.class,
                shadowOf(conversation.getActivity()).getNextStartedActivityForResult().intent);
        // This click starts the picker for a result; the answer is handed back by receiveResult
        // below.
        sender.findViewById(R.id.photo_ribbon_add).performClick();
        ArrayList<String> picked = new ArrayList<>();
        for (BufferedImage image : photos) {
            // The files are named after the list size (photo0.jpg, photo1.jpg), so each photo gets
            // its own file, written as a real JPEG that the sender can read.
            File photo = new File(app.getCacheDir(), "photo" + picked.size() + ".jpg");
            ImageIO.write(image, "jpg", photo);
            picked.add("file://" + photo.getPath());
        }
        shadowOf(sender).receiveResult(shadowOf(sender).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("mediaResults.media", picked));
        sender.findViewById(R.id.btn_send).performClick();
        // The sender finishes once the upload is done, and the caller then reads its result.
        waitFor(sender::isFinishing);
        return sender;
    }

    /** An inbox push as Firebase hands it to the app's messaging service. */
    private void push(String conversationId, String text) {
        // Only the messageType, conversationId, title and content keys are set; a freshly created
        // service gets the message directly through onMessageReceived.
        Bundle data = new Bundle();
        data.putString("messageType", "INBOX");
        data.putString("conversationId", conversationId);
        data.putString("title", "Anna");
        data.putString("content", text);
        Robolectric.buildService(InternalFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void bottomNavigationStaysUsableAfterTheInboxTab() throws Exception {
        AbstractMainActivity main = startMain();

        // Switching to the inbox tab must not leave any of the five navigation items disabled.
        main.findViewById(R.id.bottom_navigation_inbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The inbox fragment is the current one under its tag.
        assertEquals("screen_inbox", main.currentFragment.getTag());
        for (int id : new int[] {R.id.bottom_navigation_search, R.id.bottom_navigation_favorites,
                R.id.bottom_navigation_new_ad, R.id.bottom_navigation_inbox, R.id.bottom_navigation_profile}) {
            assertTrue(main.findViewById(id).isEnabled());
        }
    }

    @Test
    public void openingAConversationShowsItsMessages() throws Exception {
        // The text doubles as the key that conversationFromAnna matches on.
        String id = conversationFromAnna("40000002", "Ist der Laptop noch zu haben?");

        InboxConversationFragment fragment = openConversation(id, true);

        // The first row holds the buyer's message.
        assertEquals("Ist der Laptop noch zu haben?", fragment.adapter.messages.get(0).body.toString());
    }

    @Test
    public void aBlockedConversationTakesNoMoreMessagesFromTheOtherParty() throws Exception {
        String id = conversationFromAnna("40000003", "Steht der Esstisch noch zum Verkauf?");
        InboxConversationFragment fragment = openConversation(id, true);

        // The menu item opens a confirmation dialog, and idle() lets it show.
        shadowOf(fragment.getActivity()).clickMenuItem(R.id.action_block_conversation);
        shadowOf(Looper.getMainLooper()).idle();
        // Blocked without ticking the report box.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The conversation screen finishes once the block has gone through.
        waitFor(fragment.getActivity()::isFinishing);

        // The buyer's customer number and key come from a direct API login, so the reply is sent
        // as the other party and not as the signed-in seller.
        AuthenticateResult anna = api.custCenterAuthenticate(StubServer.USER_EMAIL, StubServer.USER_PASSWORD, "device")
                .toBlocking().single().serviceResult.authenticateResult;
        // The server has to refuse a reply in the blocked conversation.
        assertFalse(api.inboxReplyConversation(anna.cusNo, anna.securityKey, id, "Hallo?", Collections.emptyList(), null)
                .toBlocking().single().isSuccess());
    }

    @Test
    public void aPhotoSentArrivesAndShowsInTheConversationAndTheImageGrid() throws Exception {
        String id = conversationFromAnna("40000004", "Gibt es ein Foto von den Pflanzen?");
        InboxConversationFragment conversation = openConversation(id, true);
        Activity conversationActivity = conversation.getActivity();
        // The conversation screen's controller is the last one opened; it is kept so the screen
        // can be brought back after the sender closes.
        ActivityController<?> conversationScreen = opened.get(opened.size() - 1);

        InboxSendImageActivity sender = sendPhotos(conversation, new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB));
        // The result is delivered between restart and resume, which is when an activity returning
        // to the front receives it.
        conversationScreen.restart();
        shadowOf(conversationActivity).receiveResult(sender.getIntent(), shadowOf(sender).getResultCode(), shadowOf(sender).getResultIntent());
        conversationScreen.resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The conversation shows the photo; its button opens the grid of the conversation's photos.
        InboxImageMessageViewHolder row = (InboxImageMessageViewHolder) conversation.recyclerView.findViewHolderForAdapterPosition(0);
        // The row at position 0 is the photo message; its button starts the image grid, which the
        // test opens from the recorded intent.
        row.imagesAllButton.performClick();
        InboxImageGridActivity gridActivity = open(InboxImageGridActivity.class, shadowOf(conversationActivity).getNextStartedActivity());
        InboxImageGridFragment grid = (InboxImageGridFragment) gridActivity.getSupportFragmentManager().findFragmentByTag("InboxImageGridFragment");
        // The grid loads asynchronously; one model stands for the one photo sent.
        waitFor(() -> grid.adapter.models.size() == 1);

        // Anna gets the photo in the same message.
        MyAdsFlowTest.login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        // After the login above, this opens the conversation as the buyer sees it.
        MessageModel received = openConversation(id, true).adapter.messages.get(0);
        assertEquals(1, received.attachments.size());
        // An equal message id shows that the grid's photo and the received attachment belong to
        // the same message.
        assertEquals(grid.adapter.models.get(0).msgId, received.messageId);
    }

    @Test
    public void twoPhotosSentTogetherArriveAsTwoDifferentPictures() throws Exception {
        String id = conversationFromAnna("40000017", "Kannst du mir Fotos vom Display schicken?");
        // The two images have different sizes (400x300 and 300x400), so their encoded bytes
        // differ.
        sendPhotos(openConversation(id, true), new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB),
                new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB));

        MyAdsFlowTest.login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        MessageModel received = openConversation(id, true).adapter.messages.get(0);
        assertEquals(2, received.attachments.size());
        // The addresses the conversation shows the two pictures from.
        try (InputStream first = new URL(received.attachments.get(0).mimeType).openStream();
             InputStream second = new URL(received.attachments.get(1).mimeType).openStream()) {
            // Equal bytes would mean that both addresses serve the same stored picture.
            assertFalse(Arrays.equals(first.readAllBytes(), second.readAllBytes()));
        }
    }

    @Test
    public void aMessageForAnotherConversationShowsTheInboxBadgeUntilThatOneIsRead() throws Exception {
        // Two conversations on different ads: one is shown while the push is for the other.
        String shown = conversationFromAnna("40000011", "Hat der Wagen ein Service-Heft?");
        String other = conversationFromAnna("40000012", "Passt der Helm auch bei Größe L?");
        AbstractMainActivity main = startMain();
        View badge = main.findViewById(R.id.bottom_navigation_inbox_badge);
        // The badge starts hidden.
        assertEquals(View.GONE, badge.getVisibility());

        openConversation(shown, true);
        // The push arrives for a conversation other than the one in front, so it has to be counted
        // on the badge.
        push(other, "Passt der Helm auch bei Größe L?");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());

        // openConversation waits for the messages to load, and reading them clears the badge.
        openConversation(other, true);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aPushWhileAnotherTabShowsIsNotifiedAndCounted() throws Exception {
        String id = conversationFromAnna("40000015", "Sind bei der Gitarre neue Saiten drauf?");
        AbstractMainActivity main = startMain();
        // The list is loaded once first, so that switching tabs leaves a loaded list hidden.
        main.findViewById(R.id.bottom_navigation_inbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InboxListFragment list = (InboxListFragment) main.currentFragment;
        waitFor(() -> !list.adapter.conversations.isEmpty());
        main.findViewById(R.id.bottom_navigation_search).performClick();
        // waitFor runs the queued services, so this settles every load that the tab switch
        // started.
        waitFor(() -> shadowOf(app).peekNextStartedService() == null);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counts taken before the push: the assertions below check that each one grew by exactly
        // one.
        int shownBefore = shadowOf(notifications).size();
        long badgeBefore = component.preferences().getPreferences().getLong("badgeCount", 0);

        push(id, "Sind bei der Gitarre neue Saiten drauf?");
        // One second of looper time lets the push's notification and badge update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(shownBefore + 1, shadowOf(notifications).size());
        assertEquals(badgeBefore + 1, component.preferences().getPreferences().getLong("badgeCount", 0));
        // The hidden list does not swallow the push by loading it.
        Intent started = shadowOf(app).peekNextStartedService();
        // Either nothing is queued or the queued service is not the list loader, so the hidden
        // list does not reload.
        assertTrue(started == null || !started.getComponent().getClassName().equals(InboxGetListService.class.getName()));
    }
}
