/*
 * The callbacks the inbox list presenter uses for deletion results, the login prompt, progress and
 * pull-to-refresh state, errors, the selection title and the toolbar.
 */
package contract;

import java.util.List;

/**
 * What the inbox list presenter asks of its screen.
 */
public interface InboxListView {

    void removeConversations(List<String> conversationIds);

    void setLoginVisible(boolean visible);

    void setProgressVisible(boolean visible);

    void setRefreshEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);

    void showError(String message);

    void showNothingToDeleteWarning();

    void showSelectionTitle();

    void updateToolbar();
}
