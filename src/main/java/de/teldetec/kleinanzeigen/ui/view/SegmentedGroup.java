/*
 * Extends RadioGroup so that every child gets a cross-fading, two-colour TransitionDrawable
 * background, stored in drawables by child id. The group installs its own
 * SegmentedGroupCheckListener on the superclass and keeps any listener set from outside in
 * checkedChangeListener instead, so its own listener always stays in place. Backgrounds are built
 * once inflation has finished; children added later get one only when updateBackground runs again.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import app.ui.listeners.SegmentedGroupCheckListener;

import at.laendleanzeiger.kleinanzeigen.R;

import java.util.HashMap;

/**
 * A row of radio buttons drawn as joined segments; the checked segment fades to the checked
 * colour and the previously checked one fades back.
 */
public class SegmentedGroup extends RadioGroup {

    /** Background of each button, by button id. */
    public final HashMap<Integer, TransitionDrawable> drawables = new HashMap<>();
    /** The id checked last; 0 while none was checked. */
    public int lastCheckedId;
    public RadioGroup.OnCheckedChangeListener checkedChangeListener;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Goes to super because the override below only stores the listener; calling this class's
        // setter here would leave RadioGroup with no listener of its own.
        super.setOnCheckedChangeListener(new SegmentedGroupCheckListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    /**
     * Gives every button a background that fades between the unchecked and the checked colour.
     */
    public void updateBackground() {
        // Cleared first, so a repeated call rebuilds every background from the current children.
        drawables.clear();
        int unchecked = ContextCompat.getColor(getContext(), R.color.segmented_unchecked);
        int checked = ContextCompat.getColor(getContext(), R.color.segmented_checked);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children without an id get a generated one, because the map and RadioGroup's checked
            // id both work by id.
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            TransitionDrawable background = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(unchecked), new ColorDrawable(checked)});
            // With cross-fade the unchecked layer fades out while the checked one fades in,
            // instead of the second layer being drawn over the first.
            background.setCrossFadeEnabled(true);
            child.setBackground(background);
            drawables.put(child.getId(), background);
            if (child instanceof RadioButton && ((RadioButton) child).isChecked()) {
                // A duration of 0 shows an already checked child in the checked colour at once,
                // and recording it as the last checked one lets the next change fade it back.
                background.startTransition(0);
                lastCheckedId = child.getId();
            }
        }
    }

    /** The listener gets every change after the segments were redrawn. */
    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }
}
