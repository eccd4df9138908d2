/*
 * Lets a fragment ask its host screen to mark it busy or idle.
 */
package mainui;

/**
 * Host of a screen that can switch the current fragment between busy and idle.
 */
public interface FragmentEnablingView {

    void setFragmentEnabled(boolean enabled);

}
