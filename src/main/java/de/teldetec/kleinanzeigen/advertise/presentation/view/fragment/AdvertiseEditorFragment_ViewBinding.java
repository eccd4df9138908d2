/*
 * Wires the fragment's view fields to views found by id in the inflated layout and attaches a
 * ContinueClickListener built around the fragment to the continue button. Lookups use
 * ButterKnife's required-view helpers, which fail when a view is missing or has the wrong type.
 * unbind clears the fields and the listener and may run once, since a second call finds target
 * null and throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdvertiseEditorFragment_ViewBinding implements Unbinder {
  public AdvertiseEditorFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's button field is cleared.
   */
  public View btnContinueView;

  public AdvertiseEditorFragment_ViewBinding(final AdvertiseEditorFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.act_advertise_editor_scrollview, "field 'scrollView'", ScrollView.class);
    target.llEditorLayout = Utils.findRequiredViewAsType(source, R.id.act_advertise_editor_layout, "field 'llEditorLayout'", LinearLayout.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.act_advertise_editor_description_layout, "field 'llDescription'", LinearLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.act_advertise_editor_description_text, "field 'etDescription'", EditText.class);
    target.llBlocks = Utils.findRequiredViewAsType(source, R.id.act_advertise_editor_structblocks_layout, "field 'llBlocks'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.act_advertise_editor_progressbar, "field 'progressBar'", ProgressBar.class);
    // The button is found once as a plain View for the listener and then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.act_advertise_editor_btn_continue, "field 'btnContinue' and method 'onClickContinue'");
    target.btnContinue = Utils.castView(view, R.id.act_advertise_editor_btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new ContinueClickListener(target));
  }

  @Override
  public void unbind() {
    AdvertiseEditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.llEditorLayout = null;
    target.llDescription = null;
    target.etDescription = null;
    target.llBlocks = null;
    target.progressBar = null;
    target.btnContinue = null;

    // Removing the listener means the button no longer holds the listener built around the
    // fragment.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
