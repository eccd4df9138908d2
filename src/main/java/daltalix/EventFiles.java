/*
 * Stores text and JSON files beside a sibling .crc file holding a hash of the content bytes
 * followed by SALT, and decides whether a stored file may be accepted on load. shouldMigrate2
 * reads a per-session .version file next to the data file and compares the recorded library
 * version with 2.1.1. It writes 2.1.1 there whenever the file holds something else, then combines
 * that outcome with checkCrc, which recomputes the hash and compares it with the .crc bytes.
 * Readers must pass the exact string that was written, since the hash covers its default-charset
 * bytes.
 */
package daltalix;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Scanner;

import crypto.HashUtil;
import org.json.JSONObject;
import textinput.TextInputHelper;

public final class EventFiles {

    // salt appended to the content before hashing
    public static final byte[] SALT = new byte[32];

    /**
     * Removes a data file and its .crc sibling but not the version file; a null file is ignored
     * and failures are only logged.
     */
    public static void deleteWithChecksum(File file) {
        if(file == null)
            return;
        try {
            File checksumOrig = checksumFileFor(file);

            if(file.exists())
                file.delete();
            if(checksumOrig.exists())
                checksumOrig.delete();
        } catch (Exception e) {
            Logger2.logError("[z] " +  e + "  when deleting (" + file.getName() + "): " + e.getMessage());
        }
    }

    public static void writeJsonWithChecksum(final File file, JSONObject contentAsJson) {
        if (contentAsJson == null) {
            Logger2.logError("[z] " + "Original Json was NULL when writing (" + file.getName() + ")");
            return;
        }

        // The checksum covers this exact serialization, so a later load checks the string as read
        // back from disk against it.
        String origFileContent = contentAsJson.toString();
        writeStringWithChecksum(file, origFileContent);

    }

    public static boolean writeStringWithChecksum(File file, String contentAsString){
        boolean success = false;
        try {
            // The .crc file is written before the content; if the content write then fails, the
            // old content sits beside a checksum for the new one and checkCrc rejects it. The
            // result is true only when both writes succeed.
            writeChecksum(file, contentAsString);

            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            writer.write(contentAsString);
            writer.flush();
            writer.close();
            Logger2.logDebug("[z] " + "Successfully stored (" + file.getName() + ")");
            success = true;
        } catch (IOException e) {
            Logger2.logError("[z] " + e + "  when writing (" + file.getName() + "): " + e.getMessage());
        } catch (Exception e) {
            Logger2.logError("[z] " + e + "  when writing (" + file.getName() + "): " + e.getMessage());
        }
        return success;
    }

    public static File checksumFileFor(File file) {
        // Appends .crc to the absolute path, so /d/stats becomes /d/stats.crc.
        return new File(file.getAbsolutePath() + ".crc");
    }

    /**
     * Returns null when the session is absent, the offer identifier is null or empty, or the
     * prefix is empty; a parent "/d", prefix "p" and offer "o" give "/d/po.version".
     */
    public static File versionFileFor(SessionType sessionType, File file){
        final Session2 session = Session2.sessionFor(sessionType);
        String offerIdentifier = session == null ? null : session.getOfferIdentifier();
        String prefix = TextInputHelper.prefixFor(sessionType);

        if(offerIdentifier == null || offerIdentifier.isEmpty() || prefix.isEmpty()){
            return null;
        }

        // Only the parent directory of the data file is used, so all data files in one directory
        // for the same session share a single version file.
        String parentfile = file.getParent();
        String path = parentfile + "/" + prefix + offerIdentifier + ".version";

        return new File(path);
    }


