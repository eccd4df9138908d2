/*
 * Obtains the configuration for a session type, preferring a fresh server copy, then the cached
 * file, then the bundled default. A stored expiration date decides whether to contact the server
 * at all. When that date has passed, a JSON payload describing app, client and library is POSTed
 * to the configuration URL, and the response either replaces the cache, confirms it, or leaves the
 * session to fall back. ConfigCache keeps that date as a serialized Date in one file per session
 * type, and the 2xx, 304 and other-status branches each rewrite it to pace the next attempt.
 */
package daltalix;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.NoSuchElementException;

import org.json.JSONException;

import textinput.TextInputHelper;

public final class ConfigLoader {

    /**
     * Loads the IOLib configuration.
     *
     * @param sessionType {@link SessionType} to load the {@link Config} for
     * @return Returns an {@link Config} instance, even if an error occurred during download. In
     * that case the config will be loaded from cache or - if no cache file is available
     * - the default configuration from resources will be used.
     */
    public static Config loadConfig(final Context context, SessionType sessionType) {
        // Load config file.
        if (BoolConstants.falseValue) {
            // When this flag is set, both the network and the cache are bypassed and the bundled
            // default is returned.
            Logger2.logInfo("DEBUG_CONFIG_ENABLED is enabled. Using local config file!!");
            return Config.loadDefault(
                    context, sessionType
            );
        }
        // A missing cache file yields the epoch, which is always in the past, so the first run
        // downloads.
        Date nextUpdate = ConfigCache.readExpirationDate(
                context, sessionType
        );
        if (new Date().after(nextUpdate)) {
            Logger2.logDebug("Cached config has expired on " + nextUpdate);
            EventPayload payload;
            String serviceName;
            // If the payload cannot be built, the request is abandoned and Config.load is used
            // instead. The expiration date is not updated, so the next call tries again.
            try {
                payload = new EventPayload(
                        context, sessionType
                );
                serviceName = sessionType.value;

                // Add info fields.
                payload.addAppInfo();
                payload.addClientInfo();
                payload.addLibraryInfo();

                // Add protocol version.
                payload.json.put(
                        "protocolVersion", 1
                );
            } catch (Exception e) {
                Logger2.logError(
                        String.format("<%s> " + e + " while building config file request: " + e.getMessage(), sessionType)
                );
                return Config.load(
                        context, sessionType
                );
            }

            // Build request using the HttpUrlConnection class.
            Config sessionConfig;
            HttpURLConnection connection = null;
            try {
                String url = TextInputHelper.configUrl(
                        sessionType
                );
                Logger2.logInfo(
                        String.format("<%s> Downloading current IOLib config file... (" + url + ")", sessionType)
                );
                URL service = new URL(
                        url
                );
                connection = (HttpURLConnection) service.openConnection();
                // Set connection method and data type.
                connection.setDoOutput(true);   // yes, we want to send data
                connection.setRequestProperty("Accept-Encoding", "gzip, deflate");    // yes, we want to accept gzip compressed data
                connection.setRequestProperty("Content-type", "application/json");

                // Add POST body.
                String payloadString = payload.json.toString();
                Logger2.logVerbose("JSON payload: " + payloadString);
                // Opening the output stream with doOutput set turns the request into a POST. The
                // body is the payload JSON encoded as UTF-8, and the stream is closed before the
                // response is read.
                OutputStream stream = connection.getOutputStream();
                stream.write(
                        payloadString.getBytes("UTF-8")
                );
                stream.flush();
                stream.close();

                // Check response status code.
                int statusCode = connection.getResponseCode();
                Logger2.logDebug("HTTP status code: " + statusCode);

                // An IOLError response header, if present, is logged as an error whatever the
                // status code.
                String iolErrorHeader = connection.getHeaderField(
                        "IOLError"
                );
                if (iolErrorHeader != null) {
                    Logger2.logError(
                            iolErrorHeader
                    );
                }

                // Any 2xx reply carries a new config, which is parsed and written to the cache;
                // its ttl then sets the next expiration. 304 falls outside this range and is
                // handled next.
                if (statusCode >= 200 && statusCode < 300) {
                    sessionConfig = Config.fromStream(
                            connection.getInputStream(), sessionType
                    );
                    // Cache the downloaded config file.
                    sessionConfig.saveToCache(
                            context, sessionType
                    );
                    Logger2.logInfo(
                            String.format("<%s> Download successful. New config file has been cached.", serviceName)
                    );
                    Date expiry = ConfigCache.expirationDate(
                            context, sessionConfig.ttl, sessionType
                    );
                    Logger2.logDebugWithTag("<%s> New config file will be valid until " + expiry, serviceName);
                } else if (statusCode == 304) {
                    Logger2.logInfo(
                            String.format("<%s> Cached config is up to date.", sessionType)
                    );
                    // On 304 the server confirms the cached copy, so it is loaded and only its
                    // expiration is refreshed from its own ttl.
                    sessionConfig = Config.load(
                            context, sessionType
                    );
                    Date expiry = ConfigCache.expirationDate(
                            context, sessionConfig.ttl, sessionType
                    );
                    Logger2.logDebugWithTag("<%s> Updating config expiration date. Current config file will be valid until " + expiry, serviceName);
                } else {
                    // Any other status pushes the next attempt one day out (86400 seconds, the
                    // upper clamp). It leaves sessionConfig null so the cache fallback below runs.
                    Date expiry = ConfigCache.expirationDate(
                            context, 86400L, sessionType
                    );
                    Logger2.logErrorWithTag("<%s> Error fetching current config file. Will try again, but not before " + expiry, serviceName);
                    sessionConfig = null;
                }
            } catch (MalformedURLException e) {
                Logger2.logErrorWithTag("<%s> " + e + " when creating url for sending events:" + e.getMessage(), serviceName);
                sessionConfig = null;
            } catch (IOException e) {
                // I/O failures fall back without a log line. None of the exception paths touch the
                // expiration date, so the download is retried on the next call.
                sessionConfig = null;
            } catch (JSONException e) {
                Logger2.logErrorWithTag("<%s> " + e + " while parsing config file from server: " + e.getMessage(), serviceName);
                sessionConfig = null;
            } catch (NoSuchElementException e) {
                Logger2.logErrorWithTag("<%s> " + e + " while parsing config file from server: " + e.getMessage(), serviceName);
                sessionConfig = null;
            } catch (Exception e) {
                Logger2.logErrorWithTag("<%s> " + e + " while fetching/parsing config file from server: " + e.getMessage(), serviceName);
                sessionConfig = null;
            } finally {
                // Disconnect runs on every path once the connection was opened, including after a
                // parse failure.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            if (sessionConfig != null) {
                return sessionConfig;
            }
            // Only reached after a failed download; execution then falls through to the cache read
            // below.
            if (Session2.debug) {
                Log.w(
                        "<%s> Download failed, trying to get config cache file.", serviceName
                );
                Logger2.broadcastLog(
                        serviceName
                );
            }
        } else {
            Logger2.logDebugWithTag("<%s> Cached config is still valid (until " + nextUpdate + ")", sessionType.value);
        }
        // Try to load config from cache
        try {
            // Reached both when the cached copy is still valid and after a failed download. A
            // missing file or a read error drops to the bundled default.
            Config sessionConfig = Config.loadCached(
                    context, sessionType
            );
            String tag = sessionType.value;
            Context appContext = Logger2.context;
            if (Session2.debug) {
                Log.i("<%s> Found cached config file - using it.", tag);
                Logger2.broadcastLog(tag);
            }
            return sessionConfig;
        } catch (FileNotFoundException e) {
            Logger2.logErrorWithTag("<%s> No cached config file found.", sessionType.value);
        } catch (Exception e) {
            Logger2.logErrorWithTag("<%s> " + e + " while reading config file from cache: " + e.getMessage(), sessionType.value);
        }
        Logger2.logDebugWithTag("<%s> No cached config file found. Using default config from resources.", sessionType.value);
        // Last resort, after both the server and the cache have failed.
        return Config.loadDefault(
                context, sessionType
        );
    }

