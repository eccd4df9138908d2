/*
 * Static check built on the platform's Patterns.EMAIL_ADDRESS. matches() requires the whole text
 * to be an address, so surrounding spaces fail.
 */
package emailcheck;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks the form of an email address.
 */
public final class EmailValidator {

    /**
     * False for null or empty text and for text that is not an email address.
     */
    public static boolean isValid(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