    public static void writeChecksum(final File origFile, String origFileContent) throws IOException{
        File file = checksumFileFor(origFile);
        FileOutputStream stream = new FileOutputStream(file);

        // getBytes uses the platform default charset, matching what FileWriter writes and what
        // checkCrc hashes.
        byte[] buffer = origFileContent.getBytes();

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        output.write(buffer);
        output.write(SALT);

        // The .crc file holds the raw hash bytes with no encoding, and checkCrc reads them back
        // byte for byte.
        stream.write(HashUtil.hash(output.toByteArray()));
        stream.close();
        Logger2.logDebug("[z] " + "Successfully created (" + file.getName() + ")");
    }

    /**
     * With a version file present the result is the checksum result, or false when it cannot be
     * checked. Without one, a recorded version older than 2.1.1 rewrites the checksum for the
     * given content, so it is normally accepted; an equal or newer version falls back to the
     * checksum result.
     */
    public static boolean shouldMigrate2(final File origFile, String origFileContent, SessionType sessionType){
        boolean shouldMigrate = false;

        FileInputStream inputStream = null;

        // read the last used library version from the version file.
        // if the version file exists there is no migration, otherwise migrate when the last used version is older
        String lastUsedLibraryVersion;
        try {
            // try file readout
            inputStream = new FileInputStream(EventFiles.versionFileFor(sessionType, origFile));
            // The whole file is read; an empty file makes next() throw, which the generic catch
            // below also treats as 2.0.0.
            lastUsedLibraryVersion = new Scanner(inputStream).useDelimiter("\\A").next();
        } catch (FileNotFoundException e) {
            // without a version file assume version 2.0.0
            lastUsedLibraryVersion = "2.0.0";
        } catch (Exception e) {
            // if the version file could not be read assume version 2.0.0
            lastUsedLibraryVersion = "2.0.0";
            Logger2.logError("[z] " + e + " when reading version file: " + e.getMessage());
        }finally {
            if(inputStream != null){
                try{
                    inputStream.close();
                }catch (IOException e){
                    Logger2.logError("[z] " + e + " while closing version inputstream");
                }
            }
        }


        File versionFile = versionFileFor(sessionType, origFile);

        // A null path from versionFileFor counts as no version file, so the version comparison
        // branch runs.
        boolean os2VersionFileExists = versionFile != null && versionFile.exists();


        if(os2VersionFileExists){
            // file already exists

            if(!lastUsedLibraryVersion.equals("2.1.1")){
                // The recorded version is refreshed only when it differs from 2.1.1.
                writeVersionFile(sessionType, origFile);
            }
            Logger2.logInfo("[z] " + "shouldMigrate("+origFile.getName()+") - No migration because file already exists");
            shouldMigrate = false;
        }else {
            Logger2.logVerbose("[z] " + "lastUsedLibraryVersion: " + lastUsedLibraryVersion);
            boolean lastVersionIsOlder = true;
            try {
                String[] version1Numbers = lastUsedLibraryVersion.split("\\.");
                String[] version2Numbers = "2.1.1".split("\\.");

                int i = 0;
                // Dot-separated parts are compared from the left while equal; for example, 2.0.0
                // against 2.1.1 stops at index 1, and 0 < 1 makes it older.
                while (i < version1Numbers.length && i < version2Numbers.length && version1Numbers[i].equals(version2Numbers[i])) {
                    i++;
                }

                if (i < version1Numbers.length && i < version2Numbers.length) {
                    int diff = Integer.valueOf(version1Numbers[i]).compareTo(Integer.valueOf(version2Numbers[i]));
                    lastVersionIsOlder = Integer.signum(diff) == -1;
                } else {
                    // All shared parts are equal, so the shorter version is older: 2.1 is older
                    // than 2.1.1, while 2.1.1 gives signum 0 and is not older.
                    lastVersionIsOlder = Integer.signum(version1Numbers.length - version2Numbers.length) == -1;
                }
            } catch (Exception e) {
                // NOOP just keep default value true
            }



            if(lastVersionIsOlder){
                shouldMigrate = true;
                Logger2.logError("[z] " + "shouldMigrate("+origFile.getName()+") lastUsedLibraryVersion is older! Migration running");
                writeVersionFile(sessionType, origFile);
                // Re-stamps the checksum for the content just read, so the checkCrc call below
                // sees a match and the file from the older version is accepted.
                writeStringWithChecksum(origFile, origFileContent);
            }else{
                Logger2.logError("[z] " + "shouldMigrate("+origFile.getName()+") lastUsedLibraryVersion is newer or equal! No migration");
                writeVersionFile(sessionType, origFile);
                shouldMigrate = false;
            }

        }

        Boolean check = checkCrc(origFile, origFileContent);
        if (check == null) {
            // checksum could not be checked, version file check from above applies
            Logger2.logInfo("[z] " + "checkCRC Fail: origFile("+origFile.getName()+") override active for crcFile() -> " + shouldMigrate);
            return shouldMigrate;
        }
        if(shouldMigrate) {
            // checksum and version file check from above must both succeed
            return check && shouldMigrate;
        } else {
            // checksum from above applies
            return check;
        }
    }

