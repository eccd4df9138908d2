package startup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.account.CustCenterAuthService;

import app.navigation.InboxListPresenter;

import app.network.AppPreferences;

import app.tracking2.AnalyticsTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The inbox list presenter with its collaborators; adds no behaviour of its own, everything comes
 * from InboxListPresenter.
 */
public final class AppStartupHandler extends InboxListPresenter {

    /**
     * Sets the inherited fields directly: events go to the default EventBus, the handler posts to
     * the main thread, no deletions are pending, and loading more is allowed from the start.
     */
    public AppStartupHandler(Context context, AppPreferences settings, AnalyticsTracker tracker, CustCenterAuthService session){
        this.context = context;
        this.eventBus = EventBus.getDefault();
        this.handler = new Handler(Looper.getMainLooper());
        this.settings = settings;
        this.tracker = tracker;
        this.authService = session;
        // Capacity 0 starts the list empty; it grows as ids are added.
        this.pendingDeleteIds = new ArrayList<>(0);
        this.canLoadMore = true;
    }

}
