package ad;

import json.Expose;
import json.JsonKey;

/**
 * JSON model of one ad entry; customercreated is a boxed Boolean, so it can also be null.
 */
public final class AdAccountInfo {

    @Expose
    @JsonKey( "adnumber" )
    public String adnumber;

    @Expose
    @JsonKey( "password" )
    public String password;

    @Expose
    @JsonKey( "url" )
    public String url;

    @Expose
    @JsonKey( "proofreading" )
    public String proofreading;

    @Expose
    @JsonKey( "customercreated" )
    public Boolean customercreated;

    @Expose
    @JsonKey( "customerid" )
    public String customerid;
}
