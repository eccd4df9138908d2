/*
 * Label row of an ElvoTec form, built as a checkbox with black text that fills the parent's width.
 * setValue is ignored and getValue returns the label text, so its value is always the text it was
 * built with. No method here reads the checked state.
 */
package app.advertise.elvotec;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import app.util.AppUtils;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * creates Label
 */

public final class ElvoTecLabel extends AppCompatCheckBox implements ElvoTecInput {

    public ElvoTecView getElvoTec() {
        return elvoTec;
    }

    public void setElvoTec(ElvoTecView elvoTec) {
        this.elvoTec = elvoTec;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int type;
    public ElvoTecView elvoTec;

    public ElvoTecLabel(final FragmentActivity activity, String label) {
        super(activity, null);
        setText(label);
        setTextColor(Color.BLACK);
        // A margin of -6 dp is converted to pixels and applied on the left, shifting the box 6 dp
        // left of its normal place. These LinearLayout parameters take effect only inside a
        // LinearLayout parent.
        final int leftMargin = AppUtils.dpToPx(-6.0F);
        // noinspection ResourceType
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftMargin, 0, 0, 0);
        setLayoutParams(layoutParams);
    }

    @Override
    public void setValue(String value) {
        // no value for Label
    }

    @Override
    public String getValue() {
        return getText().toString();
    }

    @Override
    public final void clearError() {
        // no error for Label
    }
}
