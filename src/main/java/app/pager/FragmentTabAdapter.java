package app.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a0_2;

import java.util.ArrayList;

/**
 * fragments and titles are parallel lists. getCount uses fragments, so titles needs an entry for
 * every fragment index.
 */
public final class FragmentTabAdapter extends a0_2 {

    public final ArrayList fragments = new ArrayList<>();

    public final ArrayList titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

}
