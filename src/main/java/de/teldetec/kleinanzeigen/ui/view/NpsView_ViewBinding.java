/*
 * Wires NpsView to its layout. The constructor looks up the required views by id, stores them in
 * the target's fields and installs debounced click listeners on the eleven score views and on the
 * submit view; unbind undoes this exactly once. Every lookup is required, so the constructor must
 * run against a view tree that contains each id.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of {@link NpsView} from nps_view and its score and submit clicks.
 */
public class NpsView_ViewBinding implements Unbinder {
  /**
   * Eleven score views for the scores 0 to 10, in order, so the array index equals the score.
   */
  private static final int[] SCORE_IDS = {R.id.nps_view_score_0, R.id.nps_view_score_1, R.id.nps_view_score_2,
      R.id.nps_view_score_3, R.id.nps_view_score_4, R.id.nps_view_score_5, R.id.nps_view_score_6,
      R.id.nps_view_score_7, R.id.nps_view_score_8, R.id.nps_view_score_9, R.id.nps_view_score_10};

  public NpsView target;
  private View[] scoreViews;
  private View submitView;

  public NpsView_ViewBinding(final NpsView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field name goes into that error message.
    target.tvThankYou = Utils.findRequiredViewAsType(source, R.id.nps_view_tv_thank_you, "field 'tvThankYou'", TextView.class);
    target.sgNps = Utils.findRequiredViewAsType(source, R.id.nps_view_sg_nps, "field 'sgNps'", SegmentedGroup.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.nps_view_et_comment, "field 'etComment'", EditText.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.nps_view_rl_main, "field 'rlMain'", RelativeLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.nps_view_ll_comment, "field 'llComment'", LinearLayout.class);
    // Kept so unbind can remove the listeners again.
    scoreViews = new View[SCORE_IDS.length];
    for (int i = 0; i < SCORE_IDS.length; i++) {
      scoreViews[i] = Utils.findRequiredView(source, SCORE_IDS[i], "method 'onScoreSelected'");
      // DebouncingOnClickListener ignores a repeated tap that arrives before the first one has
      // been handled, so a quick double tap runs the action only once.
      scoreViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onScoreSelected();
        }
      });
    }
    submitView = Utils.findRequiredView(source, R.id.nps_view_submit, "method 'onSubmitClicked'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NpsView target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThankYou = null;
    target.sgNps = null;
    target.etComment = null;
    target.rlMain = null;
    target.llComment = null;
    // The anonymous listeners hold the target, so clearing them stops the views from keeping the
    // NpsView reachable.
    for (View view : scoreViews) {
      view.setOnClickListener(null);
    }
    scoreViews = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
