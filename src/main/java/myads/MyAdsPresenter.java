/*
 * Runs the own-ads screen. It pages the user's ads from the server into the fragment's adapter,
 * split into an active and an inactive section, and turns adapter and bus events into server
 * actions (activate, deactivate, delete, auto push) or into screen launches. The view field must
 * be set before any call, since every method casts it to MyAdsFragment. The paging state (page,
 * loadedAds, totalAds, hasMore, loading) is shared: refresh resets it and each loadAds result
 * advances it. Deleting takes two steps: a confirmation dialog stores selectedAd, and a later
 * Marker event deletes that ad.
 */
package myads;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannedString;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import account.UserCredentials;

import adlist.AdListItemsModel;

import app.ads3.AdResultsPage;
import autopushmodel.AutoPushSettings;
import app.ads3.RankedItem;

import api.ApiException;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.ResultTransformer;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import app.dialog.SimpleDialogFragment;

import de.greenrobot.event.EventBus;

import inbox2.DispatchingFunction;

import listeners.DeleteAdClickListener;

import app.network.AppPreferences;

import repository.ActivateAdCallable;
import repository.AdActionRepository;
import repository.AdListRepository;
import repository.AutoPushRepository;
import repository.DeactivateAdCallable;
import repository.DeleteAdCallable;

import events.ListRefreshEvent;
import events.NewAdPostedEvent;


import rx.android.schedulers.AndroidSchedulers;

import app.tracking2.AnalyticsTracker;

import app.ui.MyAdsView;

