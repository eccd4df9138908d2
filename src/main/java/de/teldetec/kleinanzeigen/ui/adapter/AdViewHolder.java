/*
 * Binds one search-result ad into a row of the explore list and keeps the row's thumbnail, badges,
 * distance, price and bookmark star in step with that ad. The adapter creates the holder once,
 * passing shared Glide RequestOptions and a Region that must be an AdBookmarkPresenter. It then
 * calls bindAd each time the row is reused, and bindAd resets every view it touches so the
 * previous ad does not show through. The Glide listener completes the image part later, when the
 * thumbnail arrives. setBookmarkLoading swaps the star for a progress bar and is public, so it can
 * also be called while a bookmark change is pending.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import app.ad.AdBookmarkPresenter;
import app.ad.AdFavoriteClickListener;
import app.ad.AdLoginClickListener;
import app.ad.Region;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import dao.AdDao;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import di.AppComponentHolder;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import searchholders.SearchHolder;

import app.util.AppUtils;

/**
 * View Holder for Ads in explore screen
 */

public class AdViewHolder extends RecyclerView.ViewHolder implements SearchHolder {

    /**
     * Favorites store taken from the app component; bindAd asks it, by ad number, whether to draw
     * a filled or an empty star.
     */
    public AdDao bookmarks;

    public final Context context;
    /**
     * Cast to AdBookmarkPresenter in bindAd, so it must be one; its ad field marks which ad has a
     * bookmark request in progress.
     */
    public final Region selection;
    /**
     * Applied to every thumbnail load, so all rows share one transformation setup.
     */
    public final RequestOptions transformation;
    public final View itemView;
    @BindView(R.id.row_explore_list_item_root)
    View rootView;
    @BindView(R.id.row_explore_list_item_image)
    ImageView imageView;
    @BindView(R.id.row_explore_list_item_top_badge)
    View badgeTop;
    @BindView(R.id.row_explore_list_item_new_badge)
    View badgeNew;
    @BindView(R.id.row_explore_list_item_description)
    TextView desc;
    @BindView(R.id.row_explore_list_item_price)
    TextView price;
    @BindView(R.id.row_explore_list_item_distance)
    TextView distance;
    @BindView(R.id.row_explore_list_item_delivery_option)
    TextView deliveryChip;
    @BindView(R.id.row_explore_list_item_date)
    TextView date;
    @BindView(R.id.row_explore_list_item_autopush)
    TextView autoPush;

    @BindView(R.id.row_explore_list_item_image_group)
    Group imageGroup;
    @BindView(R.id.row_explore_list_item_image_count)
    TextView imageCount;

    @BindView(R.id.row_explore_list_item_bookmark_btn)
    ImageView btnBookmark;
    @BindView(R.id.row_explore_list_item_bookmark_progress)
    ProgressBar pbBookmark;

    // placeholder group:
    @BindView(R.id.row_explore_list_item_placeholder)
    View placeholderBackground;
    @BindView(R.id.row_explore_list_item_placeholder_image)
    View placeholderImage;
    @BindView(R.id.row_explore_list_item_placeholder_info)
    View placeholderInfo;
    @BindView(R.id.row_explore_list_item_placeholder_group)
    Group placeholderGroup;


