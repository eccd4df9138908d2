package app.serviceresult;

public abstract class ServiceResultCore {

    /**
     * Shared status block; ServiceResultBase reads codes and messages from it.
     */
    @k8.a_2
    @k8.c_2(value = "ServiceInfo")
    public ServiceInfo serviceInfo;
}
