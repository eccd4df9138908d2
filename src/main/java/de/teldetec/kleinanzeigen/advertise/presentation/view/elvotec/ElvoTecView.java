package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import app.advertise.elvotec.ElvoTecInput;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A struct block, that renders a title and contained set of form field.
 */
public class ElvoTecView extends LinearLayout {
    /**
     * Title.
     */
    public String title;
    /**
     * Required flag.
     */
    public boolean required;
    /**
     * Title view.
     */
    @BindView(R.id.elvotec_title)
    TextView tvTitle;
    /**
     * Entry layout.
     */
    @BindView(R.id.elvotec_entries)
    LinearLayout llEntries;

    /**
     * Constructor.
     *
     * @param context context
     */
    public ElvoTecView(final Context context) {
        super(context);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.elvotec_layout, this, true);
        ButterKnife.bind(this, this);
        setOrientation(LinearLayout.VERTICAL);
        // Sets 10dp of padding above the block and 15dp below it.
        setPadding(0, AppUtils.dpToPx(10f), 0, AppUtils.dpToPx(15f));
    }

    /**
     * Add form field set entry handler.
     *
     * @param elvoTecInput form field
     */
    public void addEntry(final ElvoTecInput elvoTecInput) {
        // The input learns its container before it is added.
        elvoTecInput.setElvoTec(this);
        final View view = (View) elvoTecInput;
        // prepare form field
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // Existing params are reused; a view holding params of another layout type fails this
        // cast.
        if (params == null) {
            params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // set dimensions
        if (getEntriesOrientation() == LinearLayout.HORIZONTAL) {
            // Width 0 with weight 1 makes horizontal entries share the width equally.
            params.width = 0;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.weight = 1.0f;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.setLayoutParams(params);
        // add spacers
        int spacing = 0;
        if (getEntriesOrientation() == LinearLayout.HORIZONTAL) { // Horizontal
            // Adds a spacer before every entry except the first, so spacers only sit between
            // entries.
            if (getEntryCount() > 0) {
                final View spacerView = new EntrySpacerView(getContext());
                llEntries.addView(spacerView);
            }
        } else { // Vertical
            if (getEntryCount() > 0) {
                final View lastView = llEntries.getChildAt(getEntryCount() - 1);
                // The gap depends on the new view's type. CheckBox is a TextView, so it must be
                // tested before TextView. Consecutive CheckBoxes get no gap. A LocationInput
                // matches none of these types and gets no gap either.
                if (view instanceof CheckBox) {
                    spacing = lastView instanceof CheckBox ? 0 : 10;
                } else if (view instanceof TextInputLayout) {
                    spacing = 10;
                } else if (view instanceof Spinner) {
                    spacing = 20;
                } else if (view instanceof TextView) {
                    spacing = 10;
                }
            }
            if (spacing > 0) {
                final LayoutParams currentParams = (LayoutParams) view.getLayoutParams();
                // The spacing is added to any existing top margin, so a 4dp margin plus 10dp
                // spacing gives 14dp, converted to pixels.
                currentParams.topMargin = currentParams.topMargin + AppUtils.dpToPx(spacing);
                view.setLayoutParams(currentParams);
            }
        }
        // add view
        llEntries.addView(view);
    }

    /**
     * Refreshes the title in UI depending on current settings for title and required flag.
     */
    public final void refreshTitle() {
        if (required) {
            // A required block shows an asterisk, so "Location" becomes "Location*".
            tvTitle.setText(title + '*');
        } else {
            tvTitle.setText(title);
        }
    }

    /**
     * Get current count of entries in container.
     *
     * @return count of form elements
     */
    public int getEntryCount() {
        return llEntries.getChildCount();
    }

    /**
     * Get current entries in container.
     *
     * @return list of form elements
     */
    public List<ElvoTecInput> getEntries() {
        final List<ElvoTecInput> entries = new ArrayList<>();
        // Spacers and other children that are not inputs are skipped, so the list can be shorter
        // than getEntryCount().
        for (int i = 0; i < getEntryCount(); i++) {
            final View view = llEntries.getChildAt(i);
            if (view instanceof ElvoTecInput) {
                entries.add((ElvoTecInput) view);
            }
        }
        return entries;
    }

    /**
     * Set required flag handler.
     *
     * @param required required flag
     */
    public void setRequired(final boolean required) {
        this.required = required;
        refreshTitle();
    }

    /**
     * Set title handler.
     *
     * @param title title
     */
    public void setTitle(final String title) {
        this.title = title;
        refreshTitle();
    }

    /**
     * Get title handler.
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set entries orientation handler.
     *
     * @param orientation vertical or horizontal
     */
    public void setEntriesOrientation(final int orientation) {
        // Only entries added afterwards get params for the new orientation, so set it before
        // adding entries.
        llEntries.setOrientation(orientation);
    }

    /**
     * Get entries orientation handler.
     *
     * @return vertical or horizontal
     */
    public int getEntriesOrientation() {
        return llEntries.getOrientation();
    }

    /**
     * Spacer view between entries in horizontal orientation.
     */
    public static final class EntrySpacerView extends View {
        public EntrySpacerView(final Context context) {
            super(context);
            // Weight 0.2 against each entry's weight 1: with two entries the spacer takes 0.2 of
            // 2.2, about 9% of the width.
            setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.2f));
        }
    }
}
