/*
 * Full-screen dialog fragment for the ad-limit warning: it inflates its layout, binds views,
 * records a screen view, and wires a close icon, linked terms text and a search button. The status
 * bar is handled in two steps: onViewCreated lets the window draw behind the status bar, and the
 * insets callback then sizes a background view to the top inset. onAttach takes the result
 * callback from the target fragment when one is set, otherwise from the host context.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listener.EditorDialogClickListener;
import app.tracking2.AnalyticsTracker;
import app.ui.common.StatusBarHelper;
import app.ui.common.ToolbarStyler;
import app.ui.listeners3.FragmentClickListener;
import app.dialog.DialogResultListener;

import di.AppComponentHolder;

import de.teldetec.kleinanzeigen.ui.view.IconButton;
import de.teldetec.kleinanzeigen.util.TextUtil;

public class InsertAdLimitDialog extends DialogFragment implements StatusBarHelper.OnInsetsAppliedListener {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.dialog_insert_ad_limit_content_container)
    View rootLayout;

    @BindView(R.id.full_screen_status_bar_background)
    View statusBarBackground;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    @BindView(R.id.dialog_insert_ad_limit_terms)
    TextView tvTerms;

    @BindView(R.id.dialog_insert_ad_search)
    IconButton btnSearch;

    /**
     * Set in onAttach. The target fragment or, without one, the host must implement
     * DialogResultListener, or the cast throws.
     */
    public DialogResultListener callback;

    public AnalyticsTracker tracker;

    @Override
    public final void onInsetsApplied(int topInset) {
        // The background view's height becomes the top inset, so a 24-pixel status bar gives a
        // 24-pixel strip behind it; the cast requires a ConstraintLayout parent.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
        params.height = topInset;
        statusBarBackground.setLayoutParams(params);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (getTargetFragment() != null) {
            callback = (DialogResultListener) getTargetFragment();
        } else {
            callback = (DialogResultListener) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tracker = AppComponentHolder.instance.component.trackerProvider.get();

        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_insert_ad_limit_warning, container, false);
        ButterKnife.bind(this, v);

        getActivity();
        tracker.trackScreen("Insert Ad - Limit Warning");

        // Registered after binding, because rootLayout is null until then.
        StatusBarHelper.setInsetsListener(rootLayout, this);

        toolbar.setTitle(R.string.dialog_insert_ad_success_toolbar_title);
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(new EditorDialogClickListener(2, this));

        TextUtil.setLinkedHtml(getActivity(), tvTerms, getString(R.string.dialog_insert_ad_success_terms_private));

        btnSearch.setOnClickListener(new FragmentClickListener(this, 2));

        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarHelper.setFullscreenLayout(getDialog().getWindow());

        Window window = getDialog().getWindow();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions keep just the
        // settings from setFullscreenLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
