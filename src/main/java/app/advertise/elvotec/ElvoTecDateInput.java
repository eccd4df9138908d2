/*
 * Date field of an ElvoTec form. Tapping or focusing the text box opens a date picker instead of
 * the keyboard, and the chosen date is kept as a Date. The constructor builds two formats from the
 * field format. parseFormat reads and writes the string exchanged through setValue and getValue,
 * while displayFormat only renders the slash-separated text the user sees. The picker is told
 * which of day, month and year the field format contains.
 */
package app.advertise.elvotec;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import app.dialog.DatePickerFragment;

import strings.StringUtils;

import app.util.AppUtils;

import com.google.android.material.textfield.TextInputLayout;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * configures DateInput
 */

public final class ElvoTecDateInput extends TextInputLayout implements ElvoTecInput,
        View.OnFocusChangeListener, View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    public final EditText editText;
    /**
     * Shared calendar that keeps the last loaded or picked date, so the picker opens on it.
     * onDateSet changes only year, month and day, so the time of day stays as the calendar last
     * held it.
     */
    public final Calendar calendar;
    public SimpleDateFormat parseFormat;
    public SimpleDateFormat displayFormat;
    /**
     * Stays null until a value parses or a date is picked, and while it is null getValue returns
     * null.
     */
    public Date selectedDate;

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

    public ElvoTecDateInput(final FragmentActivity activity, final String fieldFormat) {
        super(activity);
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.elvotec_dateinput_edittext, this, true);
        editText = getEditText();
        editText.setOnClickListener(this);
        editText.setOnFocusChangeListener(this);
        calendar = Calendar.getInstance();

        // building formatting strings
        final String parseFormatString = fieldFormat
                .replace("mm", "MM") // replace 'minutes' with 'months'
                ;
        // Components are collected in day, month, year order, whatever their order in the field
        // format. For example, "yyyy-mm-dd" becomes the parse pattern "yyyy-MM-dd" but the display
        // pattern "dd/MM/yyyy".
        final ArrayList<Integer> directions = new ArrayList<>();
        if (parseFormatString.contains("d")) directions.add(Calendar.DAY_OF_MONTH);
        if (parseFormatString.contains("M")) directions.add(Calendar.MONTH);
        if (parseFormatString.contains("y")) directions.add(Calendar.YEAR);
        // Starts empty so that the first component gets no leading slash. A format containing none
        // of d, M or y gives an empty display pattern, which formats every date as empty text.
        String displayFormatString = "";
        for (int direction : directions) {
            String next = null;
            switch (direction) {
                case Calendar.DAY_OF_MONTH:
                    next = "dd";
                    break;
                case Calendar.MONTH:
                    next = "MM";
                    break;
                case Calendar.YEAR:
                    next = "yyyy";
                    break;
            }
            if (next != null) {
                if (!TextUtils.isEmpty(displayFormatString))
                    displayFormatString = StringUtils.concat(displayFormatString, "/");
                displayFormatString = StringUtils.concat(displayFormatString, next);
            }
        }

        // instantiating simpledateformat
        parseFormat = new SimpleDateFormat(parseFormatString, Locale.getDefault());
        displayFormat = new SimpleDateFormat(displayFormatString, Locale.getDefault());
    }

    @Override
    public void setValue(String value) {
        // Hint animation is off while the text is set, so loading a stored value moves the hint
        // without animating.
        setHintAnimationEnabled(false);
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
            // the next month instead of failing. Text that does not parse leaves selectedDate and
            // the shown text unchanged.
            selectedDate = parseFormat.parse(value);
            if (selectedDate != null) {
                final String text = displayFormat.format(selectedDate);
                editText.setText(text);
            }
        } catch (ParseException e) {
            final String fieldFormat = parseFormat.toPattern();
        }
        setHintAnimationEnabled(true);
    }

    @Override
    public String getValue() {
        // The date is written back in the field's own parse pattern, not in the slash-separated
        // display pattern, so the same pattern serves both setValue and getValue.
        return selectedDate != null ? parseFormat.format(selectedDate) : null;
    }

    @Override
    public final void clearError() {
        editText.setError("");
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        // Only gaining focus opens the picker, so losing focus does nothing. The soft keyboard is
        // hidden first because the date is picked in the dialog, not typed.
        if (!hasFocus) return;
        AppUtils.hideKeyboard(v);
        showDatePicker();
    }

    @Override
    public final void onClick(final View v) {
        // A click opens the picker too, which covers a field that already has focus and so gets no
        // new focus change.
        showDatePicker();
    }

    public final void showDatePicker() {
        // determining component-types from parse-format (day = 1, month = 2, year = 4)
        final String fieldFormat = parseFormat.toPattern();
        // Components are combined as a bit mask. For example, dd.MM.yyyy gives 1|2|4 = 7 and
        // MM/yyyy gives 2|4 = 6. The mask is passed to the picker as componentsValue.
        int components = 0;
        if (fieldFormat.contains("d")) components |= 1;
        if (fieldFormat.contains("M")) components |= 2;
        if (fieldFormat.contains("y")) components |= 4;

        // initializing picker with current-date
        if (selectedDate != null) calendar.setTime(selectedDate);
        // Without a selected date the picker opens on the calendar's current contents, which is
        // either the construction time or the last picked date. Calendar.MONTH is zero-based
        // (January = 0).
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        final DatePickerFragment datePickerFragment = new DatePickerFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("yearValue", year);
        bundle.putInt("monthValue", month);
        bundle.putInt("dayValue", day);
        bundle.putInt("componentsValue", components);
        datePickerFragment.setArguments(bundle);
        // This view is handed to the fragment as its date listener, matching the OnDateSetListener
        // interface this class implements.
        datePickerFragment.dateSetListener = this;
        // Requires the view's context to be an AppCompatActivity, which is narrower than the
        // FragmentActivity the constructor accepts. Any other context fails the cast.
        datePickerFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "DatePicker");
    }

    @Override
    public final void onDateSet(final DatePicker view, final int year, final int month, final int day) {
        // The month arrives zero-based, the same as Calendar.MONTH, so it is stored without
        // adjustment. The display text is refreshed from the new date.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        selectedDate = calendar.getTime();
        if (selectedDate != null) {
            final String text = displayFormat.format(selectedDate);
            editText.setText(text);
        }
    }
}
