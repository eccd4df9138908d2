/*
 * The constructor wires the three presenter providers up front. Each one reads from appComponent
 * only when get() runs, so dependencies are looked up late. component() and inboxSource() also
 * return a new object on every call, and nothing here is cached.
 */
package injection;

import android.os.Handler;
import android.os.Looper;

import app.account.AccountDataLoader;
import app.account.CustCenterAuthService;
import app.navigation.InboxConversationPresenter;
import app.navigation.InboxListPresenter;
import app.navigation.SendImagePresenter;
import app.navigation.SendImagePresenterFactory;

import de.greenrobot.event.EventBus;

import di.AppComponent;

import inboxmapper.InboxEntityMapper;

import java.util.ArrayList;

import javax.inject.Provider;

/**
 * The inbox screens' and services' part of the object graph, built over the app's root graph.
 * Each presenter provider builds a new presenter on every get().
 */
public final class InboxDiFactory {

    public final AppComponent appComponent;
    public final Provider<InboxListPresenter> listPresenterProvider;
    public final Provider<InboxConversationPresenter> conversationPresenterProvider;
    public final Provider<SendImagePresenter> sendImagePresenterProvider;

    public InboxDiFactory(final AppComponent appComponent) {
        this.appComponent = appComponent;
        listPresenterProvider = new Provider<InboxListPresenter>() {
            @Override
            public InboxListPresenter get() {
                // Fields are assigned after construction, so the presenter's constructor cannot
                // use any of them yet.
                InboxListPresenter presenter = new InboxListPresenter();
                presenter.context = appComponent.context();
                // The process-wide default bus, shared with every other caller of getDefault().
                presenter.eventBus = EventBus.getDefault();
                // Bound to the main looper, so work posted to it runs on the UI thread, whichever
                // thread calls get().
                presenter.handler = new Handler(Looper.getMainLooper());
                presenter.settings = appComponent.preferences();
                presenter.tracker = appComponent.tracker();
                // Each presenter gets its own auth service, built over appComponent.api().
                presenter.authService = new CustCenterAuthService(appComponent.api());
                // Starts empty.
                presenter.pendingDeleteIds = new ArrayList<>(0);
                // A fresh presenter starts out allowing a further page load.
                presenter.canLoadMore = true;
                return presenter;
            }
        };
        conversationPresenterProvider = new Provider<InboxConversationPresenter>() {
            @Override
            public InboxConversationPresenter get() {
                // The install id provider is resolved once per presenter, when get() runs.
                return new InboxConversationPresenter(appComponent.tracker(), appComponent.installIdProviderProvider.get(),
                        appComponent.context(), appComponent.preferences());
            }
        };
        // The factory receives providers rather than instances, so the tracker, install id
        // provider and context are resolved inside it.
        sendImagePresenterProvider = new SendImagePresenterFactory(appComponent.trackerProvider,
                appComponent.installIdProviderProvider, appComponent.contextProvider);
    }

    /** Loads the logged-in account's data, logging in again where needed. */
    public AccountDataLoader component() {
        return new AccountDataLoader(appComponent.preferences(), appComponent.api());
    }

    public InboxEntityMapper inboxSource() {
        // A new mapper on each call, with the linkifier from the root graph.
        return new InboxEntityMapper(appComponent.phoneLinkifier());
    }
}
