/*
 * Holds the renew screen's state and services for the callbacks that need them: AdLoadHandler
 * reads view and sets autoPush, and RenewSuccessHandler reads view and tracker. The three services
 * are fixed at construction, while the other fields are public and mutable with no checks and are
 * set from outside.
 */
package presenters;

import app.tracking2.AnalyticsTracker;
import app.ui.Finishable;

import repository.AdActionRepository;

import rx.Subscription;

import upsellapi.UpsellOptionsApiHolder;

/**
 * State of the renew screen: the ad to renew, its options loaded from the upsell options, and the
 * running requests. RenewActivity drives it; view is the activity while it lives.
 */
public final class RenewPresenter {

    public final AnalyticsTracker tracker;
    public final UpsellOptionsApiHolder adRepository;
    public final AdActionRepository adActionRepository;

    /**
     * Both handlers treat null as a closed screen and skip their work.
     */
    public Finishable view;
    public String adNumber;
    public String adPassword;
    /** Creation time of the ad in milliseconds, 0 when unknown. */
    public long timestamp;
    /** True when the ad's category offers auto push instead of a paid renewal. */
    public boolean autoPush;
    /**
     * These keep the load and renew requests so they can be unsubscribed; nothing in this class
     * does so.
     */
    public Subscription loadSubscription;
    public Subscription renewSubscription;

    public RenewPresenter(AnalyticsTracker tracker, UpsellOptionsApiHolder adRepository,
                          AdActionRepository adActionRepository) {
        this.tracker = tracker;
        this.adRepository = adRepository;
        this.adActionRepository = adActionRepository;
    }
}
