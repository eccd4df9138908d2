/*
 * Keeps the inbox conversation list in the fragment in step with the server. Load requests go out
 * as InboxGetListService intents for 20 conversations, and results, errors and delete outcomes
 * come back as EventBus events handled on the main thread. The loadingOlder, loadingNewer and
 * refreshing flags mark which request is in flight, block overlapping loads and choose how a
 * result is merged; finishLoading clears them after each list result or error. Ids confirmed
 * deleted are kept in deletedIds and stripped from later list results. A refresh may first
 * re-authenticate with stored contact credentials.
 */
package app.navigation;

import rx.Subscription;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import api.ApiException;

import app.account.CustCenterAuthService;
import app.account.ResultCallbackBase;
import app.inbox.ConversationDeleteResponse;
import app.network.AppPreferences;
import app.notification.pending.NotificationHelper;
import app.notification.pending.NotificationPayload;
import app.tracking2.AnalyticsTracker;

import app.domain.AuthResult;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxDeleteConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetListService;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;

import events.ConversationPushEvent;
import events.InboxBadgeEvent;
import events.InboxPushEvent;
import events.ListRefreshEvent;
import events.LoginRequestEvent;

import contract.InboxListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InboxListPresenter {
    public Context context;
    public EventBus eventBus;
    public Handler handler;
    public AppPreferences settings;
    public AnalyticsTracker tracker;
    public CustCenterAuthService authService;
    /**
     * Ids whose deletion is awaited; both delete handlers read it without a null check, so it must
     * be set before a delete event arrives.
     */
    public ArrayList<String> pendingDeleteIds;
    /**
     * Created on the first delete outcome and never cleared here; every later list result is
     * filtered against it.
     */
    public ArrayList<String> deletedIds;
    public boolean loadingOlder;
    public boolean loadingNewer;
    /**
     * False once an older-page load returns fewer than 20 items; a refresh or logout sets it true
     * again.
     */
    public boolean canLoadMore;
    public boolean refreshing;
    public InboxListView view;
    /**
     * Holds the re-authentication subscription started by a refresh.
     */
    public Subscription subscription;
    public boolean editMode;

    /**
     * Called after every list success or error. A refresh only stops the spinner; any other load
     * turns off the adapter's selectionMode, which loadConversations turns on for a page load.
     * Both direction flags end up false.
     */
    public final void finishLoading() {
        if (this.refreshing) {
            this.refreshing = false;
            ((InboxListFragment) this.view).setRefreshing(false);
        } else {
            InboxListAdapter inboxListAdapter = ((InboxListFragment) this.view).adapter;
            if (inboxListAdapter.selectionMode) {
                inboxListAdapter.selectionMode = false;
                inboxListAdapter.notifyDataSetChanged();
            }
        }
        if (this.loadingNewer) {
            this.loadingNewer = false;
        }
        if (this.loadingOlder) {
            this.loadingOlder = false;
        }
    }

    public final void loadOlder(Long olderThan, int imageWidth) {
        // Set before the request so loadNewer and loadConversations refuse to start overlapping
        // loads.
        this.loadingOlder = true;
        Intent intent = new Intent(this.context, InboxGetListService.class);
        intent.putExtra("InboxGetListService.conversationCount", 20);
        // olderThan may be null, as on a refresh triggered by ListRefreshEvent.
        intent.putExtra("InboxGetListService.olderThan", olderThan);
        intent.putExtra("InboxGetListService.imageWidth", imageWidth);
        startListService(intent);
    }

    /**
     * Returns false and does nothing while an older-page load runs; otherwise starts the request
     * and returns true. The InboxPushEvent handler uses false to fall back to a notification.
     */
    public final boolean loadNewer(Long newerThan, int imageWidth) {
        if (this.loadingOlder) {
            return false;
        }
        // A newer load still running is stopped so the fresh request replaces it.
        if (this.loadingNewer) {
            Intent intent = new Intent(this.context, InboxGetListService.class);
            this.context.stopService(intent);
        }
        this.loadingNewer = true;
        Intent intent = new Intent(this.context, InboxGetListService.class);
        intent.putExtra("InboxGetListService.conversationCount", 20);
        intent.putExtra("InboxGetListService.newerThan", newerThan);
        intent.putExtra("InboxGetListService.imageWidth", imageWidth);
        startListService(intent);
        return true;
    }

    public final void loadConversations(boolean refresh, Long olderThan, int imageWidth) {
        // Ignored when logged out or while any load is in flight.
        if (this.settings.isLoggedIn() && !this.loadingOlder && !this.loadingNewer) {
            if (refresh) {
                this.canLoadMore = true;
                this.refreshing = true;
            }
            // A non-refresh call stops here after an older page came back short; a refresh forced
            // canLoadMore true above.
            if (!this.canLoadMore) {
                return;
            }
            if (refresh) {
                ((InboxListFragment) this.view).setRefreshing(true);
                String contactLastParam = this.settings.getContactLastParam();
                // Without a stored contact parameter the first page loads directly; otherwise the
                // stored email, parameter and device id are re-authenticated first, on a new
                // thread with the result delivered on the main thread.
                if (TextUtils.isEmpty(contactLastParam)) {
                    loadOlder(olderThan, imageWidth);
                } else {
                    String contactLastEmail = this.settings.getContactLastEmail();
                    String deviceId = this.settings.getDeviceId();
                    this.subscription = this.authService.authenticate(contactLastEmail, contactLastParam, deviceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new ResultCallbackBase() {
                        @Override
                        public final void onNext(Object obj) {
                            AuthResult result = (AuthResult) obj;
                            InboxListPresenter presenter = InboxListPresenter.this;
                            // The view may have been detached while authentication ran, in which
                            // case the result is dropped.
                            if (presenter.view != null) {
                                // When relogin is needed the refresh is abandoned and a sticky
                                // LoginRequestEvent tagged "Inbox" asks for login; no load flag
                                // was set, so new loads stay possible.
                                if (result.reloginRequired) {
                                    presenter.refreshing = false;
                                    ((InboxListFragment) presenter.view).setRefreshing(false);
                                    EventBus.getDefault().postSticky(new LoginRequestEvent("Inbox"));
                                } else {
                                    presenter.loadOlder(olderThan, imageWidth);
                                }
                            }
                        }
                    });
                }
            } else {
                InboxListAdapter inboxListAdapter = ((InboxListFragment) this.view).adapter;
                // Turned on for the page load; finishLoading turns it off when the result or error
                // arrives.
                if (!inboxListAdapter.selectionMode) {
                    inboxListAdapter.selectionMode = true;
                    inboxListAdapter.notifyDataSetChanged();
                }
                loadOlder(olderThan, imageWidth);
            }
        }
    }

    /**
     * Re-enables pull-to-refresh and deselects everything; called after a fully successful delete.
     */
    public final void exitEditMode() {
        this.editMode = false;
        ((InboxListFragment) this.view).setRefreshEnabled(true);
        InboxListAdapter inboxListAdapter = ((InboxListFragment) this.view).adapter;
        inboxListAdapter.selectedCount = 0;
        inboxListAdapter.setAllSelected(false);
        ((InboxListFragment) this.view).updateToolbar();
    }

    /**
     * Clears the adapter's list directly without touching the loading flags; the ListRefreshEvent
     * handler resets those first.
     */
    public final void showLoggedOut() {
        InboxListView inboxListView = this.view;
        if (inboxListView != null) {
            ((InboxListFragment) inboxListView).setRefreshEnabled(false);
            ((InboxListFragment) this.view).setLoginVisible(true);
            InboxListAdapter inboxListAdapter = ((InboxListFragment) this.view).adapter;
            inboxListAdapter.selectedCount = 0;
            inboxListAdapter.conversations.clear();
            inboxListAdapter.notifyDataSetChanged();
        }
    }

    // On API 26 and above the service start is posted with a short delay.
    public final void startListService(Intent intent) {
        // Below API 26 the start is immediate and an IllegalStateException shows the error with no
        // message; DeferredAction type 0 repeats that handling after 300 ms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                this.context.startService(intent);
            } catch (IllegalStateException e) {
                ((InboxListFragment) this.view).showError(null);
            }
        } else {
            this.handler.postDelayed(new DeferredAction(0, this, intent), 300L);
        }
    }

    public void onEventMainThread(InboxGetListService.GetListSuccessEvent getListSuccessEvent) {
        List<ConversationModel> list = getListSuccessEvent.conversations.conversations;
        ArrayList<String> deletedIds = this.deletedIds;
        // Drop conversations that were deleted locally in the meantime.
        if (deletedIds != null && !deletedIds.isEmpty() && !list.isEmpty()) {
            // For each deleted id only the first matching conversation is removed, because of the
            // break; e.g. deleted [c2] and result [c1, c2, c3] leave [c1, c3].
            for (int deletedIndex = 0; deletedIndex < this.deletedIds.size(); deletedIndex++) {
                String deletedId = this.deletedIds.get(deletedIndex);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).conversationId.equals(deletedId)) {
                        list.remove(i);
                        break;
                    }
                }
            }
        }
        if (this.loadingOlder) {
            // Only an older-page load decides paging: exactly 20 items means more may follow, 19
            // or fewer ends it.
            this.canLoadMore = list.size() == 20;
        }
        InboxListView inboxListView = this.view;
        boolean refreshing = this.refreshing;
        boolean loadingNewer = this.loadingNewer;
        InboxListFragment inboxListFragment = (InboxListFragment) inboxListView;
        // A refresh replaces the whole list, a newer load prepends, and otherwise the page is
        // appended.
        if (refreshing) {
            InboxListAdapter adapter = inboxListFragment.adapter;
            ArrayList<ConversationModel> conversations = adapter.conversations;
            conversations.clear();
            conversations.addAll(list);
            adapter.notifyDataSetChanged();
            adapter.updateSelectedCount();
        } else if (loadingNewer) {
            InboxListAdapter adapter = inboxListFragment.adapter;
            ArrayList<ConversationModel> conversations = adapter.conversations;
            conversations.addAll(0, list);
            // Remove older copies of the conversations that were just prepended.
            for (int i = 0; i < list.size(); i++) {
                String conversationId = list.get(i).conversationId;
                // The scan starts past the prepended block and stops at the first match; e.g. [B,
                // D] prepended to [A, B, C] gives [B, D, A, B, C], and B at index 3 is removed,
                // leaving [B, D, A, C].
                int index = list.size();
                boolean found = false;
                for (; !found && index < conversations.size(); index++) {
                    if (conversationId.equals(conversations.get(index).conversationId)) {
                        conversations.remove(index);
                        found = true;
                    }
                }
            }
            adapter.notifyDataSetChanged();
            adapter.updateSelectedCount();
        } else {
            InboxListAdapter adapter = inboxListFragment.adapter;
            // If selectionMode was on it is switched off around the insert and back on afterwards;
            // finishLoading then turns it off again.
            boolean wasSelectionMode = adapter.selectionMode;
            if (wasSelectionMode) {
                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();
            }
            ArrayList<ConversationModel> conversations = adapter.conversations;
            int size = conversations.size();
            conversations.addAll(size, list);
            // Only the new range is announced: with 20 rows already shown and 20 new ones,
            // positions 20 to 39 are inserted.
            adapter.notifyItemRangeInserted(size, list.size());
            if (wasSelectionMode && !adapter.selectionMode) {
                adapter.selectionMode = true;
                adapter.notifyDataSetChanged();
            }
            adapter.updateSelectedCount();
        }
        finishLoading();
    }

    public void onEventMainThread(InboxGetListService.GetListErrorEvent getListErrorEvent) {
        Throwable error = getListErrorEvent.error;
        // Only ApiException carries a server message; other errors pass null to showError.
        String message = error instanceof ApiException ? ((ApiException) error).errorMessage : null;
        ((InboxListFragment) this.view).showError(message);
        finishLoading();
    }

    public void onEventMainThread(InboxDeleteConversationService.DeleteConversationSuccessEvent deleteConversationSuccessEvent) {
        // Every pending id is recorded as deleted and removed from the view before the pending
        // list is cleared, since both steps read it.
        if (this.deletedIds == null) {
            this.deletedIds = new ArrayList<>(this.pendingDeleteIds.size());
        }
        this.deletedIds.addAll(this.pendingDeleteIds);
        ((InboxListFragment) this.view).removeConversations(this.pendingDeleteIds);
        ((InboxListFragment) this.view).setProgressVisible(false);
        this.pendingDeleteIds.clear();
        // Edit mode ends only on full success; the error handler leaves it on.
        exitEditMode();
    }

    public void onEventMainThread(InboxDeleteConversationService.DeleteConversationErrorEvent deleteConversationErrorEvent) {
        Throwable error = deleteConversationErrorEvent.error;
        String message;
        // A partial failure arrives as ConversationDeleteResponse with the ids that did succeed;
        // those are removed from the view and the pending list and recorded as deleted, while the
        // rest stay pending.
        if (error instanceof ConversationDeleteResponse) {
            ConversationDeleteResponse conversationDeleteResponse = (ConversationDeleteResponse) error;
            message = conversationDeleteResponse.errorMessage;
            List<String> list = conversationDeleteResponse.succeededIds;
            ((InboxListFragment) this.view).removeConversations(list);
            for (String id : list) {
                this.pendingDeleteIds.remove(id);
            }
            if (this.deletedIds == null) {
                this.deletedIds = new ArrayList<>(list.size());
            }
            this.deletedIds.addAll(list);
        } else {
            message = error instanceof ApiException ? ((ApiException) error).errorMessage : null;
        }
        ((InboxListFragment) this.view).setProgressVisible(false);
        ((InboxListFragment) this.view).showError(message);
    }

    public void onEventMainThread(InboxPushEvent inboxPushEvent) {
        ArrayList<ConversationModel> arrayList = ((InboxListFragment) this.view).conversations;
        // The top conversation's updatedAt is the newer-than bound, or null for an empty list. A
        // system notification with a badge count of 1 shows only when loadNewer refuses and no
        // ConversationPushEvent subscriber is registered.
        if (!loadNewer(arrayList != null && !arrayList.isEmpty() ? Long.valueOf(arrayList.get(0).updatedAt) : null, ((InboxListFragment) this.view).imageWidth)
                && !this.eventBus.hasSubscriberForEvent(ConversationPushEvent.class)) {
            Context context = this.context;
            NotificationPayload payload = inboxPushEvent.payload;
            NotificationHelper.showNotification(context, payload.contentIntent, payload.title, payload.text);
            this.eventBus.post(new InboxBadgeEvent(1));
        }
    }

    public void onEventMainThread(InboxConversationPresenter.ReplySentEvent replySentEvent) {
        // The sticky event is removed first so it isn't delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(replySentEvent);
        ArrayList<ConversationModel> arrayList = ((InboxListFragment) this.view).conversations;
        loadNewer(arrayList != null && !arrayList.isEmpty() ? Long.valueOf(arrayList.get(0).updatedAt) : null, ((InboxListFragment) this.view).imageWidth);
    }

    public void onEventMainThread(ListRefreshEvent listRefreshEvent) {
        InboxListView inboxListView = this.view;
        if (inboxListView != null) {
            ((InboxListFragment) inboxListView).updateToolbar();
        }
        // Logged in: show the list and start a refresh from the top with olderThan null. Logged
        // out: reset all load flags and canLoadMore, then empty the list.
        if (listRefreshEvent.isLoggedIn()) {
            InboxListView currentView = this.view;
            if (currentView != null) {
                ((InboxListFragment) currentView).setRefreshEnabled(true);
                ((InboxListFragment) this.view).setLoginVisible(false);
            }
            loadConversations(true, null, ((InboxListFragment) this.view).imageWidth);
        } else {
            this.canLoadMore = true;
            this.loadingOlder = false;
            this.loadingNewer = false;
            this.refreshing = false;
            showLoggedOut();
        }
    }
}
