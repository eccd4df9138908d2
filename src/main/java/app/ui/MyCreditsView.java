package app.ui;

/**
 * The credits list that MyCreditsPresenter drives. The presenter casts it to MyCreditsFragment.
 */
public interface MyCreditsView {
}
