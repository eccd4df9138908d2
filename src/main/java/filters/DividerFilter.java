/*
 * Checks the holder's type before the cast, so the cast only runs on SearchHolder instances. For
 * example, a non-SearchHolder row always returns true, and a SearchHolder returns true only while
 * isSelectable() is false.
 */
package filters;

import androidx.recyclerview.widget.RecyclerView;

import searchholders.SearchHolder;

/**
 * Decides which rows get a divider below them: every row except a holder that is selectable.
 */
public class DividerFilter {

    public boolean hasDivider(RecyclerView.ViewHolder holder) {
        return !(holder instanceof SearchHolder) || !((SearchHolder) holder).isSelectable();
    }
}
