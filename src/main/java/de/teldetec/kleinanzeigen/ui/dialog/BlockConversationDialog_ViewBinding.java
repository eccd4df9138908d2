/*
 * Binds BlockConversationDialog's two header TextViews and its report CheckBox from the inflated
 * dialog view, casting each to its field type. unbind clears the fields and may be called only
 * once.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class BlockConversationDialog_ViewBinding implements Unbinder {
    public BlockConversationDialog target;

    public BlockConversationDialog_ViewBinding(BlockConversationDialog target, View source) {
        this.target = target;

        target.tvBlock = Utils.castView(Utils.findRequiredView(source, R.id.tv_block, "field 'tvBlock'"), R.id.tv_block, "field 'tvBlock'", TextView.class);
        target.tvReport = Utils.castView(Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport'"), R.id.tv_report, "field 'tvReport'", TextView.class);
        // All three ids must exist in source, or findRequiredView fails during binding.
        target.cbReport = Utils.castView(Utils.findRequiredView(source, R.id.cb_report, "field 'cbReport'"), R.id.cb_report, "field 'cbReport'", CheckBox.class);
    }

    @Override
    public final void unbind() {
        BlockConversationDialog target = this.target;
        // target is nulled on the first unbind, so a repeated call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBlock = null;
        target.tvReport = null;
        target.cbReport = null;
    }
}
