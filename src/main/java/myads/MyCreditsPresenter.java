/*
 * Loads the user's credit information for the credits screen and reloads it when the login state
 * changes. loadCredits runs CreditInfoCallable on the io scheduler and passes the result to a
 * MyCreditsSubscriber on the main thread. That subscriber reads and sets hasData and writes into
 * this presenter's view, so view must be set before either method runs.
 */
package myads;

import rx.Observable;
import rx.Subscription;
import android.content.Context;

import account.UserCredentials;

import app.credit.loader.CreditInfoCallable;
import app.credit.loader.CreditInfoLoader;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;

import de.greenrobot.event.EventBus;

import app.network.AppPreferences;

import events.ListRefreshEvent;


import rx.android.schedulers.AndroidSchedulers;

import app.ui.MyCreditsView;

import rx.schedulers.Schedulers;

public final class MyCreditsPresenter {

    public final AppPreferences userManager;
    public final CreditInfoLoader creditsRepository;
    public final Context context;
    public final EventBus eventBus;
    /**
     * Becomes true after the first valid response; after that, an error leaves the existing list
     * visible.
     */
    public boolean hasData;

    public MyCreditsView view;

    public Subscription subscription;

    public MyCreditsPresenter(Context context, AppPreferences userManager, CreditInfoLoader creditsRepository) {
        this.context = context;
        this.userManager = userManager;
        this.creditsRepository = creditsRepository;
        this.eventBus = EventBus.getDefault();
        this.hasData = false;
    }

    public final void loadCredits() {
        // When logged out, no request is made and no spinner is shown.
        if (!userManager.isLoggedIn()) {
            return;
        }
        ((MyCreditsFragment) view).setRefreshing(true);
        ((MyCreditsFragment) view).hideList();
        UserCredentials userCredentials = userManager.getUserCredentials();
        subscription = Observable.defer(new CreditInfoCallable(creditsRepository, userCredentials.elmId, userCredentials.securityKey))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyCreditsSubscriber(this));
    }

    public void onEventMainThread(ListRefreshEvent event) {
        // The sticky event is removed so it is handled once; if logged out, the hosting activity
        // is closed.
        eventBus.removeStickyEvent(event);
        if (event.isLoggedIn()) {
            loadCredits();
        } else {
            ((MyCreditsFragment) view).getActivity().finish();
        }
    }
}
