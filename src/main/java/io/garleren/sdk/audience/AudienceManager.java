/*
 * Sends device audience data to the server's /audience/ endpoint and caches the audience mapping
 * it returns in shared preferences. sendCollectedData hashes the visit properties and stores that
 * hash and a collection time when they qualify, then posts an AudienceRequest with no callback.
 * requestAudience skips the network call while a cached map exists and the last audience update is
 * still fresh. Otherwise it posts a DeviceInfoCollector and, on a non-empty mapping, stores the
 * mapping as JSON along with the request's start time. The two methods share state only through
 * GlimrPrefs keys.
 */
package io.garleren.sdk.audience;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import config.BaseUrlProvider;
import json.JsonSerializer;
import app.garleren.AudienceListener;
import app.talrarex.DeviceInfoCollector;
import app.talrarex.GarlerenCallback;
import app.talrarex.GarlerenHttpTask;
import network.GlimrRequest;
import app.talrarex.GarlerenResponse;
import prefs.GlimrPrefs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class AudienceManager {
    public final int minIntervalSeconds;
    public final Context context;
    public final String appKey;

    public AudienceManager(Context context) {
        this.context = context;
        this.appKey = "YOUR_APP_KEY";
        // Math.min(90, 300) yields 90, so a cached audience map counts as fresh for a minute and a
        // half.
        this.minIntervalSeconds = Math.min(90, 300);
    }

    /**
     * Concatenates each key and String.valueOf(value) in the map's iteration order and returns the
     * MD5 digest as hex. An empty map returns the empty string without hashing. A non-String key
     * makes the cast throw ClassCastException, which is not caught here. Example: {"a": 1} becomes
     * "a1" before digesting.
     */
    public static String computeHash(HashMap hashMap) {
        String hash = "";

        if (!hashMap.isEmpty()) {
            for (Object o : hashMap.entrySet()) {
                Map.Entry pair = (Map.Entry) o;
                hash = new StringBuilder().append(hash).append(((String) pair.getKey())).append(String.valueOf(pair.getValue())).toString();
            }

            MessageDigest md;

            try {
                md = MessageDigest.getInstance("MD5");
                md.update(hash.getBytes());

                byte byteData[] = md.digest();

                StringBuilder sb = new StringBuilder();
                for (byte aByteData : byteData) {
                    // Masking with 0xFF turns the signed byte into 0..255, so a byte of -1 appends
                    // "ff" rather than a sign-extended value.
                    sb.append(Integer.toHexString(aByteData & 0xFF));
                }

                hash = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return hash;
    }

    public final void sendCollectedData(HashMap visitProperties, android.location.Location location) {
        Context context = this.context;
        try {
            final AudienceRequest audienceRequest = new AudienceRequest(context);

            String knownValue = GlimrPrefs.get(context).getString("KatConcludes", null);
            String newValue = computeHash(visitProperties);
            // Null from either source becomes empty so compareTo cannot throw; two empty values
            // count as unchanged.
            knownValue = knownValue == null ? "" : knownValue;
            newValue = newValue == null ? "" : newValue;
            final boolean hasChanged = newValue.compareTo(knownValue) != 0;
            final java.util.Date currentDate = new Date();

            /* Assign new hash value, and update time. */
            long MAX_SIGNAL_EMISSION_TIME_SEC = 60 * 60 * 24 * 7;
            long diffInMillisec = currentDate.getTime() - new Date(GlimrPrefs.get(context).getLong("KatLastCollectionUpdate", 0)).getTime();
            // Stores when the hash differs, or when the last collection is positive and under
            // 604800 seconds (seven days) old. Example: a collection two days ago refreshes the
            // time even with the same hash. An eight-day-old one with the same hash leaves both
            // keys alone. A missing time reads as 0, giving a huge difference, so then only a
            // changed hash is stored.
            if (hasChanged || (diffInMillisec > 0 && TimeUnit.MILLISECONDS.toSeconds(diffInMillisec) < MAX_SIGNAL_EMISSION_TIME_SEC)) {
                GlimrPrefs.get(context).edit().putString("KatConcludes", newValue).apply();
                GlimrPrefs.get(context).edit().putLong("KatLastCollectionUpdate", currentDate.getTime()).apply();
            }

            GlimrPrefs.update(context);
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                double speed = location.getSpeed();
                double bearing = location.getBearing();
            }
            String url = new StringBuilder(BaseUrlProvider.get(context)).append("/audience/").toString();
            GlimrRequest request = new GlimrRequest(null, audienceRequest, url);

            // With a null callback the server response is not handled here.
            new GarlerenHttpTask(appKey, null).execute(request);

        } catch (Exception e) {
            // Any failure while building or starting the request is logged and swallowed, so the
            // caller gets no signal.
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * @param location         may be null
     * @param audienceListener An implementation of {@link AudienceListener}
     */
    public final void requestAudience(Location location, final AudienceListener audienceListener) {

        // Without a listener no request is made at all.
        if (audienceListener == null) return;

        final Date now = new Date();
        long diffInMillisec = now.getTime() - new Date(GlimrPrefs.get(this.context).getLong("KatLastAudienceUpdate", 0)).getTime();

        // A stored time of 0 or one in the future fails this check and leads to a new request.
        if (diffInMillisec > 0 && TimeUnit.MILLISECONDS.toSeconds(diffInMillisec) < minIntervalSeconds) {
            // Skip the request while a stored audience map is still fresh
            String audienceResponseMapJson = GlimrPrefs.get(context).getString("KatAudienceResponseMap", null);
            HashMap<String, ArrayList<String>> audienceResponseMap = (HashMap<String, ArrayList<String>>) new JsonSerializer().fromJson(HashMap.class, audienceResponseMapJson);

            // Only a non-null parsed map suppresses the request inside the window.
            if (audienceResponseMap != null) {
                return;
            }
        }

        DeviceInfoCollector audienceRequest = new DeviceInfoCollector(this.context);
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double speed = location.getSpeed();
            double bearing = location.getBearing();
        }

        String url = new StringBuilder(BaseUrlProvider.get(this.context)).append("/audience/").toString();
        GlimrRequest request = new GlimrRequest(AudienceResponse.class, audienceRequest, url);

        new GarlerenHttpTask(appKey, new GarlerenCallback() {
            @Override
            public void onSuccess(GarlerenResponse response) {
                // Caches only a non-empty mapping; otherwise the previous timestamp and map stay
                // in place.
                if (audienceListener != null && response.data != null && ((AudienceResponse) response.data).mapping != null && ((AudienceResponse) response.data).mapping.size() > 0) {

                    // Stores the time captured before sending, so the freshness window starts at
                    // the request, not the reply.
                    GlimrPrefs.get(context).edit().putLong("KatLastAudienceUpdate", now.getTime()).apply();

                    HashMap<String, ArrayList<String>> audienceResponseMap = ((AudienceResponse) response.data).mapping;
                    // We now have a new audience ready to store in our prefs

                    GlimrPrefs.get(context).edit().putString("KatAudienceResponseMap", new JsonSerializer().toJson(audienceResponseMap)).apply();
                }
            }

            @Override
            public void onFailure(String message) {
                Log.d("GarlerenSDK", message);
            }
        }).execute(request);


    }

}
