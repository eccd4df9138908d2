/*
 * Static helpers for form screens. They switch a TextInputLayout's error state, enable or show
 * groups of views in one call, and convert a FormBlock tree from the form definition reply into an
 * ElvoTec model with ElvoTecEntry and ElvoTecValue children. The conversion recurses through
 * option values that carry a child block, so one call on the top block yields the whole nested
 * form. The class holds no state and cannot be instantiated.
 */
package textinput;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.form.FormBlock;
import app.form.FormEntry;
import app.form.FormEntryValue;

import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTec;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecEntry;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;

/**
 * Static helpers for input fields and views, and the mapping of a struct form block into the model
 * the insert form shows.
 */
public final class TextInputHelper {

    private TextInputHelper() {
    }

    /**
     * Shows the message under the field.
     */
    public static void setError(TextInputLayout layout, CharSequence message) {
        layout.setErrorEnabled(true);
        layout.setError(message);
    }

    /**
     * Same effect as setError; either name may be called.
     */
    public static void showError(TextInputLayout layout, CharSequence message) {
        setError(layout, message);
    }

    /**
     * Removes the message and the room kept for it.
     */
    public static void clearError(TextInputLayout layout) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    /**
     * Enables or disables every given view.
     */
    public static void setEnabled(boolean enabled, View... views) {
        // Unlike setVisibility, this loop does not skip nulls, so every view passed must be
        // non-null.
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Alias of setEnabled with the same arguments.
     */
    public static void setViewsEnabled(boolean enabled, View... views) {
        setEnabled(enabled, views);
    }

    /**
     * Gives every non-null view the same visibility.
     */
    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Maps one block of the StructBlocks reply, with the blocks nested under its option values.
     * Missing flags read as false.
     */
    public static ElvoTec toElvoTec(FormBlock block) {
        ElvoTec elvoTec = new ElvoTec();
        elvoTec.label = block.name;
        elvoTec.isEnabled = Boolean.TRUE.equals(block.required);
        // A null order becomes 0; entry order and structDataType below use the same fallback.
        elvoTec.position = block.order != null ? block.order : 0;
        // Blocks only for commercial ads, and blocks whose entries stand side by side.
        elvoTec.isMultiple = Boolean.TRUE.equals(block.commercial);
        elvoTec.isHidden = Boolean.TRUE.equals(block.entriesAdjacent);
        // block.entries is iterated directly, so it must be non-null; an empty list gives an
        // ElvoTec with no entries added.
        for (FormEntry formEntry : block.entries) {
            ElvoTecEntry entry = new ElvoTecEntry();
            entry.index = formEntry.order != null ? formEntry.order : 0;
            entry.id = formEntry.structDataType != null ? formEntry.structDataType : 0;
            entry.typeName = formEntry.inputType;
            entry.caption = formEntry.dataType;
            entry.minValue = formEntry.minimumLength;
            entry.maxValue = formEntry.maximumLength;
            entry.unit = formEntry.dateFormat;
            entry.hint = formEntry.hint;
            entry.isRequired = Boolean.TRUE.equals(formEntry.hideTopPlaceholder);
            // formEntry.values must likewise be non-null; values are added in the reply's order.
            for (FormEntryValue formValue : formEntry.values) {
                ElvoTecValue value = new ElvoTecValue();
                // Recurses into the option's child block, so the result mirrors the reply's
                // nesting at any depth; a value without a child gets a null childBlock.
                value.childBlock = formValue.child != null ? toElvoTec(formValue.child) : null;
                value.optionId = formValue.id;
                value.optionValue = formValue.value;
                value.isSelected = Boolean.TRUE.equals(formValue.isDefault);
                entry.values.add(value);
            }
            elvoTec.entries.add(entry);
        }
        return elvoTec;
    }
}
