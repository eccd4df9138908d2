/*
 * Unpacks a ReportRequest into the five separate api arguments in the order the api method takes
 * them; nothing is checked or changed on the way.
 */
package reporting;

import app.serviceresult.ServiceResponse;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import requests.ReportRequest;
import rx.Observable;

/**
 * Sends ad reports to the web service.
 */
public final class ReportRepository {

    public final TeldetecJsonApi api;

    public ReportRepository(TeldetecJsonApi api) {
        this.api = api;
    }

    public final Observable<ServiceResponse> reportAd(ReportRequest request) {
        return api.reportAd(request.securityHash, request.adNumber, request.email, request.message, request.reason);
    }
}
