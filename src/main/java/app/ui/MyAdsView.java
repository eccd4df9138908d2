package app.ui;

/**
 * The own-ads list that MyAdsPresenter drives. The presenter casts it to MyAdsFragment.
 */
public interface MyAdsView {
}
