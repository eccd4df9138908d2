/*
 * Maps a GetMaintenance answer to a FlagState by copying the active flag and message when the
 * answer carries maintenance data.
 */
package maintenance;

import app.state.FlagState;

import rx.functions.Func1;

/**
 * Turns the answer of GetMaintenance into a FlagState: enabled while the module is under
 * maintenance, with the server's message. An answer without maintenance data reads as not
 * enabled.
 */
public final class MaintenanceMapper implements Func1<MaintenanceResponse, FlagState> {

    @Override
    public FlagState call(MaintenanceResponse response) {
        // A new FlagState is returned in every case; without data it keeps whatever values
        // FlagState starts with.
        FlagState state = new FlagState();
        // Both levels are checked because either the ServiceResult object or its Maintenance
        // object may be missing from the JSON.
        if (response.serviceResult != null && response.serviceResult.maintenance != null) {
            state.enabled = response.serviceResult.maintenance.active;
            state.message = response.serviceResult.maintenance.message;
        }
        return state;
    }
}