import app.util.AppUtils;
import app.util.DialogFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public final class MyAdsPresenter {

    /**
     * Must be assigned before any method runs; each method casts it to MyAdsFragment and reaches
     * into its adapter.
     */
    public MyAdsView view;
    /**
     * Set after each page to whether the running count is still below the server total; refresh
     * sets it back to true and a load error clears it.
     */
    public boolean hasMore;
    /**
     * True from the start of loadAds until its result or error arrives; while it is set, refresh
     * returns without doing anything.
     */
    public boolean loading;
    /**
     * Server total from the last page; the delete handler lowers it by one locally.
     */
    public int totalAds;
    /**
     * Number of ads appended since the last refresh, active and inactive alike; it is the start
     * offset of the next request.
     */
    public int loadedAds;
    /**
     * Pages received since the last refresh; only page 0 inserts the section headers and sets the
     * auto push flag and chooser data.
     */
    public int page;
    /**
     * Ad waiting for delete confirmation; the EditedAdResult handler sets it and the Marker
     * handler reads it.
     */
    public AdResult selectedAd;
    public Subscription adListSubscription;
    public Subscription autoPushSubscription;
    public Subscription deleteSubscription;
    public Subscription statusSubscription;
    public final Context context;
    public final AppPreferences userManager;
    public final AnalyticsTracker tracker;
    public final AdListRepository adRepository;
    public final AutoPushRepository autoPushRepository;
    public final AdActionRepository adActionRepository;
    public final EventBus eventBus;

    public MyAdsPresenter(Context context, AppPreferences userManager, AnalyticsTracker tracker,
                          AdListRepository adRepository, AutoPushRepository autoPushRepository,
                          AdActionRepository adActionRepository) {
        this.context = context;
        this.userManager = userManager;
        this.tracker = tracker;
        this.adRepository = adRepository;
        this.autoPushRepository = autoPushRepository;
        this.adActionRepository = adActionRepository;
        // Default bus; the onEventMainThread handlers below follow its naming for delivery on the
        // main thread while this presenter is registered.
        eventBus = EventBus.getDefault();
    }

    /**
     * Shows the server message for an ApiException and the generic retry text otherwise, then
     * clears the progress row and re-enables interaction.
     */
    public static void showError(MyAdsPresenter presenter, Throwable t) {
        String message = null;
        if (t instanceof ApiException) {
            message = ((ApiException) t).errorMessage;
        }
        // TextUtils.isEmpty treats null and an empty server message alike, so both fall back to
        // the generic retry text.
        if (TextUtils.isEmpty(message)) {
            message = presenter.context.getString(R.string.common_error_trylater_message);
        }
        Toast.makeText(((MyAdsFragment) presenter.view).getActivity(), message, Toast.LENGTH_LONG).show();
        ((MyAdsFragment) presenter.view).adapter.clearProgress();
        ((MyAdsFragment) presenter.view).setInteractionEnabled(true);
    }

    public final void loadAds() {
        // The next request starts at the count already appended and asks for 20 ads; for example,
        // after a first response of 20 ads the next call starts at 20.
        int start = loadedAds;
        UserCredentials userCredentials = userManager.getUserCredentials();
        ((MyAdsFragment) view).setSelectionMode(true);
        // The raw response passes through DispatchingFunction before it reaches onNext as an
        // AdResultsPage; the request runs on the io scheduler and the callbacks run on the main
        // thread.
        adListSubscription = adRepository.api
                .custCenterGetAdList(userCredentials.elmId, userCredentials.securityKey, 20, start)
                .flatMap(new DispatchingFunction(1, adRepository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // nothing to do
                    }

                    @Override
                    public void onNext(Object next) {
                        AdResultsPage page = (AdResultsPage) next;
                        ((MyAdsFragment) view).setSelectionMode(false);
                        if (MyAdsPresenter.this.page == 0) {
                            // enable auto push when the status code allows it
                            if (page.errorCode != null) {
                                int errorCode;
                                try {
                                    // The status code is looked up by the page's error message.
                                    // Any exception in the lookup, such as a key the map lacks,
                                    // falls back to 2; only a code of 0 turns on auto push for the
                                    // whole adapter.
                                    errorCode = AdResultsPage.STATUS_CODES.get(page.errorMessage).intValue();
                                } catch (Exception e) {
                                    errorCode = 2;
                                }
                                if (errorCode == 0) {
                                    MyAdsAdapter adapter = ((MyAdsFragment) view).adapter;
                                    adapter.autoPushEnabled = true;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            List<RankedItem> items = page.items;
                            if (items != null) {
                                MyAdsAdapter adapter = ((MyAdsFragment) view).adapter;
                                // The chooser model is rebuilt from this page's items and replaces
                                // any earlier one.
                                adapter.chooserAdapter = new AdListItemsModel(adapter.context, items);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // totalCount is the total over all pages; if it is 0, the empty state is
                        // shown and no section is built.
                        totalAds = page.totalCount;

                        if (totalAds > 0) {
                            List<AdResult> loadedAds = page.ads;
                            ArrayList<AdResult> activeAds = new ArrayList<>();
                            if (MyAdsPresenter.this.page == 0) {
                                String title = context.getString(R.string.myads_header_ads_active);
                                MyAdsAdapter adapter = ((MyAdsFragment) view).adapter;
                                ArrayList items = adapter.items;
                                int size = items.size();
                                // Section type 2 is the active section, the same type that moveAd
                                // and updateSectionCount use for active ads; its header carries
                                // page.pageSize as its count, and an empty-section row follows
                                // when that count is 0.
                                items.add(new MyAdsAdapter.SectionHeader(title, 2, page.pageSize));
                                adapter.notifyItemRangeInserted(size, 1);

                                if (page.pageSize == 0) {
                                    MyAdsAdapter emptyAdapter = ((MyAdsFragment) view).adapter;
                                    int position = emptyAdapter.items.size();
                                    emptyAdapter.insertEmptySection(position, 2);
                                    emptyAdapter.notifyItemRangeInserted(position, 1);
                                }
                            }
                            // Scans from the front and stops at the first inactive ad, so
                            // activeAds holds only the leading run and its size is the index of
                            // the first inactive ad.
                            for (int j = 0; j < loadedAds.size(); j++) {
                                AdResult adResult = loadedAds.get(j);
                                //collect the active ads on this page
                                if (adResult.isActive()) {
                                    activeAds.add(adResult);
                                } else {
                                    break;
                                }
                            }

                            ((MyAdsFragment) view).appendAds(activeAds);
                            // The local list named loadedAds shadows the field, so the running
                            // count needs the qualified name.
                            MyAdsPresenter.this.loadedAds += activeAds.size();
                            // The inactive header (type 3, with page.offset as its count) is added
                            // once the running count reaches page.pageSize. Example: with pageSize
                            // 20, a first response of 20 active ads brings the count to 20 and
                            // adds the header. A next response of only inactive ads leaves the
                            // count at 20, but activeAds is empty and page is 1, so no second
                            // header is added. With pageSize 0, the first page adds the header at
                            // once.
                            if (MyAdsPresenter.this.loadedAds == page.pageSize
                                    && (!activeAds.isEmpty() || MyAdsPresenter.this.page == 0)) {//all active ads are loaded
                                String title = context.getString(R.string.myads_header_ads_inactive);
                                MyAdsAdapter adapter = ((MyAdsFragment) view).adapter;
                                ArrayList items = adapter.items;
                                int size = items.size();
                                items.add(new MyAdsAdapter.SectionHeader(title, 3, page.offset));
                                adapter.notifyItemRangeInserted(size, 1);
                                if (page.offset == 0) {
                                    MyAdsAdapter emptyAdapter = ((MyAdsFragment) view).adapter;
                                    int position = emptyAdapter.items.size();
                                    emptyAdapter.insertEmptySection(position, 3);
                                    emptyAdapter.notifyItemRangeInserted(position, 1);
                                }
                            }
                            //the ads are ordered by active ones first, when finished with active we display the inactive too

                            if (activeAds.size() < loadedAds.size()) {
                                int firstInactive = activeAds.size();
                                activeAds.clear();
                                for (int j = firstInactive; j < loadedAds.size(); j++) {
                                    AdResult adResult = loadedAds.get(j);
                                    activeAds.add(adResult);
                                }

                                ((MyAdsFragment) view).appendAds(activeAds);
                                MyAdsPresenter.this.loadedAds += activeAds.size();
                            }
                            ((MyAdsFragment) view).showAds(totalAds);
                            // Example: 25 loaded out of 30 leaves hasMore true; 30 out of 30 sets
                            // it false.
                            hasMore = (MyAdsPresenter.this.loadedAds < totalAds);
                        } else {
                            ((MyAdsFragment) view).showEmptyState();
                        }
                        ((MyAdsFragment) view).setRefreshing(false);
                        // The page counter and loading flag move forward on both the filled and
                        // the empty path, so the next refresh is not blocked.
                        MyAdsPresenter.this.page++;
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((MyAdsFragment) view).setSelectionMode(false);
                        String message = null;
                        if (e instanceof ApiException) {
                            message = ((ApiException) e).errorMessage;
                        }
                        // Only null falls back here; an empty server message reaches the toast
                        // unchanged.
                        if (message == null) {
                            message = context.getString(R.string.user_ads_unknown_error);
                        }
                        ((MyAdsFragment) view).setRefreshing(false);
                        ((MyAdsFragment) view).setRefreshEnabled(true);
                        Toast.makeText(((MyAdsFragment) view).getActivity(), message, Toast.LENGTH_LONG).show();
                        // The empty state is shown only when nothing was loaded before, so a
                        // failed later page keeps the ads already on screen.
                        if (((MyAdsFragment) view).adapter.getItemCount() == 0) {
                            ((MyAdsFragment) view).showEmptyState();
                        }
                        loading = false;
                        hasMore = false;
                    }
                });
        // This is set after subscribe returns; refresh reads it to skip a reload while this
        // request is pending.
        loading = true;
    }

    /**
     * Sends one auto push action for an ad (start with a count, stop with no value, or
     * changeFrequency with a new value) and applies the returned settings. A successful start on
     * an inactive ad reloads the whole list. Otherwise the ad's row is found by ad number and its
     * auto push fields are overwritten from the response. onError does nothing, so a failed call
     * leaves the row as it was.
     */
    public final void autoPush(final String adId, final String action, final Integer value, final boolean activeAd) {
        UserCredentials userCredentials = userManager.getUserCredentials();
        autoPushSubscription = autoPushRepository.api.autoPushAction(adId, userCredentials.elmId, userCredentials.securityKey, value, action)
            .flatMap(new ResultTransformer(2, autoPushRepository))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer() {
                @Override
                public void onCompleted() {
                    // nothing to do
                }

                @Override
                public void onNext(Object next) {
                    AutoPushSettings entry = (AutoPushSettings) next;

                    // A start that comes back active shows the success toast; if the ad was not
                    // active, the full list is reloaded and the row update below is skipped.
                    if ("start".equals(action) && entry.active) {
                        Toast.makeText(((MyAdsFragment) view).getActivity(), R.string.autopush_success_message, Toast.LENGTH_LONG).show();
                        if (!activeAd) {
                            refresh(false);
                            return;
                        }
                    }
                    //find the ad by its number and update its auto push values
                    MyAdsAdapter adapter = ((MyAdsFragment) view).adapter;

                    AdResult adResult = null;
                    ArrayList items = adapter.items;
                    // Linear scan over the adapter rows; only AdItem rows carry an ad, and the
                    // first row whose ad number matches is used.
                    for (int i = 0; i < items.size(); i++) {
                        Object item = items.get(i);
                        if (item instanceof MyAdsAdapter.AdItem) {
                            AdResult candidate = ((MyAdsAdapter.AdItem) item).adResult;
                            if (candidate.getAdNumber().equals(adId)) {
                                adResult = candidate;
                                break;
                            }
                        }
                    }
                    // If no row has that ad number, nothing is updated.
                    if (adResult == null) {
                        return;
                    }
                    adResult.setAutoPushActive(entry.active);
                    adResult.setAutoPushFrequency(entry.frequency);
                    adResult.setAutoPushHeader(entry.header);
                    adResult.setAutoPushHeaderColour(entry.headerColour);
                    adResult.setAutoPushDescription(entry.description);
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onError(Throwable e) {
                   // nothing to do
                }
            });
    }

    /**
     * Reloads from the first page; internal true leaves the pull-to-refresh spinner untouched.
     */
    public final void refresh(boolean internal) {
        if (!userManager.isLoggedIn()) {
            return;
        }
        // Skipping while a load is pending keeps two responses from appending the same ads twice.
        if (loading) {
            return;
        }
        if (!internal) {
            ((MyAdsFragment) view).setRefreshing(true);
        }

        MyAdsAdapter adapter = ((MyAdsFragment) view).adapter;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        ((MyAdsFragment) view).showLoading();
        // All paging state goes back to zero, so loadAds starts at offset 0 and the page-0 branch
        // rebuilds the headers into the emptied adapter.
        hasMore = true;
        totalAds = 0;
        loadedAds = 0;
        page = 0;
        loadAds();
    }

    /**
     * Opens the detail screen for the ad, or an in-progress dialog instead when the ad has a
     * special status.
     */
    public void onEventMainThread(MyAdsAdapter.DeactivatedAdResult event) {
        final AdResult adResult = event.adResult;

        if (adResult.hasSpecialAdStatus()) {
            Fragment fragment = (MyAdsFragment) view;
            String title = fragment.getString(R.string.dialog_in_progress_title);
            String message = fragment.getString(R.string.dialog_in_progress_message);
            Integer color = R.color.orange;
            Integer icon = R.drawable.icon_processing_big;
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            Bundle bundle = new Bundle();
            // Each dialog argument goes into the bundle only when it is non-null.
            if (title != null) {
                bundle.putString(SimpleDialogFragment.TITLE_ARG, title);
            }
            if (message != null) {
                bundle.putString(SimpleDialogFragment.MESSAGE_ARG, message);
            }
            if (color != null) {
                bundle.putInt(SimpleDialogFragment.TITLE_COLOR_ARG, color);
            }
            if (icon != null) {
                bundle.putInt(SimpleDialogFragment.TITLE_ICON_ARG, icon);
            }
            dialog.setArguments(bundle);
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "h");
        } else {
            String eventLabel = adResult.getCatPathNos();

            tracker.trackEvent("Ads", "View own Ad", eventLabel);

            Fragment fragment = (MyAdsFragment) view;
            Intent intent = new Intent(fragment.getActivity(), AdDetailActivity.class);
            intent.putExtra("AdDetailActivity.adnumber", adResult.getAdNumber());
            intent.putExtra("AdDetailActivity.isComingFromMyAds", true);
            // CLEAR_TOP reuses an AdDetailActivity already in the task and closes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        }
    }

    /**
     * Starts the renew screen with the ad's creation time in milliseconds; the result returns to
     * the fragment with request code 100.
     */
    public void onEventMainThread(MyAdsAdapter.UpsellAdResult event) {
        final AdResult adResult = event.adResult;

        String eventLabel = adResult.getCatPathNos();
        tracker.trackEvent("Ads", "Renew Ad Initiation", eventLabel);
        long creationTime = 0;
        // An empty date, or one that rfcDateFormat can't parse, is sent as 0.
        if (!TextUtils.isEmpty(adResult.getDate())) {
            try {
                creationTime = AppUtils.rfcDateFormat.parse(adResult.getDate()).getTime();
            } catch (ParseException e) {
                // keep 0 when the date can't be parsed
            }
        }
        String adNumber = adResult.getAdNumber();
        String adPassword = adResult.getAdPassword();
        String placeId = adResult.getPlaceId();
        Fragment fragment = (MyAdsFragment) view;
        // Without both an ad number and a place id nothing is launched, although the tracking
        // event above is still logged.
        if (!TextUtils.isEmpty(adNumber) && !TextUtils.isEmpty(placeId)) {
            Context fragmentContext = fragment.getContext();
            Intent intent = new Intent(fragmentContext, RenewActivity.class);
            intent.putExtra("RenewActivity.adNumber", adNumber);
            intent.putExtra("RenewActivity.adPassword", adPassword);
            intent.putExtra("RenewActivity.timestamp", creationTime);
            intent.putExtra("RenewActivity.placeId", placeId);
            fragment.startActivityForResult(intent, 100);
        }
    }

    /**
     * Opens the advertise form in edit mode for this ad; with a null ad number it opens the form
     * without the edit extras.
     */
    public void onEventMainThread(MyAdsAdapter.ExpiredUpsellAdResult event) {
        final AdResult adResult = event.adResult;
        String eventLabel = adResult.getCatPathNos();

        tracker.trackEvent("Ads", "Edit Ad", eventLabel);

        String adNumber = adResult.getAdNumber();
        Fragment fragment = (MyAdsFragment) view;
        Intent intent = new Intent(fragment.getActivity(), AdvertiseActivity.class);
        if (adNumber != null) {
            intent.putExtra("AdvertiseActivity.editAd", true);
            intent.putExtra("AdvertiseActivity.adNumber", adNumber);
        }
        fragment.startActivity(intent);
    }

    /**
     * Activates the ad. The row is marked and interaction stays off while the call runs.
     */
    public void onEventMainThread(MyAdsAdapter.DeletedAdResult event) {
        final AdResult adResult = event.adResult;
        String eventLabel = adResult.getCatPathNos();

        tracker.trackEvent("Ads", "Activate Ad", eventLabel);

        ((MyAdsFragment) view).markAdUpdated(adResult);
        ((MyAdsFragment) view).setInteractionEnabled(false);
        final String adNumber = adResult.getAdNumber();
        final String adPassword = adResult.getAdPassword();
        // defer runs the callable only on subscription, on the io scheduler. On completion the row
        // moves into the active section (type 2) and interaction comes back; on failure showError
        // brings it back.
        statusSubscription = Observable.defer(new ActivateAdCallable(adActionRepository, adNumber, adPassword))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        ((MyAdsFragment) view).adapter.moveAd(adResult, 2);
                        ((MyAdsFragment) view).setInteractionEnabled(true);
                    }

                    @Override
                    public void onNext(Object next) {
                        // nothing to do
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(MyAdsPresenter.this, e);
                    }
                });
    }

    /**
     * Deactivates the ad in the same way as the activation handler, but on completion the row
     * moves into the inactive section (type 3).
     */
    public void onEventMainThread(MyAdsAdapter.ActivatedAdResult event) {
        final AdResult adResult = event.adResult;
        String eventLabel = adResult.getCatPathNos();

        tracker.trackEvent("Ads", "Deactivate Ad", eventLabel);

        ((MyAdsFragment) view).markAdUpdated(adResult);
        ((MyAdsFragment) view).setInteractionEnabled(false);
        final String adNumber = adResult.getAdNumber();
        final String adPassword = adResult.getAdPassword();
        statusSubscription = Observable.defer(new DeactivateAdCallable(adActionRepository, adNumber, adPassword))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        ((MyAdsFragment) view).adapter.moveAd(adResult, 3);
                        ((MyAdsFragment) view).setInteractionEnabled(true);
                    }

                    @Override
                    public void onNext(Object next) {
                        // nothing to do
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(MyAdsPresenter.this, e);
                    }
                });
    }

    /**
     * Only asks for confirmation: the ad is kept in selectedAd, and the delete itself runs in the
     * Marker handler.
     */
    public void onEventMainThread(MyAdsAdapter.EditedAdResult event) {
        selectedAd = event.adResult;
        Fragment fragment = (MyAdsFragment) view;
        AlertDialog dialog = DialogFactory.createDialog(fragment.getActivity(), 3,
                fragment.getString(R.string.dialog_myad_delete_title),
                new SpannedString(fragment.getString(R.string.dialog_myad_delete_msg)));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.common_button_delete), new DeleteAdClickListener());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.common_button_cancel), (DialogInterface.OnClickListener) null);
        dialog.show();
    }

    /**
     * Deletes selectedAd, which the EditedAdResult handler must have set; a null value throws on
     * the first line.
     */
    public void onEventMainThread(MyAdsFragment.Marker event) {
        String eventLabel = selectedAd.getCatPathNos();
        tracker.trackEvent("Ads", "Delete Ad", eventLabel);

        ((MyAdsFragment) view).markAdUpdated(selectedAd);
        ((MyAdsFragment) view).setInteractionEnabled(false);
        final String adNumber = selectedAd.getAdNumber();
        final String adPassword = selectedAd.getAdPassword();

        deleteSubscription = Observable.defer(new DeleteAdCallable(adActionRepository, adNumber, adPassword))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // The total drops before the row lookup, so the subtitle count updates
                        // even when the row is no longer in the list.
                        totalAds--;
                        ((MyAdsFragment) view).showSubtitleCount(totalAds);
                        AdResult deletedAd = selectedAd;
                        MyAdsAdapter adapter = ((MyAdsFragment) view).adapter;
                        int position = adapter.indexOfAd(deletedAd);
                        // A position of -1 means the row is gone and only the count changes.
                        // Otherwise the row is removed and the count of its section is lowered by
                        // one: section 2 if the ad is active, 3 if not.
                        if (position != -1) {
                            adapter.clearProgress();
                            adapter.items.remove(position);
                            adapter.updateSectionCount(-1, deletedAd.isActive() ? 2 : 3);
                            adapter.notifyDataSetChanged();
                        }
                        ((MyAdsFragment) view).setInteractionEnabled(true);
                    }

                    @Override
                    public void onNext(Object next) {
                        // nothing to do
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(MyAdsPresenter.this, e);
                    }
                });
    }

    public void onEventMainThread(MyAdsAdapter.RenewedAdResult event) {
        final AdResult adResult = event.adResult;
        Fragment fragment = (MyAdsFragment) view;
        // Payment for renewal, with request code 0 for the fragment's result.
        fragment.startActivityForResult(PaymentActivity.createIntent(fragment.getContext(), adResult.getAdNumber(), adResult.getAdPassword()), 0);
    }

    public void onEventMainThread(MyAdsAdapter.ExpiredAdResult event) {
        final AdResult adResult = event.adResult;
        Fragment fragment = (MyAdsFragment) view;
        Context fragmentContext = fragment.getContext();
        String adNumber = adResult.getAdNumber();
        String adPassword = adResult.getAdPassword();
        // The runtime comes from the first upsell entry, so the ad needs at least one; an empty
        // list throws here.
        int runtime = adResult.getAdUpsellList().get(0).getRuntime();
        Intent intent = new Intent(fragmentContext, PaymentActivity.class);
        intent.putExtra("PaymentActivity.type", 3);
        intent.putExtra("PaymentActivity.adNumber", adNumber);
        intent.putExtra("PaymentActivity.adPassword", adPassword);
        intent.putExtra("PaymentActivity.runtime", runtime);
        fragment.startActivityForResult(intent, 0);
    }

    public void onEventMainThread(MyAdsAdapter.CountedAdResult event) {
        // The chosen count is sent as the start value.
        autoPush(event.adResult.getAdNumber(), "start", event.count, event.adResult.isActive());
    }

    public void onEventMainThread(MyAdsAdapter.PlainAdResult event) {
        // Stop sends no value.
        autoPush(event.adResult.getAdNumber(), "stop", null, event.adResult.isActive());
    }

    public void onEventMainThread(MyAdsAdapter.PositionedAdResult event) {
        // Frequency changes are sent only for ads whose auto push is on; for other ads the event
        // is ignored. The event position is sent as the new value.
        if (event.adResult.getAutoPushActive()) {
            autoPush(event.adResult.getAdNumber(), "changeFrequency", event.position, event.adResult.isActive());
        }
    }

    /**
     * An ad inserted or edited in the form: the list is loaded again, so it shows at once.
     */
    public void onEventMainThread(NewAdPostedEvent event) {
        refresh(false);
    }

    public void onEventMainThread(ListRefreshEvent event) {
        // When logged in, pull-to-refresh is re-enabled and the list reloads. When logged out, the
        // list is emptied and hidden, the count is set to 0 and the login prompt is shown.
        if (event.isLoggedIn()) {
             ((MyAdsFragment) view).setRefreshEnabled(true);
             ((MyAdsFragment) view).setLoginVisible(false);
             refresh(false);
        } else {
             ((MyAdsFragment) view).setRefreshEnabled(false);
             MyAdsAdapter adapter = ((MyAdsFragment) view).adapter;
             adapter.items.clear();
             adapter.notifyDataSetChanged();
             ((MyAdsFragment) view).hideList();
             ((MyAdsFragment) view).showSubtitleCount(0);
             ((MyAdsFragment) view).setLoginVisible(true);
        }
    }
}
