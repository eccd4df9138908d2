/*
 * Gson type token for reading the stored phone-verification lock times as SparseLongArray.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import android.util.SparseLongArray;

public final class LockTimesTypeToken extends TypeToken<SparseLongArray> {
}
