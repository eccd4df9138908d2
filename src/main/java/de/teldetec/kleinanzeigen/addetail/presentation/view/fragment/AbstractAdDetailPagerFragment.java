package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ads4.AdLifecycle;
import app.ads4.AdResultSource;
import events.ScreenViewEvent;
import app.ui.listeners2.BackPressDialogListener;
import tasks.ActionRunnable;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of ad details filled from the host's ad list. The host context must implement both
 * AdSelectionListener and AdResultSource.
 */
public abstract class AbstractAdDetailPagerFragment extends Fragment {
  public static final int DEFAULT_POSITION = 0;
  
  @BindView ViewPager             mViewPager;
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
    unbinder = ButterKnife.b(adDetails, this);

    // getArguments() must be non-null here. A missing flag reads as false.
    boolean isComingFromCustomerAds = getArguments().getBoolean("AdDetailPagerFragment.isComingFromCustomerAds", false);
    adapter = new AdPagerAdapter(getChildFragmentManager(), isComingFromCustomerAds);
    mViewPager.setAdapter(adapter);
    mViewPager.b(new AdPageChangeListener());
    j9.b_2.b().l(this, false);
    return adDetails;
  }
  
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    j9.b_2.b().q(this);
    FragmentManager childFragmentManager = getChildFragmentManager();
    BackStackRecord transaction = new BackStackRecord(childFragmentManager);
    for (Fragment fragment : childFragmentManager.G()) {
      transaction.m(fragment);
    }
    transaction.h(true);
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
      AlertController.AlertParams params = builder.a;
      params.d = title;
      params.f = getString(R.string.ad_cannot_be_loaded);
      int positiveBtnText = R.string.common_button_ok;
      // This local listener shadows the AdSelectionListener field.
      BackPressDialogListener listener = new BackPressDialogListener(this);
      builder.d(positiveBtnText, listener);
      errorDialog = builder.a();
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

    j9.b_2.b().g(new ScreenViewEvent(getTag()));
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
  public final class AdPageChangeListener implements ViewPager.i_2 {
    /**
     * -1 means no page has been selected yet, so going idle before any selection reports nothing.
     */
    public int lastPosition = -1;
    
    @Override
    public final void c(final float positionOffset, final int position, final int positionOffsetPixels) {
    }
    
    @Override
    public final void b(final int position) {
      // Only records the page. Reporting waits for the idle state, so a swipe across several pages
      // reports just the last one.
      lastPosition = position;
    }
    
    @Override
    public final void a(final int state) {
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
     * @param object    fragment
     */
    @Override
    public final void setPrimaryItem(final ViewGroup container, final Object object) {
      Fragment currentFragment = (Fragment) object;
      // Follows the base behaviour. For behavior 1 the old primary page is capped at STARTED and
      // the new one raised to RESUMED. Otherwise the user-visible hints are swapped.
      if(currentFragment != mCurrentPrimaryItem) {
        FragmentManager fragmentManager = mFragmentManager;
        int behavior = mBehavior;
        if(mCurrentPrimaryItem != null) {
          mCurrentPrimaryItem.setMenuVisibility(false);
          if(behavior == 1) {
            if(mCurTransaction == null) {
              mCurTransaction = androidx.fragment.app.l_2.a(fragmentManager, fragmentManager);
            }
            mCurTransaction.setMaxLifecycle(mCurrentPrimaryItem, Lifecycle.State.STARTED);
          } else {
            mCurrentPrimaryItem.setUserVisibleHint(false);
          }
        }
        currentFragment.setMenuVisibility(true);
        if(behavior == 1) {
          if(mCurTransaction == null) {
            mCurTransaction = androidx.fragment.app.l_2.a(fragmentManager, fragmentManager);
          }
          mCurTransaction.setMaxLifecycle(currentFragment, Lifecycle.State.RESUMED);
        } else {
          currentFragment.setUserVisibleHint(true);
        }
        mCurrentPrimaryItem = currentFragment;
      }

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
          handler.post(new ActionRunnable(1, (AdLifecycle) currentFragment));
        } catch(ClassCastException ignored) {
          currentFragment.toString();
        }

        // Every page fragment must implement AdLifecycle; this cast sits outside any try.
        currentListener = (AdLifecycle) currentFragment;
      }

    }

  }
  
}
