/*
 * Only holds the api; the per-action callables read its api field directly to send their requests.
 */
package repository;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Changes the status of an own ad: renew, activate, deactivate or delete (ChangeAdStatus).
 */
public final class AdActionRepository {

    public final TeldetecJsonApi api;

    public AdActionRepository(TeldetecJsonApi api) {
        this.api = api;
    }
}
