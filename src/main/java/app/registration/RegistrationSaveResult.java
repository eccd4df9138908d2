/*
 * Gson model for a registration save result: a success flag and the elmid value.
 */
package app.registration;

import com.google.gson.annotations.Expose;

public final class RegistrationSaveResult {

    @Expose
    public int elmid;

    @Expose
    public boolean success;

}
