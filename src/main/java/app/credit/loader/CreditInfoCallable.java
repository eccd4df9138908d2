/*
 * Deferred credit-info request: each call() asks the loader's web API for the credit info of the
 * stored ad and customer ids. The returned observable is then flat-mapped through a ResultMapper
 * built with 1 and the loader.
 */
package app.credit.loader;


import rx.functions.Func0;
import app.service.ResultMapper;

public final class CreditInfoCallable implements Func0 {

    public final CreditInfoLoader loader;

    public final String adId;

    public final String customerId;

    public CreditInfoCallable(CreditInfoLoader loader, String adId, String customerId) {
        this.loader = loader;
        this.adId = adId;
        this.customerId = customerId;
    }

    @Override
    public final Object call() {
        CreditInfoLoader loader = this.loader;
        return loader.api.creditInfo(adId, customerId).flatMap(new ResultMapper(1, loader));
    }
}
