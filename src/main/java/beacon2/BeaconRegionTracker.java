package beacon2;

import java.util.HashSet;

/**
 * Holds the intent sender and the regions seen so far.
 */

public final class BeaconRegionTracker {

	public final BeaconIntentSender sender;
	
	/**
	 * Region keys seen so far. Adding a key twice keeps one entry.
	 */
	public final HashSet<String> seenRegions = new HashSet<String>();

	public BeaconRegionTracker(BeaconIntentSender intentSender) {
		sender = intentSender;
	}
}
