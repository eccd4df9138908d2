/*
 * Opens CategoryActivity from the search filter fragment, with the calling screen named in an
 * extra. The activity is started through the fragment itself, so its result goes to that
 * fragment's onActivityResult and not to the host activity's.
 */
package category;

import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;

/**
 * The category row of the filter screen: opens the category picker in search mode. The chosen
 * category comes back to the fragment with request code 1.
 */
public final class CategoryClickListener implements View.OnClickListener {

    public final AbstractSearchFilterFragment fragment;
    public final int kind;

    public CategoryClickListener(AbstractSearchFilterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // getActivity() must be non-null here, so the fragment has to be attached when the click
        // arrives.
        Intent intent = new Intent(fragment.getActivity(), CategoryActivity.class);
        // CategoryActivity reads this value under the key sourceName.
        intent.putExtra("sourceName", "Search - Filters");
        fragment.startActivityForResult(intent, 1);
    }
}
