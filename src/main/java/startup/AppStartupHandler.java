package startup;

import android.content.Context;

import app.account.CustCenterAuthService;

import app.navigation.InboxListPresenter;

import app.network.AppPreferences;

import app.tracking2.AnalyticsTracker;

/**
 * Adds no behaviour of its own; everything comes from InboxListPresenter.
 */
public final class AppStartupHandler extends InboxListPresenter {

    public AppStartupHandler(Context context, AppPreferences settings, AnalyticsTracker tracker, CustCenterAuthService session){
        super(context, settings, tracker, session);
    }

}
