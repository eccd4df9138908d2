/*
 * View binding for the ad detail activity that fills and clears its content container field.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class AbstractAdDetailActivity_ViewBinding implements Unbinder
{
  public AbstractAdDetailActivity target;

  public AbstractAdDetailActivity_ViewBinding(AbstractAdDetailActivity target, View source)
  {
    this.target = target;

    // Throws if the layout has no fragment_container view.
    target.contentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'contentContainer'");
  }

  @Override
  public void unbind()
  {
    AbstractAdDetailActivity target = this.target;
    if (target == null)
    {
      // Unbinding a second time throws because target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.contentContainer = null;
  }
}
