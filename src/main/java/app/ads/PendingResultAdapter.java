/*
 * Implements PendingResult.zza without adding any members of its own.
 */
package app.ads;

import com.google.android.gms.common.api.PendingResult;

public final class PendingResultAdapter implements PendingResult.zza {
}
