package app.ui2;

/**
 * Three argument-free hooks: show or hide the loading state, or refresh.
 */
public interface LoadingView {

	void showLoading();

	void hideLoading();

	void refresh();
}
