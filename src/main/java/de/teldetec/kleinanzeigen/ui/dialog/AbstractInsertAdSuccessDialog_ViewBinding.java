/*
 * Binds and unbinds the annotated view fields of AbstractInsertAdSuccessDialog. The constructor
 * looks up each view id in source, casts it where the field has a specific type, and assigns it to
 * target. unbind clears the same fields and may be called only once.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ui.view.NpsView;

import butterknife.internal.Utils;

public class AbstractInsertAdSuccessDialog_ViewBinding implements Unbinder {
    public AbstractInsertAdSuccessDialog target;

    public AbstractInsertAdSuccessDialog_ViewBinding(AbstractInsertAdSuccessDialog target, View source) {
        this.target = target;

        // findRequiredView fails if the id is absent from source, so the layout must contain all
        // four views.
        target.rootLayout = Utils.findRequiredView(source, R.id.dialog_insert_ad_success_content_container, "field 'rootLayout'");
        target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
        target.npsView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_insert_ad_success_nps, "field 'npsView'"), R.id.dialog_insert_ad_success_nps, "field 'npsView'", NpsView.class);
        target.tvEroticHint = Utils.castView(Utils.findRequiredView(source, R.id.dialog_insert_ad_success_erotic_hint, "field 'tvEroticHint'"), R.id.dialog_insert_ad_success_erotic_hint, "field 'tvEroticHint'", TextView.class);
    }

    @Override
    public final void unbind() {
        AbstractInsertAdSuccessDialog target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view references held by the dialog.
        target.rootLayout = null;
        target.statusBarBackground = null;
        target.npsView = null;
        target.tvEroticHint = null;
    }
}
