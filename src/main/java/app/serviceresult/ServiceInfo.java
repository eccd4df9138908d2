package app.serviceresult;

public final class ServiceInfo {

    @k8.a_2
    @k8.c_2(value = "apiEnv")
    public String apiEnv;

    @k8.a_2
    @k8.c_2(value = "apiVersion")
    public String apiVersion;

    @k8.a_2
    @k8.c_2(value = "apiFunction")
    public String apiFunction;

    @k8.a_2
    @k8.c_2(value = "apiServerName")
    public String apiServerName;

    @k8.a_2
    @k8.c_2(value = "apiCall")
    public String apiCall;

    @k8.a_2
    @k8.c_2(value = "ResultState")
    public String resultState;

    /**
     * ServiceResultBase treats 1 as success and 10 as warning.
     */
    @k8.a_2
    @k8.c_2(value = "ResultCode")
    public long resultCode;

    @k8.a_2
    @k8.c_2(value = "ResultMessage")
    public String resultMessage;

    @k8.a_2
    @k8.c_2(value = "ResultMessageUser")
    public String resultMessageUser;

    @k8.a_2
    @k8.c_2(value = "ResultMessageAdditional")
    public String resultMessageAdditional;

    @k8.a_2
    @k8.c_2(value = "Date")
    public String date;

    @k8.a_2
    @k8.c_2(value = "Timestamp")
    public String timestamp;

    @k8.a_2
    @k8.c_2(value = "ExecutionTime")
    public String executionTime;

    @k8.a_2
    @k8.c_2(value = "ServerNumber")
    public String serverNumber;


    /**
     * String fields are quoted, and null prints as 'null'; resultCode is printed unquoted.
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
     * Leaves every field null and resultCode 0, so isSuccess and isWarning are both false.
     */
    public ServiceInfo() { }

    /**
     * Erzeugt eine ServiceInfo mit ResultState "OK" und ResultCode 1.
     */
    public ServiceInfo(ServiceInfoMarker serviceInfoMarker) {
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
