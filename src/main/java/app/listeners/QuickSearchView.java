package app.listeners;

/**
 * The keyword search screen as its presenter sees it; the presenter casts it to the fragment.
 */
public interface QuickSearchView {
}
