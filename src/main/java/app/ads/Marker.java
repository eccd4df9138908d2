/*
 * Declares an interface with no members, so implementing it needs no methods.
 */
package app.ads;

public interface Marker {}
