/*
 * Hosts an editor fragment for an ad's description and optional structured blocks, and reports the
 * edit back to the starting activity as a result. On first creation it copies intent extras into
 * the fragment's arguments. Back presses and the home item both go through dismissEditorFragment,
 * which hands closing to the fragment's listener, and onEditorDismissed finishes with
 * RESULT_CANCELED. saveAdvertise and saveDescription finish with RESULT_OK and an isInputValid
 * flag of true. setCurrentLocation starts a location service once location is on and fine location
 * permission is granted; otherwise it explains or requests the permission.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.service.LocateUserService;

import di.AppComponentHolder;

import app.listener.EditorClickListener;
import app.listener.EditorDialogClickListener;

import location.LocationServicesUtils;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import app.ui.common.ToolbarStyler;

import app.tracking2.AnalyticsTracker;

public class AdvertiseEditorActivity extends AppCompatActivity implements AdvertiseEditorFragment.AdvertiseEditorListener {

    public static final int DEFAULT_REQUEST_CODE;
    /**
     * Taken from the app component at the start of onCreate and used there to record the screen
     * name.
     */
    public AnalyticsTracker tracker;

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    static {
        DEFAULT_REQUEST_CODE = 0;
    }

    @Override
    public final void onEditorDismissed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Returns true when the editor fragment was found and told to close, and false so back
     * handling can fall through to the default. The tag must match the one onCreate uses when adding the fragment.
     */
    public final boolean dismissEditorFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AdvertiseEditorFragment");
        if (fragment != null) {
            AdvertiseEditorFragment editorFragment = (AdvertiseEditorFragment) fragment;
            // The cast assumes anything stored under this tag is an AdvertiseEditorFragment;
            // closing is left to whatever listener that fragment holds.
            editorFragment.listener.onEditorDismissed();
            return true;
        }
        return false;
    }

    @Override
    public final void saveAdvertise(StructBlocksModel structBlocksModel, String str) {
        Intent intent = new Intent();
        intent.putExtra("AdvertiseEditorActivity.description", str);
        intent.putExtra("AdvertiseEditorActivity.structBlocks", structBlocksModel);
        intent.putExtra("AdvertiseEditorActivity.isInputValid", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs only when no editor fragment was found.
        if (!dismissEditorFragment()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        tracker = AppComponentHolder.instance.component.trackerProvider.get();
        setContentView(R.layout.activity_fragment_toolbar_white);
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.title_advertise);
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new EditorDialogClickListener(0, this));
        // Only on first creation: after recreation the fragment manager restores the tagged
        // fragment itself, and adding another would stack a second editor in the container.
        if (bundle == null) {
            String string = getIntent().getStringExtra("AdvertiseEditorActivityplaceholder");
            String string2 = getIntent().getStringExtra("AdvertiseEditorActivitydescription");
            StructBlocksModel structBlocksModel = (StructBlocksModel) getIntent().getParcelableExtra("AdvertiseEditorActivity.structBlocks");
            boolean booleanExtra = getIntent().getBooleanExtra("AdvertiseEditorActivity.isCommercial", false);
            boolean booleanExtra2 = getIntent().getBooleanExtra("AdvertiseEditorActivityvalidateFields", false);
            Fragment advertiseEditorFragment;
            // With blocks present the fragment also receives them and the isCommercial flag;
            // without them isCommercial is not passed at all.
            if (structBlocksModel != null) {
                advertiseEditorFragment = new AdvertiseEditorFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("AdvertiseEditorFragment.placeholder", string);
                bundle2.putString("AdvertiseEditorFragment.description", string2);
                bundle2.putParcelable("AdvertiseEditorFragment.structBlocks", structBlocksModel);
                bundle2.putBoolean("AdvertiseEditorFragment.isCommercial", booleanExtra);
                bundle2.putBoolean("AdvertiseEditorFragment.validateFields", booleanExtra2);
                advertiseEditorFragment.setArguments(bundle2);
            } else {
                advertiseEditorFragment = new AdvertiseEditorFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("AdvertiseEditorFragment.placeholder", string);
                bundle3.putString("AdvertiseEditorFragment.description", string2);
                bundle3.putBoolean("AdvertiseEditorFragment.validateFields", booleanExtra2);
                advertiseEditorFragment.setArguments(bundle3);
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // The tag here is the one dismissEditorFragment looks up.
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, advertiseEditorFragment, "AdvertiseEditorFragment").commit();
        }
        // Runs on every creation, including recreation; a missing sourceName extra gives the name
        // "null - Description".
        tracker.trackScreen(getIntent().getStringExtra("AdvertiseEditorActivity.sourceName") + " - Description");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // For the home item the result of dismissEditorFragment is returned directly, so super is
        // not asked even when no fragment exists.
        return menuItem.getItemId() != android.R.id.home ? super.onOptionsItemSelected(menuItem) : dismissEditorFragment();
    }

    @Override
    public final void saveDescription(String str) {
        Intent intent = new Intent();
        intent.putExtra("AdvertiseEditorActivity.description", str);
        intent.putExtra("AdvertiseEditorActivity.isInputValid", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setCurrentLocation(View view) {
        // Does nothing at all when location services are off.
        if (LocationServicesUtils.isLocationEnabled(this)) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                Intent intent = new Intent(this, LocateUserService.class);
                intent.putExtra("LocateUserService.callerExtra", 2);
                startService(intent);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                // -2 is Snackbar.LENGTH_INDEFINITE, so the rationale stays until its OK action or
                // a dismissal.
                Snackbar snackbar = Snackbar.make(findViewById(R.id.root_layout), R.string.location_permission_rationale_gps_icon, -2);
                snackbar.setAction(R.string.common_button_ok, new EditorClickListener(0, this));
                snackbar.show();
            } else {
                // The answer arrives in onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
            }
        }
    }
}
