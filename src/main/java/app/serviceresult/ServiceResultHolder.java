package app.serviceresult;

/**
 * Hält das Ergebnis eines REST-Calls.
 */
public abstract class ServiceResultHolder<T extends ServiceResultBase> {

    /**
     * Set on success by ServiceResultCallback; a failure leaves it unchanged.
     */
    public T result;

    /**
     * Liefert true, wenn kein Ergebnis oder keine ServiceInfo vorhanden ist.
     */
    public final boolean getResultCode() {
        return isFailed();
    }

    public final boolean isFailed() {
        return result == null || result.getServiceInfo() == null;
    }
}
