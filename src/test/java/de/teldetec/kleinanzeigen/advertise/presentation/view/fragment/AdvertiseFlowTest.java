/*
 * Drives the ad insert form (AdvertiseFragment inside AdvertiseActivity) through Robolectric
 * against a stub server that starts before each test, with a logged-in user and a faked wifi
 * connection. Helpers open the form and feed it the results the category, description and contact
 * screens would return through onActivityResult. They then press send and poll the server's ad
 * list, through the app's own API, for an ad with a unique headline. Follow-up screens are reached
 * by taking each started intent from the shadow activity and building that activity by hand,
 * re-enabling ButterKnife's click debounce before each click.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import account.UserCredentials;

import ads.AdResultResponse;


import at.laendleanzeiger.kleinanzeigen.R;


import de.teldetec.flavor.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.flavor.ui.dialog.InsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.StructData;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.MediaEditActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PhotosPreviewActivity;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog;
import de.teldetec.kleinanzeigen.ui.view.AutopushStatusView;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.AbstractMyAdsActivity;

import di.AppComponent;
import di.AppComponentHolder;

import de.greenrobot.event.EventBus;
import events.ListRefreshEvent;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLegacyMatrix;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFlowTest;
import stubserver.StubServer;
import at.laendleanzeiger.kleinanzeigen.MainLooper;

/**
 * The insert/edit screen against the stub server: a filled form is sent and the server then lists
 * the ad; the form's own checks stop a short title before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseFlowTest {

    /**
     * The app's dependency graph, shared with the form; tests use it to call the same API the form
     * uses and to edit its preferences.
     */
    private AppComponent component;
    /**
     * Credentials of the stub user; serverAd and the credit lookup need its elmId and securityKey.
     */
    private UserCredentials user;

    /**
     * Order matters: the stub server must answer before login asks it, and the login must exist
     * before any form opens, because open waits until the presenter has finished loading the
     * account.
     */
    @Before
    public void setUp() {
        StubServer.start();
        component = AppComponentHolder.instance.component;
        // Signs in through MyAdsFlowTest's helper and keeps the returned credentials for direct
        // API calls.
        user = MyAdsFlowTest.login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        onWifi();
    }

    /** A device on wifi, as the send tracking reads the connection type. */
    public static void onWifi() {
        // Builds a connected wifi NetworkInfo; mTypeName is also set by reflection, so that
        // getTypeName reports "WIFI".
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Installs it as the active network on the Robolectric application's shadowed
        // ConnectivityManager, so every connectivity query in the app sees it.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** ButterKnife ignores a click right after another until the main looper ran; each test starts fresh. */
    public static void clickSend(AdvertiseFragment fragment) {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // The button is clicked directly, so the form runs its own input checks exactly as for a
        // tap.
        fragment.btnSend.performClick();
    }


    /**
     * Polls the condition through MainLooper.waitFor with fixed limits, because the form's server
     * calls finish asynchronously. If the condition never holds, the test fails with "condition
     * not reached" instead of hanging.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue("condition not reached", MainLooper.waitFor(condition, 500, 10));
    }

    /**
     * Blocks on the first emission of the user's ad list and returns the first ad whose headline
     * equals the argument, or null. Tests append System.nanoTime() to headlines, so a match can
     * only be that test's ad, and null means "not stored yet" while polling.
     */
    private AdResult serverAd(String headline) {
        AdResultResponse response = component.api()
                .custCenterGetAdList(user.elmId, user.securityKey, 100, 0).toBlocking().first();
        for (AdResult ad : response.serviceResult.adResultSet.adList) {
            if (headline.equals(ad.getHeadline())) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Builds and sets up AdvertiseActivity with the given intent: an empty one for a new ad, or an
     * ACTION_SEND share. It finds the form by its fragment tag and waits until the presenter is
     * neither loading the account nor uploading, so that later steps start from a settled form.
     */
    public static AdvertiseFragment open(Intent intent) throws InterruptedException {
        AdvertiseActivity activity = Robolectric.buildActivity(AdvertiseActivity.class, intent).setup().get();
        final AdvertiseFragment fragment =
                (AdvertiseFragment) activity.getSupportFragmentManager().findFragmentByTag("AdvertiseFragment");
        // The fragment is absent when the user does not count as logged in, as
        // loggingInFromTheFormShowsItOnceThoughListsRefreshAgain shows.
        assertNotNull(fragment);
        waitFor(() -> !fragment.presenter.isLoadingAccount && !fragment.presenter.isUploading);
        return fragment;
    }

    /** What the category, description and contact screens hand back, as their results. */
    private static void fillForm(AdvertiseFragment fragment, String headline) throws InterruptedException {
        // Uses a fixed category with an empty fourth field, for tests whose category does not
        // matter.
        fillForm(fragment, headline, new Category("72_7201", "Computer & Zubehör", "102", ""));
    }

    /**
     * Order: headline, then the category result. It waits for upsellOptions, which is filled only
     * after the category arrives, and then hands over the description and finally place and price.
     */
    private static void fillForm(AdvertiseFragment fragment, String headline, Category picked) throws InterruptedException {
        fragment.etHeadline.setText(headline);

        Intent category = new Intent();
        // The cast selects the putExtra(String, Parcelable) overload under the key the form reads
        // as the picker's result.
        category.putExtra("CategoryActivity.category", (android.os.Parcelable) picked);
        // Request code 2 carries the category; openWithCategory hands the real picker's result
        // under the same code.
        fragment.onActivityResult(2, Activity.RESULT_OK, category);
        waitFor(() -> fragment.upsellOptions != null);
        describe(fragment);
        fillPlaceAndPrice(fragment);
    }

    private static void describe(AdvertiseFragment fragment) {
        Intent description = new Intent();
        // The description is delivered together with its validity flag set to true. The
        // short-title test reuses this, so that only the title can fail there.
        description.putExtra("AdvertiseEditorActivity.description", "Gut erhaltener Monitor, 24 Zoll, mit Kabel.");
        description.putExtra("AdvertiseEditorActivity.isInputValid", true);
        // Request code 3 carries the editor's result;
        // categoryFieldsAreShownInTheEditorAndSentWithTheAd passes the real editor's intent under
        // the same code.
        fragment.onActivityResult(3, Activity.RESULT_OK, description);
    }

    private static void fillPlaceAndPrice(AdvertiseFragment fragment) {
        // Builds the location object the contact screen would return, with its field values passed
        // exactly as they are.
        GeoInformationItemModel dornbirn = new GeoInformationItemModel();
        dornbirn.districtId = 2;
        dornbirn.cityId = 21;
        dornbirn.regionId = 6850;
        dornbirn.prefix = "6850";
        dornbirn.postalCode = "AT";
        dornbirn.title = "Dornbirn";
        Intent contact = new Intent();
        contact.putExtra("AdvertiseContactActivity.location", dornbirn);
        // Request code 4 carries the contact screen's location.
        fragment.onActivityResult(4, Activity.RESULT_OK, contact);

        // The price is typed straight into its field, as it has no separate screen.
        fragment.etPrice.setText("80");
    }

    @Test
    public void insertedAdIsStoredOnTheServerAndOpensMyAds() throws Exception {
        final AdvertiseFragment fragment = open(new Intent());
        // The nanoTime suffix keeps the headline unique across tests on the same stub server.
        final String headline = "Monitor 24 Zoll " + System.nanoTime();
        fillForm(fragment, headline);

        clickSend(fragment);
        // Sending is asynchronous, so the test polls until the server lists an ad with this
        // headline.
        waitFor(() -> serverAd(headline) != null);

        AdResult stored = serverAd(headline);
        // The description handed over in describe must arrive unchanged as the stored ad's text.
        assertEquals("Gut erhaltener Monitor, 24 Zoll, mit Kabel.", stored.getText());
        // The server's number comes back into the form's ad.
        waitFor(() -> fragment.ad.getAdNumber() != null);
        assertEquals(stored.getAdNumber(), fragment.ad.getAdNumber());

        // With upsell options on offer the user is asked about them (autopush 6 or upsell 5);
        // declining finishes the submit into My Ads.
        Intent declined = new Intent();
        // Both flags are false, so neither autopush nor an upsell is taken, and the form goes on
        // to My Ads.
        declined.putExtra("AutopushActivity.isAutopush", false);
        declined.putExtra("UpsellResult.isUpsold", false);
        int request = fragment.presenter.upsellOptions.featured ? 6 : 5;
        fragment.onActivityResult(request, Activity.RESULT_OK, declined);

        // Drains the started-activity queue, skipping any other screens the form started, until
        // MyAdsActivity appears. The loop ends with null if the queue runs out, which the next
        // assertion reports.
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        while (next != null && !MyAdsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        }
        assertNotNull("my ads must open after the submit", next);
        // The new-ad flag is what makes My Ads show the success dialog rather than the limit
        // dialog.
        assertTrue(next.getBooleanExtra(AbstractMyAdsActivity.EXTRA_IS_NEW_AD, false));
        // The published ad is carried as a parcelable extra and must have the number the server
        // gave.
        AdResult published = next.getParcelableExtra(AbstractMyAdsActivity.EXTRA_PUBLISHED_AD);
        assertEquals(stored.getAdNumber(), published.getAdNumber());

        // My ads opens with the success dialog, laid out under the status bar.
        DialogFragment dialog = shownDialog(next);
        assertTrue(dialog instanceof InsertAdSuccessDialog);
        TextView header = dialog.getView().findViewById(R.id.dialog_insert_ad_success_text);
        // The header must show the success header string itself, not just any text.
        assertEquals(dialog.getString(R.string.dialog_insert_ad_success_header), header.getText().toString());

        // Its rating box thanks only once a score was sent: until then the main part covers the thanks.
        View thanks = dialog.getView().findViewById(R.id.nps_view_tv_thank_you);
        View main = dialog.getView().findViewById(R.id.nps_view_rl_main);
        assertTrue(covers(main, thanks));
        // The debounce is reset before each of the two clicks, because both happen in the same
        // looper turn and the second would otherwise be ignored.
        enableClicks();
        dialog.getView().findViewById(R.id.nps_view_score_9).performClick();
        enableClicks();
        dialog.getView().findViewById(R.id.nps_view_submit).performClick();
        // Runs the work the submit posted, so that the visibility changes have applied before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.getVisibility());
        assertTrue(thanks.isShown());
    }

    /** Whether the front view hides the other: drawn after it in their parent, opaque and over all of it. */
    private static boolean covers(View front, View behind) {
        // Both views must share this parent; only then does comparing their child indexes say
        // which one is drawn on top.
        ViewGroup parent = (ViewGroup) front.getParent();
        // Takes the front view's bounds in parent coordinates. For example, a front of 0,0,300,200
        // contains a behind view of 20,40,280,120, but not one of 20,40,320,120.
        Rect over = new Rect(front.getLeft(), front.getTop(), front.getRight(), front.getBottom());
        // A higher child index is drawn later in a ViewGroup's default order. A missing
        // background, or one whose getOpacity is not OPAQUE, counts as not covering, as does a
        // front view that is not shown.
        return front.isShown() && behind.getParent() == parent && parent.indexOfChild(front) > parent.indexOfChild(behind)
                && front.getBackground() != null && front.getBackground().getOpacity() == PixelFormat.OPAQUE
                && over.contains(behind.getLeft(), behind.getTop(), behind.getRight(), behind.getBottom());
    }

    /** Opens my ads with the intent the form sends and returns its dialog once the status bar inset reached it. */
    private static DialogFragment shownDialog(Intent myAds) {
        // Builds My Ads from the intent the form sent; its extras decide which dialog appears.
        MyAdsActivity activity = Robolectric.buildActivity(MyAdsActivity.class, myAds).setup().get();
        // Idles the looper, so that the dialog's fragment transaction has committed before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // Both the success dialog and the limit dialog are looked up under the same tag, so
        // callers check the type afterwards.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InsertAdDialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        // Dispatches a top system inset of 63 pixels. The dialog's status bar background must take
        // exactly that height, for example 63 in and 63 out.
        ViewCompat.dispatchApplyWindowInsets(dialog.getView(), new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(0, 63, 0, 0)).build());
        assertEquals(63, dialog.getView().findViewById(R.id.full_screen_status_bar_background).getLayoutParams().height);
        return dialog;
    }

    /**
     * Sets the same static debounce flag as clickSend, for clicks on views outside the form.
     */
    private static void enableClicks() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Searches depth first through the view and its children, and is true only if some TextView's
     * text equals the given text exactly, not merely contains it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The list row that shows the text, as the list lays it out, or null. */
    private static View row(RecyclerView list, String text) {
        // Rows are created only when laid out, so each position is scrolled to and the looper
        // idled before its holder is looked up. This costs one layout pass per position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A position whose holder is still null is skipped rather than treated as a miss of
            // the whole list.
            if (holder != null && shows(holder.itemView, text)) return holder.itemView;
        }
        return null;
    }

    /** A new ad with the headline; the category field, then the level and its sub-category in the picker. */
    private static AdvertiseFragment openWithCategory(String headline, String level, String leaf) throws InterruptedException {
        AdvertiseFragment fragment = open(new Intent());
        // The headline is set first, because the picker starts by showing the categories that
        // match it.
        fragment.etHeadline.setText(headline);
        enableClicks();
        // Giving the category field focus, rather than clicking it, starts the picker; its intent
        // is then taken from the shadow activity.
        fragment.etCategory.requestFocus();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // The controller is kept, so that the picker can be driven through pause, stop and destroy
        // after it finishes.
        ActivityController<CategoryActivity> pickerController = Robolectric.buildActivity(CategoryActivity.class, intent).setup();
        CategoryActivity picker = pickerController.get();
        RecyclerView list = picker.findViewById(R.id.activity_cat_list);
        // The headline's matches show first; the root list that follows them would replace an
        // opened level, so the level is opened once it has come.
        View loading = picker.findViewById(R.id.activity_cat_pb_loading);
        // Waits both for the level's row and for the loading spinner to be hidden, so that the
        // click is not undone by a list still loading.
        waitFor(() -> row(list, level) != null && loading.getVisibility() != View.VISIBLE);
        // Clicking a level opens its sub-list, while the picker stays open.
        row(list, level).performClick();
        waitFor(() -> row(list, leaf) != null);
        assertFalse("a level opens, it is no category to take", picker.isFinishing());
        row(list, leaf).performClick();
        // Clicking a leaf category finishes the picker with its result.
        assertTrue(picker.isFinishing());
        // The finished picker stops, as on a phone, and no longer answers the bus.
        pickerController.pause().stop().destroy();
        // Passes the picker's own result intent under request code 2, the same code fillForm uses.
        fragment.onActivityResult(2, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Waits for the upsell options that follow a category, and for any upload to end, before
        // the caller goes on.
        waitFor(() -> fragment.upsellOptions != null && !fragment.presenter.isUploading);
        return fragment;
    }

    @Test
    public void theCategoryPickerOpensALevelAndTakesItsSubCategory() throws Exception {
        AdvertiseFragment fragment = openWithCategory("Kühlschrank", "Haushalt & Möbel", "Haushaltsgeräte");
        assertEquals("Haushaltsgeräte", fragment.etCategory.getText().toString());
        // The chosen sub-category's place id is written into the form's ad.
        assertEquals("203", fragment.ad.getPlaceId());
    }

    @Test
    public void categoryFieldsAreShownInTheEditorAndSentWithTheAd() throws Exception {
        final String headline = "Kleinwagen " + System.nanoTime();
        final AdvertiseFragment fragment = openWithCategory(headline, "Automarkt", "Gebrauchtwagen");
        // The category's field blocks arrive asynchronously; the editor cannot list its fields
        // before they are there.
        waitFor(() -> fragment.structBlocks != null);
        // Chooses an offer from a private seller, using the same radio buttons as the wanted-ad
        // test.
        fragment.rbtnOffer.performClick();
        fragment.rbtnPrivate.performClick();

        enableClicks();
        // Giving the description field focus starts the editor, whose intent is taken from the
        // shadow activity.
        fragment.etDescription.requestFocus();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        AdvertiseEditorActivity editor = Robolectric.buildActivity(AdvertiseEditorActivity.class, intent).setup().get();
        // The editor's fields live in its first fragment.
        AdvertiseEditorFragment fields = (AdvertiseEditorFragment) editor.getSupportFragmentManager().getFragments().get(0);
        // Idles the looper, so that the entries for the category's blocks exist before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Condition, brand and mileage, as the category's blocks give them.
        assertEquals(3, fields.getAllEntries().size());
        // Entries are keyed by type; types 12 and 13 are the keys looked up again in the server's
        // StructData at the end.
        fields.getEntriesByType().get(12).setValue("Opel");
        fields.getEntriesByType().get(13).setValue("98000");
        ((TextView) editor.findViewById(R.id.act_advertise_editor_description_text))
                .setText("Gepflegter Kleinwagen, immer in der Garage.");
        enableClicks();
        // Pressing continue finishes the editor with its description and field values as the
        // result.
        editor.findViewById(R.id.act_advertise_editor_btn_continue).performClick();
        assertTrue(editor.isFinishing());
        // The editor's real result goes in under request code 3.
        fragment.onActivityResult(3, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        fillPlaceAndPrice(fragment);

        clickSend(fragment);
        waitFor(() -> serverAd(headline) != null);
        // Maps each sent field's type to its value; if a type occurs twice, the later value wins.
        Map<Integer, String> sent = new HashMap<>();
        for (StructData field : serverAd(headline).getStructDataList()) {
            sent.put(field.getType(), field.getValue());
        }
        assertEquals("Opel", sent.get(12));
        assertEquals("98000", sent.get(13));
    }

    @Test
    public void aWantedAdIsStoredAsWanted() throws Exception {
        final String headline = "Suche Rasenmäher " + System.nanoTime();
        AdvertiseFragment fragment = openWithCategory(headline, "Garten & Pflanzen", "Gartengeräte");
        // This category offers both the wanted choice and the private choice.
        assertEquals(View.VISIBLE, fragment.rbtnWanted.getVisibility());
        assertEquals(View.VISIBLE, fragment.rbtnPrivate.getVisibility());
        fragment.rbtnWanted.performClick();
        fragment.rbtnPrivate.performClick();
        describe(fragment);
        fillPlaceAndPrice(fragment);

        clickSend(fragment);
        waitFor(() -> serverAd(headline) != null);
        // The server stores a wanted ad with type "WA" and the private seller as "private".
        assertEquals("WA", serverAd(headline).getAdType());
        assertEquals("private", serverAd(headline).getCustomerType());
    }

    @Test
    public void aCategoryForWantedAdsOnlyStoresTheAdAsWanted() throws Exception {
        final AdvertiseFragment fragment = open(new Intent());
        final String headline = "Suche Gitarre " + System.nanoTime();
        // With "PRIVAT,WANTED" as the category's fourth field, the wanted button is hidden, yet
        // the ad is stored as wanted without any choice being made.
        fillForm(fragment, headline, new Category("63_6301", "Musikinstrumente", "403", "PRIVAT,WANTED"));
        assertEquals(View.GONE, fragment.rbtnWanted.getVisibility());

        clickSend(fragment);
        waitFor(() -> serverAd(headline) != null);
        assertEquals("WA", serverAd(headline).getAdType());
    }

    @Test
    public void loggingInFromTheFormShowsItOnceThoughListsRefreshAgain() throws Exception {
        // Clearing the logged-in flag makes the activity come up without the form, which the null
        // lookup confirms.
        component.preferences().getPreferences().edit().putBoolean("teldetecLoggedIn", false).commit();
        AdvertiseActivity activity = Robolectric.buildActivity(AdvertiseActivity.class, new Intent()).setup().get();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AdvertiseFragment"));

        // The login screen signs in and refreshes the lists; a later refresh follows.
        MyAdsFlowTest.login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        // The same refresh event is posted twice; the form may be added only once, although the
        // bus delivers both events.
        EventBus.getDefault().post(new ListRefreshEvent(2));
        EventBus.getDefault().post(new ListRefreshEvent(2));
        // Idles the looper, so that the bus deliveries and any resulting fragment transactions
        // have run before counting.
        shadowOf(Looper.getMainLooper()).idle();

        // Counts form instances among the activity's fragments; duplicates would show as a count
        // above one.
        int forms = 0;
        for (androidx.fragment.app.Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof AdvertiseFragment) forms++;
        }
        assertEquals(1, forms);
    }

    @Test
    public void aPrivateSellersFourthFreeAdInACategoryOpensTheLimitScreen() throws Exception {
        // Three free ads of the seller are already online in "Bücher".
        for (int i = 0; i < StubServer.FREE_ADS_PER_CATEGORY; i++) {
            // Each ad is inserted straight through the API under category "402", the same category
            // the form then uses. The arguments are passed as they are.
            component.api().insertAd("Roman " + i, "Ein spannender Roman, gut erhalten.", StubServer.USER_EMAIL, null,
                    "5", "fp", null, null, null, "402", "2", "", "", "offer", "priv", null, null, null, null, "", null, 0)
                    .toBlocking().first();
        }
        final AdvertiseFragment fragment = open(new Intent());
        final String headline = "Krimi " + System.nanoTime();
        // This fourth ad in the same category is the one that must hit the limit.
        fillForm(fragment, headline, new Category("36_3601", "Bücher", "402", ""));

        clickSend(fragment);
        // The outcome is known only once the form starts My Ads, which happens asynchronously.
        Intent next = waitForStarted(fragment, MyAdsActivity.class);
        // The limit flag is what makes My Ads show the limit dialog instead of the success dialog.
        assertTrue(next.getBooleanExtra(AbstractMyAdsActivity.EXTRA_IS_LIMIT_ERROR, false));
        // The rejected ad must not have been stored.
        assertNull(serverAd(headline));

        DialogFragment dialog = shownDialog(next);
        assertTrue(dialog instanceof InsertAdLimitDialog);
        TextView header = dialog.getView().findViewById(R.id.dialog_insert_ad_limit_header);
        assertEquals(dialog.getString(R.string.dialog_insert_ad_limit_header), header.getText().toString());
    }

    /** The next activity of that class that the form's activity started. */
    private static Intent waitForStarted(AdvertiseFragment fragment, Class<?> type) throws InterruptedException {
        // A one-element array holds the match, because the lambda cannot assign a local variable.
        // Each poll drains the queue until it finds a match or the queue is empty, and intents of
        // other classes are consumed and not kept.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(fragment.getActivity()).getNextStartedActivity()) {
                if (type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void autoPushRightAfterInsertingStartsWithTheAccountsCredit() throws Exception {
        final AdvertiseFragment fragment = open(new Intent());
        final String headline = "Drucker " + System.nanoTime();
        fillForm(fragment, headline);
        // Reads the account's autopush credit from the server before sending, so the charge step
        // can be compared against it.
        int credit = component.api().creditInfo(user.elmId, user.securityKey)
                .toBlocking().first().serviceResult.creditInfo.autoPushCredit;

        clickSend(fragment);
        Intent intent = waitForStarted(fragment, AdvertiseAutopushActivity.class);
        // Builds the autopush screen the form started after sending.
        AdvertiseAutopushActivity autopush = Robolectric.buildActivity(AdvertiseAutopushActivity.class, intent).setup().get();
        View choice = autopush.getSupportFragmentManager().findFragmentByTag("AdvertiseAutopushFragment").getView();
        ((RadioButton) choice.findViewById(R.id.rb_autopush)).setChecked(true);
        enableClicks();
        choice.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enableClicks();
        autopush.getSupportFragmentManager().findFragmentByTag("AdvertiseAutopushFrequencyFragment").getView()
                .findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The charge step shows the pushes left and lets the user go on without charging.
        View charge = autopush.getSupportFragmentManager().findFragmentByTag("AdvertiseAutopushChargeFragment").getView();
        // The charge step's status view must show exactly the credit read before sending.
        assertEquals(String.valueOf(credit), ((AutopushStatusView) charge.findViewById(R.id.autopush_status_view)).tvAutoPushCount.getText().toString());
        enableClicks();
        // Going on without charging must still switch autopush on.
        charge.findViewById(R.id.btn_no_charge).performClick();

        waitFor(autopush::isFinishing);
        // The result tells the form that autopush was chosen.
        assertTrue(shadowOf(autopush).getResultIntent().getBooleanExtra("AutopushActivity.isAutopush", false));
        // The server's stored ad must have autopush active.
        assertEquals(Boolean.TRUE, serverAd(headline).getAutoPushActive());
    }

    @Test
    public void tooShortTitleIsRejectedAndNothingIsSent() throws Exception {
        final AdvertiseFragment fragment = open(new Intent());
        // A two-letter title is below the lower bound of 3 that the error message is built with (3
        // to 100), so it must be rejected.
        fillForm(fragment, "ab");

        clickSend(fragment);
        shadowOf(Looper.getMainLooper()).idle();

        // The field's error is compared as a string, because getError returns a CharSequence.
        assertEquals(fragment.getString(R.string.advertise_error_title_length, 3, 100),
                String.valueOf(fragment.etHeadline.getError()));
        assertEquals(fragment.getString(R.string.advertise_missing_data), ShadowToast.getTextOfLatestToast());
        // Both checks confirm that nothing left the form: the presenter has no maintenance
        // subscription and the server has no ad "ab".
        assertNull(fragment.presenter.maintenanceSubscription);
        assertNull(serverAd("ab"));
    }

    /** A new ad with a picture shared to the app, as the share sheet opens the form. */
    private static AdvertiseFragment openWithSharedPicture() throws Exception {
        // The write permission is granted, so that the form can read the shared file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The unique name keeps each test's file apart in the shared cache directory.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garten" + System.nanoTime() + ".jpg");
        // Writes a 120x90 black JPEG with the JVM's ImageIO, since the tests run on the host.
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "jpg", photo);
        // A share intent as the share sheet sends it: an image type and the file's URI in
        // EXTRA_STREAM.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        AdvertiseFragment fragment = open(share);
        // The form takes the shared picture into its ribbon as its only picture.
        assertEquals(1, fragment.photoRibbon.adapter.uris.size());
        return fragment;
    }

    /**
     * Robolectric's legacy graphics imitate Matrix, but one set from itself empties (a real one keeps
     * its values); uCrop's crop view sets its image matrix so, which would leave the picture unplaced
     * and its crop outside it.
     */
    @Implements(value = Matrix.class, isInAndroidSdk = false)
    public static class SelfSetMatrix extends ShadowLegacyMatrix {
        /**
         * The Matrix instance that this shadow stands behind, which set compares its argument
         * with.
         */
        @RealObject
        private Matrix realMatrix;

        @Implementation
        @Override
        protected void set(Matrix src) {
            // The comparison is by identity, so a different matrix with equal values is still
            // copied.
            if (src != realMatrix) {
                super.set(src);
            }
        }
    }

    @Test
    @Config(shadows = SelfSetMatrix.class)
    public void aTappedPictureIsCroppedInTheEditorToTheChosenRatioAndHandedBack() throws Exception {
        AdvertiseFragment fragment = openWithSharedPicture();
        Uri shared = fragment.photoRibbon.adapter.uris.get(0);
        RecyclerView ribbon = fragment.getView().findViewById(R.id.photo_ribbon_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the ribbon's first picture opens the photo preview.
        ribbon.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = waitForStarted(fragment, PhotosPreviewActivity.class);
        PhotosPreviewActivity preview = Robolectric.buildActivity(PhotosPreviewActivity.class, intent).setup().get();

        // The preview's edit button opens the editor; its edit button opens uCrop's crop view.
        RecyclerView photos = preview.findViewById(R.id.recycler_view);
        // Waits until the first preview row exists and its edit button is visible.
        waitFor(() -> {
            RecyclerView.ViewHolder holder = photos.findViewHolderForAdapterPosition(0);
            return holder != null && holder.itemView.findViewById(R.id.row_gallery_preview_edit_button).getVisibility() == View.VISIBLE;
        });
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_gallery_preview_edit_button).performClick();
        // The preview's edit button starts the media editor, whose intent is taken from the shadow
        // activity.
        Intent editIntent = shadowOf(preview).getNextStartedActivity();
        MediaEditActivity editor = Robolectric.buildActivity(MediaEditActivity.class, editIntent).setup().get();
        // Waits until the picture is shown before asking for the crop view.
        waitFor(() -> editor.findViewById(R.id.fragment_media_view_image).getVisibility() == View.VISIBLE);
        editor.findViewById(R.id.fragment_media_view_button_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.cropFragment.isAdded());

        // uCrop's crop view holds the picture; under it the editor's ratios, portrait (3:4) chosen.
        ViewGroup cropScreen = (ViewGroup) editor.cropFragment.getView();
        // The crop screen's first child is uCrop's view and its second is the ratio row.
        GestureCropImageView crop = ((UCropView) cropScreen.getChildAt(0)).getCropImageView();
        waitFor(() -> crop.getDrawable() != null);
        ViewGroup ratios = (ViewGroup) cropScreen.getChildAt(1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ratios.getChildCount(); i++) {
            // The text view of each ratio is the first child of its cell; the selected one is
            // marked with " *" for the list comparison.
            View ratio = ((ViewGroup) ratios.getChildAt(i)).getChildAt(0);
            names.add(((AspectRatioTextView) ratio).getText() + (ratio.isSelected() ? " *" : ""));
        }
        assertEquals(Arrays.asList("Original", "Quadrat", "Hochformat *", "Querformat"), names);
        // Portrait means 3/4 = 0.75, compared within 0.01.
        assertEquals(3f / 4f, crop.getTargetAspectRatio(), 0.01f);

        // Saving writes the picture cut to 3:4, which the preview and then the form take in its place
        // (legacy graphics decode every picture as 100x100, so the cut is 75x100; uncut, it stays 120x90).
        shadowOf(editor).clickMenuItem(R.id.action_save);
        waitFor(editor::isFinishing);
        // This result code is checked as it stands and passed on to the preview unchanged.
        assertEquals(1051, shadowOf(editor).getResultCode());
        // The preview receives the editor's result under request code 1.
        preview.onActivityResult(1, 1051, shadowOf(editor).getResultIntent());
        // Going back finishes the preview with the edited list as its result.
        preview.onBackPressed();
        fragment.onActivityResult(PhotoRibbonView.REQUEST_CODE, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        Uri cropped = fragment.photoRibbon.adapter.uris.get(0);
        assertEquals(1, fragment.photoRibbon.adapter.uris.size());
        // The crop is written to a new file and does not overwrite the shared one.
        assertFalse(shared.equals(cropped));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), bounds);
        // Only the bounds are decoded. 75/100 = 0.75 passes within 0.02, while an uncropped 120/90
        // ≈ 1.33 would fail.
        assertEquals(3f / 4f, (float) bounds.outWidth / bounds.outHeight, 0.02f);
    }

    @Test
    public void theGalleryHandsBackItsPicturesWhichTheAdThenShows() throws Exception {
        AdvertiseFragment fragment = openWithSharedPicture();
        final String headline = "Gartenstuhl " + System.nanoTime();
        // The ribbon's add button starts the gallery.
        fragment.getView().findViewById(R.id.photo_ribbon_add).performClick();
        Intent intent = waitForStarted(fragment, GalleryActivity.class);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen pictures' panel, then "Übernehmen".
        gallery.findViewById(R.id.gallery_info_layout).performClick();
        // Advances the looper clock by two seconds, so that delayed posts from opening the panel
        // have run before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        gallery.findViewById(R.id.gallery_bottom_sheet_save_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The gallery's result replaces the ribbon's pictures, which still number one: the shared
        // picture stays selected.
        fragment.onActivityResult(PhotoRibbonView.REQUEST_CODE, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertEquals(1, fragment.photoRibbon.adapter.uris.size());

        // The form is filled only after the pictures are chosen, so that the upload includes them.
        fillForm(fragment, headline);
        clickSend(fragment);
        waitFor(() -> serverAd(headline) != null);
        AdResult stored = serverAd(headline);
        assertEquals(1, stored.getAdImageList().size());
        // Compares the ribbon file's bytes with those served at the stored image's URL, so the
        // picture must arrive byte for byte unchanged.
        byte[] sent = Files.readAllBytes(new File(fragment.photoRibbon.adapter.uris.get(0).getPath()).toPath());
        try (InputStream in = new URL(stored.getAdImageList().get(0).getUrl()).openStream()) {
            assertTrue(Arrays.equals(sent, in.readAllBytes()));
        }
    }

    @Test
    public void aPhotoFromTheCameraIsSharedThroughTheFileProviderAndSelected() throws Exception {
        AdvertiseFragment fragment = openWithSharedPicture();
        fragment.getView().findViewById(R.id.photo_ribbon_add).performClick();
        Intent intent = waitForStarted(fragment, GalleryActivity.class);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // As on a device, the camera folder lies in the external storage that the FileProvider shares.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
                .getExternalStoragePublicDirectory("DCIM").getParentFile().toPath());
        // The camera tile (this host has no camera, so the gallery shows none).
        gallery.takePicture();
        Intent camera = shadowOf(gallery).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // "output" is the key of MediaStore.EXTRA_OUTPUT; its URI must belong to the app's own
        // provider authority.
        Uri output = camera.getParcelableExtra("output");
        assertEquals("at.laendleanzeiger.kleinanzeigen.provider", output.getAuthority());
        // The camera app writes its photo through the shared address.
        try (java.io.OutputStream out = gallery.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The data intent is null, because the photo was written to the output URI rather than
        // returned.
        gallery.onActivityResult(1, Activity.RESULT_OK, null);
        // Beside the form's picture, the new photo is chosen.
        assertEquals(2, gallery.state.selectedPaths.size());
        assertTrue(new File(gallery.state.selectedPaths.get(1).getPath()).length() > 0);
    }
}
