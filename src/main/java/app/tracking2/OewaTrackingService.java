/*
 * Implements TrackingService by logging view events into the OEWA session of Session2. The
 * constructor stores the application and enqueues the same tracking id into both the SZM and OEWA
 * sessions.
 */
package app.tracking2;

import android.app.Application;
import android.content.Context;

import at.laendleanzeiger.kleinanzeigen.R;

import daltalix.Session2;
import daltalix.SessionType;
import daltalix.ViewEvent;

public final class OewaTrackingService implements TrackingService {

    public OewaTrackingService(Context context) {
        // The context must be the Application itself, or this cast throws ClassCastException.
        Session2.application = (Application) context;
        Session2.sessionFor(SessionType.SZM).enqueue(
                         context.getString(R.string.oewa_tracking_2_id));
        Session2.sessionFor(SessionType.OEWA).enqueue(
                context.getString(R.string.oewa_tracking_2_id));
    }

    @Override
    public final void init() {

    }

    @Override
    public final void trackSearch(String id) {
        final ViewEvent event = new ViewEvent("Search View", id);
        Session2.sessionFor(SessionType.OEWA).logEvent(event);
    }

    @Override
    public final void trackPage(String screenName) {
        // Page views carry no id, unlike search views, which always use the fixed name "Search
        // View".
        final ViewEvent event = new ViewEvent(screenName, null);
        Session2.sessionFor(SessionType.OEWA).logEvent(event);
    }
}
