/*
 * Deprecated banner adapter contract: d requests a banner for an Activity using server parameters,
 * size, request and extras, and getBannerView returns nothing.
 */
package com.google.ads.mediation;

import android.app.Activity;

import app.ads.k6_2;

@Deprecated
public interface d_2<ADDITIONAL_PARAMETERS extends h_2, SERVER_PARAMETERS extends g_2> extends c_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    void d(final k6_2 listener, final Activity activity, final g_2 serverParameters, final y3.b_2 adSize, final b_2 adRequest, final h_2 extras);
    
    void getBannerView();
}
