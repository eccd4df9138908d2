/*
 * Runs phone-number verification for a contact passed in the intent. onCreate builds a
 * PhoneVerificationPresenter and fills it with the contact's dial code, number, formatted number
 * and mobile flag. It then shows a CodeRequestFragment, or an ErrorAttemptsFragment when a code
 * was requested for the same contact within ten minutes. The callback methods forward UI changes
 * to the CodeSubmitFragment when one is present, and they start the presenter's request, resend
 * and verify calls. The presenter shares the view reference, handler, timer runnable,
 * subscriptions and errorShown flag with this activity, and onDestroy tears these down.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity;

import rx.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.FragmentTransaction;
import android.animation.LayoutTransition;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeRequestFragment;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeSubmitFragment;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.ErrorAttemptsFragment;

import app.view.FilterCallback;
import app.view.FilterScreenCallback;
import app.view.ListCallback;
import app.view.ScreenCallback;
import phoneinjection.VerificationApiProvider;
import phoneinjection.VerificationDependencyProvider;
import phoneinjection.VerificationPreferencesProvider;
import phonerepository.UserRepositoryFactory;
import phonerepository.VerificationRepositoryFactory;
import phonepresenter.PhoneVerificationPresenter;
import phonepresenter.VerifyCodeSubscriber;
import phoneactions.BackPressRunnable;
import profiledata.CountryCodeLookup;
import mappers.ResponseMapper;
import app.network.AppPreferences;
import subscriptions.Disposables;
import account.UserCredentials;
import app.ui.common.ToolbarStyler;
import app.ui.listeners2.RetryClickListener;
import app.inject.DoubleCheckProvider;

import di.AppComponentHolder;
import di.AppComponent;
import config.ConfigDefaults;

import phonefactory.VerificationPresenterProvider;

import rx.schedulers.Schedulers;

import app.ui.common.ViewFadeSwitcher;

/**
 * The implemented callback names do not match their behaviour here: for example, showError submits
 * a code, showLoading requests one and hideKeyboard clears a busy state.
 */
public class PhoneVerificationActivity extends AppCompatActivity implements FilterScreenCallback, ScreenCallback, ListCallback {
  @BindView(R.id.full_screen_progress_background) View progressBackground;

  @BindView(R.id.full_screen_progress_bar) ProgressBar progressBar;

  @BindView(R.id.toolbar) Toolbar toolbar;

  /**
   * Fades the full-screen progress overlay; onDestroy cancels its animation.
   */
  public ViewFadeSwitcher progressController;

  /**
   * Holds a back-reference to this activity in its view field from onCreate until onDestroy.
   */
  public PhoneVerificationPresenter presenter;

  /**
   * Runs a BackPressRunnable 100 ms later on the toolbar's handler; the toolbar must be attached
   * to a window.
   */
  public static void goBackDelayed(PhoneVerificationActivity view) {
    view.toolbar.getHandler().postDelayed(new BackPressRunnable(view), 100L);
  }

  @Override
  public final void showEmpty() {
    FilterCallback fragment = getCodeSubmitFragment();
    if (fragment == null) {
      return;
    }

    fragment.showEmpty();
  }

  /**
   * Shows progress and requests a new code for the stored number. The ResendCodeCallback is
   * created on first use and reused for later resends.
   */
  @Override
  public final void onDone() {
    ((PhoneVerificationActivity) presenter.view).progressController.fadeIn();
    if (presenter.resendCallback == null) {
      presenter.resendCallback = presenter.new ResendCodeCallback();
    }
    presenter.requestCode(presenter.phoneNumber, presenter.countryCode, presenter.resendCallback);
  }

  /**
   * Returns the fragment only when the tag is found and it is a CodeSubmitFragment. It returns
   * null while the request or attempts fragment is shown, and then every forwarding method here
   * does nothing.
   */
  public final FilterCallback getCodeSubmitFragment() {
    Fragment fragment = getSupportFragmentManager().findFragmentByTag("CodeSubmitFragment");
    if (fragment instanceof CodeSubmitFragment) {
      return (FilterCallback) fragment;
    }
    return null;
  }

  @Override
  public final void setBusy(boolean isBusy) {
    FilterCallback fragment = getCodeSubmitFragment();
    if (fragment == null) {
      return;
    }

    fragment.setBusy(isBusy);
  }

