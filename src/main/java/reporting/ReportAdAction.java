/*
 * Shaped for Observable.defer: each call() asks the repository for a fresh observable, and the raw
 * cast widens its ServiceResponse type to Object.
 */
package reporting;

import requests.ReportRequest;
import rx.Observable;
import rx.functions.Func0;

/**
 * Deferred report call: the request is sent when the observable is subscribed.
 */
public final class ReportAdAction implements Func0<Observable<Object>> {

    public final ReportRepository repository;
    public final ReportRequest request;

    public ReportAdAction(ReportRepository repository, ReportRequest request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public final Observable<Object> call() {
        return (Observable) repository.reportAd(request);
    }
}
