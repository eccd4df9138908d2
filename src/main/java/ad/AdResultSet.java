/*
 * Wraps the single ad account object that the JSON carries under the key "Ad".
 */
package ad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdResultSet {

    @Expose
    @SerializedName( "Ad" )
    public AdAccountInfo ad;
}
