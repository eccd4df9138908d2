package xa;

import app.serviceresult.ServiceResultCore;

/**
 * A service result that carries nothing but its ServiceInfo.
 */
public final class SimpleServiceResult extends ServiceResultCore {
}
