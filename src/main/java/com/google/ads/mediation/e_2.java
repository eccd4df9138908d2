/*
 * Deprecated interstitial adapter contract: c starts a request for an Activity, after which
 * showInterstitial is called to show it.
 */
package com.google.ads.mediation;

import android.app.Activity;

import app.ads.k6_2;

@Deprecated
public interface e_2<ADDITIONAL_PARAMETERS extends h_2, SERVER_PARAMETERS extends g_2> extends c_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    void c(k6_2 listener, Activity activity, g_2 serverParameters, b_2 adRequest, h_2 extras);
    
    void showInterstitial();
}
