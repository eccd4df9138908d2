package views;

/**
 * Marks the privacy screen, the view of PrivacyPresenter; the presenter works on it as a
 * PrivacyActivity.
 */
public interface PrivacyView {
}
