/*
 * Feeds a RecyclerView with ads split into an active section and an inactive section. Each section
 * is led by a header that shows its count, and an empty section is followed by a caption row.
 * items holds AdItem, SectionHeader and EmptySection objects in display order; getItemViewType
 * maps each to a layout that onCreateViewHolder inflates and onBindViewHolder fills. A loading row
 * follows the last item while loadingVisible is set. moveAd, updateSectionCount and
 * insertEmptySection edit items in place so headers, counts and captions stay consistent, and ad
 * rows report auto push choices back through AdItemActions, which this adapter posts as events on
 * the default EventBus.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.ClickActionListener;
import adlist.AdListItemsModel;
import adlist.EditClickListener;
import app.ui.clicklisteners.ClickDispatcher;
import app.ui.clicklisteners.SendImageClickDispatcher;
import app.clicks.MainSearchClickListener;
import app.clicks.PreviewResultClickListener;
import app.gallery.ui.ActionClickListener;
import app.ui.listeners3.ResultsClickListener;
import app.ui.listeners3.SearchClickListener;
import com.bumptech.glide.request.RequestOptions;
import ui.AdItemActions;
import app.util.AppUtils;
import textinput.TextInputHelper;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdUpsell;
import de.teldetec.kleinanzeigen.myads.presentation.view.other.AutoPushChooser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements AdItemActions so each AdViewHolder can hand auto push choices back to the adapter
 * that owns the rows' shared state.
 */
public final class MyAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdItemActions {

    /**
     * These are the codes getItemViewType returns. onCreateViewHolder inflates an ad row for every
     * code other than header, empty and loading.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_AD = 2;
    private static final int VIEW_TYPE_EMPTY = 3;
    private static final int VIEW_TYPE_LOADING = 4;

    // section of the active ads
    private static final int READY = 2;
    // section of the inactive ads
    private static final int DRAFT = 3;

    /**
     * Used only to load caption strings in insertEmptySection. Holders take their own context from
     * the row view.
     */
    public final Context context;

    /**
     * A single placeholder setting that onCreateViewHolder passes to every ad row. Glide shows the
     * list placeholder while a thumbnail loads.
     */
    public final RequestOptions placeholderOptions;

    // ads, section headers and empty-section labels in display order
    public final ArrayList items;

    /**
     * The loading progress bar is displayed in the adapter's list
     * if this flag is set.
     */
    public boolean loadingVisible;

    /**
     * This set represents the auto push feature toggle.
     */
    public boolean autoPushEnabled;

    /**
     * Handed to each row's AutoPushChooser. While it is null, no row shows the chooser, even for
     * an ad that has an auto push state.
     */
    public AdListItemsModel chooserAdapter;

    /**
     * Starts with an empty list. The owner fills items and must then notify the adapter itself.
     */
    public MyAdsAdapter(FragmentActivity context) {
        this.context = context;
        items = new ArrayList<>(5);
        placeholderOptions = new RequestOptions().placeholder(R.drawable.ic_placeholder_list);
    }

    @Override
    public final int getItemCount() {
        // The loading row has no entry in items. It is counted only here, always after the last
        // item.
        return loadingVisible ? items.size() + 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions past the end of items exist only while loadingVisible adds the extra row.
        if (position >= items.size()) return VIEW_TYPE_LOADING;
        Object o = items.get(position);
        if (o instanceof AdItem) return VIEW_TYPE_AD;
        if (o instanceof SectionHeader) return VIEW_TYPE_HEADER;
        if (o instanceof de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter.EmptySection) return VIEW_TYPE_EMPTY;
        // Any other object in items is given the ad row type.
        return VIEW_TYPE_AD;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);
        // The loading row has no entry in items, so the method returns before items.get, which
        // would throw for that position.
        if (itemViewType == VIEW_TYPE_LOADING) return;
        Object item = items.get(position);

