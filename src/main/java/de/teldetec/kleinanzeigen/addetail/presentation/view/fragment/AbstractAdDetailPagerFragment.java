package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ads4.AdLifecycle;
import app.ads4.AdResultSource;
import events.ScreenViewEvent;
import app.ui.listeners2.BackPressDialogListener;

import app.addetail.fragments.AdDetailMainFragment;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of ad details filled from the host's ad list. The host context must implement both
 * AdSelectionListener and AdResultSource.
 */
public abstract class AbstractAdDetailPagerFragment extends Fragment {
  public static final int DEFAULT_POSITION = 0;
  
  @BindView(R.id.pager) ViewPager             mViewPager;
  public AdPagerAdapter   adapter;
  public AlertDialog      errorDialog;
  public AdSelectionListener listener;
  public Unbinder         unbinder;
  public AdResultSource dataSource;
  
  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    // Both casts throw ClassCastException when the attaching context lacks the interface, so a
    // wrong host fails at attach time rather than later.
    listener = (AdSelectionListener) context;
    dataSource = (AdResultSource) context;
  }
  
  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View adDetails = inflater.inflate(R.layout.fragment_addetail_pager, container, false);
    unbinder = ButterKnife.bind(this, adDetails);

    // getArguments() must be non-null here. A missing flag reads as false.
    boolean isComingFromCustomerAds = getArguments().getBoolean("AdDetailPagerFragment.isComingFromCustomerAds", false);
    adapter = new AdPagerAdapter(getChildFragmentManager(), isComingFromCustomerAds);
    mViewPager.setAdapter(adapter);
    mViewPager.addOnPageChangeListener(new AdPageChangeListener());
    EventBus.getDefault().register(this);
    return adDetails;
  }
  
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
    FragmentManager childFragmentManager = getChildFragmentManager();
    FragmentTransaction transaction = childFragmentManager.beginTransaction();
    for (Fragment fragment : childFragmentManager.getFragments()) {
      transaction.remove(fragment);
    }
    transaction.commitAllowingStateLoss();
  }
  
  
  @Override
  public final void onDetach() {
    super.onDetach();
    // Only listener is cleared here. A settle callback arriving after detach would call
    // onAdSelected on null.
    listener = null;
  }
  
  /**
   * Called when a <code>NoAdNumberEvent</code> is received.
   * <p>
   * Shows the error dialog once.
   *
   * @param noAdNumberEvent the event.
   */
  @SuppressWarnings("unused") public void onEventMainThread(AbstractAdDetailFragment.NoAdNumberEvent noAdNumberEvent) {
    // errorDialog is never reset, so only the first NoAdNumberEvent shows a dialog for this
    // fragment instance.
    if(errorDialog == null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      String title = getString(R.string.unknown_error);
      builder.setTitle(title);
      builder.setMessage(getString(R.string.ad_cannot_be_loaded));
      int positiveBtnText = R.string.common_button_ok;
      // This local listener shadows the AdSelectionListener field.
      BackPressDialogListener listener = new BackPressDialogListener(this);
      builder.setPositiveButton(positiveBtnText, listener);
      errorDialog = builder.create();
      errorDialog.show();
    }
  }
  
  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    List<AdResult> adResults = dataSource.getAdResults();
    // An absent key reads as 0, which equals DEFAULT_POSITION.
    int position = getArguments().getInt("AdDetailPagerFragment.position");


    // With a null or empty list the adapter stays empty and the requested position is ignored.
    if((adResults != null) && (adResults.size() > 0)) {
      adapter.setAds(adResults);
      // Runs after setAds so the pager has pages to move to.
      mViewPager.setCurrentItem(position);
    }

    EventBus.getDefault().post(new ScreenViewEvent(getTag()));
  }


  /**
   * Notifier for item selection in ad detail pager.
   */
  public interface AdSelectionListener {
    
    /**
     * Called when an {@link AdResult} was selected in a {@link ViewPager} pager.
     *
     * @param ad the {@link AdResult}.
     */
    void onAdSelected(final AdResult ad);
  }
  
  /**
   * Reports the selected ad once the pager has settled.
   */
  public final class AdPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * -1 means no page has been selected yet, so going idle before any selection reports nothing.
     */
    public int lastPosition = -1;
    
    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public final void onPageSelected(final int position) {
      // Only records the page. Reporting waits for the idle state, so a swipe across several pages
      // reports just the last one.
      lastPosition = position;
    }
    
    @Override
    public final void onPageScrollStateChanged(final int state) {
      switch(state) {
        // the pager is idle
        case 0:
          if(lastPosition != -1) {
            // lastPosition stays a valid index because ads only grows through setAds.
            listener.onAdSelected(adapter.ads.get(lastPosition));
          }
          break;

        default:

      }
    }
  }
  
  /**
   * FragmentStatePagerAdapter with a list of ads.
   */
  public static final class AdPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * setAds appends rather than replaces, so passing the same list twice duplicates every page.
     */
    public final ArrayList<AdResult> ads             = new ArrayList<>();
    public final Handler             handler         = new Handler();
    public final boolean             isComingFromCustomerAds;
    public AdLifecycle       currentListener;
    
    /**
     * Constructor
     *
     * @param fm Fragmentmanager to pass over to <code>FragmentStatePagerAdapter</code>
     */
    public AdPagerAdapter(final FragmentManager fm, boolean isComingFromCustomerAds) {
      super(fm);
      this.isComingFromCustomerAds = isComingFromCustomerAds;
    }
    
    @Override
    public final int getCount() {
      return ads.size();
    }

    /**
     * A detail page for the ad at the position. The page shows the ad as given and then loads its
     * details; errors of a page that is not shown wait until it is.
     */
    @Override
    public final Fragment getItem(final int position) {
      Bundle arguments = new Bundle();
      arguments.putParcelable(AbstractAdDetailFragment.ARG_AD, ads.get(position));
      arguments.putBoolean(AbstractAdDetailFragment.ARG_IS_VIEWPAGER_ITEM, true);
      arguments.putBoolean(AbstractAdDetailFragment.ARG_COME_FROM_CUSTOMER_ADS, isComingFromCustomerAds);
      Fragment fragment = new AdDetailMainFragment();
      fragment.setArguments(arguments);
      return fragment;
    }
    
    @Override
    public final Parcelable saveState() {
      // Dropping the child fragment states means every page is created fresh after a restore,
      // rather than reusing its saved state.
      Bundle bundle = (Bundle) super.saveState();
      if(bundle != null) {
        bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
      }
      return bundle;
    }
    
    /**
     * Add the list of ads to the adapter.
     *
     * @param adResults the list to add, may not be null.
     */
    public final void setAds(List<AdResult> adResults) {
      // An empty list is a no-op and triggers no notify. A null list throws NullPointerException.
      if(adResults.size() > 0) {
        ads.addAll(adResults);
        super.notifyDataSetChanged();
      }
    }
    
    /**
     * Check the fragment has changed and notify the previous and the new fragment.
     *
     * @param container container
     * @param position  position of the page
     * @param object    fragment
     */
    @Override
    public final void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
      Fragment currentFragment = (Fragment) object;
      // The base swaps menu visibility and the maximum lifecycle of the old and new primary page.
      super.setPrimaryItem(container, position, object);

      // Runs on every setPrimaryItem call but acts only when the page changes. Both notifications
      // are posted to the handler, so they run after this call returns rather than inside the
      // pager's layout pass.
      final AdLifecycle previousListener = currentListener;
      if(currentFragment != previousListener) {
        if(previousListener != null) {
          try {
            handler.post(() -> previousListener.refresh());
          } catch(ClassCastException ignored) {
            currentListener.toString();
          }
        }

        try {
          final AdLifecycle nextListener = (AdLifecycle) currentFragment;
          handler.post(() -> nextListener.release());
        } catch(ClassCastException ignored) {
          currentFragment.toString();
        }

        // Every page fragment must implement AdLifecycle; this cast sits outside any try.
        currentListener = (AdLifecycle) currentFragment;
      }

    }

  }
  
}
