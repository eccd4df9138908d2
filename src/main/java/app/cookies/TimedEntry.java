package app.cookies;

import java.io.Serializable;

/**
 * Wrapper for an Object used in persistent buffer {@link BoundedPersistentQueue}.
 * 
 * Adds a time stamp stored in {@link createTime} attribute.
 */
public final class TimedEntry implements Serializable {

	/**
	 * Stores inserted object.
	 * 
	 * Cannot be <code>null</code>.
	 */
	public final Object value;

	/**
	 * Stores time stamp.
	 * 
	 * Cannot be <code>null</code>.
	 */
	public final Long createTime;

	/**
	 * Constructor of {@link TimedEntry}.
	 * 
	 * @param value
	 *            Value of entry
	 * @param createTime
	 *            Time stamp for entry
	 */
	public TimedEntry(final Long createTime, final Object value) {
		// Rejecting null here keeps both final fields non-null for every later reader. The value
		// must also be Serializable, or saving the queue fails.
		if (value == null || createTime == null) {
			throw new NullPointerException("parameter object or createTime is null");
		}
		this.value = value;
		this.createTime = createTime;
	}
}
