/*
 * Loads the library settings from JSON, preferring a checksummed copy cached under the app's files
 * directory, then a raw resource bundled with the app, and last an empty object. The constructor
 * reads typed settings out of the nested "configuration" object and keeps a built-in default for
 * anything missing or unreadable. load calls loadCached, which returns a Config only on full
 * success and otherwise throws, and then falls back to loadDefault. saveToCache and clearCache
 * work on the same per-session-type file name that loadCached reads.
 */
package daltalix;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Scanner;

import textinput.TextInputHelper;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class Config {
    /**
     * Largest event age in seconds; Session drops older events before sending. Defaults to 86400,
     * one day.
     */
    public final int cacheSeconds;
    public final JSONObject json;
    /**
     * Queue length that Session waits for before a send that is not forced; defaults to 50.
     */
    public final int maxBulkEvents;
    /**
     * Defaults to true only for SessionType.SZM; a "configuration.offlineMode" value overrides it.
     */
    public final boolean offlineMode;
    public final String version;
    /**
     * Read from the top-level "configTtl" rather than from "configuration", so it keeps its value
     * even when the configuration block fails to parse.
     */
    public final Long ttl;
    public final int hashing;
    /**
     * An empty object when the configuration block lacks it, but null when "configuration" itself
     * is missing, because the assignment inside the try is then skipped.
     */
    public final JSONObject activeEvents;

    public Config(JSONObject config, SessionType sessionType) {
        json = config;
        String version = "1.0";
        int cacheSeconds = 86400;
        int maxBulkEvents = 50;
        int hashing = 0;
        JSONObject activeEvents = null;
        boolean offlineMode = sessionType == SessionType.SZM;
        String policy;
        String formatVersion = config.optString("formatVersion", "1.0.0");
        Long ttl = config.optLong("configTtl", 24 * 60 * 60);
        try {
            Logger2.logDebug(config.toString());
            // getJSONObject throws when "configuration" is absent or is not an object, and the
            // catch keeps every default: a bare {} gives version "1.0", cache 86400, maxBulkEvents
            // 50, hashing 0.
            JSONObject configuration = config.getJSONObject("configuration");

            version = configuration.optString("configVersion", "1.0");

            policy = configuration.optString("privacySetting", "LIN");
            hashing = configuration.optInt("hashing", 0);
            cacheSeconds = configuration.optInt("cache", 86400);
            maxBulkEvents = configuration.optInt("maxBulkEvents", 50);
            activeEvents = configuration.optJSONObject("activeEvents");
            if (activeEvents == null)
                activeEvents = new JSONObject();
            offlineMode = configuration.optBoolean("offlineMode", offlineMode);

        } catch (Exception e) {
            Logger2.logError(e + " while parsing config file: " + e.getMessage());
        }

        // The final fields are assigned once, after the try, from locals, so each one is set
        // exactly once whichever way parsing ended.
        this.ttl = ttl;
        this.version = version;
        this.cacheSeconds = cacheSeconds;
        this.maxBulkEvents = maxBulkEvents;
        this.hashing = hashing;
        this.activeEvents = activeEvents;
        this.offlineMode = offlineMode;
    }

    /**
     * Any exception from loadCached, including the FileNotFoundException it ends with on every
     * miss, selects the bundled default.
     */
    public static Config load(Context context, SessionType sessionType) {
        try {
            return loadCached(context, sessionType);
        } catch (Exception e) {
            Logger2.logError("No cached config file found. Using default config from resources.");
        }

        return loadDefault(context, sessionType);
    }

    /**
     * When no such raw resource exists, getIdentifier returns 0 and openRawResource throws; the
     * catch then returns a Config built from an empty object, so all defaults apply.
     */
    public static Config loadDefault(Context context, SessionType sessionType) {
        try {
            int resId = getResourceId(context, sessionType);
            InputStream inputStream = context.getResources().openRawResource(resId);
            return fromStream(inputStream, sessionType);
        } catch (Exception e) {
            Logger2.logError("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
        }

        return new Config(new JSONObject(), sessionType);
    }

    public static Config fromStream(InputStream inputStream, SessionType sessionType) throws JSONException, NoSuchElementException, IOException {
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // stream as one token; an empty stream throws NoSuchElementException to the caller.
        Scanner scanner = new Scanner(inputStream).useDelimiter("\\A");
        String inputStreamString = scanner.next();
        // The cast requires a JSON object at the top level; a top-level array throws
        // ClassCastException.
        JSONObject config = (JSONObject) new JSONTokener(inputStreamString).nextValue();
        try {
            inputStream.close();
        } catch (Exception e) {
            final String message = e + " while closing inputstream in fromInputStream";
            Logger2.logDebug(message);
        }

        return new Config(config, sessionType);
    }

    public static Config loadCached(Context context, SessionType sessionType)
            throws IOException, JSONException, NoSuchElementException {
        // The cache is consulted only for an initialized session type; otherwise control goes
        // straight to the throw at the end.
        if (ChecksumFiles.isSessionInitialized(sessionType)) {
            File folder = new File(context.getFilesDir(), "daltalix");

            FileInputStream fileInputStream = null;
            try {
                File configFile = new File(folder, TextInputHelper.filePrefix(sessionType).concat("config.dat"));
                fileInputStream = new FileInputStream(configFile);
                Scanner scanner = new Scanner(fileInputStream).useDelimiter("\\A");
                String inputStreamString = scanner.next();
                JSONObject configJson = (JSONObject) new JSONTokener(inputStreamString).nextValue();
                if (inputStreamString.length() > 0) {
                    // The cached text is used only when ChecksumFiles.shouldMigrate2 accepts it. A
                    // rejected file is logged and left on disk, unlike EventArchive.readEvents,
                    // which deletes a rejected archive.
                    if (ChecksumFiles.shouldMigrate2(configFile, inputStreamString, sessionType)) {
                        try {
                            return new Config(configJson, sessionType);
                        } catch (Exception e) {
                            final String errorMessage = e + " when parsing Config(" + configFile.getName() + "):" + e.getMessage();
                            Logger2.logError(errorMessage);
                        }
                    } else {
                        final String errorMessage = "CRC check on Config(" + configFile.getName() + ") failed! Discarding corrupted events!";
                        Logger2.logError(errorMessage);
                    }
                }
            } catch (FileNotFoundException e) {
                // no cached config yet: reported by the FileNotFoundException below
            } catch (Exception e) {
                Logger2.logError(e + " when reading Config: " + e.getMessage());
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        final String msg = e + " while closing IOLStats inputstream";
                        Logger2.logError(msg);
                    }
                }
            }
        }

        // Reached in every case that did not return a Config, so load handles all of them the same
        // way.
        throw new FileNotFoundException();
    }

    public static int getResourceId(Context context, SessionType sessionType) {
        // The name is prefixed per session type, giving
        // "<package>:raw/<prefix>daltalix_lib_config".
        String resourceName = context.getPackageName() + ":raw/" + TextInputHelper.filePrefix(sessionType) + "daltalix_lib_config";
        // Passing the fully qualified "package:type/name" string makes the null type and package
        // arguments unnecessary.
        return context.getResources().getIdentifier(resourceName, null, null);
    }

    public final void saveToCache(Context context, SessionType sessionType) {
        // The file name must match the ones in loadCached and clearCache for a saved config to be
        // read back or deleted.
        File folder = new File(context.getFilesDir(), "daltalix");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File file = new File(folder, TextInputHelper.filePrefix(sessionType).concat("config.dat"));
        // Written through ChecksumFiles, the same helper whose check loadCached applies on read.
        ChecksumFiles.writeJsonWithChecksum(file, json);
    }

    @Override
    public final String toString() {
        // Returns the raw JSON as loaded, including keys that map to no field; ConfigResetTask
        // logs it.
        return json.toString();
    }

    public static void clearCache(Context context, SessionType sessionType) {
        File folder = new File(context.getFilesDir(), "daltalix");
        // With no folder there is no cached file to delete.
        if (folder.exists()) {
            ChecksumFiles.deleteWithChecksum(new File(folder, TextInputHelper.filePrefix(sessionType).concat("config.dat")));
        }
    }
}
