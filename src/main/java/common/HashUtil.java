/*
 * Static helper with no instances that returns the StringBuffer AppUtils.md5Hex builds from the
 * bytes.
 */
package common;

import app.util.AppUtils;

/**
 * Request signatures: the lowercase hex MD5 of the given bytes.
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static StringBuffer hash(byte[] bytes) {
        return AppUtils.md5Hex(bytes);
    }
}
