package app.category2;

import android.content.Context;

import app.data.AdDao;
import app.navigation2.ApiPresenter;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * ApiPresenter with no behaviour of its own. The constructor just stores the five dependencies in
 * inherited fields.
 */
public final class CategoryDataSource extends ApiPresenter {

    public CategoryDataSource(final Context context, final AppPreferences preferences, final AnalyticsTracker tracker, final TeldetecJsonApi api, final AdDao adDao) {
        this.context = context;
        this.preferences = preferences;
        this.tracker = tracker;
        this.api = api;
        this.adDao = adDao;
    }
}
