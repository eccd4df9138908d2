/*
 * Collects a four-symbol verification code in four single-character fields and drives the messages
 * around it. onCreateView gives every field a shared delete-key listener and a text watcher: the
 * first three pass focus and surplus characters to the right, while the last only updates its
 * keyboard action. Since moveFocus enables the target and disables the source, the enabled field
 * follows focus, and getCode joins the fields in array order. The FilterCallback methods let the
 * host toggle the resend link, the error and success messages, the submit button and the keyboard,
 * and onAttach stores the host as the ListCallback the watchers call.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.util.TextUtil;

import app.view.FilterCallback;
import app.view.ListCallback;
import listener.EditorActionListener;
import listener.ResendLinkListener;
import listener.SubmitClickListener;
import app.util.AppUtils;
import app.util.TextWatcherAdapter;

public class CodeSubmitFragment extends Fragment implements FilterCallback
{
    /**
     * Position of the only field that starts enabled.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Fields stay package-private so CodeSubmitFragment_ViewBinding can assign them.
     */
    @BindView(R.id.phone_verification_root_layout) ViewGroup rootLayout;
    @BindView(R.id.phone_verification_code_submit_text) TextView submitText;
    @BindView(R.id.phone_verification_code_symbol_01) AppCompatEditText codeSymbol01;
    @BindView(R.id.phone_verification_code_symbol_02) AppCompatEditText codeSymbol02;
    @BindView(R.id.phone_verification_code_symbol_03) AppCompatEditText codeSymbol03;
    @BindView(R.id.phone_verification_code_symbol_04) AppCompatEditText codeSymbol04;
    @BindView(R.id.phone_verification_code_error_message) View emptyCodeErrorMessage;
    @BindView(R.id.phone_verification_code_error_attempts) TextView requestAttemptsErrorMessage;
    @BindView(R.id.phone_verification_code_text_resend) TextView resendText;
    @BindView(R.id.phone_verification_code_text_resend_success) View resendSuccessMessage;
    @BindView(R.id.phone_verification_code_button_submit) View submitButton;

    /**
     * Holds the four fields in code order; getCode and the enable loop depend on this order.
     */
    public AppCompatEditText[] symbols;
    /**
     * Created lazily and reused by getCode, so repeated calls share one builder.
     */
    public StringBuilder codeBuilder;
    public ListCallback listener;
    /**
     * Child recorded by setLoadingVisible(false) and re-enabled by setLoadingVisible(true).
     */
    public View savedFocus;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_phone_verification_code_submit, container, false);
        ButterKnife.bind(this, view);

        // Built after bind, because the fields are still null before it.
        symbols = new AppCompatEditText[]{codeSymbol01, codeSymbol02, codeSymbol03, codeSymbol04};

        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // Same literal keys as CodeRequestFragment's constants; a missing flag reads as false
            // and selects the landline texts.
            boolean isPhoneNumberTypeMobile = arguments.getBoolean("isTypeMobileKey");
            submitText.setText(isPhoneNumberTypeMobile ? R.string.phone_verification_code_message_submit_mobile :
                    R.string.phone_verification_code_message_submit_landline);

            String resendActionText = getString(isPhoneNumberTypeMobile ? R.string.phone_verification_code_action_resend_mobile_html :
                    R.string.phone_verification_code_action_resend_landline_html);
            resendText.setText(TextUtil.applyHtmlSpan(resendActionText, new ResendLinkListener(this)));
            // Needed for the clickable span in the resend text to react to taps.
            resendText.setMovementMethod(LinkMovementMethod.getInstance());

            String requestAttemptsErrorText = getString(R.string.phone_verification_code_message_error_attempts_format_html,
                    arguments.getString("phoneNumberKey"), 10L);
            requestAttemptsErrorMessage.setText(Html.fromHtml(requestAttemptsErrorText));

            submitButton.setOnClickListener(new SubmitClickListener(this));

            DeleteKeyListener deleteKeyListener = new DeleteKeyListener();
            // Disables every field but the first, so input starts there and later fields are
            // reached only through moveFocus.
            for (int index = 0; index < symbols.length; index++)
            {
                AppCompatEditText symbol = symbols[index];

                boolean isFirstSymbol = index == DEFAULT_INDEX;
                symbol.setEnabled(isFirstSymbol);

                // The last field has no right neighbour to pass characters to, so it gets the
                // watcher that only adjusts the keyboard action.
                if (symbol == codeSymbol04)
                {
                    symbol.addTextChangedListener(new ImeOptionsTextWatcher(symbol));
                }
                else
                {
                    symbol.addTextChangedListener(new SymbolTextWatcher(symbol));
                }

                // One listener serves all four fields because it works on the view passed to
                // onKey.
                symbol.setOnKeyListener(deleteKeyListener);
            }

            codeSymbol04.setOnEditorActionListener(new EditorActionListener(this));
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // toggleSoftInput flips the keyboard's current state, so this shows the keyboard only if
        // it was hidden.
        codeSymbol01.requestFocus();
        ((InputMethodManager) codeSymbol01.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        this.listener = (ListCallback) context;
    }

    @Override
    public final void setFilterEnabled(boolean enabled)
    {
        if (enabled)
        {
            // Starts transparent and fades in over 200 ms; hiding uses GONE, so the link frees its
            // space.
            resendText.setAlpha(0);
            resendText.setVisibility(View.VISIBLE);
            resendText.animate().alpha(1).setDuration(200).start();
        }
        else
        {
            resendText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setSearchEnabled(boolean enabled)
    {
        submitButton.setEnabled(enabled);
    }

    @Override
    public final void setRefreshing(boolean refresh)
    {
        // getFocusedChild returns the direct child of rootLayout that holds focus, which may be a
        // container around the field; with nothing focused the call does nothing.
        View focused = rootLayout.getFocusedChild();
        if (focused == null)
        {
            return;
        }

        // true toggles the keyboard as onViewCreated does, false hides it through AppUtils.
        if (refresh)
        {
            ((InputMethodManager) focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        else
        {
            AppUtils.hideKeyboard(focused);
        }
    }

    @Override
    public final void setBusy(boolean isBusy)
    {
        // INVISIBLE rather than GONE keeps the message's space, so the layout does not shift when
        // it appears.
        emptyCodeErrorMessage.setVisibility(isBusy ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void setLoadingVisible(boolean loading)
    {
        // Expects a false call before the matching true call: false records and disables the
        // focused child, true re-enables what was recorded; savedFocus is not cleared, so a
        // repeated true call re-enables the same view.
        if (loading)
        {
            if (savedFocus != null)
            {
                savedFocus.setEnabled(true);
            }
        }
        else
        {
            savedFocus = rootLayout.getFocusedChild();

            if (savedFocus != null)
            {
                savedFocus.setEnabled(false);
            }
        }
    }

    @Override
    public final void showEmpty()
    {
        requestAttemptsErrorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showResendSuccess()
    {
        // Shown at full opacity, then after 1.5 s fades to alpha 0 over 200 ms; it stays VISIBLE,
        // so the next call only has to reset the alpha.
        resendSuccessMessage.setVisibility(View.VISIBLE);
        resendSuccessMessage.setAlpha(1f);
        resendSuccessMessage.animate().alpha(0).setStartDelay(1500).setDuration(200).start();
    }

    /**
     * Empty fields add nothing, so fields "1", "", "3", "4" give "134" rather than a
     * four-character code.
     */
    public final String getCode()
    {
        if (codeBuilder == null)
        {
            codeBuilder = new StringBuilder(4);
        }

        // Reset on each call so earlier results do not accumulate.
        codeBuilder.setLength(0);
        for (AppCompatEditText symbol : symbols)
        {
            codeBuilder.append(symbol.getText());
        }
        return codeBuilder.toString();
    }

    /**
     * Enables the view found in the given direction before requesting focus on it, then disables
     * the current one; if focusSearch finds nothing, no field changes state.
     */
    public static void moveFocus(CodeSubmitFragment fragment, View currentFocus, int direction)
    {
        View nextFocus = currentFocus.focusSearch(direction);
        if (nextFocus != null)
        {
            nextFocus.setEnabled(true);
            nextFocus.requestFocus();
            currentFocus.setEnabled(false);
        }
    }

    public final class DeleteKeyListener implements View.OnKeyListener
    {
        @Override
        public final boolean onKey(View view, int keyCode, KeyEvent event)
        {
            // Acts only on key-down of DEL in an edit field; other keys and the key-up return
            // false and fall through to default handling.
            if (view instanceof AppCompatEditText && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                AppCompatEditText symbol = (AppCompatEditText) view;
                int length = symbol.length();
                // An already empty field clears the field to its left and hands focus back to it,
                // so repeated deletes step backwards through the code.
                if (length == 0)
                {
                    View previousView = view.focusSearch(View.FOCUS_LEFT);
                    if (previousView instanceof AppCompatEditText)
                    {
                        ((AppCompatEditText) previousView).setText("");
                        moveFocus(CodeSubmitFragment.this, symbol, View.FOCUS_LEFT);
                    }
                }
                else if (length == 1)
                {
                    symbol.setText("");
                    getCode();
                    listener.hideKeyboard();
                }

                // Consumed in every case, including text longer than one character, so the field's
                // own deletion never runs.
                return true;
            }

            return false;
        }
    }

    /**
     * Watches one of the first three fields: pasting "1234" into the first leaves "1" there and
     * gives "234" to the second, whose watcher keeps "2" and passes "34", until the last field
     * gets "4".
     */
    public final class SymbolTextWatcher extends TextWatcherAdapter
    {
        public final AppCompatEditText symbol;
        /**
         * True only between this watcher's trimming setText and the nested onTextChanged that
         * setText fires synchronously.
         */
        public boolean ignoreChange;

        public SymbolTextWatcher(AppCompatEditText symbol)
        {
            this.symbol = symbol;
            this.ignoreChange = false;
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {
            // Skip the change caused by trimming this field's text below.
            if (ignoreChange)
            {
                ignoreChange = false;
                return;
            }

            if (charSequence == null)
            {
                return;
            }

            // Length 0, as after a delete, moves no focus but still reaches getCode and
            // hideKeyboard below.
            int length = charSequence.length();
            if (length == 1)
            {
                moveFocus(CodeSubmitFragment.this, symbol, View.FOCUS_RIGHT);
            }
            else if (length > 1)
            {
                // Keep the first symbol here and pass the rest on to the next field.
                ignoreChange = true;
                symbol.setText(charSequence.subSequence(0, 1));

                // Moving focus first enables the next field before it receives the remaining text,
                // so that field's own watcher can move focus on.
                moveFocus(CodeSubmitFragment.this, symbol, View.FOCUS_RIGHT);

                // Repeats the search from this field to reach the neighbour that moveFocus just
                // enabled.
                View nextFocus = symbol.focusSearch(View.FOCUS_RIGHT);
                if (nextFocus instanceof AppCompatEditText)
                {
                    ((AppCompatEditText) nextFocus).setText(charSequence.subSequence(1, length));
                }
            }

            getCode();
            listener.hideKeyboard();
        }
    }

    /**
     * Watches the last field: empty text sets IME_ACTION_NONE and any text sets IME_ACTION_DONE,
     * so the keyboard offers Done only once the fourth symbol is in.
     */
    public final class ImeOptionsTextWatcher extends TextWatcherAdapter
    {
        public final AppCompatEditText symbol;

        public ImeOptionsTextWatcher(AppCompatEditText symbol)
        {
            this.symbol = symbol;
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {
            int imeOptions = TextUtils.isEmpty(charSequence) ? EditorInfo.IME_ACTION_NONE : EditorInfo.IME_ACTION_DONE;
            symbol.setImeOptions(imeOptions);
            // Reapplying the input type makes TextView restart input, so the keyboard picks up the
            // changed action.
            symbol.setInputType(InputType.TYPE_CLASS_NUMBER);

            getCode();
            listener.hideKeyboard();
        }
    }
}
