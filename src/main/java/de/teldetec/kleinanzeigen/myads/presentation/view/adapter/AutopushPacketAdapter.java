/*
 * Shows the upsell entries of one UpsellOptionsModel as a single-choice list of auto-push packets
 * in a RecyclerView. Each entry's enabled flag picks one of two row layouts: full rows show title,
 * count, a split euro/cent price, an optional normal price, a bonus and a badge, while the other
 * rows show only a radio button. Rows report taps through the shared itemClickListener to
 * onItemClick, which stores the tapped position, rebinds all rows so only the matching radio
 * button is checked, and forwards the entry to packetListener. While options is null the list is
 * empty.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

public class AutopushPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of all rows and read on every bind, so replacing it or its upsells list needs a
     * notify call before the list shows the change.
     */
    public UpsellOptionsModel options;
    /**
     * Index into options.upsells of the checked row; it starts at 0, so the first row is checked
     * before any tap, but packetListener hears nothing until a tap.
     */
    public int selectedPosition = 0;
    public OnPacketSelectedListener packetListener;

    /**
     * Bound method reference created with the adapter; each holder captures the value current at
     * its creation, so reassigning this field only affects rows created afterwards.
     */
    public OnItemClickListener itemClickListener = this::onItemClick;

    @Override
    public int getItemViewType(final int position) {
        // RecyclerView only asks for positions below getItemCount, which is 0 while options is
        // null, so options is non-null here.
        final UpsellModel entry = options.upsells.get(position);
        // Enabled entries get type 1, which onCreateViewHolder turns into the radio-only row; all
        // others get the full packet row.
        return entry.enabled ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return options != null ? options.upsells.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == 1) {
            // zero packet
            view = inflater.inflate(R.layout.row_myads_autopush_package_zero, parent, false);
            viewHolder = new AutoPushPacketZeroViewHolder(view, itemClickListener);
        } else {
            view = inflater.inflate(R.layout.row_myads_autopush_package, parent, false);
            viewHolder = new AutoPushPacketViewHolder(view, itemClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AutoPushPacketViewHolder) {
            final AutoPushPacketViewHolder packetViewHolder = (AutoPushPacketViewHolder) holder;
            final UpsellModel entry = options.upsells.get(position);
            // The normal price is shown on every full row when the whole option set is urgent; it
            // is not decided per entry.
            final boolean showNormalPrice = options.urgent;
            final boolean selected = position == selectedPosition;

            packetViewHolder.tvCredits.setText(entry.title);

            // The cast truncates, so a price of 4.99 gives "4" here and formatCents supplies "99".
            final String priceEuro = String.valueOf((int) entry.price);
            final String priceCent = packetViewHolder.formatCents(entry.price);

            packetViewHolder.tvPriceEuro.setText(priceEuro);
            packetViewHolder.tvPriceCent.setText(priceCent);

            final int mainColor;
            final int creditsBonusColor;
            // Urgent sets switch the price to magenta and the bonus to black; otherwise the price
            // is black and the bonus green_meadow.
            if (showNormalPrice) {
                packetViewHolder.grpNormalPrice.setVisibility(View.VISIBLE);

                mainColor = ContextCompat.getColor(packetViewHolder.context, R.color.magenta);
                creditsBonusColor = ContextCompat.getColor(packetViewHolder.context, R.color.black);

                final String normalPriceEuro = String.valueOf((int) entry.originalPrice);
                final String normalPriceCent = packetViewHolder.formatCents(entry.originalPrice);
                packetViewHolder.tvNormalPriceEuro.setText(normalPriceEuro);
                packetViewHolder.tvNormalPriceCent.setText(normalPriceCent);
            } else {
                packetViewHolder.grpNormalPrice.setVisibility(View.GONE);

                mainColor = ContextCompat.getColor(packetViewHolder.context, R.color.black);
                creditsBonusColor = ContextCompat.getColor(packetViewHolder.context, R.color.green_meadow);
            }

            packetViewHolder.tvOnly.setTextColor(mainColor);
            packetViewHolder.tvPriceEuro.setTextColor(mainColor);
            packetViewHolder.tvPriceCent.setTextColor(mainColor);
            packetViewHolder.tvPriceCurrencySign.setTextColor(mainColor);

            // The credit count is the radio button's own label, while tvCredits carries the title.
            final String credits = String.valueOf(entry.count);
            packetViewHolder.radioButton.setText(credits);
            // Handle bonus credits
            if (entry.id > 0) {
                // The bonus line appears only for a positive entry.id, and that id is the value
                // formatted into myads_autopush_bonus.
                final String bonusCredits = packetViewHolder.context.getString(R.string.myads_autopush_bonus, entry.id);
                packetViewHolder.tvAutoPushBonus.setText(bonusCredits);
                packetViewHolder.tvAutoPushBonus.setTextColor(creditsBonusColor);
                packetViewHolder.tvAutoPushBonus.setVisibility(View.VISIBLE);
            } else {
                // Hiding it explicitly is required because a recycled holder may still show the
                // bonus of an earlier entry.
                packetViewHolder.tvAutoPushBonus.setVisibility(View.GONE);
            }
            // only display for shoppingTip
            packetViewHolder.ivBadge.setVisibility("shoppingTip".equals(entry.label) ? View.VISIBLE : View.GONE);

            // Set whether the RadioButton is selected
            packetViewHolder.radioButton.setChecked(selected);
        } else if (holder instanceof AutoPushPacketZeroViewHolder) {
            final AutoPushPacketZeroViewHolder packetViewHolder = (AutoPushPacketZeroViewHolder) holder;
            final boolean selected = position == selectedPosition;
            // Radio-only rows reflect selection only and show no entry data.
            packetViewHolder.radioButton.setChecked(selected);
        }
    }

    /**
     * position comes from getAdapterPosition of the tapped row's holder.
     */
    public void onItemClick(final View view, final int position) {
        selectedPosition = position;
        // A full rebind is used so that the previously checked row is unchecked as well as the new
        // one checked.
        notifyDataSetChanged();

        // Without a listener the tap still moves the selection.
        if (packetListener != null) {
            final UpsellModel entry = options.upsells.get(position);
            packetListener.onPacketSelected(entry);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final View view, int position);
    }

    public interface OnPacketSelectedListener {
        void onPacketSelected(final UpsellModel option);
    }

    /**
     * Full packet row; context is kept for the colour and string lookups made while binding.
     */
    public static class AutoPushPacketViewHolder extends RecyclerView.ViewHolder {
        public Context context;

        @BindView(R.id.radiobutton) public RadioButton radioButton;
        @BindView(R.id.tv_credits_bonus) public TextView tvAutoPushBonus;
        @BindView(R.id.tv_credits) public TextView tvCredits;
        @BindView(R.id.tv_only) public TextView tvOnly;
        @BindView(R.id.tv_price_euro) public TextView tvPriceEuro;
        @BindView(R.id.tv_price_cent) public TextView tvPriceCent;
        @BindView(R.id.tv_price_currency_sign) public TextView tvPriceCurrencySign;
        @BindView(R.id.tv_normal_price_euro) public TextView tvNormalPriceEuro;
        @BindView(R.id.tv_normal_price_cent) public TextView tvNormalPriceCent;
        @BindView(R.id.normal_price) public Group grpNormalPrice;
        @BindView(R.id.iv_badge) public ImageView ivBadge;

        public AutoPushPacketViewHolder(final View itemView, final OnItemClickListener listener) {
            super(itemView);

            context = itemView.getContext();

            // Must run before any bind, since onBindViewHolder writes to the @BindView fields.
            ButterKnife.bind(this, itemView);

            // The position is read at tap time rather than captured here, so it stays correct
            // after the holder is rebound to another row.
            itemView.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
        }

        /**
         * Returns the fractional part as whole cents without padding: 4.99 gives round(100 × 0.99)
         * = 99, giving "99", while 5.0 gives 0 and so an empty string, leaving the cent field
         * blank for whole prices.
         */
        public final String formatCents(float value) {
            final int cents = Math.round(100f * (value - (int) value));
            final String result;
            if (cents == 0) {
                result = "";
            } else {
                result = String.valueOf(cents);
            }
            return result;
        }
    }

    /**
     * Minimal row with only a radio button; it sends taps through the same listener and selection
     * logic as the full row.
     */
    public static class AutoPushPacketZeroViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radiobutton) public RadioButton radioButton;

        public AutoPushPacketZeroViewHolder(final View itemView, final OnItemClickListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
        }
    }
}
