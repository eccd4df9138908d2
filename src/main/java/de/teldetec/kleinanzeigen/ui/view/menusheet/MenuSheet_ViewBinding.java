package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import binding.ViewBinder;

import butterknife.Unbinder;

/**
 * Fills the sheet's views from the inflated menu_sheet_base layout. Each id is required, and a
 * missing one fails during onCreateView.
 */
public class MenuSheet_ViewBinding implements Unbinder {
    public MenuSheet target;

    public MenuSheet_ViewBinding(MenuSheet target, View source) {
        this.target = target;

        // Plain View fields need no cast. Only the title and the list are type-checked.
        target.toolbar = ViewBinder.findRequiredView(R.id.menu_sheet_toolbar, source, "field 'toolbar'");
        target.titleText = ViewBinder.castView(ViewBinder.findRequiredView(R.id.menu_sheet_title_text, source, "field 'titleText'"), R.id.menu_sheet_title_text, "field 'titleText'", TextView.class);
        target.closeButton = ViewBinder.findRequiredView(R.id.menu_sheet_toolbar_close_button, source, "field 'closeButton'");
        target.sliderIndicator = ViewBinder.findRequiredView(R.id.menu_sheet_slider_indicator, source, "field 'sliderIndicator'");
        target.recyclerView = ViewBinder.castView(ViewBinder.findRequiredView(R.id.menu_sheet_list, source, "field 'recyclerView'"), R.id.menu_sheet_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        MenuSheet target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleText = null;
        target.closeButton = null;
        target.sliderIndicator = null;
        target.recyclerView = null;
    }
}
