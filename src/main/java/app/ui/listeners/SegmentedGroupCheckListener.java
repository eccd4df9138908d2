/*
 * Animates segment backgrounds when the checked button of a SegmentedGroup changes, then forwards
 * the change to the group's own listener. Each id maps to a TransitionDrawable; the new one and
 * the previous one are reversed over 200 ms, and lastCheckedId records the new id.
 */
package app.ui.listeners;

import android.graphics.drawable.TransitionDrawable;
import android.widget.RadioGroup;

import de.teldetec.kleinanzeigen.ui.view.SegmentedGroup;

public final class SegmentedGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SegmentedGroup group;

    public SegmentedGroupCheckListener(SegmentedGroup group) { this.group = group; }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SegmentedGroup this_ = this.group;
        TransitionDrawable t = this_.drawables.get(checkedId);
        t.reverseTransition(200);
        // A lastCheckedId of 0 means nothing was checked before, so only the new drawable
        // animates.
        if (this_.lastCheckedId != 0) {
            t = this_.drawables.get(this_.lastCheckedId);
            if (t != null) t.reverseTransition(200);
        }
        this_.lastCheckedId = checkedId;

        RadioGroup.OnCheckedChangeListener checkedChangeListener = this_.checkedChangeListener;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(radioGroup, checkedId);
        }
    }
}
