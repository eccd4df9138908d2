package app.category2;

import android.content.Context;

import dao.AdDao;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;

import presenter.ProfilePresenter;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * The profile screen's presenter: ProfilePresenter with no behaviour of its own. The constructor
 * just stores the five dependencies in inherited fields.
 */
public final class CategoryDataSource extends ProfilePresenter {

    public CategoryDataSource(final Context context, final AppPreferences preferences, final AnalyticsTracker tracker, final TeldetecJsonApi api, final AdDao adDao) {
        this.context = context;
        this.settings = preferences;
        this.tracker = tracker;
        this.api = api;
        this.adDao = adDao;
    }
}
