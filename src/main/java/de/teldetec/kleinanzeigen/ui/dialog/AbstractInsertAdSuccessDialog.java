/*
 * Shows a full-screen confirmation after an ad is inserted and leaves the final button and view
 * setup to subclasses. onAttach picks the result listener, and onCreate takes the tracker and API
 * from the app component and applies the full-screen theme. onCreateView then inflates and binds
 * the layout, builds the header, bullet list, terms and three buttons from the arguments bundle,
 * and calls setupButtons. onViewCreated calls setupViews and styles the window. Status-bar insets
 * reported through onInsetsApplied resize a background view under the status bar. The arguments
 * bundle must be set, because onCreateView reads it with no null check.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.ui.view.IconButton;
import de.teldetec.kleinanzeigen.ui.view.NpsView;
import de.teldetec.kleinanzeigen.util.TextUtil;

import app.ui.common.ToolbarStyler;
import app.ui.common.StatusBarHelper;

import app.network.AppPreferences;

import app.ui.clicklisteners.SendImageClickDispatcher;
import app.dialog.DialogResultListener;
import app.tracking2.AnalyticsTracker;
import actions.ActionClickDispatcher;
import app.clicks.PreviewResultClickListener;
import app.ui.listeners3.ResultsClickListener;
import app.util.AppUtils;
import androidx.appcompat.content.res.AppCompatResources;
import strings.StringUtils;

import di.AppComponentHolder;
import di.AppComponent;

/**
 * abstract class for InsertAdSuccessDialog.
 */
public abstract class AbstractInsertAdSuccessDialog extends DialogFragment implements StatusBarHelper.OnInsetsAppliedListener {

    /**
     * Argument keys read in onCreateView. Callers must put values under exactly these strings: a
     * string for upsell and booleans for the erotic and auto-push flags.
     */
    public static final String KEY_UPSELL = StringUtils.concat("AbstractInsertAdSuccessDialog", ".upsell");
    public static final String KEY_IS_EROTIC = StringUtils.concat("AbstractInsertAdSuccessDialog", ".isErotic");
    public static final String KEY_IS_AUTO_PUSH = StringUtils.concat("AbstractInsertAdSuccessDialog", "isAutoPush");
    public static final String KEY_AD_NUMBER = StringUtils.concat("AbstractInsertAdSuccessDialog", "adNumber");
    public static final String KEY_AD_CAT_ID = StringUtils.concat("AbstractInsertAdSuccessDialog", "adCatId");

    /**
     * Set in onAttach and onCreate, before any view exists. They are public so that subclasses and
     * the click dispatchers given this dialog can reach them.
     */
    public TeldetecJsonApi api;
    public DialogResultListener listener;
    public AnalyticsTracker tracker;

    /**
     * Filled by ButterKnife.bind in onCreateView. They are protected so that subclasses can use
     * them in setupButtons and setupViews.
     */
    @BindView(R.id.dialog_insert_ad_success_nps)
    protected NpsView npsView;
    @BindView(R.id.dialog_insert_ad_success_erotic_hint)
    protected TextView tvEroticHint;
    /**
     * rootLayout receives the insets listener, and statusBarBackground is resized to the reported
     * status-bar height.
     */
    @BindView(R.id.full_screen_status_bar_background)
    View statusBarBackground;
    @BindView(R.id.dialog_insert_ad_success_content_container)
    View rootLayout;


