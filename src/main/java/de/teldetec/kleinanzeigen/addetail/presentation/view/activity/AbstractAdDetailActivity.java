/*
 * Base activity for an ad's detail screen. On first creation it reads the ad number and origin
 * flags from the launching intent and passes them as arguments to a detail fragment in the single
 * container; without an ad number it shows an error dialog instead. It listens on the default
 * EventBus for a missing-ad-number event from the fragment, shows the same dialog for it, and
 * resets the app badge count whenever the screen resumes.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;

import app.addetail.dialogs.AdDetailExitListener;
import app.addetail.fragments.AdDetailMainFragment;
import app.network.AppPreferences;
import app.ui.common.StatusBarHelper;

import di.AppComponentHolder;

import de.greenrobot.event.EventBus;

import badge.BadgeCounter;

public abstract class AbstractAdDetailActivity extends AppCompatActivity implements StatusBarHelper.StatusBarHeightProvider
{
    public static final int DEFAULT_VALUE = 0;

    public AppPreferences preferences;

    /**
     * Bound by the generated view binding when ButterKnife.bind runs in onCreate.
     */
    @BindView (R.id.fragment_container)
    View contentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Preferences are fetched before any view work, because onResume reads preferences.
        preferences = AppComponentHolder.instance.component.preferencesProvider.get();
        setContentView(R.layout.activity_fragment);
        // Binding must come after setContentView, since it looks the container up in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarHelper.setFullscreenLayout(getWindow());
        // On recreation the fragment manager restores the fragment it already holds, so a new one
        // is added only on first creation.
        if (savedInstanceState == null)
        {
            Bundle extras = getIntent().getExtras();
            // An intent without extras, or with extras but no ad number key, leads straight to the
            // error dialog and no fragment is added.
            if (extras == null || !extras.containsKey("AdDetailActivity.adnumber"))
            {
                showErrorDialog();
            }
            else
            {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                String adnumber = extras.getString("AdDetailActivity.adnumber");
                // getBoolean returns false for a missing key, so each origin flag defaults to
                // false.
                boolean isComingFromMyAds = extras.getBoolean("AdDetailActivity.isComingFromMyAds");
                boolean isComingFromPush = extras.getBoolean("AdDetailActivity.isComingFromPush");
                boolean isComingFromInbox = extras.getBoolean("AdDetailActivity.isComingFromInbox");
                Bundle arguments = new Bundle();
                // The values are copied from the activity's extra keys to the fragment's own
                // argument keys, with the same value types.
                arguments.putString("AbstractAdDetailFragment.adnumber", adnumber);
                arguments.putBoolean("AbstractAdDetailFragment.isComingFromMyAds", isComingFromMyAds);
                arguments.putBoolean("AbstractAdDetailFragment.isComingFromPush", isComingFromPush);
                arguments.putBoolean("AbstractAdDetailFragment.isComingFromInbox", isComingFromInbox);
                Fragment fragment = new AdDetailMainFragment();
                fragment.setArguments(arguments);
                transaction.add(R.id.fragment_container, fragment, "AdDetailFragment");
                transaction.commit();
            }
        }
        // Registration happens on every onCreate and is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getStatusBarHeight()
    {
        // Always 0 for this screen.
        return 0;
    }

    /**
     * The OK button's listener receives this activity and 0; the same dialog serves the
     * missing-extras case and the fragment's event.
     */
    public void showErrorDialog()
    {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.unknown_error))
                .setMessage(getString(R.string.ad_cannot_be_loaded))
                .setPositiveButton(R.string.common_button_ok, new AdDetailExitListener(this, 0))
                .create()
                .show();
    }

    /**
     * EventBus delivers this event on the main thread because of the method name, so the dialog
     * can be shown directly.
     */
    public void onEventMainThread(AbstractAdDetailFragment.NoAdNumberEvent event)
    {
        showErrorDialog();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Both the stored count and the launcher badge are reset to 0 on each resume, not only on
        // first display.
        preferences.setBadgeCount(0L);
        BadgeCounter.updateBadge(this, 0);
    }
}
