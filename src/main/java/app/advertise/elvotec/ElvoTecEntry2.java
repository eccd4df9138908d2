package app.advertise.elvotec;

import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * creates Entry
 */

public final class ElvoTecEntry2 extends AppCompatTextView implements ElvoTecInput {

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

    /**
     * The text is styled with ElvoTecEntryValue. Unlike a label, setValue replaces the shown
     * text and getValue reads it back.
     */
    public ElvoTecEntry2(final FragmentActivity activity, final String entryText) {
        super(activity);
        setTextAppearance(activity, R.style.ElvoTecEntryValue);
        setText(entryText);
    }

    @Override
    public void setValue(String value) {
        setText(value);
    }

    @Override
    public String getValue() {
        return getText().toString();
    }

    @Override
    public final void clearError() {
        // no error for Entry
    }

}