    /**
     * If a target fragment is set, it must implement DialogResultListener; otherwise the host
     * context must. A host that does not implements it makes the cast throw ClassCastException at
     * attach time.
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        if (getTargetFragment() != null) {
            listener = (DialogResultListener) getTargetFragment();
        } else {
            listener = (DialogResultListener) context;
        }
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The static component holder must already be initialised when this dialog is created.
        final AppComponent component = AppComponentHolder.instance.component;
        tracker = component.trackerProvider.get();

        final AppPreferences preferences = component.preferencesProvider.get();
        api = component.apiProvider.get();

        // setStyle only has an effect before the dialog is built, so it runs here rather than in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogTheme);
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_insert_ad_success, container, false);
        // Binding comes first because rootLayout is used just below and subclasses rely on the
        // bound fields.
        ButterKnife.bind(this, view);

        getActivity();
        // The screen is tracked each time the view is created, including after recreation.
        tracker.trackScreen("Insert Ad - Confirmation");

        StatusBarHelper.setInsetsListener(rootLayout, this);

        final Toolbar toolbar = view.findViewById(R.id.full_screen_toolbar);
        final TextView header = view.findViewById(R.id.dialog_insert_ad_success_text);
        final LinearLayout bulletContainer = view.findViewById(R.id.dialog_insert_ad_success_bullet_container);
        final TextView terms = view.findViewById(R.id.dialog_insert_ad_success_terms);
        final IconButton buttonInserAd = view.findViewById(R.id.dialog_insert_ad_success_btn_one);
        final IconButton buttonShowAd = view.findViewById(R.id.dialog_insert_ad_success_btn_two);
        final IconButton buttonBrowseAds = view.findViewById(R.id.dialog_insert_ad_success_btn_three);

        toolbar.setTitle(R.string.dialog_insert_ad_success_toolbar_title);
        ToolbarStyler.setTintedNavigationIcon(toolbar, R.drawable.ic_close, R.color.toolbar_white_title);
        toolbar.setNavigationOnClickListener(new SendImageClickDispatcher(2, this));

        // Upsell counts as on only for a non-empty string. The same string is formatted into the
        // upsell bullet below.
        boolean isUpsell = !TextUtils.isEmpty(getArguments().getString(KEY_UPSELL));
        boolean isErotic = getArguments().getBoolean(KEY_IS_EROTIC);

        // Bullet order by case: erotic with auto push gives online-immediately, autopush, email;
        // erotic without auto push gives online-immediately, email; non-erotic with upsell gives
        // online, upsell, email; otherwise it gives free, online, email.
        if (isErotic) {
            header.setText(R.string.dialog_insert_ad_success_header_erotic);
            if (getArguments().getBoolean(KEY_IS_AUTO_PUSH)) {
                addBulletPoint(bulletContainer,
                    getString(R.string.dialog_insert_ad_success_bullet_online_immediately));
                addBulletPoint(bulletContainer, getString(R.string.dialog_insert_ad_success_bullet_autopush));
            } else {
                addBulletPoint(bulletContainer,
                    getString(R.string.dialog_insert_ad_success_bullet_online_immediately));
            }
        } else {
            header.setText(R.string.dialog_insert_ad_success_header);
            if (isUpsell) {
                addBulletPoint(bulletContainer, getString(R.string.dialog_insert_ad_success_bullet_online));
                addBulletPoint(bulletContainer,
                    String.format(getString(R.string.dialog_insert_ad_success_bullet_upsell),
                        getArguments().getString(KEY_UPSELL)));
            } else {
                addBulletPoint(bulletContainer, getString(R.string.dialog_insert_ad_success_bullet_free));
                addBulletPoint(bulletContainer, getString(R.string.dialog_insert_ad_success_bullet_online));
            }
        }

        // The email bullet is added in every case, so it is always last.
        addBulletPoint(bulletContainer, getString(R.string.dialog_insert_ad_success_bullet_email));

        // The terms text appears when auto push or upsell is set, for erotic and non-erotic ads
        // alike. Otherwise it is removed from layout with GONE.
        if (getArguments().getBoolean(KEY_IS_AUTO_PUSH) || isUpsell) {
            TextUtil.setLinkedHtml(getActivity(), terms, getString(R.string.dialog_insert_ad_success_terms_private));
            terms.setVisibility(View.VISIBLE);
        } else {
            terms.setVisibility(View.GONE);
        }

        // Only non-erotic ads get a 30dp top margin on the first button, converted to pixels by
        // AppUtils.dpToPx. Erotic ads keep the layout's own margin.
        if (!getArguments().getBoolean(KEY_IS_EROTIC)) {
            final ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) buttonInserAd.getLayoutParams();
            params.setMargins(params.leftMargin, AppUtils.dpToPx(30.0F), params.rightMargin,
                params.bottomMargin);
            buttonInserAd.setLayoutParams(params);
        }

        buttonInserAd.setText(R.string.dialog_insert_ad_success_button_insert_ad);
        buttonInserAd.setDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_next_ad_white));
        buttonShowAd.setText(R.string.dialog_insert_ad_success_button_show_ad);
        buttonBrowseAds.setText(R.string.dialog_insert_ad_success_button_browse_ads);

        // Each button gets a dispatcher that holds this dialog and an integer code passed to its
        // constructor.
        buttonInserAd.setOnClickListener(new ActionClickDispatcher(2, this));
        buttonShowAd.setOnClickListener(new PreviewResultClickListener(4, this));
        buttonBrowseAds.setOnClickListener(new ResultsClickListener(4, this));

        // setupButtons runs after the default texts, icon and listeners are set, so a subclass can
        // replace any of them.
        setupButtons();

        return view;
    }

    @Override
    public final void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs before the window changes below, so subclass view setup happens after
        // the view exists but before full-screen styling.
        setupViews();
        StatusBarHelper.setFullscreenLayout(getDialog().getWindow());

        final Window window = getDialog().getWindow();
        // From API 23 on, the layout is drawn behind a light status bar and translucency is
        // cleared, so the statusBarBackground view shows through. Older versions only get
        // setFullscreenLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Sets the background view's height to the status-bar height that StatusBarHelper reports. Its
     * layout params must be ConstraintLayout params, or the cast throws.
     */
    @Override
    public final void onInsetsApplied(int statusBarHeight) {
        ConstraintLayout.LayoutParams params =
            (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
        params.height = statusBarHeight;
        statusBarBackground.setLayoutParams(params);
    }

    /**
     * Inflates one bullet row with attachToRoot false, so the row gets layout params from the
     * container without being added yet. The first row keeps the layout's top margin and each
     * later row gets 15dp; three bullets therefore have margins default, 15dp, 15dp. The row
     * layout must contain a TextView with id text.
     */
    public final void addBulletPoint(LinearLayout bulletContainer, String text) {
        LinearLayout bulletPoint = (LinearLayout)
            LayoutInflater.from(getContext()).inflate(R.layout.dialog_insert_ad_success_bullet, bulletContainer, false);
        ((TextView) bulletPoint.findViewById(R.id.text)).setText(text);
        if (bulletContainer.getChildCount() > 0) {
            final ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) bulletPoint.getLayoutParams();
            params.setMargins(params.leftMargin, AppUtils.dpToPx(15.0F), params.rightMargin, params.bottomMargin);
            bulletPoint.setLayoutParams(params);
        }
        bulletContainer.addView(bulletPoint);
    }

    /**
     * Called last in onCreateView, after the default button setup.
     */
    public abstract void setupButtons();

    /**
     * Called first in onViewCreated, once the view tree is created and bound.
     */
    public abstract void setupViews();
}
