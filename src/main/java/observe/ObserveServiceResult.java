package observe;

import app.serviceresult.ServiceResultCore;

/**
 * The "ServiceResult" object of ObserveAd and UnobserveAd; it holds only the service info.
 */
public final class ObserveServiceResult extends ServiceResultCore {
}