    /**
     * ButterKnife.bind must run before any bound field is read. Bookmarks come from the shared app
     * component, not from the caller.
     */
    public AdViewHolder(View itemView, Region selection, RequestOptions transformation) {
        super(itemView);
        this.itemView = itemView;
        this.transformation = transformation;
        this.context = itemView.getContext();

        ButterKnife.bind(this, itemView);

        bookmarks = AppComponentHolder.instance.component.adDaoProvider.get();
        this.selection = selection;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    /**
     * Fills the row from ad; showTopListBadge decides whether the top-list flag alone may show the
     * top badge. The row and the star get new listeners built around this holder and the ad, so
     * they must be set again on each bind.
     */
    public final void bindAd(final AdResult ad, boolean showTopListBadge) {
        AdFavoriteClickListener adClickListener = new AdFavoriteClickListener(this, ad);
        itemView.setOnClickListener(adClickListener);

        // The image count stays hidden until onResourceReady runs and fills it in.
        imageGroup.setVisibility(View.INVISIBLE);
        // Falls back to the first stored image when the list thumbnail is empty; with neither, no
        // load starts and the placeholder stays.
        String imageUrl = ad.listThumbnailUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            boolean hasImages = ad.dbImageList != null && !ad.dbImageList.isEmpty();
            if (hasImages) {
                imageUrl = ad.dbImageList.get(0);
            }
        }
        // Highlighted ads get a blue background; others have it cleared, because a recycled row
        // may still carry the previous highlight.
        if (ad.isHighlighted()) {
            rootView.setBackgroundColor(rootView.getResources().getColor(R.color.d03_ad_result_highlight_background_blue));
        } else {
            rootView.setBackground(null);
        }

        // hide image and show placeholder:
        Glide.with(context).clear(imageView);
        imageView.setVisibility(View.INVISIBLE);
        placeholderBackground.setBackgroundResource(R.drawable.list_photo_placeholder);
        placeholderGroup.setVisibility(View.VISIBLE);

        if(!TextUtils.isEmpty(imageUrl)) {
            // The info part of the placeholder is hidden while a load runs and is shown again only
            // from onLoadFailed.
            placeholderInfo.setVisibility(View.GONE);
            // Show thumbnail for this ad. If service did not return a specific list
            // thumbnail url then take the first image from list of images
            Glide.with(context)
                    .load(imageUrl)
                    .apply(transformation)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            placeholderInfo.setVisibility(View.VISIBLE);
                            // Returning false lets Glide carry on with its own failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // hide placeholder and show image
                            imageView.setVisibility(View.VISIBLE);
                            placeholderGroup.setVisibility(View.GONE);
                            // The count comes from getAdImageList, not from the dbImageList used
                            // for the fallback URL; without a list the count stays hidden.
                            if(ad.getAdImageList() != null) {
                                imageCount.setText(String.valueOf(ad.getAdImageList().size()));
                                imageGroup.setVisibility(View.VISIBLE);
                            } else {
                                imageGroup.setVisibility(View.INVISIBLE);
                            }
                            // Returning false lets Glide still put the drawable into imageView.
                            return false;
                        }
                    })
                    .into(imageView);
        }

        desc.setText(ad.getHeadline());
        String time = ad.getDate();
        Date parse = null;
        try {
            // A null or unparseable date leaves parse null, which empties the date text and also
            // rules out the new badge below.
            parse = time != null ? AppUtils.rfcDateFormat.parse(time) : null;
        } catch (ParseException ignored) {
        }
        date.setText(parse == null ? "" : AppUtils.formatRelativeDate(parse));

        // && binds tighter than ||, so a top ad always gets the badge, and a top-list ad gets it
        // only when showTopListBadge is true.
        badgeTop.setVisibility(ad.isTop() || showTopListBadge && ad.isTopList() ? View.VISIBLE : View.GONE);

        boolean isNew = false;
        if (parse != null) {
            Date newSince = ad.lastSearchDate;
            if (newSince == null) {
                // without a reference date, ads of the last day count as new
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                newSince = calendar.getTime();
            }
            // Strictly after: an ad dated exactly at newSince is not new. Example: with
            // lastSearchDate at 10:00, an ad dated 10:05 shows the badge and one dated 09:55 does
            // not.
            isNew = newSince.before(parse);
        }
        badgeNew.setVisibility(isNew ? View.VISIBLE : View.GONE);

        // Three cases: with no distance and no city the raw location is shown, a distance of "0"
        // shows just the city, and anything else shows kilometers with the city.
        if (TextUtils.isEmpty(ad.getDistance()) && TextUtils.isEmpty(ad.getCity())) {
            distance.setText(ad.location);
        } else if (TextUtils.equals(ad.getDistance(), "0")) {
            distance.setText(ad.getCity());
        } else {
            // distance is given in meters, shown in whole kilometers (at least 1)
            String distanceValue = ad.getDistance();
            int kilometers;
            if (!TextUtils.isEmpty(distanceValue)) {
                try {
                    // Example: "2600" gives 2.6, rounded to 3; "400" rounds to 0 and is raised to
                    // 1; a non-numeric value falls to 0, as does an empty distance when only the
                    // city is set.
                    kilometers = Math.round(Integer.parseInt(distanceValue) / 1000.0F);
                    if (kilometers == 0) {
                        kilometers = 1;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    kilometers = 0;
                }
            } else {
                kilometers = 0;
            }
            distance.setText(context.getString(R.string.explore_distance_format,
                    kilometers,
                    ad.getCity()));
        }

        // The chip is bound as optional, so a layout without it leaves the field null and this
        // block is skipped.
        if (deliveryChip != null) {
            String label = AppUtils.getDeliveryLabel(deliveryChip.getResources(), ad);
            if (TextUtils.isEmpty(label)) {
                deliveryChip.setVisibility(View.GONE);
            } else {
                deliveryChip.setText(label);
                deliveryChip.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the chip block, so an auto-push ad hides the chip again. INVISIBLE rather
        // than GONE keeps the price's space in the layout.
        if (ad.isAutoPush()) {
            price.setVisibility(View.INVISIBLE);

            autoPush.setVisibility(View.VISIBLE);
            if (deliveryChip != null) {
                deliveryChip.setVisibility(View.GONE);
            }
            // The label stays visible either way; its enabled state shows whether the auto push is
            // currently active.
            autoPush.setEnabled(ad.isAutoPushActive());
        } else {
            price.setVisibility(View.VISIBLE);

            autoPush.setVisibility(View.INVISIBLE);

            price.setText(AppUtils.getPriceLabel(price.getResources(), ad, false));
        }

        btnBookmark.setOnClickListener(new AdLoginClickListener(this, ad));
        // Reference comparison: only the exact AdResult object held by the presenter counts as
        // loading, and an equal copy does not.
        boolean isLoading = ((AdBookmarkPresenter) selection).ad == ad;
        if (isLoading) {
            setBookmarkLoading(true);
        } else {
            setBookmarkLoading(false);

            // The star image is set only when not loading, because the button is hidden while
            // loading.
            btnBookmark.setImageResource(bookmarks.isFavorite(ad.getAdNumber())
                    ? R.drawable.ic_star_filled
                    : R.drawable.ic_star_border);
        }
    }

    /**
     * INVISIBLE instead of GONE keeps both views' space, so the row layout does not shift when
     * they swap.
     */
    public final void setBookmarkLoading(boolean loading) {
        if (loading) {
            btnBookmark.setVisibility(View.INVISIBLE);

            pbBookmark.setVisibility(View.VISIBLE);
        } else {
            btnBookmark.setVisibility(View.VISIBLE);

            pbBookmark.setVisibility(View.INVISIBLE);
        }
    }
}
