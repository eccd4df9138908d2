/*
 * Click listener with three actions chosen by kind. Kind 0 opens MyAdsActivity from the profile
 * fragment. Kind 1 drives an AutoPushChooser: the first tap expands it, and a tap while it is
 * expanded posts a PlainAdResult for the row's ad on that row's event bus. Any other kind opens
 * login with code 2 from the favorites fragment hosting an AbstractFavoriteAdsFragment.
 */
package app.ui.listeners3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.category2.CategoryDataSource;
import de.teldetec.flavor.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.FavoritesFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter.AdViewHolder.AutoPushCallback;
import de.teldetec.kleinanzeigen.myads.presentation.view.other.AutoPushChooser;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

public final class ProfileClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ProfileClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ProfileFragment fragment = (ProfileFragment) target;
                CategoryDataSource source = fragment.presenter;
                Activity activity = fragment.getActivity();
                // The presenter is fetched only for this call, which throws if it is null before
                // the activity starts.
                source.getClass();
                activity.startActivity(new Intent(activity, MyAdsActivity.class));
                break;
            case 1:
                AutoPushChooser chooser = (AutoPushChooser) target;
                if (chooser.expanded) {
                    AutoPushChooser.Listener listener = chooser.listener;
                    // With no listener set, a tap on an expanded chooser does nothing.
                    if (listener != null) {
                        // The listener must be an AutoPushCallback, whose outer holder provides
                        // the event bus and the ad.
                        MyAdsAdapter.AdViewHolder holder = ((AutoPushCallback) listener).outer;
                        holder.eventBus.post(new MyAdsAdapter.PlainAdResult(holder.item.adResult));
                    }
                } else {
                    chooser.expand();
                }
                break;
            default:
                // The host must be a FavoritesFragment; the login screen starts from that
                // fragment, not from the target itself.
                Fragment favoritesFragment = (FavoritesFragment) ((AbstractFavoriteAdsFragment) target).host;
                favoritesFragment.startActivity(LoginActivity.createIntent(favoritesFragment.getContext(), 2, null));
                break;
        }

    }

}
