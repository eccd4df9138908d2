/*
 * Shows the signed-in user's ads as a paged, pull-to-refresh list and serves as the view that a
 * MyAdsPresenter drives. onCreate builds the presenter from modules around the shared app
 * component. onViewCreated hands the presenter this fragment, resets its paging flags and either
 * starts a load or shows the login prompt; the presenter then calls back into showLoading,
 * showAds, appendAds and the other view methods. Scrolling near the end asks the presenter for the
 * next page, and results from started activities lead to dialogs, toasts and a refresh. The host
 * activity must implement MyAdsCallbacks, which receives the title and subtitle text.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.dialog.SimpleDialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;

import modules.ContextModule;
import modules.ServiceModule;
import modules.TrackerModule;
import modules.UserModule;

import repository.AdRepositoryModule;
import repository.AutoPushRepositoryModule;

import di.AppComponent;
import di.AppComponentHolder;

import app.inject.DoubleCheckProvider;

import app.ui.MyAdsView;

import app.util.DialogFactory;

import myads.MyAdsPresenter;
import myads.MyAdsPresenterFactory;

import app.account.ServiceFactory;

import decoration.SpacingDecoration;

import listeners.CreateAdClickListener;
import handlers.RefreshListener;

import app.ui.listeners3.SnackbarActionListener;

import styling.RefreshLayoutStyler;

import subscriptions.Disposables;

import java.util.ArrayList;

public class MyAdsFragment extends Fragment implements MyAdsView
{
    /**
     * Results arriving with this request code are passed straight to handleUpsellResult by
     * onActivityResult.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;
    
    /**
     * One centered caption serves as both the loading message and the empty-list message, and is
     * hidden again by showAds.
     */
    @BindView(R.id.centered_text)
    TextView statusCaption;
    
    @BindView(R.id.list_view)
    RecyclerView mListView;
    
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    
    @BindView(R.id.btn_pen)
    FloatingActionButton mBtnPen;
    
    @BindView(R.id.login_button)
    Button loginButton;
    
    /**
     * Login prompt container, made visible by onViewCreated when no user is logged in.
     */
    @BindView(R.id.login_state)
    View loginLayout;
    
    @BindView(R.id.full_screen_progress_background)
    View fullScreenLayout;
    
    @BindView(R.id.full_screen_progress_bar)
    View fullScreenProgressBar;
    
    /**
     * setInteractionEnabled(false) makes this overlay visible, and enabling interaction hides it
     * again.
     */
    @BindView(R.id.fl_disable_clicks_overlay)
    FrameLayout flDisableClicksOverlay;
    
    /**
     * Set from the host context in onAttach, so a host that does not implement MyAdsCallbacks
     * fails there with ClassCastException.
     */
    public MyAdsCallbacks callbacks;
    public MyAdsAdapter adapter;
    /**
     * Kept from onCreateView so that onDestroyView can null the bound view fields.
     */
    public Unbinder unbinder;
    /**
     * Created once in onCreate and kept when the view is rebuilt; onViewCreated points its view
     * field back at this fragment each time.
     */
    public MyAdsPresenter presenter;
    
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        callbacks = (MyAdsCallbacks) context;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Every module below wraps this one shared component, and both repository modules are
        // built from the same serviceModule and contextModule instances.
        AppComponent appComponent = AppComponentHolder.instance.component;
        
        TrackerModule trackerModule = new TrackerModule(appComponent);
        ServiceModule serviceModule = new ServiceModule(appComponent);
        ServiceFactory selectingProvider = new ServiceFactory(serviceModule, 1);
        ContextModule contextModule = new ContextModule(appComponent);
        UserModule userModule = new UserModule(appComponent);
        AdRepositoryModule adRepositoryModule = new AdRepositoryModule(serviceModule, contextModule);
        AutoPushRepositoryModule autoPushRepositoryModule = new AutoPushRepositoryModule(serviceModule, contextModule);
        // The factory is wrapped by DoubleCheckProvider and read once here, and the result is cast
        // to the presenter type used by every other method.
        presenter = (MyAdsPresenter) DoubleCheckProvider.wrapProvider(new MyAdsPresenterFactory(contextModule, userModule, trackerModule,
                                                                                        adRepositoryModule, autoPushRepositoryModule,
                                                                                        selectingProvider)).get();
        setHasOptionsMenu(true);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_myads, container, false);
        
        // None of the @BindView fields can be used before this call; until then they are null.
        unbinder = ButterKnife.bind(this, view);
        
        callbacks.setTitle(getString(R.string.title_my_ads));
        
        RefreshLayoutStyler.style(mSwipeRefreshLayout);
        // Pull-to-refresh, the create button and the login button each delegate to a listener that
        // receives this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        mBtnPen.setOnClickListener(new CreateAdClickListener(this));
        loginButton.setOnClickListener(new SnackbarActionListener(1, this));
        
        // A new, empty adapter is created every time the view is built, so rows shown in an
        // earlier view are not carried over.
        adapter = new MyAdsAdapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Asks the presenter for more ads as the user nears the end of the list; see
        // LoadMoreScrollListener.
        mListView.addOnScrollListener(new LoadMoreScrollListener());
    
        mListView.addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.myads_list_padding_bottom)));
        
        return view;
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with the register call at the end of onViewCreated, so the presenter is on the
        // event bus only while a view exists.
        presenter.eventBus.unregister(presenter);
        // After this the bound view fields are null, so view methods called by the presenter later
        // would fail.
        unbinder.unbind();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        presenter.tracker.trackScreen("My Ads");
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        // All four of the presenter's subscriptions are cancelled whenever the fragment stops, so
        // pending results are dropped while it is not visible.
        Disposables.unsubscribe(presenter.adListSubscription, presenter.statusSubscription, presenter.deleteSubscription,
                               presenter.autoPushSubscription);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is handled entirely as an upsell result, while code 100 first checks the
        // returned intent for an upsell flag.
        if (requestCode == DEFAULT_REQUEST_CODE)
        {
            handleUpsellResult(resultCode);
        }
        else if (requestCode == 100)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // Reached only on RESULT_OK, where data must be non-null; if it is flagged as
                // upsold, the upsell dialog is shown, otherwise a success toast and a reload.
                if (data.getBooleanExtra("UpsellResult.isUpsold", false))
                {
                    handleUpsellResult(resultCode);
                }
                else
                {
                    // If there is upsell, it will be handled by the handleUpsellResult();
                    MyAdsFragment view = (MyAdsFragment) presenter.view;
                    Toast.makeText(view.getContext(), view.getString(R.string.renew_success_message), Toast.LENGTH_LONG).show();
                    presenter.refresh(false);
                }
            }
        }
    }
    
    /**
     * RESULT_OK shows a dialog with a turquoise title announcing the upsell and reloads the list,
     * result codes 10 and 11 show a generic error dialog asking the user to try later, and any
     * other code does nothing.
     */
    public void handleUpsellResult(int resultCode)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            // The presenter's view is this fragment (set in onViewCreated), so strings and the
            // activity are read through it.
            MyAdsFragment view = (MyAdsFragment) presenter.view;
            // The title is the upper-cased headline, a space and then the active suffix, so a
            // headline of "Extra" with suffix "active" becomes "EXTRA active".
            String title = view.getString(R.string.upsell_option_extra_headline).toUpperCase() + " "
                    + view.getString(R.string.dialog_upsell_active);
            String message = view.getString(R.string.dialog_upsell_active_message);
            Integer colorRes = R.color.turquoise;
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            Bundle args = new Bundle();
            // SimpleDialogFragment reads each argument by these keys, and an argument is only
            // added when its value is present.
            if (title != null)
            {
                args.putString(SimpleDialogFragment.TITLE_ARG, title);
            }
            if (message != null)
            {
                args.putString(SimpleDialogFragment.MESSAGE_ARG, message);
            }
            if (colorRes != null)
            {
                args.putInt(SimpleDialogFragment.TITLE_COLOR_ARG, colorRes);
            }
            dialog.setArguments(args);
            dialog.show(view.getActivity().getSupportFragmentManager(), "h");
            presenter.refresh(false);
        }
        else if (resultCode == 10 || resultCode == 11)
        {
            MyAdsFragment view = (MyAdsFragment) presenter.view;
            DialogFactory.createErrorDialog(view.getActivity(), view.getString(R.string.login_base_dialog_title_error),
                                            view.getString(R.string.common_error_trylater_message)).show();
        }
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        MyAdsPresenter presenter = this.presenter;
        presenter.view = this;
        // The paging state is reset on every view creation: more pages are assumed and no load is
        // in flight, which lets the scroll listener request pages again.
        presenter.hasMore = true;
        presenter.loading = false;
        // A logged-in user gets an immediate load, while a logged-out user sees the login prompt
        // with pull-to-refresh disabled.
        if (presenter.userManager.isLoggedIn())
        {
            presenter.refresh(false);
        }
        else
        {
            ((MyAdsFragment) presenter.view).setLoginVisible(true);
            ((MyAdsFragment) presenter.view).setRefreshEnabled(false);
        }
        presenter.eventBus.register(presenter);
    }
    
    /**
     * Disabling shows the click-blocking overlay and disables the create button, and enabling
     * reverses both.
     */
    public void setInteractionEnabled(boolean enabled)
    {
        flDisableClicksOverlay.setVisibility(enabled ? View.GONE : View.VISIBLE);
        mBtnPen.setEnabled(enabled);
    }
    
    public void setRefreshEnabled(boolean enabled)
    {
        mSwipeRefreshLayout.setEnabled(enabled);
    }
    
    public void showSubtitleCount(int count)
    {
        // The count is passed both as the plural quantity and as the format argument, so in
        // English 1 selects the singular form and 3 the plural form with 3 filled in.
        callbacks.setSubtitle(getResources().getQuantityString(R.plurals.myads_subtitle_format, count, count));
    }
    
    /**
     * Adds or removes one extra adapter row directly after the last item, and the loadingVisible
     * check makes a repeated call with the same value do nothing; with 10 items, true notifies an
     * insert at 10 and false a removal at 10.
     */
    public void setSelectionMode(boolean active)
    {
        if (adapter.loadingVisible != active)
        {
            adapter.loadingVisible = active;
            int position = adapter.items.size();
            if (active)
            {
                adapter.notifyItemInserted(position);
            }
            else
            {
                adapter.notifyItemRemoved(position);
            }
        }
    }
    
    public void hideList()
    {
        mListView.setVisibility(View.INVISIBLE);
    }
    
    /**
     * The subtitle is cleared while loading, and showAds sets the ad count again.
     */
    public void showLoading()
    {
        mListView.setVisibility(View.INVISIBLE);
        statusCaption.setVisibility(View.VISIBLE);
        statusCaption.setText(R.string.list_my_ads_loading);
        callbacks.setSubtitle(null);
    }
    
    /**
     * Also stops the pull-to-refresh spinner, so a refresh started by a swipe ends when ads
     * arrive.
     */
    public void showAds(int summarizedCount)
    {
        mListView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        statusCaption.setVisibility(View.GONE);
        showSubtitleCount(summarizedCount);
    }
    
    public void setLoginVisible(boolean visible)
    {
        loginLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Changes only the caption, leaving the list's visibility as it was.
     */
    public void showEmptyState()
    {
        statusCaption.setVisibility(View.VISIBLE);
        statusCaption.setText(R.string.list_empty_my_ads);
        
    }
    
    /**
     * Finds the first AdItem whose ad equals the given one, skipping other row types, and switches
     * on its progress indicator; if none matches, nothing changes. The whole list is redrawn
     * rather than a single row.
     */
    public void markAdUpdated(AdResult adResult)
    {
        MyAdsAdapter.AdItem updatedItem = null;
        for (Object item : adapter.items)
        {
            if (item instanceof MyAdsAdapter.AdItem && ((MyAdsAdapter.AdItem) item).adResult.equals(adResult))
            {
                updatedItem = (MyAdsAdapter.AdItem) item;
                break;
            }
        }
        if (updatedItem != null)
        {
            updatedItem.progressVisible = true;
            adapter.notifyDataSetChanged();
        }
    }
    
    public void setRefreshing(boolean activeProgress)
    {
        mSwipeRefreshLayout.setRefreshing(activeProgress);
    }
    
    /**
     * New rows go after the current items and exactly that range is reported, so 20 existing items
     * plus 10 ads report 10 inserted from position 20; an empty list reports nothing.
     */
    public void appendAds(ArrayList<AdResult> ads)
    {
        if (ads.size() != 0)
        {
            int positionStart = adapter.items.size();
            for (AdResult ad : ads)
            {
                adapter.items.add(new MyAdsAdapter.AdItem(ad));
            }
            adapter.notifyItemRangeInserted(positionStart, ads.size());
        }
    }
    
    public static final class Marker
    {
    }
    
    /**
     * Implemented by the host activity; the fragment sends its title and subtitle through it.
     */
    public interface MyAdsCallbacks
    {
        void setTitle(String title);
        
        void setSubtitle(String subtitle);
        
        void onSelectionCleared();
    }
    
    /**
     * Asks the presenter for the next page when fewer than five adapter positions lie beyond the
     * last visible one, but only for a logged-in user while more pages exist and no load is
     * running. For example, 30 items with position 26 last visible gives 4, which triggers
     * loadAds.
     */
    public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            if ((adapter.getItemCount() - lastVisiblePosition) < 5)
            {
                if (presenter.userManager.isLoggedIn() && presenter.hasMore && !presenter.loading)
                {
                    if (presenter.userManager.isLoggedIn() && presenter.hasMore && !presenter.loading)
                    {
                        presenter.loadAds();
                    }
                }
            }
        }
        
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            // Unused
        }
    }
}
