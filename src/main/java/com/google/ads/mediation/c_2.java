/*
 * Deprecated adapter interface that d_2 and e_2 extend, declaring a, b and destroy.
 */
package com.google.ads.mediation;

@Deprecated
public interface c_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends g_2> {
    void a();
    
    void b();
    
    void destroy();
}
