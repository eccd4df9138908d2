/*
 * Holds just the preferences field, which stays null until a subclass assigns it in onCreate.
 */
package fragmentbase;

import androidx.fragment.app.Fragment;

import app.network.AppPreferences;

/**
 * Base of the list screens that read the user's login state; subclasses set the preferences in
 * onCreate.
 */
public abstract class BaseFragment extends Fragment {

    public AppPreferences preferences;
}
