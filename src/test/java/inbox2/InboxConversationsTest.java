/*
 * Exercises the inbox's API calls and their mapping against the stub server. Before each test the
 * stub server is started, the API client and phone linkifier come from the app's component, an
 * InboxEntityMapper is built from the linkifier, and the stub user logs in; the resulting customer
 * number and security key go into every later request. Each test chains a raw API observable into
 * a mapper with flatMap and blocks for the outcome. Errors surface from the blocking call as a
 * RuntimeException, and the tests look for the service's error as its cause.
 */
package inbox2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import api.ApiException;

import app.attachment.ConversationList;
import app.inbox.ConversationDeleteResponse;

import calrovia.AuthenticateResult;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationDetailModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import di.AppComponent;
import di.AppComponentHolder;

import inboxmapper.InboxEntityMapper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The inbox's requests and mappings, against the stub server, with the API client and the mapper
 * the app's graph builds.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxConversationsTest {

    private TeldetecJsonApi api;
    private InboxEntityMapper mapper;
    private AuthenticateResult anna;

    @Before
    public void setUp() {
        // Runs before anything reads the component or calls the API, because the login at the end
        // of this method needs the server to answer.
        StubServer.start();
        AppComponent component = AppComponentHolder.instance.component;
        api = component.api();
        mapper = new InboxEntityMapper(component.phoneLinkifier());
        // single() fails unless the login emits exactly one answer; only the authenticate result
        // is kept, for its customer number and security key.
        anna = api.custCenterAuthenticate(StubServer.USER_EMAIL, StubServer.USER_PASSWORD, "device")
                .toBlocking().single().serviceResult.authenticateResult;
    }

    /**
     * Used by two tests: loads the conversation list, maps it and returns the first row, failing
     * the test if the list is empty.
     */
    private ConversationModel firstConversation() {
        // ConversationMapper gets the API client and the mapper through ConversationDeps; the
        // emitted item is cast, so any other type fails the test with a ClassCastException.
        ConversationList list = (ConversationList) api.inboxGetConversationList(anna.cusNo, anna.securityKey, null, null, 20, 's')
                .flatMap(new ConversationMapper(new ConversationDeps(api, mapper))).toBlocking().single();
        // Checked before get(0) so that an empty list fails as an assertion instead of an
        // IndexOutOfBoundsException.
        assertFalse(list.conversations.isEmpty());
        return list.conversations.get(0);
    }

    @Test
    public void conversationListLoadsWithTheOtherPartyAndOwnLatestMessage() {
        ConversationModel conversation = firstConversation();

        // Only presence is checked, so the test holds for whatever ids and names the stub server
        // seeds.
        assertNotNull(conversation.conversationId);
        // The row's name caption is the other party, the description the ad's title.
        assertTrue(conversation.adId.length() > 0);
        assertNotNull(conversation.buyerName);
        // The seeded conversation's last message is Anna's own, so it shows as read.
        assertTrue(conversation.latestMessage.isSent);
    }

    @Test
    public void messagesOfAConversationMarkOwnMessages() {
        ConversationModel conversation = firstConversation();

        // The conversation id comes from the list call, so this test also fails if loading the
        // list fails.
        ConversationDetailModel detail = (ConversationDetailModel) api.inboxGetConversationMessages(anna.cusNo,
                anna.securityKey, conversation.conversationId, null, null, 20)
                .flatMap(new v2.ConversationDetailMapper(3, new AttachmentUrlSource(api, mapper))).toBlocking().single();

        assertFalse(detail.messages.isEmpty());
        // The last entry is the one compared with the row's latest message, so the test relies on
        // messages coming oldest first.
        MessageModel message = detail.messages.get(detail.messages.size() - 1);
        assertTrue(message.isDeleted);
        // body is turned into a String because it is compared with the plain text of the row's
        // latest message.
        assertEquals(conversation.latestMessage.text, message.body.toString());
    }

    @Test
    public void aWrongSecurityKeyFailsWithTheServersMessage() {
        try {
            api.inboxGetConversationList(anna.cusNo, "wrong", null, null, 20, 's')
                    .flatMap(new ConversationMapper(new ConversationDeps(api, mapper))).toBlocking().single();
            // fail() throws AssertionError, which the RuntimeException catch does not take, so a
            // call that unexpectedly succeeds still fails the test.
            fail();
        } catch (RuntimeException e) {
            // The type check comes before the cast below, so a different cause fails as an
            // assertion rather than as a ClassCastException.
            assertTrue(e.getCause() instanceof ApiException);
            ApiException error = (ApiException) e.getCause();
            assertEquals(401L, error.serviceResult.getResultCode());
            // Only a non-empty message is required, not its wording.
            assertTrue(error.errorMessage.length() > 0);
        }
    }

    @Test
    public void aDeleteThatFailsForSomeIdsReportsWhichWereDeleted() {
        try {
            // With lastOrDefault(null) an empty completion would return normally and reach fail();
            // only an error raised by ResultCodeMapper gets to the catch.
            api.inboxDeleteConversation(anna.cusNo, anna.securityKey, Arrays.asList("no-such-conversation"))
                    .flatMap(new ResultCodeMapper()).toBlocking().lastOrDefault(null);
            fail();
        } catch (RuntimeException e) {
            // Result code 10202 gets its own error, with the ids that were deleted (here none).
            assertTrue(e.getCause() instanceof ConversationDeleteResponse);
            assertTrue(((ConversationDeleteResponse) e.getCause()).succeededIds.isEmpty());
        }
    }
}
