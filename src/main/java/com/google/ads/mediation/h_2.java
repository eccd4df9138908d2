/*
 * Empty deprecated interface that bounds the extras type parameter of d_2 and e_2.
 */
package com.google.ads.mediation;

@Deprecated
public interface h_2 {
}
