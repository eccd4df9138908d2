/*
 * Holds the owning tracker as the monitoring listener; declares no callbacks itself.
 */
package beacon;

public final class MonitoringHandler implements BeaconRangingState {

	public final BeaconTracker tracker;

	public MonitoringHandler(BeaconTracker tracker) {
		this.tracker = tracker;
	}
}
