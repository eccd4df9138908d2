/*
 * Gson model of a GetMaintenance answer: ServiceResult holds the usual service info plus a
 * Maintenance object with the active flag and the message to show.
 */
package maintenance;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GetMaintenance: whether the asked module is under maintenance, with the message to show.
 */
public final class MaintenanceResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public MaintenanceServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

    /**
     * Extends ServiceResultCore, so the success checks of the base class still apply next to the
     * maintenance data.
     */
    public static final class MaintenanceServiceResult extends ServiceResultCore {

        @Expose
        @SerializedName("Maintenance")
        public Maintenance maintenance;
    }

    public static final class Maintenance {

        /**
         * A missing "active" key leaves the Java default false, which reads as not under
         * maintenance.
         */
        @Expose
        @SerializedName("active")
        public boolean active;

        @Expose
        @SerializedName("message")
        public String message;
    }
}
