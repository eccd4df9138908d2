/*
 * Keeps a per-session JSON object of statistics, here the running total of dropped events, and
 * persists it under the app's daltalix directory in a file guarded by a checksum from EventFiles.
 * load reads and validates that file. It falls back to an empty object when the session is not
 * initialized, or when the file is missing, unreadable, rejected or not valid JSON.
 * addDroppedEvents changes the same object in memory, then rewrites the whole file and its
 * checksum, so a counter obtained from load carries earlier totals forward.
 */
package daltalix;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class DispatchCounter {

    private static final String STATS_FILENAME = "9373037302820";

    public final Context context;
    /**
     * Shared mutable state: addDroppedEvents updates this object in place and writes it out in
     * full each time.
     */
    public final JSONObject stats;

    public DispatchCounter(final Context context, final JSONObject stats) {
        this.context = context;
        this.stats = stats;
    }

    public static DispatchCounter load(final Context context, final SessionType sessionType) {
        // Stored stats are read only for a session that is active and has a non-empty offer
        // identifier and prefix; otherwise counting starts from zero.
        if (!EventFiles.isSessionInitialized(sessionType)) {
            return new DispatchCounter (context, new JSONObject());
        }
        final File daltalixDir = new File(context.getFilesDir(), "daltalix");

        FileInputStream inputStream = null;
        try {
            final File stats = new File(daltalixDir, STATS_FILENAME);
            inputStream = new FileInputStream(stats);
            // The \\A delimiter makes next() return the whole stream; an empty file makes next()
            // throw, which is caught by the generic handler below and yields an empty counter.
            final String fileContents = new Scanner(inputStream).useDelimiter("\\A").next();
            JSONObject json = new JSONObject();
            if (fileContents.length() > 0) {
                // check migration state and checksum of the stats file
                if (EventFiles.shouldMigrate2(stats,fileContents,sessionType)) {
                    // A true result means the content may be accepted: either its checksum
                    // matched, or it was just migrated from an older recorded version and its
                    // checksum rewritten.
                    try {
                        // A top-level value other than an object fails the cast and is caught by
                        // the generic handler below.
                        json = (JSONObject)new JSONTokener(fileContents).nextValue();
                        return new DispatchCounter(context, json);
                    } catch (JSONException e) {
                        Logger2.logError(e + " when parsing iol stats(" + stats.getName() + "):" + e.getMessage());
                    } catch (Exception e) {
                        Logger2.logError(e + " when parsing iol stats(" + stats.getName() + "):" + e.getMessage());
                    }
                } else {
                    Logger2.logError(
                            "CRC check on iol stats(" + stats.getName() + ") failed! Discarding corrupted events!");
                }
            }
            return new DispatchCounter(context, new JSONObject());
        } catch (FileNotFoundException e) {
            // A missing stats file is the normal first-run case, so it is not logged.
            return new DispatchCounter(context, new JSONObject());
        } catch (Exception e) {
            Logger2.logError(e + " when reading iol stats: " + e.getMessage());
        } finally {
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger2.logError(e + " while closing IOLStats inputstream");
                }
            }
        }
        return new DispatchCounter(context, new JSONObject());
    }

    public final void addDroppedEvents(final long amount) {
        Logger2.d("DaltaLix", "Add " + amount + " dropped events");
        final JSONObject stats = this.stats;
        // An absent key counts as 0; for example, a stored 5 plus an amount of 3 stores 8.
        final long newNumDroppedEvents =
                stats.optLong("overallDroppedEvents", 0) + amount;
        try {
            stats.put("overallDroppedEvents", newNumDroppedEvents);
        } catch (JSONException e) {
            Logger2.logError(e + " when incrementing overallDroppedEvents: " + e.getMessage());
        } catch (Exception e) {
            Logger2.logError(e + " when incrementing overallDroppedEvents: " + e.getMessage());
        }

        final File daltalixDir = new File(context.getFilesDir(), "daltalix");
        if (!daltalixDir.exists()) {
            // noinspection ResultOfMethodCallIgnored
            daltalixDir.mkdirs();
        }

        final File statFile = new File(daltalixDir, STATS_FILENAME);
        // Rewrites the full JSON and its checksum; write failures are only logged inside, so the
        // in-memory total can differ from the file.
        EventFiles.writeJsonWithChecksum(statFile, stats);
    }
}
