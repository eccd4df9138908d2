/*
 * Asks the API whether one module is under maintenance and turns each answer into a FlagState
 * through the shared MaintenanceMapper.
 */
package maintenanceapi;

import app.state.FlagState;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import maintenance.MaintenanceMapper;

import rx.Observable;

/**
 * Asks whether a module of the site (e.g. "insert") is down for maintenance.
 */
public final class MaintenanceApiHolder {

    public final MaintenanceMapper mapper;
    public final TeldetecJsonApi api;

    public MaintenanceApiHolder(MaintenanceMapper mapper, TeldetecJsonApi api) {
        this.mapper = mapper;
        this.api = api;
    }

    /**
     * moduleName is passed to getMaintenance as given; every answer is mapped, so a missing
     * maintenance block yields a FlagState with its starting values.
     */
    public Observable<FlagState> checkMaintenance(String moduleName) {
        return api.getMaintenance(moduleName).map(mapper);
    }
}
