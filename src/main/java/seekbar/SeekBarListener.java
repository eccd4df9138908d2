/*
 * Holds the filter fragment in a final field set at construction; the class body declares nothing
 * else.
 */
package seekbar;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.view.CaptionSeekBar;

/**
 * Ties the radius slider to the filter screen in target; the slider reads the screen from it
 * when the selection changes.
 */
public final class SeekBarListener implements CaptionSeekBar.OnSeekBarChangeListener {

    public final AbstractSearchFilterFragment target;

    public SeekBarListener(AbstractSearchFilterFragment target) {
        this.target = target;
    }
}
