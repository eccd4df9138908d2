/*
 * Builds the JSON body for one event upload. The constructor gathers everything up front: the
 * config for the session type, the identifiers and privacy mode from the matching Session2, the
 * device details and the dropped-event counter. Each add method then writes one top-level section
 * (library, application, client, stats or events) into payload, so the caller chooses which
 * sections appear; calling a method twice replaces its section. When the Session2 is not active,
 * the identifiers fall back to empty strings and the privacy mode to null, and a warning is
 * logged.
 */
package daltalix;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.HashAlgorithms;

public final class EventPayload {

    public final Context context;
    public final JSONObject payload;
    public final DeviceInfo deviceInfo;
    public final String offerIdentifier;
    public final String customerData;
    public final String hybridIdentifier;
    public final String privacySetting;
    public final Config config;
    public final boolean debug;
    public final DroppedEventStore droppedStore;
    public final SessionType sessionType;

    public EventPayload(Context context, SessionType sessionType) {
        // Every later lookup (config, device info, dropped store) uses this application context,
        // not the context passed in.
        this.context = context.getApplicationContext();
        this.config = Config.load(this.context, sessionType);
        this.debug = Session2.debug;
        // getOfferIdentifier already returns "" and logs a warning when the session is inactive.
        this.offerIdentifier = Session2.sessionFor(sessionType).getOfferIdentifier();

        Session2 hybridSession = Session2.sessionFor(sessionType);
        if (hybridSession.isActive()) {
            this.hybridIdentifier = hybridSession.sessionCore.appName;
        } else {
            Logger.warning(String.format("<%s> Can't get hybridIdentifier because IOLSession has not been initialised or has been terminated.",
                    hybridSession.getSessionType().value));
            this.hybridIdentifier = "";
        }

        Session2 customerSession = Session2.sessionFor(sessionType);
        String customerData;
        if (customerSession.isActive()) {
            // startSession is synchronized on this same Session2 instance, and it may set the
            // label, so this read cannot overlap a startSession call that is running.
            synchronized (customerSession) {
                customerData = customerSession.sessionCore.getCustomerData();
            }
        } else {
            Logger.warning(String.format("<%s> Can't get customer data because IOLSession has not been initialised or has been terminated.",
                    customerSession.getSessionType().value));
            customerData = "";
        }
        this.customerData = customerData;

        Session2 privacySession = Session2.sessionFor(sessionType);
        PrivacySetting privacy;
        if (privacySession.isActive()) {
            privacy = privacySession.sessionCore.stateMode;
        } else {
            Logger.warning(String.format("<%s> Can't get privacySetting because IOLSession has not been initialised or has been terminated",
                    privacySession.getSessionType().value));
            privacy = null;
        }

        // privacy may be null here. The hashing algorithm is chosen by the config's hashing
        // identifier.
        this.deviceInfo = new DeviceInfo(
				this.context,
				privacy,
				HashAlgorithms.byIdentifier(config.hashing)
		);
        this.droppedStore = DroppedEventStore.load(this.context, sessionType);
        // Example: LIN becomes "lin", while an inactive session gives null privacy and so "".
        this.privacySetting = privacy != null ? privacy.value : "";
        this.sessionType = sessionType;
        this.payload = new JSONObject();
    }

    public void addLibraryInfo() throws JSONException {
        JSONObject library = new JSONObject();
        library.put("libVersion", "2.1.1");
        library.put("configVersion", config.version);
        library.put("offerIdentifier", offerIdentifier);
        library.put("privacySetting", privacySetting);
        // putOpt leaves the key out when the value is null, for example when sessionCore.appName
        // or the customer data is null. An empty string is still written.
        library.putOpt("hybridIdentifier", hybridIdentifier);
        library.putOpt("customerData", customerData);
        // The debug key appears only if Session2.debug was true when this object was built.
        if (debug) {
            library.put("debug", true);
        }
        payload.put("library", library);
    }

    public void addAppInfo() throws JSONException {
        JSONObject app = new JSONObject();
        app.put("package", deviceInfo.packageName);
        app.put("versionName", deviceInfo.versionName);
        app.put("versionCode", deviceInfo.versionCode);
        payload.put("application", app);
    }

    public void addClientInfo() throws JSONException {
        JSONObject client = new JSONObject();
        client.put("osIdentifier", "android");
        client.put("uuids", new JSONObject(deviceInfo.uuids));

        JSONObject screen = new JSONObject();
        screen.put("resolution", deviceInfo.resolution);
        screen.put("dpi", deviceInfo.dpi);
        screen.put("size", deviceInfo.size);
        client.put("screen", screen);

        client.put("language", deviceInfo.language);
        client.put("country", deviceInfo.country);
        client.put("osVersion", deviceInfo.osVersion);
        client.put("platform", deviceInfo.platform);
        client.put("carrier", deviceInfo.carrier);

        NetworkUtils.NetworkType network = NetworkUtils.getNetworkType(context);
        // The network key is left out when the device is disconnected or its network type is
        // unknown.
        if (network != NetworkUtils.NetworkType.disconnected && network != NetworkUtils.NetworkType.unknown) {
            client.put("network", network.typeId);
        }

        payload.put("client", client);
    }

    public void addStatsInfo() throws JSONException {
        JSONObject stats = new JSONObject();
        // Uses 0 when the dropped store has no overallDroppedEvents entry.
        stats.put("overallDroppedEvents", droppedStore.data.optLong("overallDroppedEvents", 0L));
        if (debug) {
            // The expiration time in milliseconds is cut down to whole seconds; for example, 90500
            // ms becomes 90.
            stats.put("IOLConfigTTL", (ConfigUpdater.ConfigCache.readExpirationDate(context, sessionType).getTime() / 1000L));
        }
        payload.put("stats", stats);
    }

    public void addEvents(JSONArray mergedEvents) throws JSONException {
        payload.put("events", mergedEvents);
    }
}
