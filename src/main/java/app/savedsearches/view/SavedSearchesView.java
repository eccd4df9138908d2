package app.savedsearches.view;

/**
 * The saved searches list as its presenter sees it; the presenter casts it to the fragment.
 */
public interface SavedSearchesView {
}
