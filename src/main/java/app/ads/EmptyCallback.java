/*
 * Implements zzm.zza with no members of its own.
 */
package app.ads;

import com.google.android.gms.internal.zzm;

public final class EmptyCallback implements zzm.zza {
}
