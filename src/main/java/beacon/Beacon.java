/*
 * Holds one detected beacon's identity (uuid, major, minor) and radio readings, and lazily derives
 * a distance estimate and a proximity band from rssi and txPower. Both results are cached in
 * nullable fields, so the first getter call computes them and later calls reuse them. Equality and
 * hashing use identity only, never the readings.
 */
package beacon;

public class Beacon {

	public int major;
	public int minor;
	public String uuid;
	public int rssi;
	public int txPower;
	public Double accuracy;
	public Integer proximity;

	public Beacon(Beacon template) {
		this.major = template.major;
		this.minor = template.minor;
		this.accuracy = template.accuracy;
		this.proximity = template.proximity;
		this.rssi = template.rssi;
		this.uuid = template.uuid;
		this.txPower = template.txPower;
	}

	public Beacon() {}

	// Estimates the distance from the signal strength relative to the calibrated tx power
	public final double getAccuracy() {
		if (accuracy == null) {
			// Example: rssi -70 and txPower -59 give ratio about 1.186, which is not below 1, so
			// the result is 0.89976 * 1.186^7.7095 + 0.111, about 3.46. An rssi of 0
			// short-circuits to -1 before the ratio is used.
			double ratio = rssi * 1.0 / txPower;
			double accuracy;
			if (rssi == 0) {
				accuracy = -1.0;
			} else if (ratio < 1.0) {
				accuracy = Math.pow(ratio, 10);
			} else {
				accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
			}
			this.accuracy = accuracy;
		}
		return accuracy;
	}

	public final int getProximity() {
		if (proximity == null) {
			double accuracy = getAccuracy();
			int proximity;
			// A negative estimate (rssi 0) gives band 0, below 0.5 gives 1, 0.5 through 4.0 gives
			// 2, and above that gives 3; the 3.46 example lands in band 2.
			if (accuracy < 0) {
				proximity = 0;
			} else if (accuracy < 0.5) {
				proximity = 1;
			} else if (accuracy <= 4.0) {
				proximity = 2;
			} else {
				proximity = 3;
			}
			this.proximity = proximity;
		}
		return proximity;
	}

	@Override
	public final boolean equals(Object that) {
		if (!(that instanceof Beacon)) {
			return false;
		}
		Beacon thatBeacon = (Beacon) that;
		return thatBeacon.major == this.major && thatBeacon.minor == this.minor && thatBeacon.uuid.equals(this.uuid);
	}

	@Override
	public final int hashCode() {
		// Equal beacons always share minor, so hashing on minor alone stays consistent with
		// equals.
		return minor;
	}

	public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