    /**
     * Persists and reads the time after which the cached config should be fetched again.
     */
    public static final class ConfigCache {

        /**
         * Clamps the ttl in seconds to 10..86400, converts it to milliseconds, adds it to now, and
         * also persists the result. Example: ttl 5 gives 10000 ms and logs a warning; ttl 3600
         * gives now plus 3600000 ms; ttl 100000 is cut to 86400000 ms.
         */
        public static Date expirationDate(Context context, Long configTTL, SessionType sessionType) {
            long expiryDuration = configTTL * 1000L;
            if (expiryDuration < 10000L) {
                Logger2.logWarning("ConfigTTL(" + configTTL + "sec) smaller than MIN_CONFIG_TTL(10sec) - using MIN_CONFIG_TTL to calculate expiration date!");
                expiryDuration = 10000L;
            } else if (expiryDuration > 86400000L) {
                Logger2.logWarning("ConfigTTL(" + configTTL + "sec) larger than MAX_CONFIG_TTL(86400sec) - using MAX_CONFIG_TTL to calculate expiration date!");
                expiryDuration = 86400000L;
            }
            Date expirationDate = new Date(
                    new Date().getTime() + expiryDuration
            );
            writeExpirationDate(
                    context, expirationDate, sessionType
            );
            return expirationDate;
        }

