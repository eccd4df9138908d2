package contract;

/**
 * The upsell screen that UpsellPresenter drives. The presenter casts it to AdvertiseUpsellActivity.
 */
public interface UpsellCallbacks {
}
