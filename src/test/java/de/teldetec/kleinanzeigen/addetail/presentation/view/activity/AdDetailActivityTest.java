package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.ad.AdImagePagerAdapter;
import app.ad.PictureOpenListener;

import at.laendleanzeiger.kleinanzeigen.R;

import dao.AdDao;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.flavor.ui.PictureViewerActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity;

import di.AppComponentHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdDetailActivityTest {

    /** The stub server's first ad (seller Ben, Dornbirn). */
    private static final String AD_NUMBER = "40000001";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AdDetailActivity openAd(String adNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class);
        intent.putExtra("AdDetailActivity.adnumber", adNumber);
        return Robolectric.buildActivity(AdDetailActivity.class, intent).setup().get();
    }

    private static AbstractAdDetailFragment detailFragment(AdDetailActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("AdDetailFragment");
        assertNotNull(fragment);
        return (AbstractAdDetailFragment) fragment;
    }

    /** Logged in with a stored account, so bookmarks need no login screen and no account call. */
    private static void storeLogin(String deviceId) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("teldetecLoggedIn", true)
                .putString("customerNumber", "100001")
                .putString("securitykey", "not-the-key")
                .putString("deviceId", deviceId)
                .commit();
    }

    @Test
    public void openingAnAdShowsItsDataFromTheServer() throws Exception {
        AdDetailActivity activity = openAd(AD_NUMBER);
        AbstractAdDetailFragment fragment = detailFragment(activity);

        android.widget.TextView title = activity.findViewById(R.id.addetail_title_text);
        waitFor(() -> fragment.adResult != null && title.getText().length() > 0);

        assertEquals("Smartphone 128 GB, wie neu", title.getText().toString());
        assertEquals(AD_NUMBER, fragment.adResult.getAdNumber());
        View numberContent = activity.findViewById(R.id.addetail_offer_number_content);
        assertEquals(AD_NUMBER, ((android.widget.TextView) numberContent).getText().toString());
        assertEquals("Kaum benutzt, mit Hülle und Ladekabel.",
                ((android.widget.TextView) activity.findViewById(R.id.addetail_description_text)).getText().toString());
        // loading finished, so the ad's actions are enabled again
        assertTrue(fragment.actionsEnabled);
    }

    @Test
    public void anIntentWithoutAdNumberShowsTheErrorDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class);
        intent.putExtra("AdDetailActivity.isComingFromPush", true);
        AdDetailActivity activity = Robolectric.buildActivity(AdDetailActivity.class, intent).setup().get();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("AdDetailFragment"));
    }

    @Test
    public void addingAndRemovingAFavoriteUpdatesTheWatchList() throws Exception {
        storeLogin("device-detail-favorites");
        AdDao favorites = AppComponentHolder.instance.component.adDao();
        AdDetailActivity activity = openAd(AD_NUMBER);
        AbstractAdDetailFragment fragment = detailFragment(activity);
        waitFor(() -> fragment.adResult != null && fragment.actionsEnabled);
        assertFalse(favorites.isFavorite(AD_NUMBER));

        activity.findViewById(R.id.addetail_button_favorite).performClick();
        waitFor(() -> favorites.isFavorite(AD_NUMBER) && fragment.favorite);

        assertTrue(favorites.isFavorite(AD_NUMBER));
        assertTrue(fragment.adResult.isBookmarked());

        activity.findViewById(R.id.addetail_button_favorite).performClick();
        waitFor(() -> !favorites.isFavorite(AD_NUMBER) && !fragment.adResult.isBookmarked());

        assertFalse(favorites.isFavorite(AD_NUMBER));
        assertFalse(fragment.favorite);
    }

    @Test
    public void tappingAnImageOpensThePictureViewerOnThatImage() throws Exception {
        AdDetailActivity activity = openAd(AD_NUMBER);
        AbstractAdDetailFragment fragment = detailFragment(activity);
        waitFor(() -> fragment.adResult != null);
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                StubServer.start().baseUrl() + "/media/a.jpg", StubServer.start().baseUrl() + "/media/b.jpg"));
        AdImagePagerAdapter adapter = new AdImagePagerAdapter(urls, fragment, null);

        new PictureOpenListener(adapter, 1).onClick(new FrameLayout(activity));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), started.getComponent().getClassName());
        PictureViewerActivity viewer = Robolectric.buildActivity(PictureViewerActivity.class, started).setup().get();
        Toolbar toolbar = viewer.findViewById(R.id.toolbar_actionbar);
        assertEquals(viewer.getString(R.string.image_number_of, 2, 2), toolbar.getTitle().toString());
        assertEquals(urls, ((AbstractPictureViewerActivity) viewer).imageUrls);
    }
}
