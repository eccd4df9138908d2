package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

/**
 * Forwards the continue button's click to onClickContinue.
 */
public final class ContinueClickListener extends q1.b_2 {
  public final AdvertiseEditorFragment target;

  public ContinueClickListener(AdvertiseEditorFragment target) {
    this.target = target;
  }

  @Override
  public void a() {
    target.onClickContinue();
  }
}
