/*
 * Drives the profile tab together with a CategoryDataSource presenter. onCreate builds the
 * presenter from the app component, points its view back at this fragment and registers it on the
 * event bus; onDestroy undoes all three and stops a running login. The presenter calls setLoading,
 * setLoggedIn, setUser and setCreditsVisible to draw its state, and onResume asks it to redraw.
 * Each row gets its own click listener object with this fragment as context.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import app.category2.CategoryDataSource;
import app.listener.EditorClickListener;
import app.listener.EditorDialogClickListener;
import app.ui.listeners2.AdDetailClickListener;
import app.ui.listeners3.CreditsClickListener;
import app.ui.listeners3.FragmentClickListener;
import app.ui.listeners3.LogoutClickListener;
import app.ui.listeners3.ProfileClickListener;
import app.ui.listeners3.RateAppClickListener;
import app.ui.listeners3.RenewClickListener;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.ToolbarClickListener;

import di.AppComponent;
import di.AppComponentHolder;

/**
 * The profile tab of the main screen. Logged out it offers the login; logged in it shows the
 * customer's name, email and customer number with the account entries (my ads, credits, settings,
 * privacy, logout), and the app entries (rate, imprint, about, version) in both states.
 */
public class ProfileFragment extends Fragment {

    /**
     * Created in onCreate and kept until onDestroy. Its view field points back at this fragment
     * only in between.
     */
    public CategoryDataSource presenter;

    public View loggedOutGroup;
    public View loggedInGroup;
    public View progress;
    public TextView textName;
    public TextView textEmail;
    public TextView textCustomerNumber;
    public View entryCredits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = AppComponentHolder.instance.component;
        // The presenter receives context, preferences, tracker, API and ad DAO from the shared
        // component rather than creating them.
        presenter = new CategoryDataSource(component.context(), component.preferences(), component.tracker(),
                component.api(), component.adDao());
        presenter.view = this;
        // Registered for the whole fragment lifetime, not just while the view exists, so bus
        // events are handled even when the tab is hidden or its view is destroyed.
        EventBus.getDefault().register(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, container, false);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.profile_title);
        loggedOutGroup = root.findViewById(R.id.profile_group_logged_out);
        loggedInGroup = root.findViewById(R.id.profile_group_logged_in);
        progress = root.findViewById(R.id.profile_progress);
        textName = root.findViewById(R.id.profile_text_name);
        textEmail = root.findViewById(R.id.profile_text_email);
        textCustomerNumber = root.findViewById(R.id.profile_text_customer_number);
        entryCredits = root.findViewById(R.id.profile_entry_credits);

        root.findViewById(R.id.profile_button_login).setOnClickListener(new EditorClickListener(2, this));
        root.findViewById(R.id.profile_entry_my_ads).setOnClickListener(new ProfileClickListener(0, this));
        entryCredits.setOnClickListener(new CreditsClickListener(this));
        root.findViewById(R.id.profile_entry_settings).setOnClickListener(new RenewClickListener(this, 0));
        root.findViewById(R.id.profile_entry_privacy).setOnClickListener(new EditorDialogClickListener(1, this));
        root.findViewById(R.id.profile_entry_logout).setOnClickListener(new LogoutClickListener(this));
        root.findViewById(R.id.profile_entry_rate).setOnClickListener(new RateAppClickListener(this));
        root.findViewById(R.id.profile_entry_imprint).setOnClickListener(new AdDetailClickListener(1, this));
        root.findViewById(R.id.profile_entry_about).setOnClickListener(new ToolbarClickListener(1, this));
        TextView version = root.findViewById(R.id.profile_text_version);
        // If the package is not found, the version is empty, so the label still formats.
        version.setText(getString(R.string.profile_version_format, versionName()));
        version.setOnClickListener(new FragmentClickListener(this, 0));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments come from AbstractMainActivity.showProfile: a token from the mail link, or
        // one for a direct login.
        Bundle arguments = getArguments();
        // acceptMail is checked first, so a bundle holding both values only handles the mail
        // token. Each token is removed once used, so a recreated view does not repeat it.
        if (arguments != null && !TextUtils.isEmpty(arguments.getString("acceptMail"))) {
            presenter.handleAcceptMail(arguments.getString("acceptMail"));
            arguments.remove("acceptMail");
        } else if (arguments != null && !TextUtils.isEmpty(arguments.getString("directLoginToken"))) {
            // The spinner is shown before the request starts, so it stays visible while the token
            // login runs.
            setLoading(true);
            presenter.loginWithToken(arguments.getString("directLoginToken"));
            arguments.remove("directLoginToken");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login, the settings and the logout all happen on other screens or dialogs.
        presenter.showProfile();
    }

    @Override
    public void onDestroy() {
        // The presenter is unregistered and the login stopped before its view is cleared, so no
        // bus event or login result reaches a destroyed fragment through it.
        EventBus.getDefault().unregister(presenter);
        if (presenter.loginSubscription != null) {
            presenter.loginSubscription.unsubscribe();
        }
        presenter.view = null;
        super.onDestroy();
    }

    public void setLoading(boolean loading) {
        // progress is null before onCreateView, so a call made that early does nothing.
        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoggedIn(boolean loggedIn) {
        // The two groups are always opposite: exactly one of them is visible.
        loggedInGroup.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        loggedOutGroup.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }

    public void setUser(String name, String email, String customerNumber) {
        textName.setText(name);
        // An empty name hides its line. The email and customer number lines stay visible, and the
        // customer number goes into its format string as given.
        textName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        textEmail.setText(email);
        textCustomerNumber.setText(getString(R.string.profile_customer_number_format, customerNumber));
    }

    public void setCreditsVisible(boolean visible) {
        // Hides or shows the credits row; its click listener stays set either way.
        entryCredits.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public String versionName() {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
