/*
 * Groups EngineSlot, a PendingValue that also carries a mutable AdOwner.
 */
package app.ads;

@AdsInternal
public final class EngineHolder {

	public static final class EngineSlot<JavascriptEngine> extends PendingValue<JavascriptEngine> {

		public AdOwner engine;

	}

}
