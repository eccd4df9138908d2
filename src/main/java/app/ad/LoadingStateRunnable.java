package app.ad;

/**
 * Applies a deferred loading change to an AdResultsAdapter: it sets the flag, then reports the
 * footer as inserted or removed at position ads.size(), where that footer sits.
 */
public final class LoadingStateRunnable implements Runnable {

    public final AdResultsAdapter owner;
    public final boolean loading;

    public LoadingStateRunnable(AdResultsAdapter owner, boolean loading) {
        this.owner = owner;
        this.loading = loading;
    }

    @Override
    public void run() {
        final AdResultsAdapter owner = this.owner;

        owner.loading = loading;
        int currentAdsCount = owner.ads.size();

        if (loading) {
            owner.notifyItemInserted(currentAdsCount);

        } else {
            owner.notifyItemRemoved(currentAdsCount);
        }
    }
}