        /**
         * Serializes the Date into the session's cache file, replacing any earlier content.
         * Failures only log a warning and leave the old date, or none, in place. It is
         * synchronized on the class together with readExpirationDate, so the two never interleave
         * in this process.
         */
        public synchronized static void writeExpirationDate(Context context, Date date, SessionType sessionType) {
            ObjectOutputStream stream1 = null;
            try {
                try {
                    stream1 = new ObjectOutputStream(
                            new FileOutputStream(cacheFile(
                                    context, sessionType
                            ))
                    );
                    stream1.writeObject(date);
                    stream1.close();
                } finally {
                    if (stream1 != null) {
                        try {
                            stream1.close();
                        } catch (IOException ignored) { }
                    }
                }
            } catch (Exception e) {
                Logger2.logWarning(e + " while saving next update date for config file.");
            }
        }

        public synchronized static Date readExpirationDate(Context context, SessionType sessionType) {
            // Defaults to the epoch, so a missing or unreadable file counts as expired and forces
            // a download. A missing file is expected on the first run and is not logged.
            Date nextUpdate = new Date(0L);
            ObjectInputStream stream3 = null;
            try {
                try {
                    stream3 = new ObjectInputStream(
                            new FileInputStream(cacheFile(
                                    context, sessionType
                            ))
                    );
                    // The cast expects the Date written by writeExpirationDate. Anything else
                    // throws before assignment and is caught by the generic handler, which returns
                    // the epoch.
                    nextUpdate = (Date) stream3.readObject();
                    stream3.close();
                } finally {
                    if (stream3 != null) {
                        try {
                            stream3.close();
                        } catch (IOException ignored) { }
                    }
                }
            } catch (FileNotFoundException ignored) { }
            catch (Exception e) {
                Logger2.logWarning(e + " while saving next update date for config file.");
            }
            return nextUpdate;
        }

        /**
         * One file per session type, at files dir/daltalix/<prefix>config.ttl. The directory is
         * created on demand.
         */
        public static File cacheFile(Context context, SessionType sessionType) {
            File rootDirectory = new File(context.getFilesDir(), "daltalix");
            if (!rootDirectory.exists()) {
                rootDirectory.mkdirs();
            }
            return new File(rootDirectory, TextInputHelper.filePrefix(sessionType).concat("config.ttl"));
        }
    }
}
