/*
 * Holds the owning tracker as the ranging listener; declares no callbacks itself.
 */
package beacon;

public final class RangingHandler implements BeaconRegionState {

	public final BeaconTracker tracker;

	public RangingHandler(BeaconTracker tracker) {
		this.tracker = tracker;
	}
}
