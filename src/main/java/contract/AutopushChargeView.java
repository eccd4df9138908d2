package contract;

/**
 * The charge step of the auto push flow. Callers cast it to AdvertiseAutopushChargeFragment.
 */
public interface AutopushChargeView {
}
