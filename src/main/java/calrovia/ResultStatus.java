/*
 * Success flag of a password call; when the key is missing, the primitive stays false.
 */
package calrovia;

import com.google.gson.annotations.Expose;

public final class ResultStatus {
    @Expose
    public boolean success;
}
