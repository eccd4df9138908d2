/*
 * Connects an ElvoTecView to its inflated layout: the constructor finds the title text view and
 * the entries container by id and stores them in the view's fields. Calling unbind clears those
 * fields again, so the view no longer holds its children.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
public class ElvoTecView_ViewBinding implements Unbinder {
    public ElvoTecView target;

    public ElvoTecView_ViewBinding(final ElvoTecView target, final View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.elvotec_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.elvotec_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.elvotec_entries, "field 'llEntries'");
        target.llEntries = Utils.castView(view, R.id.elvotec_entries, "field 'llEntries'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        final ElvoTecView target = this.target;
        // A second unbind call finds the target already cleared and throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llEntries = null;
    }
}
