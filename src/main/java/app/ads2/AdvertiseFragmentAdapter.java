/*
 * A SearchResultsAdapter subclass with no behaviour of its own; the constructor forwards the
 * context, list, bookmark presenter, privacy level and three category resolvers unchanged, in the
 * same order.
 */
package app.ads2;

import app.ad.AdBookmarkPresenter;
import app.ad.PrivacyLevel;
import app.ad.SearchResultsAdapter;
import app.category2.CategoryResolver;

import android.content.Context;

import java.util.ArrayList;

public final class AdvertiseFragmentAdapter extends SearchResultsAdapter {

    public AdvertiseFragmentAdapter(Context context, ArrayList arrayList, AdBookmarkPresenter adBookmarkPresenter, PrivacyLevel privacyLevel, CategoryResolver firstResolver, CategoryResolver secondResolver, CategoryResolver thirdResolver) {
        super(context, arrayList, adBookmarkPresenter, privacyLevel, firstResolver, secondResolver, thirdResolver);
    }
}
