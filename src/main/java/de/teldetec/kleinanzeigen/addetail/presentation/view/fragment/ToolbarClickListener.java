/*
 * Runs one of four click actions chosen by actionId, casting the held target to the type that
 * action needs. Id 0 toggles an ad's favorite, 1 opens the about screen from a profile fragment, 2
 * dismisses a snackbar, and any other id finishes an activity. A target of the wrong type throws
 * ClassCastException on click, not at construction.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;

/**
 * Click listener that runs one of several actions on its target, chosen by the action id.
 */
public final class ToolbarClickListener implements View.OnClickListener {
  public final int actionId;
  public final Object adDetailFragment;
  
  /**
   * Constructor.
   *
   * @param context          the id of the action to run.
   * @param adDetailFragment the target of the action.
   */
  public ToolbarClickListener(final int context, Object adDetailFragment) {
    // The constructor parameter named context is the action id.
    this.actionId = context;
    this.adDetailFragment = adDetailFragment;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void onClick(final View view) {
    switch(actionId) {
      case 0: {
        AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) adDetailFragment;
        // Disabled before the request; FavoriteResultObserver re-enables it after a successful
        // removal.
        fragment.buttonFavorite.setEnabled(false);
        // A user counts as logged in with either an account login or the facebookLoggedIn
        // preference flag set.
        boolean loginRequestNeeded =
            !fragment.preferenceManager.isAccountLoggedIn() && !fragment.preferenceManager.getPreferences()
                .getBoolean("facebookLoggedIn", false);

        // A logged-out user adding a favorite is sent to login first, with the toggle marked as
        // pending; removing an existing bookmark needs no login.
        if (loginRequestNeeded && !fragment.adResult.isBookmarked()) {
          fragment.pendingFavoriteToggle = true;
          fragment.startActivity(LoginActivity.createIntent(fragment.getContext(), 6, fragment.getAdTitle()));
        } else {
          fragment.toggleFavorite(fragment.favorite);
        }
        break;
      }
      case 1: {
        ProfileFragment profileFragment = (ProfileFragment) adDetailFragment;
        final Activity activity = profileFragment.getActivity();
        activity.startActivity(new Intent(activity, AboutTeldetecActivity.class));

        break;
      }
      case 2: {
        BaseTransientBottomBar bar = (Snackbar) adDetailFragment;
        bar.dismiss();

        break;
      }
      default: {
        ((Activity) adDetailFragment).finish();
      }
    }
  }

}
