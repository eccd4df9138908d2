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

import resources.DrawableHelper;

/**
 * Nps Feedback with followup comment view
 */

public class NpsView extends RelativeLayout {
    @BindView
    TextView tvThankYou;

    @BindView
    SegmentedGroup sgNps;

    @BindView
    EditText etComment;

    @BindView
    RelativeLayout rlMain;

    @BindView
    LinearLayout llComment;

    public interface NpsListener {
    }

    @OnClick
    public void onScoreSelected() {
        // The comment section appears on the first score selection and stays visible afterwards.
        if (llComment.getVisibility() != VISIBLE) {
            llComment.setVisibility(VISIBLE);
        }
    }

    @OnClick
    public void onSubmitClicked() {
        // Submitting hides the whole main layout.
        rlMain.setVisibility(GONE);
    }

    public NpsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.nps_view, this);
        // Bind only after the layout has been inflated into this view, so the bound views exist.
        ButterKnife.bind(view, this);

        // A sad smiley sits left of the "unlikely" label and a happy one right of the "likely"
        // label, each with a 3dp gap.
        TextView tv = (TextView) view.findViewById(R.id.nps_view_tv_unlikely);
        tv.setCompoundDrawablesWithIntrinsicBounds(DrawableHelper.getDrawable(getContext(), R.drawable.ic_smiley_sad), null, null, null);
        tv.setCompoundDrawablePadding(AppUtils.dpToPx(3));

        tv = (TextView) view.findViewById(R.id.nps_view_tv_likely);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableHelper.getDrawable(getContext(), R.drawable.ic_smiley_happy), null);
        tv.setCompoundDrawablePadding(AppUtils.dpToPx(3));
    }

    public void setListener(NpsListener listener) {
    }
}
