/*
 * Lets the user pick a day, month and year from three NumberPickers in an AlertDialog, and hands
 * the result to dateSetListener. onCreate reads optional arguments, each defaulting to -1 for
 * unset. onCreateDialog runs afterwards in the DialogFragment lifecycle and seeds the pickers from
 * those values or from the current date. Listeners on the month and year pickers keep the day
 * picker's upper bound in step, and maxDayOfMonth mirrors that bound.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import at.laendleanzeiger.kleinanzeigen.R;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Receives the result on OK: a null view, the year, the 0-based month and the day. The owner
     * must assign it before OK can be pressed, because it is called without a null check.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public NumberPicker dayPicker;
    public NumberPicker monthPicker;
    public NumberPicker yearPicker;
    /**
     * Mirrors the day picker's maximum. It starts at 31 for the first build and is rewritten only
     * by the two change listeners.
     */
    public int maxDayOfMonth;
    public final Calendar calendar;
    /**
     * -1 means no value was passed, so the current date is used instead. The month is 0-based,
     * like Calendar.MONTH.
     */
    public int initialDay;
    public int initialMonth;
    public int initialYear;
    /**
     * Bitmask of pickers to show: 1 is day, 2 is month, 4 is year. For example, 6 shows month and
     * year and hides day, while -1 leaves all three visible.
     */
    public int visibleComponents;

    public DatePickerFragment() {
        this.maxDayOfMonth = 31;
        this.calendar = Calendar.getInstance();
        this.initialDay = -1;
        this.initialMonth = -1;
        this.initialYear = -1;
        this.visibleComponents = -1;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        final LayoutInflater layoutInflater = this.getActivity().getLayoutInflater();
        final View inflate = layoutInflater.inflate(R.layout.date_picker, null);
        this.monthPicker = (NumberPicker)inflate.findViewById(R.id.picker_month);
        this.yearPicker = (NumberPicker)inflate.findViewById(R.id.picker_year);
        this.dayPicker = (NumberPicker)inflate.findViewById(R.id.picker_day);
        // The range 0..11 equals Calendar.MONTH, so callers pass January as 0 and get it back as
        // 0.
        this.monthPicker.setMinValue(0);
        this.monthPicker.setMaxValue(11);
        if (this.initialMonth != -1) {
            this.monthPicker.setValue(this.initialMonth);
        }
        else {
            this.monthPicker.setValue(this.calendar.get(Calendar.MONTH));
        }
        this.monthPicker.setDisplayedValues(new String[] { "Jan", "Feb", "März", "Apr", "Mai", "Juni", "Juli", "Aug", "Sep", "Oct", "Nov", "Dez" });
        this.dayPicker.setMinValue(1);
        // On a fresh fragment the day range is 1..31 whatever month is preset. Only a later user
        // change to the month narrows it.
        this.dayPicker.setMaxValue(this.maxDayOfMonth);
        if (this.initialDay != -1) {
            this.dayPicker.setValue(this.initialDay);
        }
        else {
            this.dayPicker.setValue(this.calendar.get(Calendar.DAY_OF_MONTH));
        }
        // setValue does not fire this, so it only applies on user changes. February gets 28 or 29
        // here, by the selected year, and the year listener may raise it.
        this.monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public final void onValueChange(final NumberPicker numberPicker, final int n, final int n2) {
                // Indexes 0, 2, 4, 6, 7, 9 and 11 are January, March, May, July, August, October
                // and December. The remaining 3, 5, 8 and 10 fall to the 30-day default.
                switch (n2) {
                    case 0:
                    case 2://3
                    case 4://5
                    case 9://10
                    case 11:
                    case 6:
                    case 7: {
                        DatePickerFragment.this.maxDayOfMonth = 31;
                        DatePickerFragment.this.dayPicker.setMaxValue(31);
                        break;
                    }
                    case 1: {
                        final int febDays = isLeapYear(DatePickerFragment.this.yearPicker.getValue()) ? 29 : 28;
                        DatePickerFragment.this.maxDayOfMonth = febDays;
                        DatePickerFragment.this.dayPicker.setMaxValue(febDays);
                        break;
                    }
                    default: {
                        DatePickerFragment.this.maxDayOfMonth = 30;
                        DatePickerFragment.this.dayPicker.setMaxValue(30);
                        break;
                    }
                }
            }
        });
        final int value = this.calendar.get(Calendar.YEAR);
        // One slot per year from 1701 to the current year Y, giving Y - 1700 entries; with Y at
        // 1710 that is ten. Slot 0 shows the placeholder instead of 1701.
        final int n = value - 1700;
        final String[] displayedValues = new String[n];
        displayedValues[0] = "---";
        // The loop leaves n2 at Y + 1, which is why the default below selects n2 - 1, the current
        // year.
        int n2 = 1701;
        for (int i = 0; i < n; ++i) {
            if (i != 0) {
                displayedValues[i] = " " + n2;
            }
            ++n2;
        }
        this.yearPicker.setMinValue(1701);
        this.yearPicker.setMaxValue(value);
        this.yearPicker.setDisplayedValues(displayedValues);
        // Without wrapping, scrolling stops at 1701 and at the current year instead of jumping
        // between them.
        this.yearPicker.setWrapSelectorWheel(false);
        if (this.initialYear != -1) {
            this.yearPicker.setValue(this.initialYear);
        }
        else {
            this.yearPicker.setValue(n2 - 1);
        }
        this.yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public final void onValueChange(final NumberPicker numberPicker, int value, final int n) {
                try {
                    // The parameter is reused: it is overwritten with the picker value, then with
                    // a leap flag of 1 or 0.
                    value = numberPicker.getValue();
                    if (isLeapYear(value)) {
                        value = 1;
                    }
                    else {
                        value = 0;
                    }
                    // only February gains a day in leap years
                    if (value != 0 && DatePickerFragment.this.monthPicker.getValue() == 1) {
                        DatePickerFragment.this.maxDayOfMonth = 29;
                        DatePickerFragment.this.dayPicker.setMaxValue(29);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // All pickers start hidden.
        if (this.visibleComponents != -1) {
            this.dayPicker.setVisibility(View.GONE);
            this.monthPicker.setVisibility(View.GONE);
            this.yearPicker.setVisibility(View.GONE);
            if ((this.visibleComponents & 0x1) == 0x1) {
                this.dayPicker.setVisibility(View.VISIBLE);
            }
            if ((this.visibleComponents & 0x2) == 0x2) {
                this.monthPicker.setVisibility(View.VISIBLE);
            }
            if ((this.visibleComponents & 0x4) == 0x4) {
                this.yearPicker.setVisibility(View.VISIBLE);
            }
        }
        builder.setView(inflate);
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialogInterface, final int n) {
                int value = DatePickerFragment.this.yearPicker.getValue();
                // the "---" placeholder year is reported as 1904
                if (value == 1701) {
                    value = 1904;
                }
                // The month is passed 0-based, as the picker holds it, matching DatePickerDialog's
                // own listener convention.
                DatePickerFragment.this.dateSetListener.onDateSet(null, value, DatePickerFragment.this.monthPicker.getValue(), DatePickerFragment.this.dayPicker.getValue());
            }
        };
        builder.setPositiveButton("OK", onClickListener);
        final DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialogInterface, final int n) {
                DatePickerFragment.this.getDialog().cancel();
            }
        };
        builder.setNegativeButton("Abbrechen", onClickListener2);
        return builder.create();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.initialDay = arguments.getInt("dayValue", -1);
            this.initialMonth = arguments.getInt("monthValue", -1);
            this.initialYear = arguments.getInt("yearValue", -1);
            this.visibleComponents = arguments.getInt("componentsValue", -1);
        }
    }

    private static boolean isLeapYear(final int year) {
        // Sets only the year on a fresh instance and asks how many days that year has. A 366-day
        // year, such as 1904 in the Gregorian calendar, counts as leap.
        final Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, year);
        return instance.getActualMaximum(Calendar.DAY_OF_YEAR) > 365;
    }
}
