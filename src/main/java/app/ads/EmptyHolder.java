/*
 * Declares an annotated class with no fields or methods.
 */
package app.ads;

@AdsClass
public final class EmptyHolder {
}
