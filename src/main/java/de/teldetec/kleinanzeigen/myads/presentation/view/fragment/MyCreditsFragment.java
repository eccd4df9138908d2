/*
 * Shows the user's credits in a pull-to-refresh list and serves as the view of a
 * MyCreditsPresenter. onAttach takes three roles from the host context: the credits callbacks, the
 * title setter and the source of the credit name. onCreate builds the presenter from the app
 * component's context, preferences and API. onViewCreated attaches this fragment to the presenter,
 * then either loads credits or opens login, and registers the presenter on the event bus. An
 * upsell result from a started activity shows a confirmation dialog and reloads the credits, and
 * errors can be shown with a retry button.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import java.util.Objects;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.dialog.SimpleDialogFragment;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import app.ui.MyCreditsView;
import app.ui.TextInputView;
import app.ui.TitledItem;

import app.util.DialogFactory;

import app.credit.loader.CreditInfoLoader;

import app.network.AppPreferences;

import di.AppComponent;
import di.AppComponentHolder;

import handlers.RefreshListener;

import adapters.CreditsAdapter;

import itemclicks.ConversationClickListener;

import listeners.RetryClickListener;

import myads.MyCreditsPresenter;

import subscriptions.Disposables;

import styling.RefreshLayoutStyler;

public class MyCreditsFragment extends Fragment implements MyCreditsView
{
    /**
     * onActivityResult acts only on this request code.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;
    
    @BindView(R.id.list_view)
    RecyclerView mListView;
    
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    
    public Unbinder unbinder;
    
    public MyCreditsPresenter presenter;
    /**
     * creditsListener, titleSetter and host all refer to the same host context, each cast to a
     * different interface.
     */
    public CreditsCallbacks creditsListener;
    public TextInputView titleSetter;
    public CreditsAdapter adapter;
    public TitledItem host;
    public int currentRequestCode;
    /** State of the loaded credit (0 charged, 1 low, 2 empty), sent along when recharging. */
    public int smsType;
    
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement all three interfaces, or one of these casts throws
        // ClassCastException.
        creditsListener = (CreditsCallbacks) context;
        titleSetter = (TextInputView) context;
        host = (TitledItem) context;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        AppComponent appComponent = AppComponentHolder.instance.component;
        
        Context context = appComponent.context();
        // Each dependency is checked as it is read, so a missing one fails here with
        // NullPointerException before the presenter is built.
        Objects.requireNonNull(context);
        AppPreferences preferences = appComponent.preferences();
        Objects.requireNonNull(preferences);
        com.bumptech.glide.manager.SupportRequestManagerFragment monitorFactory = new com.bumptech.glide.manager.SupportRequestManagerFragment();
        TeldetecJsonApi api = appComponent.api();
        Objects.requireNonNull(api);
        // The credit loader is given a new Glide SupportRequestManagerFragment together with the
        // API.
        presenter = new MyCreditsPresenter(context, preferences, new CreditInfoLoader(monitorFactory, api));
        // Starts at -1 after onCreate.
        currentRequestCode = -1;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_credits, container, false);
        
        unbinder = ButterKnife.bind(this, view);
        
        RefreshLayoutStyler.style(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    
        // The credit name is read twice: the adapter gets it as returned, even when empty, while
        // the title below falls back to R.string.credit_names when it is empty.
        String title = host.getCreditApiName();
        adapter = new CreditsAdapter(title);
        adapter.itemClickListener = new ConversationClickListener(this);
        mListView.setAdapter(adapter);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        title = host.getCreditApiName();
        if (TextUtils.isEmpty(title))
        {
            title = getString(R.string.credit_names);
        }
        // The name fills the title format, so every credit screen shows the same name in its
        // title.
        titleSetter.setText(getString(R.string.title_my_credits_format, title));
        
        return view;
    }
    
    @Override
    public void onDestroyView()
    {
        // The views are released here, together with bus unregistration and the running load.
        super.onDestroyView();
        presenter.eventBus.unregister(presenter);
        Disposables.unsubscribe(presenter.subscription);
        unbinder.unbind();
    }
    
    /**
     * Cancels the credit load once more, which also covers a fragment destroyed without ever
     * having created a view.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Disposables.unsubscribe(presenter.subscription);
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        MyCreditsPresenter presenter = this.presenter;
        presenter.view = this;
        // A logged-out user is sent to LoginActivity (with argument 2) instead of loading credits.
        if (presenter.userManager.isLoggedIn())
        {
            presenter.loadCredits();
        }
        else
        {
            MyCreditsFragment creditsView = (MyCreditsFragment) presenter.view;
            creditsView.startActivity(LoginActivity.createIntent(creditsView.getContext(), 2, null));
        }
        // Subscribes after the first load has been requested. It is unregistered in onDestroyView.
        presenter.eventBus.registerSticky(presenter);
    }
    
    public void setRefreshing(boolean isRefreshing)
    {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }
    
    public void hideList()
    {
        mListView.setVisibility(View.INVISIBLE);
    }
    
    public void showList()
    {
        mListView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled; data must then carry the upsold flag, and
        // the UpsellModel is needed only when that flag is true.
        if (requestCode == DEFAULT_REQUEST_CODE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                boolean isUpsold = data.getBooleanExtra("UpsellResult.isUpsold", false);
                UpsellModel upsell = (UpsellModel) data.getParcelableExtra("UpsellResult.upsell");
                MyCreditsPresenter presenter = this.presenter;
                if (isUpsold)
                {
                    MyCreditsFragment view = (MyCreditsFragment) presenter.view;
                    // The title is the upsell's own title in upper case, a space and the active
                    // suffix.
                    String title = upsell.title.toUpperCase() + " " + view.getString(R.string.dialog_upsell_active);
                    String message = view.getString(R.string.dialog_upsell_active_message);
                    Integer colorRes = R.color.turquoise;
                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    Bundle args = new Bundle();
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
                    // Reloads the credits once the confirmation dialog has been shown.
                    presenter.loadCredits();
                }
            }
        }
    }
    
    /**
     * Shows DialogFactory's error dialog with its positive button set to OK, passing this fragment
     * and retryAction to RetryClickListener.
     */
    public void showErrorWithRetry(String message, boolean retryAction)
    {
        AlertDialog dialog = DialogFactory.createErrorDialog(getActivity(), getString(R.string.login_base_dialog_title_error), message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.common_button_ok), new RetryClickListener(this, retryAction));
        dialog.show();
    }
    
    /**
     * Host callback that takes a request code.
     */
    public interface CreditsCallbacks
    {
        void onCreditsUpdated(int requestCode);
    }
}
