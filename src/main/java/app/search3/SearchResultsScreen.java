/*
 * Search results screen that adds nothing to AbstractSearchResultsFragment and inherits all of its
 * behaviour.
 */
package app.search3;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

public class SearchResultsScreen extends AbstractSearchResultsFragment {};
