/*
 * Drives AdDetailActivity against the stub server: it opens an ad by number, waits until the
 * detail fragment has bound the server's data, and then checks the views and the actions started
 * from them. Network answers arrive off the main thread, so every check first runs the main looper
 * through waitFor until the fragment's state or a view shows the result. Login state comes either
 * from stored preferences or from a real login through MyAdsFlowTest. Favourites, picture viewer,
 * contact mail, report and deactivated-ad flows are each followed to the next activity, service,
 * dialog or server record they produce.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.function.BooleanSupplier;

import account.UserCredentials;

import com.google.gson.Gson;

import ads.AdResultResponse;

import app.ad.AdImagePagerAdapter;
import app.ad.PictureOpenListener;
import app.dialog.InfoDialogFragment;

import at.laendleanzeiger.kleinanzeigen.R;

import dao.AdDao;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.flavor.ui.PictureViewerActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.StructData;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFlowTest;
import de.teldetec.kleinanzeigen.sendmail.domain.service.ContactAdvertiserService;
import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;

import di.AppComponent;
import di.AppComponentHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import at.laendleanzeiger.kleinanzeigen.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class AdDetailActivityTest {

    /** The stub server's first ad (seller Ben, Dornbirn). */
    private static final String AD_NUMBER = "40000001";

    /**
     * The server is started once for the whole class, before any activity is opened.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.waitFor(condition, 200, 25);
    }

    private static AdDetailActivity openAd(String adNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class);
        // The extra's key string must match the one the activity reads, or it treats the intent as
        // having no ad number.
        intent.putExtra("AdDetailActivity.adnumber", adNumber);
        // setup() takes the activity through create, start and resume, so the detail fragment is
        // already added when this returns.
        return Robolectric.buildActivity(AdDetailActivity.class, intent).setup().get();
    }

    /** Opens the ad and waits until its page is bound. */
    private static AbstractAdDetailFragment openLoaded(String adNumber) throws InterruptedException {
        AbstractAdDetailFragment fragment = detailFragment(openAd(adNumber));
        // adResult is set when the data arrives, and actionsEnabled only when loading has
        // finished; waiting for both avoids clicking buttons that are still disabled.
        waitFor(() -> fragment.adResult != null && fragment.actionsEnabled);
        return fragment;
    }

    private static AbstractAdDetailFragment detailFragment(AdDetailActivity activity) {
        // The fragment is found by its tag; the tests with an invalid intent assert that no
        // fragment has this tag.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("AdDetailFragment");
        assertNotNull(fragment);
        return (AbstractAdDetailFragment) fragment;
    }

    /** Logged in with a stored account, so bookmarks need no login screen and no account call. */
    private static void storeLogin(String deviceId) {
        // commit() writes synchronously, so the login flags are in place before the activity that
        // reads them is built.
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
        // Waiting on the title text as well covers the gap between the result arriving and the
        // views being bound.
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
        // The intent has a push flag but no ad number, so the activity shows an error dialog and
        // adds no detail fragment.
        intent.putExtra("AdDetailActivity.isComingFromPush", true);
        AdDetailActivity activity = Robolectric.buildActivity(AdDetailActivity.class, intent).setup().get();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("AdDetailFragment"));
    }

    @Test
    public void anIntentWithoutExtrasShowsTheErrorDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class);
        AdDetailActivity activity = Robolectric.buildActivity(AdDetailActivity.class, intent).setup().get();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AdDetailFragment"));
    }

    @Test
    public void theFirstRegistrationShowsItsMonthAndYear() throws Exception {
        AbstractAdDetailFragment fragment = openLoaded("40000012");
        // A vrdate entry "2019-11" is added to the loaded result by hand and the ad is rebound, so
        // its row becomes the table's last one.
        fragment.adResult.getStructDataList().add(new Gson().fromJson("{\"key\": \"vrdate\", \"value\": \"2019-11\"}", StructData.class));

        fragment.bindAd();

        ViewGroup table = fragment.getView().findViewById(R.id.addetail_container_details_table);
        View row = table.getChildAt(table.getChildCount() - 1);
        assertEquals(fragment.getString(R.string.addetail_struct_year), ((TextView) row.findViewById(R.id.row_header)).getText().toString());
        // GregorianCalendar months count from zero, so 10 is November; the expected text is
        // "November, 2019" formatted in the default locale.
        assertEquals(new SimpleDateFormat("MMMM, yyyy").format(new GregorianCalendar(2019, 10, 1).getTime()),
                ((TextView) row.findViewById(R.id.row_content)).getText().toString());
    }

    @Test
    public void addingAndRemovingAFavoriteUpdatesTheWatchList() throws Exception {
        // The stored login makes the favourite button work without a login screen or an account
        // call.
        storeLogin("device-detail-favorites");
        AdDao favorites = AppComponentHolder.instance.component.adDao();
        AdDetailActivity activity = openAd(AD_NUMBER);
        AbstractAdDetailFragment fragment = detailFragment(activity);
        waitFor(() -> fragment.adResult != null && fragment.actionsEnabled);
        assertFalse(favorites.isFavorite(AD_NUMBER));

        activity.findViewById(R.id.addetail_button_favorite).performClick();
        // Both the DAO entry and the fragment's flag are awaited, because the save completes after
        // the click returns.
        waitFor(() -> favorites.isFavorite(AD_NUMBER) && fragment.favorite);

        assertTrue(favorites.isFavorite(AD_NUMBER));
        assertTrue(fragment.adResult.isBookmarked());

        activity.findViewById(R.id.addetail_button_favorite).performClick();
        // A second click on the same button removes the favourite: the DAO entry and the result's
        // bookmark flag both clear.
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

        // Index 1 is zero-based, so the viewer must open on image 2 of 2, as the title assertion
        // below checks.
        new PictureOpenListener(adapter, 1).onClick(new FrameLayout(activity));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), started.getComponent().getClassName());
        PictureViewerActivity viewer = Robolectric.buildActivity(PictureViewerActivity.class, started).setup().get();
        Toolbar toolbar = viewer.findViewById(R.id.toolbar_actionbar);
        assertEquals(viewer.getString(R.string.image_number_of, 2, 2), toolbar.getTitle().toString());
        // The viewer receives the whole URL list, not just the tapped image, so it can page
        // through all of them.
        assertEquals(urls, ((AbstractPictureViewerActivity) viewer).imageUrls);
    }

    @Test
    public void theConditionOfAnAdShowsInItsDetailsTable() throws Exception {
        // The helmet's condition "Gebraucht" is its only struct data.
        AbstractAdDetailFragment fragment = openLoaded("40000012");

        ViewGroup table = fragment.getView().findViewById(R.id.addetail_container_details_table);
        // Ad 40000012 has only its condition as struct data, so the table has exactly one row.
        assertEquals(1, table.getChildCount());
        View row = table.getChildAt(0);
        assertEquals(fragment.getString(R.string.addetail_struct_info), ((TextView) row.findViewById(R.id.row_header)).getText().toString());
        assertEquals("Gebraucht", ((TextView) row.findViewById(R.id.row_content)).getText().toString());
    }

    @Test
    public void callDialsTheSellersNumberAndMessageSendsAMailToTheSeller() throws Exception {
        // A real login through the stub server gives a session before the ad is opened.
        MyAdsFlowTest.login(AppComponentHolder.instance.component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        AbstractAdDetailFragment fragment = openLoaded(AD_NUMBER);
        View call = fragment.getView().findViewById(R.id.addetail_button_call_bottom);
        View message = fragment.getView().findViewById(R.id.addetail_button_message_bottom);
        assertEquals(View.VISIBLE, call.getVisibility());
        assertEquals(View.VISIBLE, message.getVisibility());

        call.performClick();
        Intent dial = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from the stub server's seller data and is passed to the dialer
        // unchanged; the app does not call it directly.
        assertEquals(Uri.parse("tel:0664 1234567"), dial.getData());

        message.performClick();
        // Idling the main looper commits the dialog fragment's transaction, so findPopupDialog can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        PopupMessageDialog popup = fragment.findPopupDialog();
        assertNotNull(popup);
        ((TextView) popup.getDialog().findViewById(R.id.menu_sheet_addetail_input_nickname)).setText("Anna");
        ((TextView) popup.getDialog().findViewById(R.id.menu_sheet_addetail_input_message)).setText("Ist das Handy noch zu haben?");
        popup.getDialog().findViewById(R.id.menu_sheet_addetail_button_send_message).performClick();
        // Sending goes through ContactAdvertiserService; Robolectric only records started
        // services, so the test builds it and runs startCommand itself.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ContactAdvertiserService.class.getName(), mail.getComponent().getClassName());
        Robolectric.buildService(ContactAdvertiserService.class, mail).create().startCommand(0, 1);
        TextView progress = popup.getDialog().findViewById(R.id.menu_sheet_addetail_progress_message);
        String sent = fragment.getString(R.string.addetail_menu_sheet_success_message);
        // The dialog's progress text changing to the success message is the only sign that the
        // mail request finished.
        waitFor(() -> sent.equals(progress.getText().toString()));

        assertEquals(sent, progress.getText().toString());
    }

    @Test
    public void aReportWithItsReasonAndTextReachesTheServer() throws Exception {
        MyAdsFlowTest.login(AppComponentHolder.instance.component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        AbstractAdDetailFragment fragment = openLoaded(AD_NUMBER);

        fragment.getView().findViewById(R.id.addetail_button_report).performClick();
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, started).setup().get();
        assertEquals(report.getString(R.string.title_report), ((TextView) report.findViewById(R.id.toolbar_title)).getText().toString());
        ((RadioGroup) report.findViewById(R.id.report_reason_group)).check(R.id.report_reason_scam_button);
        TextView text = report.findViewById(R.id.report_text_edit_message);
        text.setText("zu kurz");
        // With the short text "zu kurz" the send is refused and the report screen stays open.
        report.findViewById(R.id.report_button_send).performClick();
        assertFalse(report.isFinishing());

        text.setText("Der Verkäufer verlangt Vorauskasse per Gutschein.");
        report.findViewById(R.id.report_button_send).performClick();
        // A longer text is accepted, and the screen finishes once the server has answered.
        waitFor(report::isFinishing);

        assertEquals(report.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
        // The stub server records each report as an array of ad number, sender email and reason
        // text, in that order.
        String[] received = StubServer.start().reports().get(0);
        assertEquals(AD_NUMBER, received[0]);
        assertEquals(StubServer.USER_EMAIL, received[1]);
        assertEquals(report.getString(R.string.report_reason_scam), received[2]);
    }

    @Test
    public void anInactiveAdShowsTheServersMessage() throws Exception {
        // The seller deactivates his laptop ad.
        AppComponent component = AppComponentHolder.instance.component;
        // The seller's login gives the elmId and security key needed to list his own ads; that
        // list supplies the ad password that deactivation needs.
        UserCredentials seller = MyAdsFlowTest.login(component, StubServer.SELLER_EMAIL, StubServer.SELLER_PASSWORD);
        AdResultResponse own = component.api().custCenterGetAdList(seller.elmId, seller.securityKey, 100, 0).toBlocking().first();
        for (AdResult ad : own.serviceResult.adResultSet.adList) {
            if (ad.getAdNumber().equals("40000002")) {
                component.api().deactivateAd(ad.getAdNumber(), ad.getAdPassword()).toBlocking().first();
            }
        }

        AdDetailActivity activity = openAd("40000002");
        // The inactive ad's answer arrives asynchronously, so the test waits for the ErrorDialog
        // fragment to be added.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorDialog") != null);

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ErrorDialog"));
        // InfoDialogFragment.message holds the text of the dialog last shown, which here is the
        // server's own message.
        assertEquals("Diese Anzeige ist nicht mehr aktiv.", InfoDialogFragment.message);
        // No plain AlertDialog appears; that path is only for an intent without an ad number.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
