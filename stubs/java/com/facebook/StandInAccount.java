/*
 * Part of the stand-in for the Facebook SDK (facebook-core, facebook-login), which can't be had
 * here: the one Facebook account that the stand-in LoginManager signs in and that the stand-in
 * Graph API's /me answers with.
 */
package com.facebook;

public final class StandInAccount {

    public static final String ID = "100000000000042";
    public static final String EMAIL = "lena.berger@example.com";
    public static final String FIRST_NAME = "Lena";
    public static final String LAST_NAME = "Berger";

    private StandInAccount() {
    }
}
