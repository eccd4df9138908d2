/*
 * Inflates a feedback layout with eleven score buttons, a comment area and a submit button, and
 * binds its views through ButterKnife. Choosing any score reveals the comment section, and
 * submitting hides the main layout. The constructor also places a sad icon to the left of the
 * unlikely label and a happy icon to the right of the likely label.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Nps Feedback with followup comment view
 */

public class NpsView extends RelativeLayout {
    @BindView(R.id.nps_view_tv_thank_you)
    TextView tvThankYou;

    @BindView(R.id.nps_view_sg_nps)
    SegmentedGroup sgNps;

    @BindView(R.id.nps_view_et_comment)
    EditText etComment;

    @BindView(R.id.nps_view_rl_main)
    RelativeLayout rlMain;

    @BindView(R.id.nps_view_ll_comment)
    LinearLayout llComment;

    public interface NpsListener {
    }

    @OnClick({R.id.nps_view_score_0, R.id.nps_view_score_1, R.id.nps_view_score_2, R.id.nps_view_score_3,
            R.id.nps_view_score_4, R.id.nps_view_score_5, R.id.nps_view_score_6, R.id.nps_view_score_7,
            R.id.nps_view_score_8, R.id.nps_view_score_9, R.id.nps_view_score_10})
    public void onScoreSelected() {
        // Only the first score click changes visibility; later clicks find the section already
        // shown.
        if (llComment.getVisibility() != VISIBLE) {
            llComment.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.nps_view_submit)
    public void onSubmitClicked() {
        // Hides the whole main layout; nothing is read from the score group or the comment field
        // here.
        rlMain.setVisibility(GONE);
    }

    public NpsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.nps_view, this);
        // Binding has to come after inflation so the annotated fields find their views in the
        // inflated tree.
        ButterKnife.bind(this, view);

        TextView tv = (TextView) view.findViewById(R.id.nps_view_tv_unlikely);
        // setCompoundDrawablesWithIntrinsicBounds sizes each smiley at its own intrinsic size,
        // with 3 dp between the icon and the text.
        tv.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.ic_smiley_sad), null, null, null);
        tv.setCompoundDrawablePadding(AppUtils.dpToPx(3));

        tv = (TextView) view.findViewById(R.id.nps_view_tv_likely);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getContext(), R.drawable.ic_smiley_happy), null);
        tv.setCompoundDrawablePadding(AppUtils.dpToPx(3));
    }

    public void setListener(NpsListener listener) {
    }
}
