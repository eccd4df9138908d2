/*
 * Gson model of the ServiceInfo block of a service reply. Each @SerializedName maps a JSON key,
 * several of them capitalised, onto a field. @Expose marks the field for Gson when a Gson instance
 * is set to exclude fields without that annotation. ServiceResultBase reads resultCode from here:
 * 1 makes isSuccess true and 10 makes isWarning true. The marker constructor builds a ready-made
 * info that counts as success.
 */
package app.serviceresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceInfo {

    @Expose
    @SerializedName("apiEnv")
    public String apiEnv;

    @Expose
    @SerializedName("apiVersion")
    public String apiVersion;

    @Expose
    @SerializedName("apiFunction")
    public String apiFunction;

    @Expose
    @SerializedName("apiServerName")
    public String apiServerName;

    @Expose
    @SerializedName("apiCall")
    public String apiCall;

    @Expose
    @SerializedName("ResultState")
    public String resultState;

    /**
     * A primitive long, so an info built without this key keeps 0, which matches neither the
     * success code nor the warning code.
     */
    @Expose
    @SerializedName("ResultCode")
    public long resultCode;

    @Expose
    @SerializedName("ResultMessage")
    public String resultMessage;

    @Expose
    @SerializedName("ResultMessageUser")
    public String resultMessageUser;

    @Expose
    @SerializedName("ResultMessageAdditional")
    public String resultMessageAdditional;

    @Expose
    @SerializedName("Date")
    public String date;

    @Expose
    @SerializedName("Timestamp")
    public String timestamp;

    @Expose
    @SerializedName("ExecutionTime")
    public String executionTime;

    @Expose
    @SerializedName("ServerNumber")
    public String serverNumber;


    /**
     * String fields are shown quoted and resultCode unquoted; a null field appears as 'null'
     * between the quotes.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ServiceInfoEntity{");
        builder.append("apiEnv='").append(apiEnv).append('\'');
        builder.append(", apiVersion='").append(apiVersion).append('\'');
        builder.append(", apiFunction='").append(apiFunction).append('\'');
        builder.append(", apiServerName='").append(apiServerName).append('\'');
        builder.append(", apiCall='").append(apiCall).append('\'');
        builder.append(", resultState='").append(resultState).append('\'');
        builder.append(", resultCode=").append(resultCode);
        builder.append(", resultMessage='").append(resultMessage).append('\'');
        builder.append(", resultMessageUser='").append(resultMessageUser).append('\'');
        builder.append(", resultMessageAdditional='").append(resultMessageAdditional).append('\'');
        builder.append(", date='").append(date).append('\'');
        builder.append(", timestamp='").append(timestamp).append('\'');
        builder.append(", executionTime='").append(executionTime).append('\'');
        builder.append(", serverNumber='").append(serverNumber).append('\'');
        builder.append('}');
        return builder.toString();
    }

    /**
     * Leaves every string null and resultCode 0.
     */
    public ServiceInfo() { }

    /**
     * Erzeugt eine ServiceInfo mit ResultState "OK" und ResultCode 1.
     */
    public ServiceInfo(ServiceInfoMarker serviceInfoMarker) {
        // The marker argument is never read and only selects this overload. The resulting info has
        // code 1, so a response carrying it passes isSuccess.
        apiEnv = null;
        apiVersion = null;
        apiFunction = null;
        apiServerName = null;
        apiCall = null;
        resultState = "OK";
        resultCode = 1L;
        resultMessage = null;
        resultMessageUser = null;
        resultMessageAdditional = null;
        date = null;
        timestamp = null;
        executionTime = null;
        serverNumber = null;
    }

    /**
     * Marker für ServiceInfo-Creator
     */
    public static final class ServiceInfoMarker { }

}
