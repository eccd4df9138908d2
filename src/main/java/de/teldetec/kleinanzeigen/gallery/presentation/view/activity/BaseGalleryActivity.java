/*
 * Base for the gallery screens that need storage access. In onCreate it asks for
 * WRITE_EXTERNAL_STORAGE through a PermissionHelper, and it hands the system's answer back to that
 * helper. Subclasses supply the root view for messages and showPermissionContent, which runs after
 * each permission result and again from onResume once access is granted. tracker must be set
 * before this onCreate runs, since onPermissionResult and onPermissionDenied call it without a
 * null check.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import at.laendleanzeiger.kleinanzeigen.R;

import app.clicks.SettingsPermissionClickListener;

import com.google.android.material.snackbar.Snackbar;

import permissions.PermissionCallbacks;
import permissions.PermissionHelper;
import permissions.PermissionRequest;

import app.tracking2.AnalyticsTracker;

public abstract class BaseGalleryActivity extends AppCompatActivity implements PermissionCallbacks {

	public abstract View getRootView();

	abstract void showPermissionContent();

	public PermissionHelper permissionHelper;
	public AnalyticsTracker tracker;

	/**
	 * The content is shown whether or not the permission was denied; only a grant is tracked.
	 */
	@Override
	public final void onPermissionResult(boolean denied) {
		if(!denied) {
			tracker.trackEvent("Pictures", "Pictures Permission given", "");
		}

		showPermissionContent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		permissionHelper = new PermissionHelper(this);
		permissionHelper.requestPermission(this, new PermissionRequest(
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				R.string.storage_permission_rationale_multi));
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		permissionHelper.handleResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();

		PermissionHelper helper = permissionHelper;
		if (helper != null) {
			PermissionRequest request = helper.request;
			// Without a pending request the permission is treated as granted
			boolean isPermissionGranted = request == null
					|| ContextCompat.checkSelfPermission(this, request.permission) == PackageManager.PERMISSION_GRANTED;
			if (isPermissionGranted) {
				// Content is added only when no fragment is attached yet, so coming back from the
				// background does not replace a fragment already on screen.
				if (getSupportFragmentManager().getFragments().size() == 0) {
					showPermissionContent();
				}
				return;
			}
		}
		PermissionHelper currentHelper = permissionHelper;
		// Without permission, an indefinite snackbar offers a way to the settings, unless the
		// helper is already showing its rationale dialog; with no helper, nothing is shown.
		if(currentHelper != null && currentHelper.rationaleDialog == null) {
			boolean showPermissionRationale = currentHelper.showRationale;
			Snackbar snackbar = Snackbar.make(getRootView(), R.string.gallery_permission_error_request, Snackbar.LENGTH_INDEFINITE);
			snackbar.setAction(R.string.gallery_permission_error_action,
					new SettingsPermissionClickListener(this, showPermissionRationale));
			snackbar.show();
		}
	}

	@Override
	public final void onPermissionDenied() {
		tracker.trackEvent("Pictures", "Pictures Permission deny", "");
	}
}
