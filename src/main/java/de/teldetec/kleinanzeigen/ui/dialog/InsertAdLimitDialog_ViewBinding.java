/*
 * Butter Knife binding for the ad-limit dialog: the constructor finds five views in the inflated
 * layout and assigns them to the dialog's fields, and unbind() nulls them again.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ui.view.IconButton;

import butterknife.internal.Utils;

public class InsertAdLimitDialog_ViewBinding implements Unbinder {
    public InsertAdLimitDialog target;

    public InsertAdLimitDialog_ViewBinding(InsertAdLimitDialog target, View source)
    {
        this.target = target;

        // The first two fields are typed as plain View, so no cast is needed; a missing id still
        // throws here.
        target.rootLayout = Utils.findRequiredView(source, R.id.dialog_insert_ad_limit_content_container, "field 'rootLayout'");
        target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
        // castView throws if the view with this id is not of the expected type, for example if it
        // is not an androidx Toolbar.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTerms = Utils.castView(Utils.findRequiredView(source, R.id.dialog_insert_ad_limit_terms, "field 'tvTerms'"), R.id.dialog_insert_ad_limit_terms, "field 'tvTerms'", TextView.class);
        target.btnSearch = Utils.castView(Utils.findRequiredView(source, R.id.dialog_insert_ad_search, "field 'btnSearch'"), R.id.dialog_insert_ad_search, "field 'btnSearch'", IconButton.class);
    }

    @Override
    public final void unbind()
    {
        InsertAdLimitDialog target = this.target;
        // unbind() works once; the second call finds target null and throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootLayout = null;
        target.statusBarBackground = null;
        target.toolbar = null;
        target.tvTerms = null;
        target.btnSearch = null;
    }
}
