package contract;

/**
 * The insert form that AdSubmitPresenter drives. The presenter casts it to AdvertiseFragment.
 */
public interface AdvertiseView {
}
