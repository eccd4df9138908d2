/*
 * Declares an empty class whose only content is the KeepName annotation.
 */
package app.ads;

@KeepName
public final class Placeholder {
}
