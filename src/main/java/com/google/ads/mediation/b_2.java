/*
 * Empty deprecated class; d_2 and e_2 take it as their request type.
 */
package com.google.ads.mediation;

@Deprecated
public final class b_2 {
}
