/*
 * Collects tracking events as key-value maps, adds hashed device identifiers and app data,
 * serializes them into a URL path and sends each as an HTTPS GET. Sending happens either at once
 * on an AsyncTask or later from a persistent queue. The constructor gathers identifiers, starts
 * AdvertisingIdTask, opens the cookie store and bounded queue, applies a built-in per-domain
 * configuration and schedules FlushTask every offlineSendDelay ms. sendEvent and queueRequest
 * choose between direct and buffered sending by offlineMode. SendTask and FlushTask both wait
 * briefly for adIdReady before adding device parameters.
 */
package app.tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;


import java.io.UnsupportedEncodingException;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cookies.BoundedPersistentQueue;
import app.cookies.EntrySerializer;
import app.cookies.PersistentCookieStore;
import app.cookies.TimedEntry;

/**
 * Sends tracking requests to the oewabox.at service, directly or buffered for later transfer.
 */
public final class SpringTracker {
    /**
     * Uses a thread to retrieve the advertising ID - away from the main thread.
     */
    public SpringTracker(final Context context) {
        // Defaults apply unless a matching configuration entry overrides them: direct sending, a
        // flush every 10000 ms (10 s), at most 20 entries per flush, and the ssl- host prefix in
        // sendRequest.
        this.cookieStore = null;
        this.advertisingId = null;
        this.offlineMode = false;
        this.adIdReady = false;
        this.queue = null;
        this.offlineSendDelay = 10000;
        this.offlineSendCount = 20;
        this.httpsPrefix = true;
        this.requestCounter = null;
        this.useAppVersion = false;
        this.useSystemName = false;
        this.useSystemVersion = false;
        this.useAppName = false;
        this.appVersion = "";
        this.appName = "";
        this.userAgent = "";

        this.projectId = "your-site-id";
        this.appKey = "YOUR_APP_KEY";

        // Without a context no AdvertisingIdTask starts, so adIdReady stays false and each
        // SendTask and FlushTask run waits its full 30 × 10 ms; requestCounter, deviceId and
        // androidId also stay null.
        if (context != null) {
            requestCounter = new ObservableCounter();
            // The lookup runs on its own thread so the constructor returns without waiting;
            // senders poll adIdReady instead.
            new Thread(new AdvertisingIdTask(this, context)).start();
            int permissionCheck = context.checkPermission("android.permission.READ_PHONE_STATE", Process.myPid(), Process.myUid());
            if (permissionCheck == 0) { /* PERMISSION_GRANTED. */
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                final String deviceId = telephonyManager.getDeviceId();
                if (deviceId != null) {
                    this.deviceId = deviceId;
                }
            }
            // When permission is denied or the platform returns null, deviceId becomes an empty
            // string, which addDeviceParams treats as absent, so no did is sent.
            if (deviceId == null) {
                deviceId = "";
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            this.androidId = androidId == null ? "" : androidId;
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // appVersion starts empty, so appending versionCode 42 yields the string 42.
                this.appVersion += packageInfo.versionCode;
                this.appName = (String) packageManager.getApplicationLabel(context.getApplicationInfo());
            } catch (Exception exc) {
            }
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            TextUtils.isEmpty(packageManager.getInstallerPackageName(context.getPackageName()));
        } catch (Throwable unused) {
        }
        try {
            WebView webView = new WebView(context);
            this.userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        } catch (Exception exc2) {
        }
        try {
            getDomain();
            // If the cookie store cannot be created, the field stays null and sendRequest sends
            // without copying cookies; the error is logged, not thrown.
            PersistentCookieStore defaultCookieStore = new PersistentCookieStore(context.getDir(".oewabox.at.spring", 0), context.getDir(".spring", 0));
            this.cookieStore = defaultCookieStore;
        } catch (Throwable th) {
            logError(th.getMessage(), new Exception(th));
        }
        try {
            // If the queue cannot be created, it stays null: queueRequest then switches
            // offlineMode off so events go out directly, and FlushTask skips its run.
            this.queue = new BoundedPersistentQueue(500, context.getDir(".spring", 0), new EntrySerializer());
        } catch (Throwable th2) {
            logError(th2.getMessage(), new Exception(th2));
        }
        // The configuration is assembled in code as one JSON object whose keys are domains and
        // whose values hold that domain's settings.
        JSONObject jSONObject = new JSONObject();
        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject.put("2cnt.net", jSONObject2);
            JSONArray jSONArray = new JSONArray();
            jSONObject2.put("offlinemode", false);
        } catch (JSONException e) {
            logError("could not read configuration: " + e.getMessage(), e);
        }
        try {
            JSONObject jSONObject3 = new JSONObject();
            jSONObject.put("oewabox.at", jSONObject3);
            jSONObject3.put("useAppVersion", true);
            jSONObject3.put("useSystemName", true);
            jSONObject3.put("useSystemVersion", true);
            jSONObject3.put("useAppName", true);
            jSONObject3.put("httpsPrefix", false);
        } catch (JSONException e2) {
            logError("could not read configuration: " + e2.getMessage(), e2);
        }
        try {
            // Only the entry whose key equals getDomain() is applied; with the default domain
            // localhost neither hard-coded key matches, so every field keeps its default.
            final String configId = getDomain();
            final JSONObject subConfig = jSONObject.has(configId) ? jSONObject.getJSONObject(getDomain()) : null;
            if (subConfig != null) {
                // Each setting has its own try, so a missing or mistyped key leaves just that
                // field at its default; an entry holding only offlinemode changes offlineMode
                // alone.
                try {
                    this.offlineMode = subConfig.getBoolean("offlinemode");
                } catch (Exception exc3) {
                }
                try {
                    this.offlineSendDelay = subConfig.getInt("offlineSendDelay");
                } catch (Exception exc4) {
                }
                try {
                    this.offlineSendCount = subConfig.getInt("offlineSendCount");
                } catch (Exception exc5) {
                }
                try {
                    this.useAppVersion = subConfig.getBoolean("useAppVersion");
                } catch (Exception exc6) {
                }
                try {
                    this.useSystemName = subConfig.getBoolean("useSystemName");
                } catch (Exception exc7) {
                }
                try {
                    this.useSystemVersion = subConfig.getBoolean("useSystemVersion");
                } catch (Exception exc8) {
                }
                try {
                    this.useAppName = subConfig.getBoolean("useAppName");
                } catch (Exception exc9) {
                }
                try {
                    this.httpsPrefix = subConfig.getBoolean("httpsPrefix");
                } catch (Exception exc10) {
                }
            }
        } catch (JSONException e3) {
            logError("error in configuration. check structure: " + e3.getMessage(), e3);
        }
        // FlushTask runs at once and then every offlineSendDelay ms on a daemon thread named
        // Spring-Timer, using the period as it stands after configuration.
        new Timer("Spring-Timer", true).scheduleAtFixedRate(new FlushTask(this), 0, this.offlineSendDelay);
    }

    public PersistentCookieStore cookieStore;
    public String projectId;


    /*
     * Configuration.
     */
    public boolean offlineMode;
    public String appKey;


    public String advertisingId;
    public boolean adIdReady;


    /*
     * Offline storage.
     */
    public BoundedPersistentQueue queue;
    public int offlineSendDelay;
    public int offlineSendCount;
    public boolean httpsPrefix;

    public ObservableCounter requestCounter;


    public String appVersion;
    public String appName;
    public String userAgent;


    public String deviceId;
    public String androidId;


    public boolean useAppVersion;
    public boolean useSystemName;
    public boolean useSystemVersion;
    public boolean useAppName;

    /**
     * Logs at error level under tag spring with the library version text as prefix; a null message
     * appears as the word null.
     */
    public static final void logError(final String detailMessage, final Exception cause) {
        String logMessage;
        if (detailMessage == null) {
            logMessage = null;
        } else {
            logMessage = detailMessage.toString();
        }
        android.util.Log.e("spring", "(A 1.8.1) " + logMessage, cause);
    }

    /**
     * Encode a value in it's native form.
     *
     * @param value   The value to encode
     * @param builder The StringBuffer used to build url parameters
     */
    public static final void serializeValue(final Object value, final StringBuffer builder) {
        // Scalars are written inline: null as the word null, strings through encodeValue, and
        // numbers and booleans by their text.
        if (value == null) {
            builder.append("null");
            return;
        }
        if (value instanceof String) {
            builder.append(encodeValue(value.toString()));
            return;
        }
        if (value instanceof Number) {
            builder.append(value);
            return;
        }
        if (value instanceof Boolean) {
            builder.append((boolean) value);
            return;
        }
        // Maps, iterables and Object arrays open with a comma, join items with plus and close with
        // a semicolon, recursing for each item. A map with a→1 and b→"x" gives ,a=1+b=x; in
        // iteration order, and an empty collection gives ,;.
        if (value instanceof Map) {
            final Map map = (Map) value;
            boolean firstElement = true;
            builder.append(',');
            for (Object it : map.keySet()) {
                if (firstElement) {
                    firstElement = false;
                } else {
                    builder.append('+');
                }
                builder.append(encodeValue(it.toString()));
                builder.append('=');
                serializeValue(map.get(it), builder);
            }
            builder.append(';');
            return;
        }
        if (value instanceof Iterable) {
            boolean firstElement = true;
            builder.append(',');
            for (Object it : (Iterable) value) {
                if (firstElement) {
                    firstElement = false;
                } else {
                    builder.append('+');
                }
                serializeValue(it, builder);
            }
            builder.append(';');
            return;
        }
        // Arrays are read as Object[] and written like lists; any other type raises
        // IllegalArgumentException.
        if (!value.getClass().isArray()) {
            throw new IllegalArgumentException("class not supported: " + value.getClass());
        } else {
            Object[] array2 = (Object[]) value;
            final Object[] args = array2;
            final Object[] array3 = array2;

            final int length = args.length;
            builder.append(',');

            boolean firstElement = true;
            for (int i2 = 0; i2 < length; i2++) {
                final Object arg = array3[i2];
                if (firstElement) {
                    firstElement = false;
                } else {
                    builder.append('+');
                }
                serializeValue(arg, builder);
            }
            builder.append(';');
        }
    }

    /**
     * Send an event by value pairs.
     */
    public final void sendEvent(final HashMap data) {
        // Copying keeps the caller's map untouched, since addDeviceParams later adds keys to the
        // map it receives.
        final Map<String, Object> dataCopy = new HashMap<String, Object>(data);
        // An ac value matching spring.BACKGROUND, read as a regular expression where the dot
        // matches any character, skips queueRequest and goes to a SendTask, which still buffers it
        // if offlineMode is on.
        boolean specialEvent = dataCopy.containsKey("ac") ? ((String) dataCopy.get("ac")).matches(
                "spring.BACKGROUND"
        ) : false;
        // Exceptions raised while dispatching are swallowed without logging.
        try {
            if (!specialEvent) {
                this.queueRequest(dataCopy);
            } else {
                new SendTask().execute(new Map[]{dataCopy});
            }
        } catch (Exception exc) {
        }
    }

    /**
     * url encode - modified for url parameters.
     *
     * @param value The value to encode
     * @return The encoded value
     */
    public static final String encodeValue(final String value) {
        StringBuffer encodeBuf = new StringBuffer();
        try {
            // URLEncoder writes a space as + and leaves * raw; the switch turns these into %20 and
            // %2A, so encoded text cannot contain the + that serializeValue places between items.
            // Example: a b* becomes a+b* and then a%20b%2A.
            final String encoded = URLEncoder.encode(value, "UTF-8");
            for (int n = 0; n < encoded.length(); n++) {
                char c = encoded.charAt(n);
                switch (c) {
                    case '=':
                        encodeBuf.append("%3D");
                        break;
                    case ';':
                        encodeBuf.append("%3B");
                        break;
                    case ',':
                        encodeBuf.append("%2C");
                        break;
                    case '+':
                        encodeBuf.append("%20");
                        break;
                    case '*':
                        encodeBuf.append("%2A");
                        break;
                    case '~':
                        encodeBuf.append("%7E");
                        break;
                    default:
                        encodeBuf.append(c);
                }
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("SPRING", "error while encode", e);
        }
        return encodeBuf.toString();
    }

    /**
     * Build the url for data transmission.
     */
    public final String buildUrl(final Object data) {
        // The result has no scheme, which sendRequest adds. Example: with projectId P and domain
        // localhost, the SendTask shape yields P.localhost/j0=,,,;+,app=…+v=…;;;?lt=…, where lt is
        // the current millisecond time written in base 36.
        final String domain = this.projectId + "." + this.getDomain();
        final StringBuffer strBuffer = new StringBuffer();
        serializeValue(data, strBuffer);
        return domain + "/j0=" + strBuffer.toString() + "?lt=" + Long.toString(System.currentTimeMillis(), 36);
    }

    /**
     * MD5 hash of the input as the first 16 hex characters.
     */
    public static final String md5Prefix(final String input) {
        // Each digest byte becomes two lowercase hex digits, high nibble first, so byte 0xA3 gives
        // a3. Of the 32 characters the first 16, that is the first 8 bytes, are kept. getBytes
        // uses the platform default charset.
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] array = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder(array.length * 2);
            for (int i = 0; i < array.length; ++i) {
                sb.append(Character.forDigit((array[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit((array[i] & 0x0f), 16));
            }
            return sb.toString().substring(0, 16);
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Appends standard parameters to request,
     * for example app key, hashed ids, versions and system name.
     *
     * @param data the request data
     * @return data with standard parameters added
     */
    public final Object addDeviceParams(final Map<String, Object> data) {
        data.put("app", this.appKey);
        String didVal = null;
        // Identifiers are sent only as 16-character MD5 prefixes; an id that is null, empty or
        // equal to the literal checked here is left out.
        if (this.deviceId != null && !this.deviceId.equals("") && !this.deviceId.equals("000000000000000")) {
            didVal = md5Prefix(this.deviceId);
        }
        if (didVal != null) {
            data.put("did", didVal);
        }
        String androidIdVal = null;
        if (this.androidId != null && !this.androidId.equals("") && !this.androidId.equals("000000000000000")) {
            androidIdVal = md5Prefix(this.androidId);
        }
        if (androidIdVal != null) {
            data.put("aid", androidIdVal);
        }
        String advertisingIdVal = null;
        // advertisingId is null when the lookup failed, ad tracking is limited or
        // AdvertisingIdTask has not finished, and gid is then omitted.
        if (this.advertisingId != null) {
            advertisingIdVal = md5Prefix(this.advertisingId);
        }
        if (advertisingIdVal != null) {
            data.put("gid", advertisingIdVal);
        }
        // v carries the same version text that logError prints.
        data.put("v", "A 1.8.1");
        // These four flags are set only from a matching configuration entry, so without one an,
        // av, os and osv are all omitted.
        if (this.useAppName) {
            data.put("an", this.appName);
        }
        if (this.useAppVersion) {
            data.put("av", this.appVersion);
        }
        if (this.useSystemName) {
            data.put("os", "Android");
        }
        if (this.useSystemVersion) {
            data.put("osv", android.os.Build.VERSION.RELEASE);
        }
        // The map is returned inside a pair whose first element is an empty array, which
        // serializeValue writes as ,; before the map.
        final Object[] payload = new Object[]{
                new Object[0],
                data
        };
        return payload;
    }

    /**
     * The measurement domain comes from the setting kleinanzeigen.trackingDomain (loopback unless
     * set). The log line runs on every call, including each buildUrl.
     */
    public final String getDomain() {
        final String domain = System.getProperty("kleinanzeigen.trackingDomain", "localhost");
        android.util.Log.i("getDomain", "domain is " + domain);
        return domain;
    }

    /**
     * Buffers the request in offline mode, otherwise sends it in the background.
     */
    public final void queueRequest(final Map<String, Object> data) {
        if (this.queue == null) {
            /* Buffer list can not be used at this point. */
            this.offlineMode = false;
        }
        // Direct mode hands the map to a new SendTask, which rechecks offlineMode on its worker
        // thread and comes back here if buffering was turned on meanwhile.
        if (this.offlineMode == false) {
            try {
                new SendTask().execute(new Map[]{data});
            } catch (Exception e) {
                logError("error sending request", e);
            }
            return;
        }
        // Entries keep their creation time in whole seconds, so 5250 ms becomes 5; FlushTask sends
        // this time beside the payload.
        TimedEntry timedEntry = new TimedEntry(System.currentTimeMillis() / 1000L, data);
        // Adding under the queue lock cannot interleave with FlushTask, which holds the same lock
        // across peek, send and remove.
        synchronized (this.queue) {
            this.queue.add(timedEntry);
        }
        new StringBuilder("buffer size = ").append(this.queue.items.size());
    }

    /**
     * Send actual data to backend.
     */
    public final boolean sendRequest(String normalUrl) throws Exception {
        String newUrl;
        if (this.httpsPrefix) {
            newUrl = "https://ssl-" + normalUrl;
        } else {
            newUrl = "https://" + normalUrl;
        }
        URL url = new URL(newUrl);
        // Before sending, unexpired cookies that the persistent store holds for this URI are
        // copied into its default store under the HTTP form of the URI, skipping any already
        // present there.
        final PersistentCookieStore persistenceStore = this.cookieStore;
        if (persistenceStore != null) {
            final URI cookieUri = url.toURI();
            if (cookieUri == null) {
                Log.w("PersistentCookieStore", "addSpringCookies - Given URI is null!");
            } else {
                final URI cookieUri2 = PersistentCookieStore.toHttpUri(cookieUri);
                CookieStore defaultStore = persistenceStore.getDefaultCookieStore();
                if (defaultStore == null) {
                    Log.w("PersistentCookieStore", "addSpringCookies - Default cookie store is null!");
                } else if (!defaultStore.equals(persistenceStore)) {
                    boolean expiredCookiesFound = false;
                    // The persistent store stays locked while its cookies are read and copied;
                    // expired ones are only noted here and purged after the lock is released.
                    synchronized (persistenceStore) {
                        List<HttpCookie> defaultUriCookies = defaultStore.get(cookieUri2);
                        for (HttpCookie cookie : (ArrayList<HttpCookie>) persistenceStore.get(cookieUri)) {
                            if (cookie.hasExpired()) {
                                expiredCookiesFound = true;
                                continue;
                            }
                            if (defaultUriCookies == null || !defaultUriCookies.contains(cookie)) {
                                defaultStore.add(cookieUri2, cookie);
                            }
                        }
                    }
                    if (expiredCookiesFound) {
                        persistenceStore.removeExpiredCookies();
                    }
                }
            }
        }
        // The request is a GET with a 10000 ms connect timeout and the WebView user agent captured
        // in the constructor.
        HttpsURLConnection con = (HttpsURLConnection) new URL(newUrl).openConnection();
        con.setRequestProperty("User-Agent", this.userAgent);
        con.setConnectTimeout(10000);
        con.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
        con.setRequestMethod("GET");
        try {
            con.connect();
            final int responseCode = con.getResponseCode();
            requestCounter.countObservers();
            con.disconnect();
            final PersistentCookieStore store = this.cookieStore;
            if (store != null) {
                store.addDefaultCookies(url.toURI());
            }
            new StringBuilder().append("sendRequest: ").append(newUrl);
            new StringBuilder().append("sendRequest: Status: ").append(responseCode);
            // Only status 200 counts as success; on any other status FlushTask keeps the entry and
            // retries it on a later run.
            return responseCode == 200;
        } catch (Exception logEx) {
            // Connection errors return false instead of throwing, and they are logged only when
            // offlineMode is off.
            requestCounter.countObservers();
            if (this.offlineMode == false) {
                logError("ERROR sendRequest: Status: " + logEx.getMessage(), logEx);
            }
            return false;
        }
    }

    /**
     * Sends one request in the background, or buffers it in offline mode.
     */
    public final class SendTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] data) {
            Map[] dataMap = (Map[]) data;
            final SpringTracker tracker = SpringTracker.this;
            // Waits at most 30 sleeps of 10 ms, about 300 ms, for the advertising ID so gid can be
            // included; after that it sends without it.
            if (!tracker.adIdReady) {
                for (int count = 0; count < 30 && !tracker.adIdReady; count++) {
                    try {
                        Thread.sleep(10L);
                    } catch (Exception exc) {
                        logError("asynchron wait: " + exc.getMessage(), exc);
                    }
                }
            }
            // execute must receive exactly one map.
            if (dataMap.length != 1) {
                throw new IllegalArgumentException("one parameter expected");
            }

            // offlineMode is read again when the task runs, so a change made since dispatch
            // decides between sending and buffering.
            if (!tracker.offlineMode) {
                try {
                    // Direct sends carry no creation time, unlike FlushTask, which pairs each
                    // buffered payload with its entry's time.
                    tracker.sendRequest(tracker.buildUrl(new Object[]{tracker.addDeviceParams(dataMap[0])}));
                } catch (Exception exc) {
                    logError("asynchron request: " + exc.getMessage(), exc);
                }
            } else {
                tracker.queueRequest(dataMap[0]);
            }
            return null;
        }
    }
}
