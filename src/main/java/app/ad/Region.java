package app.ad;

/**
 * The handler an ad row hands its taps to (opening the ad, toggling its bookmark); the lists use
 * AdBookmarkPresenter.
 */
public interface Region {
}
