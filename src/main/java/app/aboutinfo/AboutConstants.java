/*
 * Declares one mutable static string field shared across all code.
 */
package app.aboutinfo;

public final class AboutConstants {
	public static String cachedValue;
}
