/*
 * Text field of an ElvoTec form built on a TextInputLayout. The constructor places the label
 * either as the floating hint or inside the text box, restricts input by inputType ("INT" for
 * whole numbers, "FLT" for decimals) and caps the length. For "FLT", setValue turns an incoming
 * number into display text and getValue parses the text back with the locale's number format, so
 * the two methods convert in opposite directions.
 */
package app.advertise.elvotec;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import com.google.android.material.textfield.TextInputLayout;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

/**
 * configures TextInputLayout
 */
public final class ElvoTecTextInput extends TextInputLayout implements ElvoTecInput {
    public final EditText editText;
    /**
     * Compared with equals in the constructor, setValue and getValue, so it must not be null. Any
     * value other than "INT" or "FLT" keeps the layout's default input type and passes text
     * through unchanged.
     */
    public final String inputType;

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

    public ElvoTecTextInput(final FragmentActivity activity, final String inputType, final Integer maxLength,
                                final String label, final boolean insideField) {
        super(activity);

        this.inputType = inputType;

        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.elvotec_textinput_edittext, this, true);

        // With insideField set, the label becomes the EditText's own hint and the layout hint is
        // cleared, so no floating label is shown.
        if (insideField) {
            setHint(null);
            // The editText field is not assigned yet at this point, so a local variable reads the
            // EditText.
            final EditText editText = getEditText();
            editText.setHint(label);
        } else {
            setHint(label);
        }

        editText = getEditText();
        if (inputType.equals("INT")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType.equals("FLT")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Accepts digits plus the device locale's decimal separator, for example "0123456789,"
            // when the separator is a comma. A minus sign is not among the accepted characters.
            DigitsKeyListener listener = DigitsKeyListener.getInstance("0123456789" + DecimalFormatSymbols.getInstance().getDecimalSeparator());
            editText.setKeyListener(listener);
        }
        // maxLength may be null, and in that case the watcher does nothing.
        editText.addTextChangedListener(new MaxLengthWatcher(maxLength));

    }

    @Override
    public void setValue(String value) {
        // Null or empty values are ignored, so the previous text stays.
        if (TextUtils.isEmpty(value))
            return;
        if (inputType.equals("FLT")) {
            try {
                String floatString = value;
                // Float.valueOf expects a point as the separator. For example, "12.0" becomes
                // "12", and "12.25" goes through "0.0" with half-even rounding to "12.2", shown as
                // "12,2" in a comma locale.
                final float floatValue = Float.valueOf(floatString);
                final int intValue = (int) floatValue;
                // adjusting decimal point format
                value = intValue == floatValue
                        ? String.valueOf(intValue)
                        : new DecimalFormat("0.0").format(floatValue);
            } catch (NumberFormatException e) {
                // A value Float cannot read is logged and set as given.
                e.printStackTrace();
            }
        }
        setHintAnimationEnabled(false);
        editText.setText(value);
        setHintAnimationEnabled(true);
    }

    @Override
    public String getValue() {
        final String text = editText.getText().toString();
        if (TextUtils.isEmpty(text))
            return null;
        if (inputType.equals("FLT")) {
            try {
                // Uses the default locale's separators. For example, "12,5" in a comma locale
                // parses to 12.5 and returns "12.5", and "12" returns "12".
                final Number number = new DecimalFormat().parse(text);
                return number.toString();
            } catch (ParseException e) {
                // Text that does not start with a number is logged and returned as typed.
                e.printStackTrace();
            }
        }
        return text;
    }

    @Override
    public final void clearError() {
        editText.setError("");
    }

}
