/*
 * Builds the legal-information screen: onCreate inflates the layout, binds the toolbar and three
 * button views through ButterKnife, and gives the toolbar a title and a back icon. It then records
 * a screen view with the analytics tracker and attaches a click listener to the toolbar navigation
 * and to each button, passing each listener an integer and this activity. The Unbinder returned by
 * the bind call is kept so that onDestroy can clear the bound view fields.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.ToolbarClickListener;

import di.AppComponentHolder;

import app.ui.listeners2.AdDetailActionListener;
import app.ui.listeners2.AdDetailClickListener;
import app.ui.listeners2.CustomerAdsClickListener;

import app.tracking2.AnalyticsTracker;

import app.ui.common.ToolbarStyler;

public class AboutTeldetecActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.feedback_info_button_terms)
    View buttonTerms;
    @BindView(R.id.feedback_info_button_data_protection)
    View buttonDataProtection;
    @BindView(R.id.feedback_info_button_open_source)
    View buttonOpenSource;

    public Unbinder unbinder;
    public AnalyticsTracker tracker;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = AppComponentHolder.instance.component.trackerProvider.get();
        setContentView(R.layout.activity_about);
        // Binding has to follow setContentView, because the views it looks up by id exist only
        // once the layout is inflated; the returned Unbinder is stored for onDestroy.
        unbinder = ButterKnife.bind(this);
        toolbar.setTitle(R.string.title_legal);
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new ToolbarClickListener(
                3,
                this
        ));
        tracker.trackScreen("Legal Information");

        buttonTerms.setOnClickListener(new AdDetailClickListener(
                4,
                this
        ));
        buttonDataProtection.setOnClickListener(new AdDetailActionListener(
                1,
                this
        ));
        buttonOpenSource.setOnClickListener(new CustomerAdsClickListener(
                1,
                this
        ));
    }

    @Override
    public final void onDestroy() {
        // Releases the bound views before the superclass teardown; a second unbind on the same
        // binding throws, so this must run once per bind.
        unbinder.unbind();
        super.onDestroy();
    }
}
