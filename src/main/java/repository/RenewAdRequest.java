/*
 * Func0 for deferred use: each call() sends the renew request through the repository's api with
 * the stored number and password. ServiceResultCheck then maps every reply to either the result or
 * an error.
 */
package repository;

import app.serviceresult.ServiceResultBase;

import rx.Observable;
import rx.functions.Func0;

import validation.ServiceResultCheck;

/**
 * Renews one own ad when subscribed; a reply that is not a success ends in an ApiException.
 */
public final class RenewAdRequest implements Func0<Observable<ServiceResultBase>> {

    public final AdActionRepository repository;
    public final String adNumber;
    public final String adPassword;

    public RenewAdRequest(AdActionRepository repository, String adNumber, String adPassword) {
        this.repository = repository;
        this.adNumber = adNumber;
        this.adPassword = adPassword;
    }

    @Override
    public Observable<ServiceResultBase> call() {
        // flatMap routes each reply through a new check instance.
        return repository.api.renewAd(adNumber, adPassword).flatMap(new ServiceResultCheck());
    }
}
