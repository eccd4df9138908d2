/*
 * Turns Firebase Cloud Messaging pushes into system notifications, launcher badge updates and
 * analytics events. onCreate fetches the tracker and preferences store from the app component, and
 * both callbacks below depend on those fields. A data-only message is routed by its "messageType"
 * to a pending intent for credits, ad detail, a saved search or an inbox conversation. It is shown
 * when title or content is present, and a raised badge count is saved. A message with a
 * notification part opens the splash screen with its data copied as extras, and a new token is
 * stored with the app version code.
 */
package de.teldetec.flavor.firebase.messages;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.TaskStackBuilder;

import badge.BadgeCounter;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.constants.ViewTypes;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.flavor.launcher.presentation.view.activity.SplashActivity;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;

import di.AppComponent;
import di.AppComponentHolder;

import events.ConversationPushEvent;
import events.InboxPushEvent;

import java.util.Map;

import app.notification.pending.NotificationHelper;
import app.notification.pending.NotificationPayload;

import de.greenrobot.event.EventBus;

import app.network.AppPreferences;

import app.tracking2.AnalyticsTracker;

import app.util.AppUtils;

public class InternalFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Assigned in onCreate, so it is null until then.
     */
    public AnalyticsTracker tracker;

    /**
     * Backs both the stored badge count and the saved registration token.
     */
    public AppPreferences badgeStore;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() == null) {
            // Data-only message: the notification is built from the data payload.
            int existingBadgeCount = (int) this.badgeStore.getPreferences().getLong("badgeCount", 0L);
            Map<String, String> data = remoteMessage.getData();
            // Stays null when data is null or empty, when the message type is empty, or when an
            // inbox message lacks a conversationId; the method then returns without tracking or
            // storing anything.
            ViewTypes.NamedValue updateCount = null;
            dataMessage:
            {
                if (data != null) {
                    // This cast and the one further down hold only when getData returns an
                    // androidx ArrayMap, which extends SimpleArrayMap.
                    SimpleArrayMap<String, String> dataMap = (SimpleArrayMap<String, String>) data;
                    if (dataMap.size() != 0) {
                        String type = dataMap.getOrDefault("messageType", null);
                        if (!TextUtils.isEmpty(type)) {
                            int match;
                            // Maps the type string to a branch code; any other string gets -1 and
                            // falls to the default branch.
                            switch (type) {
                                case "AUTOPUSH":
                                    match = 0;
                                    break;
                                case "FBNOTIFY":
                                    match = 1;
                                    break;
                                case "RMSEARCH":
                                    match = 2;
                                    break;
                                case "INBOX":
                                    match = 3;
                                    break;
                                default:
                                    match = -1;
                                    break;
                            }
                            int currentBadgeCount;
                            PendingIntent pendingIntent;
                            String eventLabel;
                            switch (match) {
                                case 0: {
                                    Intent autoPushIntent = new Intent(this, MyCreditsActivity.class);
                                    autoPushIntent.putExtra("MyCreditsActivity.autopush", true);
                                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                                    stackBuilder.addParentStack(new ComponentName(this, MyCreditsActivity.class));
                                    stackBuilder.addNextIntent(autoPushIntent);
                                    // Android 12 and later require an explicit mutability flag on
                                    // a PendingIntent, so FLAG_IMMUTABLE is added only there.
                                    int pendingIntentFlag = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                                            ? PendingIntent.FLAG_CANCEL_CURRENT
                                            : PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                                    // Post-incrementing a shared static counter gives each
                                    // notification its own request code, so FLAG_CANCEL_CURRENT
                                    // does not cancel the previous notification's intent; e.g. a
                                    // counter at 5 uses 5 and leaves 6. Each message type uses its
                                    // own counter.
                                    pendingIntent = stackBuilder.getPendingIntent(ViewTypes.viewTypeFour++, pendingIntentFlag);
                                    // Only this branch and an inbox message that is actually shown
                                    // raise the badge, each by one.
                                    currentBadgeCount = existingBadgeCount + 1;
                                    eventLabel = "AutoPush";
                                    break;
                                }
                                case 1: {
                                    String adNumber = dataMap.getOrDefault("adNumber", null);
                                    Intent intent = new Intent(this, AdDetailActivity.class);
                                    intent.putExtra("AdDetailActivity.adnumber", adNumber);
                                    intent.putExtra("AdDetailActivity.isComingFromPush", true);
                                    // SINGLE_TOP reuses an ad detail screen already at the top of
                                    // the task instead of stacking a second one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                                    stackBuilder.addParentStack(new ComponentName(this, AdDetailActivity.class));
                                    stackBuilder.addNextIntent(intent);
                                    int flag = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                                            ? PendingIntent.FLAG_CANCEL_CURRENT
                                            : PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                                    pendingIntent = stackBuilder.getPendingIntent(ViewTypes.viewTypeOne++, flag);
                                    eventLabel = "Facebook";
                                    currentBadgeCount = existingBadgeCount;
                                    break;
                                }
                                case 2: {
                                    String searchId = dataMap.getOrDefault("searchId", null);
                                    String lastSearch = dataMap.getOrDefault("lastSearch", null);
                                    Intent searchIntent = new Intent(this, MainActivity.class);
                                    searchIntent.putExtra("searchId", searchId);
                                    searchIntent.putExtra("lastSearch", lastSearch);
                                    searchIntent.putExtra("searchPush", true);
                                    int flag = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                                            ? PendingIntent.FLAG_CANCEL_CURRENT
                                            : PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                                    // Unlike the two branches above, no parent back stack is
                                    // built, so the pending intent starts MainActivity directly.
                                    pendingIntent = PendingIntent.getActivity(this, ViewTypes.viewTypeTwo++, searchIntent, flag);
                                    eventLabel = "Search Agent";
                                    currentBadgeCount = existingBadgeCount;
                                    break;
                                }
                                case 3: {
                                    if (TextUtils.isEmpty(dataMap.getOrDefault("conversationId", null))) {
                                        // Leaves the whole labelled block with updateCount still
                                        // null, so nothing is shown, tracked or stored.
                                        break dataMessage;
                                    }
                                    EventBus eventBus = EventBus.getDefault();
                                    Intent createIntent = InboxConversationActivity.createIntent(this,
                                            dataMap.getOrDefault("conversationId", null),
                                            dataMap.getOrDefault("title", null), true, false);
                                    createIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // The inbox intent is the one branch made FLAG_MUTABLE on
                                    // Android 12 and later; the others are immutable.
                                    int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                            ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE
                                            : PendingIntent.FLAG_CANCEL_CURRENT;
                                    pendingIntent = PendingIntent.getActivity(this, ViewTypes.viewTypeThree++, createIntent, pendingIntentFlags);
                                    // An open inbox screen handles the push itself, so no system notification is shown.
                                    if (eventBus.hasSubscriberForEvent(InboxPushEvent.class)
                                            || eventBus.hasSubscriberForEvent(ConversationPushEvent.class)) {
                                        String conversationId = dataMap.getOrDefault("conversationId", null);
                                        NotificationPayload payload = new NotificationPayload(pendingIntent,
                                                dataMap.getOrDefault("title", null),
                                                dataMap.getOrDefault("content", null));
                                        eventBus.post(new InboxPushEvent(payload));
                                        eventBus.post(new ConversationPushEvent(conversationId, payload));
                                        // Clearing the intent suppresses both the system
                                        // notification and the badge increase below, while the
                                        // "Inbox" label is still tracked.
                                        pendingIntent = null;
                                    }
                                    eventLabel = "Inbox";
                                    if (pendingIntent != null) {
                                        currentBadgeCount = existingBadgeCount + 1;
                                    } else {
                                        currentBadgeCount = existingBadgeCount;
                                    }
                                    break;
                                }
                                default:
                                    currentBadgeCount = existingBadgeCount;
                                    pendingIntent = null;
                                    eventLabel = null;
                                    break;
                            }
                            // A notification needs a pending intent and at least one non-empty
                            // title or content; an FBNOTIFY push with neither is still tracked but
                            // shows nothing.
                            if (pendingIntent != null) {
                                String notificationTitle = dataMap.getOrDefault("title", null);
                                String notificationText = dataMap.getOrDefault("content", null);
                                if (!TextUtils.isEmpty(notificationTitle) || !TextUtils.isEmpty(notificationText)) {
                                    NotificationHelper.showNotification(this, pendingIntent, notificationTitle, notificationText);
                                }
                            }
                            // The launcher badge changes only when the count grew; e.g. stored 3
                            // and an AUTOPUSH gives 4 and updateBadge(4), while FBNOTIFY keeps 3
                            // and skips the call.
                            if (currentBadgeCount > existingBadgeCount) {
                                BadgeCounter.updateBadge(this, currentBadgeCount);
                            }
                            // Pairs the branch label with the new count; for an unknown type the
                            // label is null and the count is unchanged.
                            updateCount = new ViewTypes.NamedValue(eventLabel, currentBadgeCount);
                        }
                    }
                }
            }
            if (updateCount == null) {
                return;
            }
            String eventName = updateCount.name;
            // Unknown types reach this point with a null label and are not tracked.
            if (!TextUtils.isEmpty(eventName)) {
                this.tracker.trackEvent("Search", "Push opened", eventName);
            }
            int badgeCount = updateCount.value;
            // Uses the same growth test as the launcher badge, so the stored count and the badge
            // move together.
            if (badgeCount > existingBadgeCount) {
                this.badgeStore.setBadgeCount(badgeCount);
            }
        } else {
            // This branch neither tracks nor touches the badge count.
            Map<String, String> data = remoteMessage.getData();
            String messageId = remoteMessage.getMessageId();
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            Intent intent = new Intent(this, SplashActivity.class);
            // The message id and data entries become extras only when there is at least one data
            // entry.
            if (data != null && ((SimpleArrayMap<String, String>) data).size() > 0) {
                intent.putExtra("google.message_id", messageId);
                for (Map.Entry<String, String> entry : ((ArrayMap<String, String>) data).entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes every such notification share one
            // PendingIntent whose extras are replaced by the latest message, and FLAG_ONE_SHOT
            // lets it fire only once.
            NotificationHelper.showNotification(this,
                    PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT),
                    title, body);
        }
    }

    @Override
    public final void onCreate() {
        // The fields are filled before super.onCreate, so they are ready before any message or
        // token callback runs.
        AppComponent appComponent = AppComponentHolder.instance.component;
        this.tracker = appComponent.trackerProvider.get();
        this.badgeStore = appComponent.preferencesProvider.get();
        super.onCreate();
    }

    @Override
    public final void onNewToken(String str) {
        AppPreferences store = this.badgeStore;
        int versionCode = AppUtils.getVersionCode(this);
        // The token is saved under a fixed key next to the current version code; apply writes
        // asynchronously without blocking this callback.
        SharedPreferences.Editor edit = store.getPreferences().edit();
        edit.putString("gcmRegistrationId", str);
        edit.putInt("appVersion", versionCode);
        edit.apply();
    }
}
