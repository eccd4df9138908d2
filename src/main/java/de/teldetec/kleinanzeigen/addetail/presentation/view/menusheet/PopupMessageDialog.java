/*
 * Shows a bottom-sheet dialog where the user writes a message and an optional nickname for an ad,
 * and reports what happens through events on the default EventBus instead of callbacks.
 * onCreateView binds the views, fills title, nickname and message from the arguments bundle and
 * posts PopupOpenedEvent. The send button posts SendMessageEvent through ActionClickListener, and
 * cancelling without having sent posts DialogClosedEvent with the current text. Callers then drive
 * the sheet through the public methods: showProgress locks the inputs under a fading overlay,
 * showSendSuccess shows the done state, and the error setters handle validation. The sent flag is
 * shared between onCreateView, which resets it, and onCancel, which reads it.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet;

import de.greenrobot.event.EventBus;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import daltalix.ConnectionStates;

import textinput.TextInputHelper;

import popupmenu.PopupShowListener;

import app.ui.common.NoOpAnimatorListener;

import app.util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PopupMessageDialog extends BottomSheetDialogFragment {

    /**
     * Argument keys: every event and every prefill reads from getArguments(), so the bundle must
     * be set before the view is created, and an absent key yields null.
     */
    public static final String ARG_AD_ID = ConnectionStates.join("PopupMessageDialog", ".id");
    public static final String ARG_TITLE = ConnectionStates.join("PopupMessageDialog", ".title");
    public static final String ARG_NICKNAME = ConnectionStates.join("PopupMessageDialog", ".nickname");
    public static final String ARG_MESSAGE = ConnectionStates.join("PopupMessageDialog", ".message");

    @BindView(R.id.menu_sheet_addetail_input_message) TextInputEditText messageEditText;
    @BindView(R.id.menu_sheet_addetail_input_layout_message) TextInputLayout messageInputLayout;
    @BindView(R.id.menu_sheet_addetail_input_nickname) TextInputEditText nicknameEditText;
    @BindView(R.id.menu_sheet_addetail_input_layout_nickname) TextInputLayout nicknameInputLayout;
    @BindView(R.id.menu_sheet_addetail_progress_background) View progressBackground;
    @BindView(R.id.menu_sheet_addetail_progress_bar) View progressBar;
    @BindView(R.id.menu_sheet_addetail_progress_done) ImageView progressIconDone;
    @BindView(R.id.menu_sheet_addetail_progress_message) TextView progressMessage;
    @BindView(R.id.menu_sheet_addetail_button_send_message) View sendMessageButton;
    @BindView(R.id.menu_sheet_addetail_title) TextView title;

    /**
     * While false, a cancel reports the unsent text in a DialogClosedEvent; it is reset to false
     * on each onCreateView.
     */
    public boolean sent;

    /**
     * Stops the parent from intercepting touches once the finger has moved
     * vertically beyond a small threshold inside the message field.
     */
    public static final class ScrollTouchListener implements View.OnTouchListener {
        private static final float TOUCH_DISTANCE_SLOP_Y = 24.0f;
        public boolean scrolling;
        /**
         * Y of the last ACTION_DOWN, compared with each move to decide whether the gesture is a
         * scroll.
         */
        public float downY;

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(final View view, final MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downY = event.getY();
                    scrolling = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (!scrolling) {
                        // Once the distance passes 24 px the flag latches true until the next
                        // down. With downY 100, a move to 130 gives 30 > 24, and a later move back
                        // to 110 keeps it true.
                        scrolling = Math.abs(downY - event.getY()) > TOUCH_DISTANCE_SLOP_Y;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                default:
            }
            // Called for every event, up and cancel included, with the latched value, so the
            // ancestors keep intercepting until a scroll is detected. Returning false leaves the
            // edit text to handle the touch itself.
            view.getParent().requestDisallowInterceptTouchEvent(scrolling);
            return false;
        }
    }

    /**
     * Posted from onCancel with the text left in the fields, so a listener can keep an unsent
     * draft; any field may be null.
     */
    public static final class DialogClosedEvent {
        public final String adId;
        public final String nickname;
        public final String message;
        public DialogClosedEvent(final String adId, final String nickname,
                final String message) {
            this.adId = adId;
            this.nickname = nickname;
            this.message = message;
        }
    }

    /**
     * Posted by the send button with the ad id from the arguments and the current field text.
     */
    public static final class SendMessageEvent {
        public final String adId;
        public final String nickname;
        public final String message;
        public SendMessageEvent(final String adId, final String nickname, final String message) {
            this.adId = adId;
            this.nickname = nickname;
            this.message = message;
        }
    }

    /**
     * Posted each time the view is created, so it fires again on re-creation.
     */
    public static final class PopupOpenedEvent {
        public final String adId;
        public PopupOpenedEvent(final String adId) {
            this.adId = adId;
        }
    }

    @Override
    public final int getTheme() {
        return R.style.D03_InputBottomMenuDialog;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // PopupShowListener receives this fragment and runs when the dialog is shown.
        dialog.setOnShowListener(new PopupShowListener(this));
        return dialog;
    }

    public final void clearMessageError() {
        messageInputLayout.setError(" ");
        messageInputLayout.setError("");
    }

    public final void clearNicknameError() {
        nicknameInputLayout.setError(" ");
        nicknameInputLayout.setError("");
    }

    public final void showMessageKeyboard() {
        AppUtils.hideKeyboard(messageEditText);
    }

    public final void setMessageError(final String error) {
        messageInputLayout.setError(error);
    }

    public final void setNicknameError(final String error) {
        nicknameInputLayout.setError(error);
    }

    public final void setNicknameVisible(final boolean visible) {
        nicknameInputLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Done state: the spinner is hidden, the done icon is shown and the overlay is raised to full
     * opacity in 30 ms. Clearing the listener matters because animate() returns the view's shared
     * animator. Without it, the hide listener left by showProgress(false) would set the overlay
     * GONE when this animation ends.
     */
    public final void showSendSuccess() {
        progressMessage.setText(R.string.addetail_menu_sheet_success_message);
        progressBar.setVisibility(View.GONE);
        progressIconDone.setVisibility(View.VISIBLE);
        progressBackground
                .animate()
                .setDuration(30)
                .setListener(null)
                .alpha(1.0f)
                .start();

        // The cast requires the drawable to implement Animatable, otherwise it throws
        // ClassCastException.
        progressIconDone.setImageResource(R.drawable.ic_anim_d03_done);
        ((Animatable) progressIconDone.getDrawable()).start();
    }

    public final void showProgress(final boolean show) {
        // Lock: both inputs are disabled, the overlay, spinner and message are shown, and the
        // overlay fades from 0 to 0.847 over 200 ms. Alpha is zeroed first so the fade always
        // starts transparent, even if an earlier animation left it partly visible.
        if(show) {
            progressMessage.setText(R.string.addetail_menu_sheet_send_message);
            progressBackground.setAlpha(0.0f);
            TextInputHelper.setEnabled(false, nicknameInputLayout, messageInputLayout);
            TextInputHelper.setVisibility(View.VISIBLE, progressBackground, progressBar, progressMessage);

            // The listener is cleared here for the same reason as in showSendSuccess.
            progressBackground
                    .animate()
                    .setDuration(200)
                    .setListener(null)
                    .alpha(0.847f)
                    .start();
        } else {
            // Unlock: alpha is forced to 0.847 and the overlay made visible, so the 150 ms
            // fade-out always starts from the shown level. At the end of the fade, the listener
            // sets the overlay GONE so it leaves the layout once transparent.
            TextInputHelper.setEnabled(true, nicknameInputLayout, messageInputLayout);
            TextInputHelper.setVisibility(View.GONE, progressBar, progressMessage);
            progressBackground.setAlpha(0.847f);
            progressBackground.setVisibility(View.VISIBLE);
            progressBackground
                    .animate()
                    .setDuration(150)
                    .alpha(0.0f)
                    .setListener(new NoOpAnimatorListener() {
                        @Override
                        public void onAnimationEnd(final Animator animator) {
                            // The field is nulled when the bindings are unbound, so this check
                            // keeps an animation that ends after that point from throwing.
                            if(progressBackground != null) {
                                progressBackground.setVisibility(View.GONE);
                            }
                        }
                    })
                    .start();
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // After a send, cancelling posts nothing.
        if (!sent) {
            final String nickname = nicknameEditText.getText() == null
                    ? null : nicknameEditText.getText().toString();
            final String message = messageEditText.getText() == null
                    ? null : messageEditText.getText().toString();
            EventBus.getDefault().post(new DialogClosedEvent(
                    getArguments().getString(ARG_AD_ID),
                    nickname,
                    message
            ));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.menu_sheet_addetail_popup_message, container, false);
        ButterKnife.bind(this, view);

        sent = false;

        messageInputLayout.setHint(null);
        messageEditText.setHint(getString(R.string.fragment_addetail_text_edit_hint));
        nicknameInputLayout.setHint(null);
        nicknameEditText.setHint(getString(R.string.addetail_menu_sheet_nickname_hint));

        // Kind 0 makes the button post SendMessageEvent, built from this dialog's fields and
        // arguments.
        sendMessageButton.setOnClickListener(new ActionClickListener(0, this));
        // Once a vertical drag in the message field passes the slop, the ancestors stop
        // intercepting, so the drag stays with the field instead of the sheet.
        messageEditText.setOnTouchListener(new ScrollTouchListener());

        title.setText(getArguments().getString(ARG_TITLE));
        nicknameEditText.setText(getArguments().getString(ARG_NICKNAME));
        messageEditText.setText(getArguments().getString(ARG_MESSAGE));

        // Posted after the fields are prefilled, once per view creation.
        EventBus.getDefault().post(new PopupOpenedEvent(getArguments().getString(ARG_AD_ID)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
