/*
 * Handles a tap on an ad's bookmark control. It either toggles the bookmark through the row's
 * presenter and shows a loading state, or starts the login screen when the user is logged out and
 * the ad isn't bookmarked. Taps while the presenter is busy do nothing.
 */
package app.ad;

import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;

public final class AdLoginClickListener implements View.OnClickListener {

    public final AdViewHolder holder;
    public final AdResult ad;

    public AdLoginClickListener(AdViewHolder holder, AdResult ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        boolean bookmarkLoading = true;

        AdBookmarkPresenter selection = (AdBookmarkPresenter) holder.selection;
        if (!selection.isBusy) {
            // The presenter is marked busy and given the ad before the decision, so toggleBookmark
            // acts on this ad.
            selection.isBusy = true;
            selection.ad = ad;

            if (selection.preferences.isLoggedIn() || selection.ad.isBookmarked()) {
                selection.toggleBookmark();

            } else {
                String categoryForTracking = selection.ad.getCategoryDisplayName();

                Intent intent = LoginActivity.createIntent(selection.context, 6, categoryForTracking);
                selection.fragment.startActivity(intent);

                bookmarkLoading = false;
            }
        } else {
            bookmarkLoading = false;
        }

        // The loading indicator appears only when a toggle has actually started.
        if (bookmarkLoading) {
            holder.setBookmarkLoading(true);
        }
    }
}
