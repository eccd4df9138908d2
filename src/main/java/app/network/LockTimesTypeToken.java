package app.network;

import android.util.SparseLongArray;

/**
 * Subclass keeps SparseLongArray as a runtime type argument; read by
 * getPhoneVerificationLockTimes.
 */
public final class LockTimesTypeToken extends q8.a_2<SparseLongArray> {
}
