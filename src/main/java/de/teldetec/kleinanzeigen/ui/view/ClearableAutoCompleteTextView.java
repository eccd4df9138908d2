/*
 * Autocomplete text field that shows a clear icon in its end slot while it holds text and puts
 * back the end drawable it covered once the text is empty. Touch and text-change helpers, built
 * with this view, are attached in the constructor. touchListener and clearClickListener are only
 * stored here.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

import at.laendleanzeiger.kleinanzeigen.R;

import app.ui.listeners.ClearTextWatcher;
import app.ui.listeners.ClearTouchListener;

import androidx.core.content.ContextCompat;

public class ClearableAutoCompleteTextView extends AutoCompleteTextView {

    public final Drawable clearDrawable;
    public View.OnTouchListener touchListener;
    public OnClearClickListener clearClickListener;
    public Drawable savedEndDrawable;
    public static final int DEFAULT_FLAGS = 0;

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear_text);
        setOnTouchListener(new ClearTouchListener(this));
        addTextChangedListener(new ClearTextWatcher(this));
        // Sets the initial icon state for any text already present when the view is created.
        updateClearDrawable();
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Any non-empty text removes all four compound drawables; empty text leaves them
        // unchanged.
        if (text.length() > 0) {
            setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public final void setError(CharSequence error, Drawable icon) {
        // The error text is not used; the icon becomes the only compound drawable, in the end
        // slot.
        setCompoundDrawables(null, null, icon, null);
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setOnClearClickListener(OnClearClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
    }

    /**
     * Index 2 of getCompoundDrawables is the end (right) slot. With text, the current end drawable
     * is saved and covered by the clear icon. When empty, the saved drawable returns only if the
     * clear icon is showing, so a repeated empty call leaves the slot alone.
     */
    public final void updateClearDrawable() {
        String text = getText().toString();
        if (text.equals("")) {
            if (getCompoundDrawables()[2] == clearDrawable) {
                setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], savedEndDrawable, getCompoundDrawables()[3]);
            }
        } else {
            savedEndDrawable = getCompoundDrawables()[2];
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], clearDrawable, getCompoundDrawables()[3]);
        }
    }

    public interface OnClearClickListener {
        void onClearClick();
    }
}
