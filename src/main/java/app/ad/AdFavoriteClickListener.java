/*
 * Passes a tap on an ad row to the listener held by the row's bookmark presenter, along with the
 * ad captured when this listener was created.
 */
package app.ad;

import android.view.View;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;

public final class AdFavoriteClickListener implements View.OnClickListener {

    public final AdViewHolder holder;
    public final AdResult ad;

    public AdFavoriteClickListener(AdViewHolder holder, AdResult ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the holder's selection to be an AdBookmarkPresenter.
        AdBookmarkPresenter selection = (AdBookmarkPresenter) holder.selection;
        selection.listener.onAdResult(ad);
    }
}
