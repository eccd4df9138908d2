/*
 * The callbacks the conversation presenter drives: adding messages, clearing and enabling input,
 * progress, errors and the ad preview, plus reading the conversation id.
 */
package contract;

import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

/**
 * What the conversation presenter asks of its screen.
 */
public interface ConversationView {

    void addMessage(MessageModel message);

    void clearMessageInput();

    String getConversationId();

    void setInputEnabled(boolean enabled);

    void showError(String errorMessage);

    void showPreview(String url, String description, boolean isActive, long adId);

    void showProgress(boolean show);
}