  /**
   * Replaces whatever the container shows, passing the number under phoneNumberKey.
   */
  public final void showErrorAttempts(String phoneNumber) {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();

    Fragment fragment = new ErrorAttemptsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("phoneNumberKey", phoneNumber);
    fragment.setArguments(bundle);

    transaction.replace(R.id.fragment_container, fragment, "ErrorAttemptsFragment");
    transaction.commit();
  }

  @Override
  public final void showError(final String code) {
    // Only a four digit code is sent for verification
    if (code != null && code.length() == 4 && TextUtils.isDigitsOnly(code)) {
      // The channel is "sms" for mobile contacts and "call" otherwise. The verify subscription is
      // kept on the presenter so onDestroy can cancel it.
      presenter.showProgress();
      String phoneNumber = presenter.phoneNumber;
      String countryCode = presenter.countryCode;
      AppPreferences preferences = presenter.preferences;
      UserCredentials session = preferences.getUserCredentials();
      String clientId = preferences.getDeviceId();
      String channel = presenter.isMobile ? "sms" : "call";
      presenter.verifySubscription = presenter.verificationRepository.api
              .phoneVerificationVerifyCode(session.elmId, session.securityKey, clientId, countryCode,
                      phoneNumber, channel, code, ConfigDefaults.baseUrl)
              .flatMap(new ResponseMapper<>())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new VerifyCodeSubscriber(presenter));
      // Stops the pending timer once a code is sent. Unlike onDestroy, it keeps the runnable
      // reference.
      if (presenter.timerRunnable != null) {
        presenter.handler.removeCallbacks(presenter.timerRunnable);
      }
      return;
    }
    // Input such as "123" or "12a4" ends here. It marks the submit fragment busy and records that
    // fact so hideKeyboard can undo it once.
    presenter.errorShown = true;
    ((PhoneVerificationActivity) presenter.view).setBusy(true);
  }

  @Override
  public final void showResendSuccess() {
    FilterCallback fragment = getCodeSubmitFragment();
    if (fragment == null) {
      return;
    }

    fragment.showResendSuccess();
  }

  @Override
  public final void setRefreshing(boolean isRefreshing) {
    FilterCallback fragment = getCodeSubmitFragment();
    if (fragment == null) {
      return;
    }

    fragment.setRefreshing(isRefreshing);
  }

  /**
   * Only undoes the busy state set by showError. Resetting the flag makes repeated calls no-ops.
   */
  @Override
  public final void hideKeyboard() {
    if (presenter.errorShown) {
      ((PhoneVerificationActivity) presenter.view).setBusy(false);
      presenter.errorShown = false;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind looks up the bound views.
    setContentView(R.layout.activity_fragment_d03_toolbar_white);

    AppComponent component = AppComponentHolder.instance.component;

    VerificationPreferencesProvider preferencesProvider = new VerificationPreferencesProvider(component);
    VerificationDependencyProvider dependencyProvider = new VerificationDependencyProvider(component);
    VerificationApiProvider apiProvider = new VerificationApiProvider(component);
    UserRepositoryFactory userRepositoryFactory = new UserRepositoryFactory(apiProvider);
    VerificationRepositoryFactory verificationRepositoryFactory = new VerificationRepositoryFactory(apiProvider);

    // The wrapped provider is queried once, so each activity gets its own presenter.
    presenter = DoubleCheckProvider.wrapProvider(new VerificationPresenterProvider(
            preferencesProvider, dependencyProvider, userRepositoryFactory, verificationRepositoryFactory)).get();

    ButterKnife.bind(this);

    toolbar.setLayoutTransition(new LayoutTransition());
    ToolbarStyler.setToolbarTitle(toolbar, getString(R.string.title_phone_verification));
    ToolbarStyler.setTintedNavigationIcon(toolbar, R.drawable.ic_close, R.color.d03_toolbar_title);

    toolbar.setNavigationOnClickListener(new RetryClickListener(1, this));

    progressController = new ViewFadeSwitcher(progressBackground, progressBar);

    // Set before the code below, which reaches this activity through presenter.view.
    presenter.view = this;
    // The contact extra is required: a missing one fails at the getCountry call below.
    ContactItemModel contact = (ContactItemModel) getIntent().getParcelableExtra("contact");
    String analyticSource = getIntent().getStringExtra("analytic_source");
    presenter.handler = new Handler(Looper.getMainLooper());
    presenter.contact = contact;
    presenter.analyticSource = analyticSource;

    // Both countryCode and the trimmed display number are built from the dial code through
    // resource format strings.
    int dialCode = CountryCodeLookup.forCountry(contact.getCountry()).code;
    presenter.countryCode = getString(R.string.profile_country_code_format, dialCode);
    presenter.phoneNumber = contact.getValue();
    presenter.formattedPhoneNumber = getString(R.string.settings_phone_number_format, Integer.valueOf(dialCode),
            contact.getValue()).trim();
    // isMobile later chooses between the sms and call channels.
    presenter.isMobile = contact.getTypeId().equals(ContactItemModel.TYPE_ID_MOBILE_PHONE);

    // A code for this contact requested within the last ten minutes blocks a new request
    int contactHash = contact.hashCode();
    // The lock table maps contact hashCodes to request times in milliseconds. A null or empty
    // table means no lock, and only the first matching key is checked. For example, a request made
    // 5 minutes ago is newer than now minus 600000 ms, so the attempts screen shows; after 11
    // minutes it is older, so the request screen shows.
    SparseLongArray requestTimes = presenter.preferences.getPhoneVerificationLockTimes();
    boolean requestedRecently = false;
    if (requestTimes != null && requestTimes.size() != 0) {
      long threshold = System.currentTimeMillis() - 600000L;
      for (int i = 0; i < requestTimes.size(); i++) {
        if (contactHash == requestTimes.keyAt(i)) {
          requestedRecently = requestTimes.valueAt(i) > threshold;
          break;
        }
      }
    }

    // The attempts screen gets the contact's original value, while the request screen gets the
    // formatted number.
    if (requestedRecently) {
      ((PhoneVerificationActivity) presenter.view).showErrorAttempts(contact.getValueOriginal());
    } else {
      boolean isMobile = presenter.isMobile;
      String formattedPhoneNumber = presenter.formattedPhoneNumber;
      FragmentManager fm = ((PhoneVerificationActivity) presenter.view).getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();

      Fragment fragment = new CodeRequestFragment();
      Bundle bundle = new Bundle();
      bundle.putBoolean("isTypeMobileKey", isMobile);
      bundle.putString("phoneNumberKey", formattedPhoneNumber);
      fragment.setArguments(bundle);

      transaction.replace(R.id.fragment_container, fragment, "CodeRequestFragment");
      transaction.commit();
    }
  }

  @Override
  public final void onDestroy() {
    // The timer is removed before the handler is set to null, so it cannot fire after teardown.
    progressController.cancelAnimation();

    if (presenter.timerRunnable != null) {
      presenter.handler.removeCallbacks(presenter.timerRunnable);
      presenter.timerRunnable = null;
    }
    presenter.handler = null;
    presenter.view = null;
    // Both the request and verify subscriptions are cancelled so late results do not reach a
    // destroyed view.
    Disposables.unsubscribe(presenter.requestSubscription, presenter.verifySubscription);

    super.onDestroy();
  }

  @Override
  public final void setFilterEnabled(boolean enabled) {
    FilterCallback fragment = getCodeSubmitFragment();
    if (fragment == null) {
      return;
    }

    fragment.setFilterEnabled(enabled);
  }

  @Override
  public final void setSearchEnabled(boolean enabled) {
    FilterCallback fragment = getCodeSubmitFragment();
    if (fragment == null) {
      return;
    }

    fragment.setSearchEnabled(enabled);
  }

  @Override
  public final void setLoadingVisible(boolean isVisible) {
    FilterCallback fragment = getCodeSubmitFragment();
    if (fragment == null) {
      return;
    }

    fragment.setLoadingVisible(isVisible);
  }

  /**
   * Shows progress and disables the submit fragment's filter, if that fragment is present. It then
   * requests a code using a RequestCodeCallback that is created once and kept separate from the
   * resend callback in onDone.
   */
  @Override
  public final void showLoading() {
    presenter.showProgress();
    ((PhoneVerificationActivity) presenter.view).setFilterEnabled(false);
    if (presenter.requestCallback == null) {
      presenter.requestCallback = presenter.new RequestCodeCallback();
    }
    presenter.requestCode(presenter.phoneNumber, presenter.countryCode, presenter.requestCallback);
  }

  @Override
  public final void onBackPressed() {
    // Back handling is left entirely to the presenter.
    presenter.onBackPressed();
  }

}
