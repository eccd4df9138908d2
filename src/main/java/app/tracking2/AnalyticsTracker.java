/*
 * Wraps one Google Analytics tracker and a ScreenReporter so that callers send events and screen
 * views through one object. The constructor reads the privacy and search-category preferences into
 * inherited fields, configures the GoogleAnalytics singleton and creates the tracker. Every track
 * method afterwards checks the same locationEnabled flag first and sends nothing when it is set.
 * Screen views go to both the tracker and the reporter, events to the tracker only.
 */
package app.tracking2;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import at.laendleanzeiger.kleinanzeigen.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import app.network.AppPreferences;
import reporting.ScreenReporter;
import search.category.SearchCategoryStore;

import java.util.Map;

/**
 * AnalyticsTracker is the wrapper class of the GA global tracker.
 */
public final class AnalyticsTracker extends SearchCategoryStore {

  /** The tracker. */
  public final Tracker tracker;

  public final ScreenReporter reporter;

  public final Context context;

  /**
   * Instantiates a new analytics tracker.
   *
   * @param context the context
   */
  public AnalyticsTracker(final Context context, final AppPreferences preferences) {
      this.preferences = preferences;
      // True when the user has switched off the privacy preference, or when the system setting
      // firebase.test.lab reads "true". A missing preference counts as on, so tracking is enabled
      // by default. The flag both opts the app out in GoogleAnalytics and makes each track method
      // return early.
      locationEnabled = !preferences.getPreferences().getBoolean("isPrivacyAnalyticsEnable", true)
              || "true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
      categoryName = preferences.getPreferences().getString("searchTrackingCategoryName", "");
      categoryId = preferences.getPreferences().getString("searchTrackingCategoryId", "");
      // An empty or missing category name falls back to this default, while categoryId stays an
      // empty string when unset.
      if (TextUtils.isEmpty(categoryName)) categoryName = "Alles-in-meiner-Naehe";

      preferences.getPreferences().getString("installReferrerURL",
            null);

    this.context = context;

    String liveID = context.getString(R.string.google_analytics_live_id);

    boolean optOut = locationEnabled;
    GoogleAnalytics ga = GoogleAnalytics.getInstance(context);
    // Hits are queued locally and dispatched every 120 seconds, and with dry run off they are
    // actually sent.
    ga.setLocalDispatchPeriod(120);
    ga.setDryRun(false);
    ga.setAppOptOut(optOut);

    tracker = ga.newTracker(liveID);

    reporter = new ScreenReporter(context);
  }

  /**
   * Tracks a interaction with the application at the given target.
   */
  public final void trackEvent(final String category, final String action, final String label) {
    if (locationEnabled) return;
    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
    builder.set("&ec", category);
    builder.set("&ea", action);
    builder.set("&el", label);

    Map<String, String> params = builder.build();

    tracker.send(params);
  }

  public final void trackEventWithValue(final String category, final String action, final String label, long value) {
    if (locationEnabled) return;
    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
    builder.set("&ec", category);
    builder.set("&ea", action);
    builder.set("&el", label);
    builder.set("&ev", Long.toString(value));

    Map<String, String> params = builder.build();

    tracker.send(params);
  }

  /**
   * Tracks a displayed screen.
   *
   * @param screenName the name of the screen
   */
  public final void trackScreen(final String screenName) {
    if (locationEnabled) return;
    // Setting &cd on the tracker itself keeps this screen name on later hits from the same tracker
    // until it is set again.
    tracker.set("&cd", screenName);
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
    // The reporter gets the name with a suffix, so "Home" becomes "Home View", while Google
    // Analytics gets it unchanged.
    String kantarScreenName = screenName + " View";
    reporter.report(kantarScreenName);
  }

  /**
   * Track a search screen
   */
  public final void trackSearchScreen(String searchFilter) {
    if (locationEnabled) return;
    reporter.report(searchFilter);
    tracker.set("&cd", searchFilter);
    HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
    // Custom dimensions 2 and 3 carry the search category id and name.
    builder.setCustomDimension(2, categoryId);
    builder.setCustomDimension(3, categoryName);
    tracker.send(builder.build());
  }
}
