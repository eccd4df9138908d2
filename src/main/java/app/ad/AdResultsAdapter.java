/*
 * Lists ads in a RecyclerView with an optional progress row after the last ad. View type 0 is an
 * ad row and type 1 is the progress footer, which sits at position ads.size() while loading is
 * true. setLoading applies the flag only later, through a LoadingStateRunnable posted to a
 * Handler, which also sends the matching insert or remove notice.
 */
package app.ad;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public final class AdResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<AdResult> ads;

    /**
     * Thumbnails are center-cropped, then rounded with the corner radius taken from the dimension
     * resource.
     */
    public final RequestOptions imageOptions;
    public final Region clickHandler;

    /**
     * Always true here, so the list layout branch in onCreateViewHolder() is never taken.
     */
    public final boolean gridLayout;
    /**
     * Set by LoadingStateRunnable together with the footer insert or remove notice.
     */
    public boolean loading;

    public AdResultsAdapter(Context context, AdBookmarkPresenter clickHandler) {
        this.ads = new ArrayList<>();
        this.clickHandler = clickHandler;
        this.gridLayout = true;
        this.loading = false;

        this.imageOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.search_results_item_image_corner)));
    }

    @Override
    public final int getItemCount() {
        // With 5 ads and loading true the count is 6, and the extra row is the footer at position
        // 5.
        return loading ? ads.size() + 1 : ads.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any position past the ads is the footer.
        return position < ads.size() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress holders carry no data, so only ad rows are bound.
        if (holder instanceof AdViewHolder) {
            final AdViewHolder adViewHolder = (AdViewHolder) holder;

            adViewHolder.bindAd(ads.get(position), true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Context context = parent.getContext();

        if (type == 1) {
            return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.list_progress_bar, parent, false));
        }

        int layout = gridLayout ? R.layout.row_explore_list_item_03 : R.layout.row_explore_list_item;

        return new AdViewHolder(
                LayoutInflater.from(context).inflate(layout, parent, false),
                clickHandler,
                imageOptions);
    }

    public final void addAds(List<AdResult> ads) {
        for (int i = 0; i < ads.size(); i++) {
            AdResult ad = ads.get(i);

            // Ads already present by equals are skipped, and so are repeats within the incoming
            // list, because each added ad is checked against the ones that follow.
            if (this.ads.indexOf(ad) == -1) {
                this.ads.add(ad);
                // Each insert is reported on its own, at the new last ad position.
                notifyItemInserted(this.ads.size() - 1);
            }
        }
    }

    public final void clearAds() {
        this.ads.clear();
        // A full change is signalled because every position may have moved.
        notifyDataSetChanged();
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Posts the loading state change to a new handler instead of applying it right away.
     */
    public final void setLoading(boolean loading) {
        // Nothing is posted when the flag already has the requested value.
        if (this.loading == loading) {
            return;
        }

        // The no-argument Handler binds to the calling thread's Looper, so setLoading must run on
        // a thread that has one; the change is applied on that Looper's next turn.
        new Handler().post(new LoadingStateRunnable(this, loading));
    }
}
