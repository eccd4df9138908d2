/*
 * Screen that hosts AdvertiseFragment for an ad, behind a login check. onCreate either adds the
 * fragment at once or starts the login screen, then waits for a ListRefreshEvent from EventBus to
 * decide whether to add the fragment or close. Images shared through ACTION_SEND or
 * ACTION_SEND_MULTIPLE are handed to the fragment. isSharedImage, set while reading those images,
 * later decides whether closing or submitting builds a back stack into the app. The fragment
 * reports back through onCancelled and onAdSubmitted.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.flavor.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.AbstractMyAdsActivity;

import androidx.core.app.TaskStackBuilder;

import di.AppComponentHolder;
import di.AppComponent;

import app.network.AppPreferences;

import app.tracking2.AnalyticsTracker;

import app.ui.common.ToolbarStyler;

import events.ListRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AdvertiseActivity extends AppCompatActivity implements AdvertiseFragment.AdvertiseListener {

	@BindView(R.id.full_screen_toolbar) Toolbar toolbar;

	/**
	 * Set only as a side effect of getSharedImageUris, and read by onBackPressed and
	 * onAdSubmitted.
	 */
	public boolean isSharedImage = false;
	public String screenTitle;
	/**
	 * True from the moment the login screen is started until a ListRefreshEvent arrives; events
	 * received while it is false are ignored.
	 */
	public boolean isWaitingForLogin;

	public AppPreferences userSession;
	public AnalyticsTracker adTracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppComponent component = AppComponentHolder.instance.component;
		adTracker = component.trackerProvider.get();
		userSession = component.preferencesProvider.get();

		setContentView(R.layout.activity_fragment_toolbar_white);
		ButterKnife.bind(this);

		toolbar.setTitle(getString(R.string.title_advertise_format, getString(R.string.app_name)));
		ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_close);

		toolbar.setNavigationOnClickListener(view -> onBackPressed());

		if (getIntent().getBooleanExtra("AdvertiseActivity.editAd", false)) {
			screenTitle = "Edit Ad";
		} else {
			screenTitle = "Insert Ad";
		}

		isWaitingForLogin = false;

		// When the activity is restored from saved state, the fragment manager brings back the
		// existing fragment, so nothing is added again here.
		if (savedInstanceState == null) {
			if (userSession.isLoggedIn()) {
				showAdvertiseFragment(getSharedImageUris());
			} else {
				isWaitingForLogin = true;
				startActivity(LoginActivity.createIntent(this, 4, null));
			}
		}

		// Registration lasts until onDestroy, and onEventMainThread delivers events on the main
		// thread where fragment transactions may run.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(ListRefreshEvent event) {
		if (!isWaitingForLogin) {
			return;
		}

		// If no user is logged in, the screen shows an error toast, closes and opens the main
		// screen instead.
		if (event.isLoggedIn()) {
			isWaitingForLogin = false;
			showAdvertiseFragment(getSharedImageUris());
		} else {
			Toast.makeText(this, R.string.advertise_share_error, Toast.LENGTH_LONG).show();
			finish();
			AbstractMainActivity.startMain(this);
		}
	}

	public void showAdvertiseFragment(ArrayList<Uri> images) {
		// With an ad number, the fragment gets that number and the shared images are not passed.
		// Otherwise it gets the images, which may be null.
		if (getIntent().hasExtra("AdvertiseActivity.adNumber")) {
			String adNumber = getIntent().getStringExtra("AdvertiseActivity.adNumber");

			Fragment fragment = new AdvertiseFragment();
			Bundle args = new Bundle();
			args.putString(AdvertiseFragment.ARG_AD_NUMBER, adNumber);
			args.putString(AdvertiseFragment.ARG_SOURCE_NAME, screenTitle);
			fragment.setArguments(args);

			// commitAllowingStateLoss lets the transaction run even after state was saved, as when
			// the login event arrives while this activity is stopped.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, fragment, "AdvertiseFragment")
					.commitAllowingStateLoss();
		} else {
			Fragment fragment = new AdvertiseFragment();
			Bundle args = new Bundle();
			args.putString(AdvertiseFragment.ARG_SOURCE_NAME, screenTitle);
			args.putParcelableArrayList(AdvertiseFragment.ARG_IMAGES, images);
			fragment.setArguments(args);

			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, fragment, "AdvertiseFragment")
					.commitAllowingStateLoss();
		}
	}

	@Override
	public void onBackPressed() {
		// When this activity was opened for a shared image and is the root of its task, no app
		// screen lies below it, so the main screen is started before finishing.
		if (isSharedImage && isTaskRoot()) {
			AbstractMainActivity.startMain(this);
		}

		finish();
	}

	@Override
	public void onResume() {
		super.onResume();

		adTracker.trackScreen(screenTitle);
	}

	@Override
	public void onCancelled() {
		finish();
	}

	@Override
	public void onAdSubmitted(boolean isLimitError, boolean isNewUser, boolean isNewAd, AdResult adResult, UpsellModel upsell) {
		Intent myAdsIntent = new Intent(this, MyAdsActivity.class);

		myAdsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		myAdsIntent.putExtra(AbstractMyAdsActivity.EXTRA_IS_LIMIT_ERROR, isLimitError);
		myAdsIntent.putExtra(AbstractMyAdsActivity.EXTRA_IS_NEW_USER, isNewUser);
		myAdsIntent.putExtra(AbstractMyAdsActivity.EXTRA_IS_NEW_AD, isNewAd);
		myAdsIntent.putExtra(AbstractMyAdsActivity.EXTRA_PUBLISHED_AD, adResult);
		myAdsIntent.putExtra(AbstractMyAdsActivity.EXTRA_COMES_FROM_INSERT, true);

		if (upsell != null) {
			myAdsIntent.putExtra(AbstractMyAdsActivity.EXTRA_UPSELL, upsell);
		}

		finish();

		// As the root of a share task, the parent stack of MyAdsActivity is built so that Back
		// from the ads list goes to its parents rather than out of the task.
		if (isSharedImage && isTaskRoot()) {
			TaskStackBuilder sb = TaskStackBuilder.create(this);

			sb.addParentStack(new ComponentName(this, MyAdsActivity.class));
			sb.addNextIntent(myAdsIntent);
			sb.startActivities();
		} else {
			startActivity(myAdsIntent);
		}
	}

	public ArrayList<Uri> getSharedImageUris() {
		// Reset first, so the flag reflects only the current intent: true for an image MIME type
		// with ACTION_SEND or ACTION_SEND_MULTIPLE, false otherwise.
		isSharedImage = false;

		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		if (Intent.ACTION_SEND.equals(action) && type != null) {
			if (type.startsWith("image/")) {
				isSharedImage = true;
				Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
				ArrayList<Uri> images = null;

				// A single share without EXTRA_STREAM still sets isSharedImage but returns null,
				// so the fragment gets no images.
				if (imageUri != null) {
					images = new ArrayList<>(1);
					images.add(imageUri);
				}

				return images;
			}
		} else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
			if (type.startsWith("image/")) {
				isSharedImage = true;

				return intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
			}
		}

		return null;
	}

	public static final int defaultFlags = 0;

}