        switch (itemViewType) {
            case VIEW_TYPE_EMPTY: {
                EmptySectionViewHolder h = (EmptySectionViewHolder) holder;
                de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter.EmptySection section = (de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter.EmptySection) item;
                h.captionView.setText(section.text);
                break;
            }
            case VIEW_TYPE_AD: {
                AdViewHolder h = (AdViewHolder) holder;
                AdResult ad = ((AdItem) item).adResult;
                // Stored so the row's listeners and AutoPushCallback act on the ad now shown,
                // since holders are reused for other positions.
                h.item = (AdItem) item;

                if (ad.listThumbnailUrl != null) {
                    Glide.with(h.context)
                            .load(ad.listThumbnailUrl)
                            .apply(h.requestOptions)
                            .into(h.ivImage);
                } else {
                    // Clearing cancels any load still pending for the ad this reused holder showed
                    // before, so an old thumbnail cannot land over the fallback image.
                    Glide.with(h.context).clear(h.ivImage);
                    h.ivImage.setImageResource(R.drawable.ic_placeholder_list_no_images);
                }

                // INVISIBLE rather than GONE keeps the hidden button's space, so the row layout
                // stays the same for active and inactive ads.
                if (((AdItem) item).adResult.isActive()) {
                    h.btnDeactivate.setVisibility(View.VISIBLE);
                    h.btnActivate.setVisibility(View.INVISIBLE);
                }
                else {
                    h.btnDeactivate.setVisibility((View.INVISIBLE));
                    h.btnActivate.setVisibility(View.VISIBLE);
                }

                h.tvDescription.setText(ad.getHeadline());
                Date date = null;
                try {
                    // If the date cannot be parsed, date stays null and the date line is left
                    // empty instead of failing the bind.
                    date = AppUtils.rfcDateFormat.parse(ad.getDate());
                } catch (ParseException e) { /* shown without a date */ }
                h.tvDate.setText(date == null ? "" : AppUtils.formatRelativeDate(date));
                h.tvAdNumber.setText(ad.getAdNumber());
                // Reset on every bind because a reused holder may still show a previous ad's
                // overlay. Only the special status branch below turns it back on.
                h.flInactiveOverlay.setVisibility(View.GONE);

                // Special status wins over proofreading: an ad with both shows the in-check text
                // and the overlay. In either case the price is hidden in favour of the status icon
                // and text.
                if (ad.hasSpecialAdStatus() || ad.isProofReading()) {
                    h.tvPrice.setVisibility(View.GONE);
                    TextInputHelper.setVisibility(View.VISIBLE, h.ivStatus, h.tvStatus);
                    if (ad.hasSpecialAdStatus()) {
                        h.tvStatus.setText(R.string.in_check);
                        h.flInactiveOverlay.setVisibility(View.VISIBLE);
                    }
                    else if (ad.isProofReading()) {
                        h.tvStatus.setText(R.string.in_progress);
                    }
                }
                else {
                    h.tvPrice.setVisibility(View.VISIBLE);
                    TextInputHelper.setVisibility(View.GONE, h.ivStatus, h.tvStatus);
                    h.tvPrice.setText(AppUtils.getPriceLabel(h.tvPrice.getResources(), ad, true));
                }
                // All three counters use the same format resource, and each fills the number view
                // found once in the holder.
                h.tvFoundCount.setText(h.context.getString(R.string.myads_count, ad.getCountFound()));
                h.tvOpenedCount.setText(h.context.getString(R.string.myads_count, ad.getCountOpened()));
                h.tvBookmarkedCount.setText(h.context.getString(R.string.myads_count, ad.getCountBookmarked()));

                // Every upsell and auto push view, and the renew button, is hidden first. Then at
                // most one branch reveals its own, checked in this order: upsell list, upsell
                // button, auto push.
                TextInputHelper.setVisibility(View.GONE, h.flUpsell, h.llUpsell, h.llUpsellExpired, h.btnRenew, h.btnUpsell, h.autoPushChooser);
                if (ad.hasAdUpsells()) {
                    AdUpsell upsell = ad.getPreferredUpsell();
                    if (upsell == null) {
                        // without a preferred upsell the first listed upsell is shown as expired
                        h.upsellOptionExpired.setText(ad.getAdUpsellList().get(0).getDescription());
                        // showWithParents also makes each enclosing ViewGroup visible, so the
                        // layout appears even when a container hidden just above encloses it.
                        AdViewHolder.showWithParents(h.llUpsellExpired);
                    } else {
                        h.upsellOption.setText(upsell.getDescription());
                        AdViewHolder.showWithParents(h.llUpsell);
                    }
                } else if (ad.isShowUpsellButton()) {
                    // This is the only branch that shows the upsell button, and it shows the renew
                    // button alongside it.
                    AdViewHolder.showWithParents(h.btnUpsell);
                    h.btnRenew.setVisibility(View.VISIBLE);
                } else if (ad.getAutoPushActive() != null) {
                    // The holder stores its adapter as AdItemActions. The cast works because
                    // onCreateViewHolder always passes this adapter.
                    AdListItemsModel chooser = ((MyAdsAdapter) h.adapter).chooserAdapter;
                    if (chooser != null) {
                        h.autoPushChooser.setAdapter(chooser);
                        h.autoPushChooser.setAutoPushState(ad.getAutoPushActive(), autoPushEnabled);
                        h.autoPushChooser.setStatusText(ad.getAutoPushDescription());
                        // A frequency chosen in the row overrides the one stored on the ad, so the
                        // row keeps showing that choice across rebinds.
                        h.autoPushChooser.setFrequency(((AdItem) item).frequency != null ? ((AdItem) item).frequency : ad.getAutoPushFrequency());
                        AdViewHolder.showWithParents(h.autoPushChooser);
                        // Renew is offered beside the chooser only while auto push is off for the
                        // ad.
                        if (!ad.getAutoPushActive()) h.btnRenew.setVisibility(View.VISIBLE);
                    }
                }
                // Driven by the AdItem flag, so the overlay follows the item rather than the
                // reused holder. clearProgress resets it for every ad.
                if (((AdItem) item).progressVisible) h.flProgressBar.setVisibility(View.VISIBLE);
                else h.flProgressBar.setVisibility(View.GONE);
                break;
            }
            case VIEW_TYPE_HEADER: {
                SectionHeaderViewHolder h = (SectionHeaderViewHolder) holder;
                SectionHeader sectionHeader = (SectionHeader) item;
                String header = sectionHeader.text;
                // Unless quantity is 1, text is used as a format pattern for the count. For
                // example, "%d active" with count 3 gives "3 active". With quantity 1 the text is
                // shown unchanged.
                if (sectionHeader.quantity != 1) header = String.format(header, sectionHeader.count);
                h.headerView.setText(header);
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(context).inflate(R.layout.section_header, parent, false);
            return new SectionHeaderViewHolder(v);
        }
        else if (viewType == VIEW_TYPE_EMPTY) {
            View v = LayoutInflater.from(context).inflate(R.layout.row_myads_section_empty, parent, false);
            return new EmptySectionViewHolder(v);
        }
        else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_progress_bar, parent, false);
            return new LoadingViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_myads, parent, false);
        // Passes this adapter as the holder's AdItemActions, which onBindViewHolder casts back to
        // MyAdsAdapter to reach chooserAdapter.
        return new AdViewHolder(v, this, placeholderOptions);
    }

    /**
     * Any type other than READY gets the inactive caption. The caller chooses the position, for
     * example just below the section header.
     */
    public final void insertEmptySection(int position, int type) {
        int textId = type == READY ? R.string.myads_caption_ads_active_empty : R.string.myads_caption_ads_inactive_empty;
        items.add(position, new EmptySection(context.getString(textId), type));
    }

    @Override
    public final void selectedAutoPush(AdResult ad, int frequency) {
        // The chosen frequency travels as the event's count field to subscribers of the default
        // EventBus.
        EventBus.getDefault().post(new CountedAdResult(ad, frequency));
    }

    @Override
    public final void deselectedAutoPush(AdResult ad) {
        // Deselection needs no frequency, so the event carries only the ad.
        EventBus.getDefault().post(new PlainAdResult(ad));
    }

    public final void clearProgress() {
        // Every AdItem loses its progress flag, and the full refresh redraws every row, headers
        // included.
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof AdItem)
                ((AdItem)o).progressVisible = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan using AdResult.equals. It returns the first match, or -1 when no AdItem holds an
     * equal ad.
     */
    public final int indexOfAd(AdResult ad) {
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof AdItem && ((AdItem)o).adResult.equals(ad))
                return i;
        }
        return -1;
    }

    /**
     * Returns the index of the SectionHeader that matches a type.
     */
    public final int indexOfHeader(int type) {
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            // A section is identified by its header's quantity, so quantity doubles as the section
            // type, READY or DRAFT.
            if (o instanceof SectionHeader && ((SectionHeader)o).quantity == type)
                return i;
        }
        return -1;
    }

    /**
     * Decreases or increases the section count.
     * Also inserts or removes the empty label if necessary.
     */
    public final void updateSectionCount(int dCount, int type) {
        // Does nothing when the section has no header. Example: count 0 with dCount 1 removes the
        // section's caption, and count 1 with dCount -1 inserts one right below the header. Other
        // changes only alter the number.
        int index = indexOfHeader(type);
        if (index == -1) return;
        SectionHeader header = (SectionHeader) items.get(index);
        int newCount = header.count + dCount;
        // Searches for the caption by type and removes it only if one is present.
        if (header.count == 0 && newCount > 0) {
            int emptySectionIndex = -1;
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter.EmptySection && ((EmptySection) item).type == type) {
                    emptySectionIndex = i;
                    break;
                }
            }
            if (emptySectionIndex != -1)
                items.remove(emptySectionIndex);
        } else if (header.count != 0 && newCount == 0) {
            // we know that we have to include the empty label in a new section
            insertEmptySection(index + 1, type);
        }
        // Written after any caption edit. No notify is sent here, so callers must refresh the
        // list.
        header.count = newCount;
    }

    /**
     * from is the section the ad moves into: READY makes it active, any other value makes it
     * inactive. The ad is removed from its current place and reinserted into the target section by
     * date. The method returns early if the ad is not listed. clearProgress runs before the state
     * check, so an early return after it still refreshes every row.
     */
    public final void moveAd(AdResult ad, int from) {
        int index = indexOfAd(ad);
        if (index == -1) return;
        clearProgress();
        boolean active = from == READY;
        // Nothing to move when the ad's current state already matches the target section.
        if (active && ad.isActive() || !active && !ad.isActive()) return;

        items.remove(index); // always remove the item before changing the section counts
        // Removing first keeps index valid: an empty caption inserted below a header in front of
        // the ad would shift the ad by one. The section losing the ad is the other one, so moving
        // into READY decrements DRAFT, and the reverse.
        updateSectionCount(-1, from != DRAFT ? DRAFT : READY);

        // we need to find the correct position for this ad in the new section by delivery date
        int position = -1;
        // Section members are matched by isActive. The moved ad is already out of items, so it
        // cannot match itself.
        try {
            Date deliveryDate = AppUtils.rfcDateFormat.parse(ad.getDate());
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof AdItem) {
                    AdItem adItem = (AdItem) item;
                    if (adItem.adResult.isActive() != active) continue;
                    try {
                        // Example: target ads dated the 10th, 8th and 5th and a moved ad dated the
                        // 7th. The first two are not older, so position advances past each; the
                        // 5th is older, so the ad goes in front of it. Newest-first order is kept.
                        if (AppUtils.rfcDateFormat.parse(adItem.adResult.getDate()).before(deliveryDate)) {
                            // the first stored item of the section that is older than the new
                            // AdResult item: the new one goes in front of it
                            position = i;
                            break;
                        }
                        // When no section ad is older, the ad lands just after the last one
                        // checked. A stored ad whose date fails to parse is skipped and leaves
                        // position unchanged.
                        position = i + 1;
                    } catch (ParseException e) { /* do nothing */ }
                }
            }
        } catch (ParseException e) {
            // without a date the ad is placed right below its section header
        }
        // A value of -1 means no section ad had a usable date, or the moved ad's own date failed
        // to parse. The ad then goes directly below the target header.
        if (position == -1) {
            position = indexOfHeader(from);
            if (position == -1) {
                // With no target header, the ad stays removed and only its removal is announced.
                // Section counts are left as already adjusted.
                notifyItemRemoved(index);
                return;
            }
            else {
                position += 1;
            }
        }
        // A new AdItem is created, so the old row's frequency override and progress flag do not
        // carry over.
        ad.setActive(active);
        items.add(position, new AdItem(ad));
        // The target count rises only after the add, so a caption removed by updateSectionCount is
        // found at its current index.
        updateSectionCount(1, from);
        notifyDataSetChanged();
    }

    /**
     * Wraps an ad result.
     */
    public static class AdResultWrapper {

        /**
         * The ad this event refers to.
         */
        public final AdResult adResult;

        public AdResultWrapper(AdResult adResult) {
            this.adResult = adResult;
        }

    }

    /**
     * Posted by selectedAutoPush, with the chosen frequency as count.
     */
    public static final class CountedAdResult extends AdResultWrapper {

        public final int count;

        public CountedAdResult(AdResult adResult, int count) {
            super(adResult);
            this.count = count;
        }

    }

    /**
     * Like the other one-field wrappers that follow, it carries only the ad, so its class is the
     * only thing that sets it apart.
     */
    public static final class ExpiredAdResult extends AdResultWrapper {

        public ExpiredAdResult(AdResult adResult) {
            super(adResult);
        }

    }

    public static final class RenewedAdResult extends AdResultWrapper {

        public RenewedAdResult(AdResult adResult) {
            super(adResult);
        }

    }

    public static final class DeactivatedAdResult extends AdResultWrapper {

        public DeactivatedAdResult(AdResult adResult) {
            super(adResult);
        }

    }

    public static final class ActivatedAdResult extends AdResultWrapper {

        public ActivatedAdResult(AdResult adResult) {
            super(adResult);
        }

    }

    public static final class DeletedAdResult extends AdResultWrapper {

        public DeletedAdResult(AdResult adResult) {
            super(adResult);
        }

    }

    public static final class UpsellAdResult extends AdResultWrapper {

        public UpsellAdResult(AdResult adResult) {
            super(adResult);
        }

    }

    public static final class EditedAdResult extends AdResultWrapper {

        public EditedAdResult(AdResult adResult) {
            super(adResult);
        }

    }

    public static final class ExpiredUpsellAdResult extends AdResultWrapper {

        public ExpiredUpsellAdResult(AdResult adResult) {
            super(adResult);
        }

    }

    /**
     * Header row data. text is either shown as is or used as a count pattern, quantity is the
     * section type that indexOfHeader matches, and count is the number of ads in the section.
     */
    public static final class SectionHeader {

        public final String text;
        public final int quantity;
        public int count; // can change depending on the moving from one section to another

        public SectionHeader(final String text, final int quantity, final int count) {
            this.text = text;
            this.quantity = quantity;
            this.count = count;
        }

    }

    /**
     * Caption row shown under a header whose count is 0. type matches that header's quantity, so
     * updateSectionCount can find and remove it.
     */
    public static final class EmptySection {

        public final String text;
        public final int type;

        public EmptySection(final String text, int type) {
            this.text = text;
            this.type = type;
        }

    }

    /**
     * Per-ad row state that lives in items, independent of whichever holder currently displays it.
     */
    public static final class AdItem {

        public final AdResult adResult;

        public Integer frequency; // overrides the ad's auto push frequency when set
        /**
         * Shows the row's progress overlay when bound. clearProgress resets it for every ad.
         */
        public boolean progressVisible;

        public AdItem(final AdResult adResult) {
            this.adResult = adResult;
            this.frequency = null;
            this.progressVisible = false;
        }

    }

    /**
     * Event wrapper that also carries a list position.
     */
    public static final class PositionedAdResult extends AdResultWrapper {

        public final int position;

        public PositionedAdResult(final AdResult adResult, final int position) {
            super(adResult);
            this.position = position;
        }

    }

    /**
     * Posted by deselectedAutoPush.
     */
    public static final class PlainAdResult  extends AdResultWrapper {

        public PlainAdResult(final AdResult adResult) {
            super(adResult);
        }

    }

    /**
     * Holds one ad row's views and the AdItem it currently shows. ButterKnife fills the annotated
     * fields during construction, and onBindViewHolder rewrites all per-ad state on each bind.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_myads_open_ad)
        View spaceOpenAd;

        @BindView(R.id.row_myads_renew_btn)
        View btnRenew;

        @BindView(R.id.row_myads_edit_btn)
        View btnEdit;

        @BindView(R.id.row_myads_activate_btn)
        View btnActivate;

        @BindView(R.id.row_myads_deactivate_btn)
        View btnDeactivate;

        @BindView(R.id.row_myads_delete_btn)
        View btnDelete;

        @BindView(R.id.row_myads_inactive_overlay)
        FrameLayout flInactiveOverlay;

        @BindView(R.id.row_myads_pb_overlay)
        FrameLayout flProgressBar;

        @BindView(R.id.row_myads_ad_image)
        ImageView ivImage;

        @BindView(R.id.row_myads_description)
        TextView tvDescription;

        @BindView(R.id.row_myads_price)
        TextView tvPrice;

        @BindView(R.id.row_myads_ad_status_image)
        ImageView ivStatus;

        @BindView(R.id.row_myads_ad_status)
        TextView tvStatus;

        @BindView(R.id.row_myads_date)
        TextView tvDate;

        @BindView(R.id.row_myads_ad_number)
        TextView tvAdNumber;

        @BindView(R.id.row_myads_upsell_frame_layout)
        FrameLayout flUpsell;

        @BindView(R.id.row_myads_upsell_btn)
        Button btnUpsell;

        @BindView(R.id.row_myads_upsell_layout)
        LinearLayout llUpsell;

        @BindView(R.id.row_myads_upsell_option)
        TextView upsellOption;

        @BindView(R.id.row_myads_upsell_expired_layout)
        LinearLayout llUpsellExpired;

        @BindView(R.id.row_myads_upsell_expired_btn)
        Button btnUpsellExpired;

        @BindView(R.id.row_myads_upsell_expired_option)
        TextView upsellOptionExpired;

        @BindView(R.id.row_myads_autopush_chooser)
        AutoPushChooser autoPushChooser;

        @BindView(R.id.row_myads_found_counter)
        LinearLayout llFoundCounter;

        @BindView(R.id.row_myads_clicked_counter)
        LinearLayout llOpenedCounter;

        @BindView(R.id.row_myads_bookmarked_counter)
        LinearLayout llBookmarkedCounter;

        /**
         * Used by onBindViewHolder for Glide calls and string lookups.
         */
        public final Context context;
        public final EventBus eventBus;

        /**
         * The owning adapter, reached through the AdItemActions interface.
         */
        public final AdItemActions adapter;
        public final RequestOptions requestOptions;

        /**
         * Number views inside the three counter rows, looked up once so binding does not search on
         * each bind.
         */
        public final TextView tvFoundCount;
        public final TextView tvOpenedCount;
        public final TextView tvBookmarkedCount;

        public AdItem item;

        public AdViewHolder(View itemView, AdItemActions adapter, RequestOptions requestOptions) {
            super(itemView);
            // Must run before anything else here, because the following lines read llFoundCounter
            // and other bound fields.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            eventBus = EventBus.getDefault();
            this.adapter = adapter;
            this.requestOptions = requestOptions;
            // The three counter rows share one layout with views named number and text. Only their
            // labels differ, and those are set once here.
            this.tvFoundCount = llFoundCounter.findViewById(R.id.number);
            this.tvOpenedCount = llOpenedCounter.findViewById(R.id.number);
            this.tvBookmarkedCount = llBookmarkedCounter.findViewById(R.id.number);
            ((TextView) llFoundCounter.findViewById(R.id.text)).setText(R.string.myads_found);
            ((TextView) llOpenedCounter.findViewById(R.id.text)).setText(R.string.myads_opened);
            ((TextView) llBookmarkedCounter.findViewById(R.id.text)).setText(R.string.myads_bookmarked);

            // Each control gets a listener built from an int code and this holder. item holds the
            // ad currently shown in the row.
            spaceOpenAd.setOnClickListener(new MainSearchClickListener(2, this));
            btnDelete.setOnClickListener(new ClickDispatcher(1, this));
            btnRenew.setOnClickListener(new SendImageClickDispatcher(1, this));
            btnEdit.setOnClickListener(new EditClickListener(0, this));
            btnActivate.setOnClickListener(new PreviewResultClickListener(2, this));
            btnDeactivate.setOnClickListener(new ResultsClickListener(1, this));
            flInactiveOverlay.setOnClickListener(new SearchClickListener(1, this));
            btnUpsell.setOnClickListener(new ActionClickListener(1, this));
            btnUpsellExpired.setOnClickListener(new ClickActionListener(1, this));
            // One callback per holder. It reads item at the time of the change, so it follows the
            // holder through rebinds.
            autoPushChooser.setListener(new AutoPushCallback(this));
        }

        /**
         * Hears the auto push chooser of one row. ProfileClickListener reaches the row through
         * outer.
         */
        public static final class AutoPushCallback implements AutoPushChooser.Listener {

            /**
             * The row whose current item and adapter the callback uses.
             */
            public final AdViewHolder outer;

            public AutoPushCallback(AdViewHolder outer) {
                this.outer = outer;
            }

            @Override
            public void onAutoPushChanged(boolean autoPushActive, int frequency) {
                // Only a change against the ad's stored state is reported. Turning off an active
                // push reports deselection, and turning on an inactive one reports selection. Any
                // other case, such as a frequency change while push is already active, reports
                // nothing.
                AdItem item = outer.item;
                boolean adPushActive = item.adResult.getAutoPushActive();
                if (adPushActive && !autoPushActive) {
                    outer.adapter.deselectedAutoPush(item.adResult);
                } else if (!adPushActive && autoPushActive) {
                    // Stored before notifying, so a rebind shows the chosen frequency even before
                    // the ad's own state changes.
                    item.frequency = frequency;
                    outer.adapter.selectedAutoPush(item.adResult, frequency);
                }
            }
        }

        /**
         * Makes every ViewGroup ancestor visible, up to the top of the hierarchy, and then the
         * view itself. This matters because binding hides containers while resetting the row.
         */
        public static void showWithParents(View show) {
            ViewParent parent = show.getParent();
            while (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setVisibility(View.VISIBLE);
                parent = parent.getParent();
            }
            show.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Header row; its tv_header view receives the section header text.
     */
    public static final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView headerView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.tv_header);
        }

    }

    /**
     * Caption row for an empty section; its caption view receives the EmptySection text.
     */
    public static final class EmptySectionViewHolder extends RecyclerView.ViewHolder {

        public final TextView captionView;

        public EmptySectionViewHolder(View itemView) {
            super(itemView);
            this.captionView = itemView.findViewById(R.id.caption);
        }

    }

    /**
     * Loading row with a static progress layout, so there is nothing to bind.
     */
    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
