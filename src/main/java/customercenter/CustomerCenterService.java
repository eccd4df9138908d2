/*
 * A thin service over TeldetecJsonApi: getCustomerCenter requests the maintenance info for one
 * module name and maps each reply to a FlagState through MaintenanceMapper.
 */
package customercenter;

import app.state.FlagState;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import maintenance.MaintenanceMapper;

import rx.Observable;

/**
 * Asks the server whether a module (the login uses "customercenter") is down for maintenance.
 */
public final class CustomerCenterService {

    public final TeldetecJsonApi api;

    public CustomerCenterService(TeldetecJsonApi api) {
        this.api = api;
    }

    /**
     * Emits the module's maintenance state: enabled while it is down, with the server's message.
     */
    public final Observable<FlagState> getCustomerCenter(String moduleName) {
        // A new MaintenanceMapper is made for each call, so no mapping state is shared between
        // requests.
        return api.getMaintenance(moduleName).map(new MaintenanceMapper());
    }
}
