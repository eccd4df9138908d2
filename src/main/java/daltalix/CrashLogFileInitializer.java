/*
 * Detects a previous run that ended without stop, using a lock file in the app's daltalix
 * directory. initialize creates the file and stop deletes it. If initialize finds the file already
 * present, it logs an ApplicationEvent of type 4 to each tracker session that is currently
 * sending. The file's path is built once and cached in a static field.
 */
package daltalix;

import android.app.Application;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CrashLogFileInitializer implements LibraryLifecycle {

    public static File lockFile;

    /**
     * Only the File object is cached. The file itself is created by initialize, and the directory
     * is made on the first call.
     */
    public static File getOrCreateLockFile(Application application) {
        if (lockFile == null) {
            File rootDirectory = new File(application.getFilesDir(), "daltalix");
            if (!rootDirectory.exists()) {
                rootDirectory.mkdirs();
            }
            lockFile = new File(rootDirectory, "daltalix.lock");
        }
        return lockFile;
    }

    @Override
    public final void initialize(Application application) {
        File lockFile = getOrCreateLockFile(
                application
        );
        // When the file already exists it is left in place, so the next stop removes it and the
        // following initialize starts clean.
        if (lockFile.exists()) {
            ApplicationEvent appEvent = new ApplicationEvent(4);

            List<SessionType> sessionTypes = new ArrayList<>();
            // A session with no core, or one that is not sending, gets no event. The same event
            // instance is passed to every listed session.
            if (SzmTracker.getInstance().sessionCore != null
                    && SzmTracker.getInstance().sessionCore.sending) {
                sessionTypes.add(SessionType.SZM);
            }
            if (OewaTracker.getInstance().sessionCore != null
                    && OewaTracker.getInstance().sessionCore.sending) {
                sessionTypes.add(SessionType.OEWA);
            }

            // Log the event for each sending session.
            for (SessionType sessionType : sessionTypes) {
                Session2.sessionFor(sessionType).logEvent(
                        appEvent
                );
            }
        } else {
            try {
                lockFile.createNewFile();
            } catch (IOException e) {
                Logger2.logWarning(e + " when creating crash log file:" + e.getMessage());
            } catch (Exception e) {
                Logger2.logWarning(e + " when creating crash log file:" + e.getMessage());
            }
        }
    }

    @Override
    public final void start(Application application) {
        // No operation
    }

    @Override
    public final void stop(Application application) {
        File lockFile = getOrCreateLockFile(
                application
        );
        if (lockFile.exists()) {
            lockFile.delete();
        }
    }
}
