package login3;

import json.Expose;
import json.JsonKey;

public final class LoginResult {

    @Expose
    @JsonKey( "cusno" )
    public String cusNo;

    @Expose
    @JsonKey( "securitykey" )
    public String securityKey;

    /**
     * Boxed Long, so elmId can be null, unlike a primitive long.
     */
    @Expose
    @JsonKey( "elmid" )
    public Long elmId;

}
