/*
 * Connects an AutoPushPacketViewHolder to the views of its inflated row. The constructor looks up
 * each view by id in the source view and stores it in the matching holder field. unbind clears
 * those fields again. ButterKnife.bind in the holder's constructor creates this object, and unbind
 * may succeed only once per binding.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
public class AutopushPacketAdapter$AutoPushPacketViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  public AutopushPacketAdapter.AutoPushPacketViewHolder target;

  public AutopushPacketAdapter$AutoPushPacketViewHolder_ViewBinding(
      AutopushPacketAdapter.AutoPushPacketViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view by id and casts the result to the given class; a
    // missing or wrongly typed view makes ButterKnife throw, naming the quoted field in the
    // message.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'radioButton'", RadioButton.class);
    target.tvAutoPushBonus = Utils.findRequiredViewAsType(source, R.id.tv_credits_bonus, "field 'tvAutoPushBonus'", TextView.class);
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    target.tvOnly = Utils.findRequiredViewAsType(source, R.id.tv_only, "field 'tvOnly'", TextView.class);
    target.tvPriceEuro = Utils.findRequiredViewAsType(source, R.id.tv_price_euro, "field 'tvPriceEuro'", TextView.class);
    target.tvPriceCent = Utils.findRequiredViewAsType(source, R.id.tv_price_cent, "field 'tvPriceCent'", TextView.class);
    target.tvPriceCurrencySign = Utils.findRequiredViewAsType(source, R.id.tv_price_currency_sign, "field 'tvPriceCurrencySign'", TextView.class);
    target.tvNormalPriceEuro = Utils.findRequiredViewAsType(source, R.id.tv_normal_price_euro, "field 'tvNormalPriceEuro'", TextView.class);
    target.tvNormalPriceCent = Utils.findRequiredViewAsType(source, R.id.tv_normal_price_cent, "field 'tvNormalPriceCent'", TextView.class);
    target.grpNormalPrice = Utils.findRequiredViewAsType(source, R.id.normal_price, "field 'grpNormalPrice'", Group.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
  }

  @Override
  public void unbind() {
    AutopushPacketAdapter.AutoPushPacketViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder object outlive its row without keeping those
    // views reachable.
    target.radioButton = null;
    target.tvAutoPushBonus = null;
    target.tvCredits = null;
    target.tvOnly = null;
    target.tvPriceEuro = null;
    target.tvPriceCent = null;
    target.tvPriceCurrencySign = null;
    target.tvNormalPriceEuro = null;
    target.tvNormalPriceCent = null;
    target.grpNormalPrice = null;
    target.ivBadge = null;
  }
}
