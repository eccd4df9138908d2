package ad;

import json.Expose;
import json.JsonKey;

/**
 * Wraps the single Ad object found under the AdResultSet key.
 */
public final class AdResultSet {

    @Expose
    @JsonKey( "Ad" )
    public AdAccountInfo ad;
}
