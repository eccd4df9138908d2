/*
 * Contract for tracking back ends: setup, search views by id and page views by name.
 */
package app.tracking2;

public interface TrackingService {
    void init();
    void trackSearch(String id);
    void trackPage(String screenName);
}
