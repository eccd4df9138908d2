/*
 * Finds the files that hold the event archive and the batch being sent, and reads a stored event
 * list back. readEvents returns the stored array only when the file exists, the session type is
 * initialized, the content is non-empty, ChecksumFiles accepts it and it parses as an array.
 * Otherwise it returns a new empty array and logs any error it met. A failed check also deletes
 * the file.
 */
package daltalix;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Holds the on-disk paths of the event archive and of the batch being sent, both inside the
 * "daltalix" folder of the app's files directory.
 */
public final class EventArchive {
    public final File eventsFile;
    public final File sendingFile;

    /**
     * Creating the folder here means a later write to sendingFile, such as the one in
     * Session.sendEvents, finds its parent directory.
     */
    public EventArchive(Context context) {
        File dir = new File(context.getFilesDir(), "daltalix");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        eventsFile = new File(dir, "events.dat");
        sendingFile = new File(dir, "sending.dat");
    }

    public static JSONArray readEvents(SessionType sessionType, File file) {
        if (file.exists() && ChecksumFiles.isSessionInitialized(sessionType)) {
            StringBuilder sb = new StringBuilder();
            try {
                final BufferedReader in = new BufferedReader(new FileReader(file));
                String line;
                // readLine strips line terminators, so the lines are joined with nothing between
                // them; JSON written on a single line comes through unchanged.
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
                in.close();
                String eventJsonString = sb.toString();
                if (eventJsonString.length() > 0) {
                    if (ChecksumFiles.shouldMigrate2(file, eventJsonString, sessionType)) {
                        try {
                            // A top-level value that is not an array fails this cast with
                            // ClassCastException; the Exception branch below catches it and logs
                            // it.
                            return (JSONArray) new JSONTokener(eventJsonString).nextValue();
                        } catch (JSONException err) {
                            final String errorMessage = err + " when parsing events(" + file.getName() + "):" + err.getMessage();
                            Logger2.logError(errorMessage);
                        } catch (Exception err) {
                            final String errorMessage = err + " when parsing events(" + file.getName() + "):" + err.getMessage();
                            Logger2.logError(errorMessage);
                        } catch (AssertionError err) {
                            final String errorMessage = err + " when unarchiving events(" + file.getName() + "):" + err.getMessage();
                            Logger2.logError(errorMessage);
                        }
                    } else {
                        final String errorMessage = "CRC check on event archive (" + file.getName() + ") failed! Discarding corrupted events!";
                        Logger2.logError(errorMessage);
                        // The rejected archive is deleted through ChecksumFiles.
                        ChecksumFiles.deleteWithChecksum(file);
                    }
                }
            } catch (FileNotFoundException err) {
                final String msg = err + " when unarchiving events(" + file.getName() + "):" + err.getMessage();
                Logger2.logError(msg);
            } catch (IOException err) {
                final String msg = err + " when unarchiving events(" + file.getName() + "):" + err.getMessage();
                Logger2.logError(msg);
            } catch (Exception err) {
                final String msg = err + " when unarchiving events(" + file.getName() + "):" + err.getMessage();
                Logger2.logError(msg);
            } catch (AssertionError err) {
                final String msg = err + " when unarchiving events(" + file.getName() + "):" + err.getMessage();
                Logger2.logError(msg);
            }
        }
        // Every path that returns no parsed array ends here with a new empty array, never null.
        return new JSONArray();
    }
}
