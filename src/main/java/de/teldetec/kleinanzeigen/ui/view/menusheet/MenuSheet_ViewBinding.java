/*
 * Assigns the MenuSheet's toolbar, title, close button, slider indicator and list fields from its
 * inflated layout by id, and sets them back to null on unbind. Fields declared as plain View skip
 * the type cast; the title and list are cast to their classes.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class MenuSheet_ViewBinding implements Unbinder {
    public MenuSheet target;

    public MenuSheet_ViewBinding(MenuSheet target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the quoted text, if the id is absent, so every
        // layout returned by getLayoutResId needs all five ids.
        target.toolbar = Utils.findRequiredView(source, R.id.menu_sheet_toolbar, "field 'toolbar'");
        target.titleText = Utils.castView(Utils.findRequiredView(source, R.id.menu_sheet_title_text, "field 'titleText'"), R.id.menu_sheet_title_text, "field 'titleText'", TextView.class);
        target.closeButton = Utils.findRequiredView(source, R.id.menu_sheet_toolbar_close_button, "field 'closeButton'");
        target.sliderIndicator = Utils.findRequiredView(source, R.id.menu_sheet_slider_indicator, "field 'sliderIndicator'");
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_sheet_list, "field 'recyclerView'"), R.id.menu_sheet_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        MenuSheet target = this.target;
        // Calling unbind twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleText = null;
        target.closeButton = null;
        target.sliderIndicator = null;
        target.recyclerView = null;
    }
}
