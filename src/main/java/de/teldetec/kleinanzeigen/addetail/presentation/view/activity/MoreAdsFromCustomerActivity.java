/*
 * Screen listing all ads of one customer, with a pager of ad details layered over the list. On
 * first creation it places the list fragment in the container with the customer number from the
 * intent. Clicking an ad hides the list and adds a pager on the back stack at that ad's position;
 * the pager reads the ads from this activity through getAdResults, which returns the list
 * adapter's own list, and as pages change the list is scrolled to match. Ads loaded later are
 * pushed into the pager only while it is visible, and the status bar height from window insets is
 * kept for the fragments.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import app.addetail.fragments.AdDetailPagerFragment;
import app.addetail.fragments.MoreAdsFromCustomerFragment;
import app.ads4.AdResultSource;
import app.ui.common.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreAdsFromCustomerActivity extends AppCompatActivity implements
        AbstractMoreAdsFromCustomerFragment.CustomerAdsFragmentListener,
        AbstractAdDetailPagerFragment.AdSelectionListener,
        AdResultSource,
        StatusBarHelper.OnInsetsAppliedListener,
        StatusBarHelper.StatusBarHeightProvider
{
    /**
     * Stays 0 until the first insets arrive through onInsetsApplied.
     */
    public int statusBarHeight;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        StatusBarHelper.setFullscreenLayout(getWindow());
        // Insets applied to the container call onInsetsApplied on this activity.
        StatusBarHelper.setInsetsListener(findViewById(R.id.fragment_container), this);
        // After recreation the fragment manager restores the fragments, so the list is added only
        // on first creation.
        if (savedInstanceState == null)
        {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String customerNumber = extras.getString("CustomerAdsActivity.customerNumber");
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle arguments = new Bundle();
            // The customer number moves from the intent's key to the fragment's argument key.
            arguments.putString("AbstractMoreFromCustomerFragment.customerNumber", customerNumber);
            Fragment customerAdsFragment = new MoreAdsFromCustomerFragment();
            customerAdsFragment.setArguments(arguments);
            transaction.add(R.id.fragment_container, customerAdsFragment, "MoreAdsFromCustomerFragment");
            transaction.commit();
        }
    }

    @Override
    public void onAdsLoaded(final ArrayList adResults)
    {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AdDetailPagerFragment");
        // With no pager, or a pager hidden or not attached, the newly loaded ads go only to the
        // list and the pager is left untouched.
        if (fragment == null || !fragment.isVisible())
        {
            return;
        }
        AbstractAdDetailPagerFragment pager = (AbstractAdDetailPagerFragment) fragment;
        pager.adapter.setAds(adResults);
    }

    @Override
    public void onNoAds()
    {
        // An empty result for the customer closes the whole screen.
        finish();
    }

    @Override
    public void onAdSelected(AdResult adResult)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        MoreAdsFromCustomerFragment moreAdsFromCustomerFragment = (MoreAdsFromCustomerFragment) fragmentManager.findFragmentByTag("MoreAdsFromCustomerFragment");
        // Scrolling the list to the pager's current ad means the list shows that ad once the pager
        // is popped.
        moreAdsFromCustomerFragment.scrollToAd(adResult);
    }

    @Override
    public void onAdClicked(AdResult adResult)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        MoreAdsFromCustomerFragment moreAdsFromCustomerFragment = (MoreAdsFromCustomerFragment) fragmentManager.findFragmentByTag("MoreAdsFromCustomerFragment");
        // The position is the clicked ad's index in the list adapter's list, for example 2 for the
        // third ad; indexOf returns -1 when the ad is not in that list.
        int position = moreAdsFromCustomerFragment.adapter.ads.indexOf(adResult);
        Fragment fragment = new AdDetailPagerFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("AdDetailPagerFragment.position", position);
        arguments.putBoolean("AdDetailPagerFragment.isComingFromCustomerAds", true);
        fragment.setArguments(arguments);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The list is hidden under the pager, as the main screen hides its current screen.
        transaction.hide(moreAdsFromCustomerFragment);
        transaction.add(R.id.fragment_container, fragment, "AdDetailPagerFragment");
        // Adding to the back stack makes Back remove the pager and show the list again, undoing
        // the hide.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public List<AdResult> getAdResults()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        MoreAdsFromCustomerFragment fragment = (MoreAdsFromCustomerFragment) fragmentManager.findFragmentByTag("MoreAdsFromCustomerFragment");
        // The adapter's list is returned as is, so the pager's positions match the list's indices.
        return fragment.adapter.ads;
    }

    @Override
    public int getStatusBarHeight()
    {
        return statusBarHeight;
    }

    @Override
    public void onInsetsApplied(int statusBarHeight)
    {
        // Stored for later calls to getStatusBarHeight.
        this.statusBarHeight = statusBarHeight;
    }
}
