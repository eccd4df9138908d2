/*
 * Converts two inbox answers: the static toConversationList needs no linkifier, while
 * toConversationDetail links phone numbers in every body. Both build an empty model first and
 * return it as it is when the nested result is null, so a response with a serviceResult never maps
 * to null. Many model fields carry other data than their names, and Boolean flags are compared
 * with TRUE so a missing one reads as false.
 */
package inboxmapper;

import app.attachment.ConversationList;
import app.messages.Attachment;
import app.messages.ConversationMessages;
import app.messages.Message;
import app.messages.ServiceResultWrapper;
import app.util.PhoneLinkifier;

import de.teldetec.kleinanzeigen.inbox.presentation.model.AttachmentModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationDetailModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.LatestMessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import java.util.ArrayList;

import messaging.Conversation;
import messaging.ConversationResponse;
import messaging.Message2;

/**
 * Maps the inbox responses of the web service to the inbox screens' models. Message texts get
 * their phone numbers linked.
 */
public final class InboxEntityMapper {

    /**
     * Only toConversationDetail uses it.
     */
    public final PhoneLinkifier phoneLinkifier;

    public InboxEntityMapper(PhoneLinkifier phoneLinkifier) {
        this.phoneLinkifier = phoneLinkifier;
    }

    /**
     * One model per conversation of the list result, in the server's order. The row shows the ad
     * picture (sellerName), the other party (adId), the ad title (buyerName) and the ad state
     * (adTitle).
     */
    public static ConversationList toConversationList(ConversationResponse response) {
        ConversationList list = new ConversationList();
        // response.serviceResult must be non-null, because only the level below it is checked.
        messaging.ConversationList result = response.serviceResult.conversationListResult;
        // A missing list gives an empty ConversationList, not null, and so does an empty list.
        if (result == null || result.conversationList == null) {
            return list;
        }
        for (Conversation conversation : result.conversationList) {
            ConversationModel model = new ConversationModel();
            model.conversationId = conversation.conversationId;
            model.sellerName = conversation.adPic;
            model.adId = conversation.fromTitle;
            model.buyerName = conversation.adTitle;
            model.adTitle = conversation.adState;
            model.createdAt = conversation.created;
            model.updatedAt = conversation.updated;
            // A latest message model is always set, even without a message, so the row never sees
            // null but may get an unfilled one.
            LatestMessageModel latest = new LatestMessageModel();
            Message2 message = conversation.latestMessage;
            if (message != null) {
                latest.text = message.message;
                latest.timestamp = message.created;
                latest.isRead = message.isRead;
                // Own messages and read ones show as read.
                latest.isSent = message.isFromMe || message.isRead;
                // The row's isDeleted carries the attachments flag.
                latest.isDeleted = message.hasAttachments;
                latest.isFromBuyer = !message.isFromMe;
            }
            model.latestMessage = latest;
            list.conversations.add(model);
        }
        return list;
    }

    /**
     * The page of messages of one conversation. The screen shows the ad picture (buyerName), the ad
     * title, the ad state (adUrl) and takes the ad number from updatedAt. Of each message, isDeleted
     * marks an own message and conversationId holds the sender's user id.
     */
    public ConversationDetailModel toConversationDetail(ServiceResultWrapper response) {
        ConversationDetailModel detail = new ConversationDetailModel();
        // As in the list method, a null serviceResult throws here; only the nested result is
        // checked.
        ConversationMessages result = response.serviceResult.conversationMessagesResult;
        if (result == null) {
            return detail;
        }
        detail.buyerName = result.adPic;
        detail.adTitle = result.adTitle;
        detail.adUrl = result.adState;
        // Missing numbers become 0 rather than null. For example, no adNumber gives updatedAt 0,
        // and createdAt falls back the same way from oldest.
        detail.updatedAt = result.adNumber != null ? result.adNumber : 0L;
        detail.createdAt = result.oldest != null ? result.oldest : 0L;
        if (result.messageList != null) {
            for (Message message : result.messageList) {
                MessageModel model = new MessageModel();
                model.messageId = message.messageId;
                model.conversationId = message.senderUserId;
                model.senderName = message.sender;
                model.recipientName = message.recipient;
                model.subject = message.extendedText;
                // Only the body goes through the linkifier; the subject and names are copied as
                // they are.
                model.body = phoneLinkifier.linkifyPhoneNumbers(message.message);
                // Boolean.TRUE.equals turns a null flag into false instead of failing on unboxing.
                model.isRead = Boolean.TRUE.equals(message.isRead);
                model.isDeleted = Boolean.TRUE.equals(message.isFromMe);
                // isSent marks a system message.
                model.isSent = Boolean.TRUE.equals(message.isSystemMessage);
                model.sentAt = message.created != null ? message.created : 0L;
                // When attachmentList is null, model.attachments is not set here at all.
                if (message.attachmentList != null) {
                    // Sized to the source list. Each attachment's type goes to path and its
                    // thumbnail URL to mimeType.
                    ArrayList<AttachmentModel> attachments = new ArrayList<>(message.attachmentList.size());
                    for (Attachment attachment : message.attachmentList) {
                        AttachmentModel attachmentModel = new AttachmentModel();
                        attachmentModel.name = attachment.name;
                        attachmentModel.path = attachment.type;
                        attachmentModel.mimeType = attachment.thumbUrl;
                        attachments.add(attachmentModel);
                    }
                    model.attachments = attachments;
                }
                // Messages keep the server's order.
                detail.messages.add(model);
            }
        }
        return detail;
    }
}
