package beacon2;

import android.util.Log;

import java.util.Date;

/**
 * Represents the state of a monitored region 
 */

public final class RegionMonitorState {
		
	public boolean insideRegion = false;
	
	public long lastSeenTime = 0L;
	
	public final BeaconIntentSender beaconSender;

	public RegionMonitorState(final BeaconIntentSender sender) {
		this.beaconSender = sender;
	}
	
	/**
	 * Returns true once, on the change from inside to outside. That needs insideRegion set,
	 * lastSeenTime above 0 and more than 15000 ms (15 s) since the last sighting.
	 */
	public final boolean checkExit() {
		
		// if state says we are inside but we have not seen it longer than the expiration time, signal exit
		if (insideRegion && lastSeenTime > 0L && (new Date()).getTime() - lastSeenTime > 15000L) {
			
			insideRegion = false;
			
			Log.d("MonitorState", "We are newly outside the region because the lastSeenTime of " + lastSeenTime + " was " 
					+ ((new Date()).getTime() - lastSeenTime) + " seconds ago, and that is over the expiration duration of  15000");
			
			// Both fields are now cleared, so later calls return false until they are set again.
			lastSeenTime = 0L;

			return true;
		}
		
		return false;
	}
}
