/*
 * Caps the length of the text it watches. After each change, characters past maxLength are
 * deleted, so with a limit of 5, pasting "abcdefg" leaves "abcde". A null limit turns the check
 * off.
 */
package app.advertise.elvotec;

import android.text.Editable;
import android.text.TextWatcher;

public final class MaxLengthWatcher implements TextWatcher {

    public final Integer maxLength;

    public MaxLengthWatcher(final Integer maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (maxLength == null) return;
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
        }
    }
}
