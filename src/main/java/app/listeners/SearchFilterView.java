package app.listeners;

/**
 * The search filter screen as its presenter sees it; the presenter casts it to the fragment.
 */
public interface SearchFilterView {
}
