/*
 * A full-screen filter screen that hosts SearchFilterFragment and shows its state in the toolbar
 * area: a badge with a filter count and a reset button. Through SettingsListener,
 * onIntSettingChanged updates the badge and onBooleanSettingChanged shows or hides the reset
 * button. The fragment is added only on a fresh start. Activity and permission results go to
 * LocationFinder first and reach the superclass only when it does not consume them.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.flavor.search.presentation.view.fragment.SearchFilterFragment;

import app.listeners.SettingsListener;

import app.profile.listeners.SwitchClickListener;

import app.ui.common.ToolbarStyler;

import location.LocationFinder;

public class SearchFilterActivity extends AppCompatActivity implements SettingsListener {

    /**
     * Threshold for the badge: only counts above this value show it.
     */
    public static final int defaultFilterCount = 0;

    @BindView(R.id.activity_search_filter_indicator_caption)
    TextView filterIndicatorCaption;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_search_filter_indicator_background)
    View filterIndicatorBackground;

    @BindView(R.id.activity_search_filter_reset_button)
    View resetButton;

    @Override
    public void onIntSettingChanged(final int filterCount) {

        // A count of zero or below hides the whole badge and leaves the old caption text in place.
        // For example, 3 shows the badge with "3", and 0 hides it.
        if (filterCount > defaultFilterCount) {
            this.filterIndicatorBackground.setVisibility(View.VISIBLE);
            this.filterIndicatorCaption.setText(String.valueOf(filterCount));
        } else {
            this.filterIndicatorBackground.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBooleanSettingChanged(final boolean value) {
        this.resetButton.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (LocationFinder.dispatchActivityResult(this.getSupportFragmentManager(), requestCode, resultCode)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        // The toolbar gets an empty title and the close icon as navigation before it is installed
        // as the support action bar.
        this.toolbar.setTitle("");
        ToolbarStyler.setNavigationIcon(this.toolbar, R.drawable.ic_close);
        this.setSupportActionBar(this.toolbar);
        this.resetButton.setOnClickListener(new SwitchClickListener(1, this));

        // The fragment is added only when there is no saved state. After recreation the
        // FragmentManager restores the existing SearchFilterFragment, and adding it again would
        // put a second copy in fragment_container. The tag lets code find it with
        // findFragmentByTag.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = this.getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, new SearchFilterFragment(), "SearchFilterFragment");
            transaction.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Results that LocationFinder consumes stop here; all others reach the default handling.
        if (LocationFinder.dispatchPermissionResult(this.getSupportFragmentManager(), requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
