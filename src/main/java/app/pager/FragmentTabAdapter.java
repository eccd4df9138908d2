/*
 * Pager adapter that serves fragments and tab titles from two parallel public lists, which callers
 * fill before use.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * The page count comes from this list, so titles must hold an entry at every index this list
     * has, or getPageTitle throws. Items here must be Fragment instances, and items in titles must
     * be CharSequence.
     */
    public final ArrayList fragments = new ArrayList<>();

    public final ArrayList titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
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