    // returns null if the checksum file could not be read or compared
    private static Boolean checkCrc(final File origFile, String origFileContent) {
        // Every path reassigns this, either to the comparison result or to null on any failure.
        Boolean result = true;
        File crcFile = null;
        try {
            crcFile = EventFiles.checksumFileFor(origFile);
            RandomAccessFile r = new RandomAccessFile(crcFile,"r");

            // The whole .crc file is read, so a file whose length differs from the hash can never
            // compare equal.
            byte[] crcBuffer = new byte[(int)r.length()];
            r.readFully(crcBuffer);
            r.close();

            byte[] buffer = origFileContent.getBytes();

            ByteArrayOutputStream output = new ByteArrayOutputStream();

            output.write( buffer );
            output.write( SALT );

            buffer = HashUtil.hash(output.toByteArray());

            // Arrays.equals requires equal length and equal bytes at every index.
            result = Arrays.equals(crcBuffer, buffer);
            Logger2.logInfo("[z] " + "checkCRC: origFile("+origFile.getName()+") matches crcFile("+crcFile.getName()+") -> " + result);
        } catch (FileNotFoundException e) {
            Logger2.logError("[z] " + "checkCRC: FileNotFoundException " + e.getMessage());
            result = null;
        } catch (IOException e) {
            Logger2.logError("[z] " + "checkCRC: IOException " + e.getMessage());
            result = null;
        } catch (Exception e) {
            Logger2.logError("[z] " + "checkCRC: Exception " + e.getMessage());
            result = null;
        }
        return result;
    }

    public static void writeVersionFile(SessionType sessionType, File file){
        BufferedWriter writer = null;
        try{
            File versionFile = versionFileFor(sessionType, file);
            // Overwrites any earlier content with the current version string; any failure here is
            // only logged.
            writer = new BufferedWriter(new FileWriter(versionFile));
            writer.write("2.1.1");
            writer.flush();
            writer.close();
        }catch (IOException e) {
            Logger2.logError("[z] " + e + " while writing version file: " + e.getMessage());
        } catch (Exception e) {
            Logger2.logError("[z] " + e + " while writing version file: " + e.getMessage() );
        }
    }

    public static boolean isSessionInitialized(SessionType sessionType) {
        final Session2 info = Session2.sessionFor(sessionType);
        boolean noError = true;
        // Requires an existing, active session with a non-empty offer identifier that maps to a
        // non-empty prefix; the last two are also what versionFileFor needs to build a path.
        if (info == null || !info.isActive()) {
            noError = false;
        } else if (info.getOfferIdentifier() == null || info.getOfferIdentifier().isEmpty()) {
            noError = false;
        } else {
            info.getSessionType();
            if (TextInputHelper.prefixFor(info.getSessionType()).isEmpty()) {
                noError = false;
            }
        }
        Logger2.logVerbose("[z] " + "checkIfSessionIsInitialized (" + sessionType + ") -> " + noError);
        return noError;
    }
}
