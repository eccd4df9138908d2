/*
 * Counts values into labelled bins. Builder inserts each bin so its lists stay ordered by min
 * bound, then max bound, and the constructor copies those lists into parallel arrays. addValue
 * increments every bin whose half-open range [min, max) holds the value, while totalCount counts
 * every call, matched or not.
 */
package app.ads;

import common.ObjectsHelper;

import java.util.ArrayList;

@AdsInternal
public final class Histogram {
	public final String[] labels;
	public final double[] minBounds;
	public final double[] maxBounds;
	public final int[] counts;
	public int totalCount;

	public Histogram(Builder builder) {
		// The three builder lists always grow together in addBin, so sizing everything from
		// maxBounds keeps labels, bounds and counts aligned by index.
		int numBins = builder.maxBounds.size();
		this.labels = (String[]) builder.labels.toArray(new String[numBins]);

		double[] bounds = new double[builder.maxBounds.size()];
		for (int i = 0; i < bounds.length; ++i) 
			bounds[i] = (Double) builder.maxBounds.get(i);
		this.maxBounds = bounds;

		bounds = new double[builder.minBounds.size()];
		for (int i = 0; i < bounds.length; ++i) 
			bounds[i] = (Double) builder.minBounds.get(i);
		this.minBounds = bounds;
		
		this.counts = new int[numBins];
		this.totalCount = 0;
	}

	public final void addValue(double value) {
		this.totalCount++;
		// Bins are sorted by min bound, so later bins cannot match once the value is below it.
		for (int i = 0; i < this.minBounds.length; i++) {
			double minBound = this.minBounds[i];
			// Bins may overlap and each match is counted, so with bins [0,10) and [5,15) a value
			// of 7 raises both counts. A value of 10 misses [0,10) because the max bound is
			// exclusive.
			if((minBound <= value) && (value < this.maxBounds[i])) this.counts[i]++;
			if (value < minBound) return;
	      }
	}
	
	public static final class Bucket {
		public final String name;
		public final double minBound;
		public final double maxBound;
		public final double percent;
		public final int count;

		public Bucket(String name, double minBound, double maxBound, double percent, int count) {
			this.name = name;
			this.minBound = minBound;
			this.maxBound = maxBound;
			this.percent = percent;
			this.count = count;
		}

		@Override
		public final boolean equals(Object object) {
			if (!(object instanceof Bucket)) { 
				return false; 
			}
		    Bucket o = (Bucket) object;
		    return (ObjectsHelper.equal(this.name, o.name)) && (this.maxBound == o.maxBound) && (this.minBound == o.minBound)
		    		&& (this.count == o.count) && (Double.compare(this.percent, o.percent) == 0);
		 }

		@Override
		public final int hashCode() {
		    return ObjectsHelper.hashCode(new Object[] { this.name, this.maxBound, this.minBound, this.percent, this.count });
		 }

		@Override
		public final String toString() {
		    return ObjectsHelper.toStringHelper(this).add("name", this.name).add("minBound", this.minBound)
			    	.add("maxBound", this.maxBound).add("percent", this.percent)
			    	.add("count", this.count).toString();
		}
  	}

	public static final class Builder {
		public final ArrayList labels;
		public final ArrayList maxBounds;
		public final ArrayList minBounds;

		public Builder() {
			this.labels = new ArrayList();
			this.maxBounds = new ArrayList();
			this.minBounds = new ArrayList();
		}

		public final void addBin(String label, double minBound, double maxBound) {
			// Keep bins sorted by min bound, then by max bound.
			int i = 0;
			for (;;) {
				if (i >= this.labels.size()) {
					break;
				}
				double existingMin = (Double) this.minBounds.get(i);
				double existingMax = (Double) this.maxBounds.get(i);
				// With bins (0,10) and (5,15), adding (5,8) passes index 0, then stops at index 1
				// because the mins tie and 8 < 15, giving (0,10), (5,8), (5,15). An exact
				// duplicate lands after its twin.
				if ((minBound < existingMin) || ((existingMin == minBound) && (maxBound < existingMax))) {
					break;
				}
				i++;
			}
			this.labels.add(i, label);
			this.minBounds.add(i, minBound);
			this.maxBounds.add(i, maxBound);
		}
	}
}
