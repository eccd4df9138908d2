/*
 * Binds the single radio button of an AutoPushPacketZeroViewHolder from its row by id and clears
 * it again in unbind. As with the larger binding, a second unbind throws because target is nulled
 * first.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import android.view.View;
import android.widget.RadioButton;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
public class AutopushPacketAdapter$AutoPushPacketZeroViewHolder_ViewBinding implements Unbinder {
  public AutopushPacketAdapter.AutoPushPacketZeroViewHolder target;

  public AutopushPacketAdapter$AutoPushPacketZeroViewHolder_ViewBinding(
      AutopushPacketAdapter.AutoPushPacketZeroViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no radiobutton view of type RadioButton.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AutopushPacketAdapter.AutoPushPacketZeroViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
  }
}
