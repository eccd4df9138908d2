/*
 * Submits an ad from the advertise fragment and handles the results. uploadMedia splits the
 * picture URIs into pictures already online, which are kept by file name, and local files, which a
 * MediaUploadTask uploads in the background. onEventMainThread takes the MediaUploadEvent, writes
 * the server file names into the matching MediaItem entries and then calls submitAd. submitAd
 * sends an insert or an update request, carrying the picture names joined by semicolons and the
 * struct block values as JSON. onAdSubmitted stores the result and opens an upsell or autopush
 * screen or calls finishSubmit. onAdSubmitError turns service result codes into toasts, and the
 * isLoadingAccount and isUploading flags together drive the send overlay through updateProgress.
 */
package advertise.presenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.advertise.presentation.model.CusInfoForInsertModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecEntry;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.media.QwsMediaModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.media.QwsMediaUploadResultSetModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import check.UpdateResultCheck;
import contract.AdvertiseView;
import dialog.OkClickListener;
import api.ApiException;
import app.account.CustCenterAuthService;
import app.service.AdInfoApiHolder;
import app.service.ContactApiHolder;
import app.service.CreditInfoApiHolder;
import app.service.StructBlocksApiHolder;
import app.service.UserApiHolder;
import app.ad.repository.AdApiHolder;
import maintenanceapi.MaintenanceApiHolder;
import de.greenrobot.event.EventBus;
import app.service.CusInfoForInsertMapper;
import mapping.ResultMapping;
import app.media.MediaFile;
import app.media.MediaList;
import app.media.MediaUploadResponse;
import app.network.AppPreferences;
import app.serviceresult.ServiceInfo;
import app.serviceresult.ServiceResultHolder;
import rx.android.schedulers.AndroidSchedulers;
import app.elvotec.ElvoTecEntryType;
import task.MediaUploadTask;
import app.tracking2.AnalyticsTracker;
import upsellapi.UpsellOptionsApiHolder;
import app.util.AppUtils;
import app.util.ThreadSafeDateFormatter;
import validation.ServiceResultCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;


/**
 * The ad submit presenter.
 */
public class AdSubmitPresenter implements PhotoRibbonView.PictureListener {
    /**
     * The ad submission view.
     */
    public AdvertiseView view;
    /**
     * The ad result entity.
     */
    public AdResult adResult;
    /**
     * The message shown in a dialog instead of navigating on.
     */
    public String validationMessage;
    /**
     * Media files to upload.
     */
    public List<Uri> mediaUris;
    /**
     * The upsell options model.
     */
    public UpsellOptionsModel upsellOptions;
    /**
     * The struct blocks model.
     */
    public StructBlocksModel structBlocks;
    /**
     * The customer id.
     */
    public String customerId;
    /**
     * If the ad is inserted as a new one instead of being updated.
     */
    public boolean isNewAd;
    /**
     * Set only by onAdSubmitError for result code 411 and passed on to the fragment's listener in
     * finishSubmit.
     */
    public boolean isRedirected;
    /**
     * Read only in finishSubmit, where it is passed unchanged to the fragment listener's
     * onAdSubmitted.
     */
    public boolean isRequiresPayment;
    /**
     * submitAd turns this into the integer sent as paymentRequired: 1 when set, 0 otherwise.
     */
    public boolean isFreeAd;
    /**
     * flag to know if presenter is posting media and ad.
     */
    public boolean isUploading;
    /**
     * flag to know if presenter is loading account info.
     */
    public boolean isLoadingAccount;
    /**
     * Pattern that picks the picture file name out of a URL path segment.
     */
    public Pattern urlPattern;
    /**
     * Local media paths that need to be uploaded.
     */
    public ArrayList mediaItems;

    /**
     * One MediaItem per entry of mediaUris, in the same order, rebuilt on each uploadMedia call.
     * submitAd joins the items' file names, and buildUploadId uses the list's size, so both need
     * uploadMedia to have run first.
     */
    public ArrayList uploadedItems;

    /**
     * The ad repository: reads an ad for editing.
     */
    public AdApiHolder adRepository;
    /**
     * The ad upsell use case.
     */
    public UpsellOptionsApiHolder upsellUseCase;
    /**
     * The ad insert use case: new ad number and insert.
     */
    public AdInfoApiHolder insertAdUseCase;
    /**
     * The ad update use case.
     */
    public ContactApiHolder updateAdUseCase;
    /**
     * The account information use case.
     */
    public UserApiHolder accountUseCase;
    public StructBlocksApiHolder structBlocksUseCase;
    public MaintenanceApiHolder maintenanceApi;
    public CreditInfoApiHolder creditInfoApi;
    public CustCenterAuthService custCenterAuthService;
    /**
     * The context.
     */
    public Context context;
    /**
     * The teldetec jsonApi api client.
     */
    public TeldetecJsonApi apiClient;
    /**
     * The session manager.
     */
    public AppPreferences sessionManager;
    /**
     * The tracking service.
     */
    public AnalyticsTracker tracker;
    public Subscription adSubscription;
    /**
     * The insert ad subscription.
     */
    public Subscription insertAdSubscription;
    /**
     * The update ad subscription.
     */
    public Subscription updateAdSubscription;
    public Subscription contactsSubscription;
    public Subscription structBlocksSubscription;
    /**
     * The account subscription.
     */
    public Subscription accountSubscription;
    /**
     * The upsell options subscription.
     */
    public Subscription upsellSubscription;
    public Subscription imageSubscription;
    public Subscription maintenanceSubscription;

    /**
     * Builds the device id plus the current count of uploaded items, e.g. "<device id>-3" for
     * three items.
     */
    public static String buildUploadId(AdSubmitPresenter presenter) {
        // The count is read at call time, so the id changes as items are added; uploadedItems must
        // already be set by uploadMedia.
        return presenter.sessionManager.getDeviceId() + "-" + presenter.uploadedItems.size();
    }

    /**
     * Takes the number, password, online state and URL the server gave for the ad and writes them
     * into adResult, then stores the ad locally and picks the next screen. A featured upsell
     * fetches options asynchronously, and UpsellOptionsCallback opens the autopush screen. Other
     * upsells open AdvertiseUpsellActivity directly, and no upsells at all calls finishSubmit. The
     * continue button text is then updated and the overlay hidden, whichever branch ran.
     */
    public static void onAdSubmitted(AdSubmitPresenter presenter, String adNumber, String adPassword, boolean online,
            String adUrl, String customerId) {
        presenter.adResult.setAdNumber(adNumber);
        presenter.adResult.setAdPassword(adPassword);
        AdResult adResult = presenter.adResult;
        adResult.draft = false;
        // An ad that did not go online is marked for proof reading, for example online=false gives
        // proofReading=true.
        adResult.setProofReading(!online);
        presenter.adResult.setHrefUrl(adUrl);
        StructBlocksModel structBlocks = presenter.structBlocks;
        if (structBlocks != null) {
            ElvoTecEntryType priceType = ElvoTecEntryType.PRICE;
            if (structBlocks.findEntryByType(priceType) != null) {
                StructBlocksModel blocks = presenter.structBlocks;
                ElvoTecEntry entry = blocks.findEntryByType(priceType);
                // The price text is taken from the struct block values, keyed by the PRICE entry's
                // id.
                String price = entry != null ? blocks.valuesById.get(Integer.valueOf(entry.id)) : null;
                // The price stays null when the PRICE entry has no value in valuesById.
                presenter.adResult.setPrice(price);
            }
            StructBlocksModel blocks = presenter.structBlocks;
            // The location is copied only when the struct blocks contain a LOCATION entry, as with
            // the price.
            if (blocks.findEntryByType(ElvoTecEntryType.LOCATION) != null) {
                GeoInformationItemModel geoInformation = presenter.structBlocks.getLocation();
                presenter.adResult.applyGeoInformation(geoInformation);
            }
        }
        // The preference defaults to true, so ads are stored locally unless storeAds was
        // explicitly turned off.
        if (presenter.sessionManager.getPreferences().getBoolean("storeAds", true)) {
            if (presenter.isNewAd) {
                // For a new ad, the id of the inserted row is kept in rowId; the update branch
                // below relies on that rowId to address the same row.
                long parseId = ContentUris.parseId(presenter.context.getContentResolver()
                        .insert(TeldetecProvider.ADS_URI, presenter.adResult.toContentValues()));
                presenter.adResult.rowId = parseId;
            } else {
                Uri uri = ContentUris.withAppendedId(TeldetecProvider.ADS_URI, presenter.adResult.rowId);
                presenter.context.getContentResolver().update(uri, presenter.adResult.toContentValues(), null, null);
            }
        }
        UpsellOptionsModel upsellOptions = presenter.upsellOptions;
        List<UpsellModel> upsells;
        // Upsells count only when the options, their list and at least one entry all exist;
        // otherwise the submission finishes right away.
        boolean hasUpsells = upsellOptions != null && (upsells = upsellOptions.upsells) != null && upsells.size() > 0;
        if (hasUpsells) {
            // For featured options the category and the customerId parameter are sent, and the
            // overlay stays up while the request runs on the io scheduler.
            if (presenter.upsellOptions.featured) {
                String categoryId = presenter.adResult.getPlaceId();
                ((AdvertiseFragment) presenter.view).showSendOverlay(true);
                presenter.upsellSubscription = presenter.upsellUseCase.getUpsellOptions(categoryId, customerId)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new UpsellOptionsCallback(presenter, customerId));
            } else {
                AdvertiseFragment fragment = (AdvertiseFragment) presenter.view;
                FragmentActivity activity = fragment.getActivity();
                // These values come from the fragment's ad rather than from presenter.adResult.
                String number = fragment.ad.getAdNumber();
                String password = fragment.ad.getAdPassword();
                String category = fragment.ad.getPlaceId();
                String sourceName = fragment.getArguments().getString(AdvertiseFragment.ARG_SOURCE_NAME);
                int upsellMode = AdvertiseUpsellActivity.DEFAULT_REQUEST_CODE;
                Intent intent = new Intent(activity, AdvertiseUpsellActivity.class);
                intent.putExtra("AdvertiseUpsellActivityadNumber", number);
                intent.putExtra("AdvertiseUpsellActivity.adPassword", password);
                intent.putExtra("AdvertiseUpsellActivity.adCategory", category);
                intent.putExtra("AdvertiseUpsellActivity.sourceName", sourceName);
                intent.putExtra("AdvertiseUpsellActivity.enableBackNavigation", false);
                // Request code 5; the result returns to the fragment's onActivityResult.
                fragment.startActivityForResult(intent, 5);
            }
        } else {
            presenter.finishSubmit();
        }
        ((AdvertiseFragment) presenter.view).setContinueButtonText();
        ((AdvertiseFragment) presenter.view).showSendOverlay(false);
    }

    /**
     * Handles a failed insert or update. Result code 411 is taken as a redirect and still finishes
     * the submission with isRedirected set. Code 210 shows the advertise_error_land_line_phone
     * string. Any other ApiException shows its own message when it has one, and the generic insert
     * or update message otherwise. Errors that are not ApiException always get the generic
     * message, and the send overlay is hidden in every case.
     */
    public static void onAdSubmitError(AdSubmitPresenter presenter, Throwable e) {
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            ServiceInfo info = exception.serviceResult.getServiceInfo();
            // getServiceInfo may return null; such exceptions fall through to the message branch.
            if (info != null && info.resultCode == 411L) {
                presenter.isRedirected = true;
                presenter.finishSubmit();
            } else if (info != null && info.resultCode == 210L) {
                AdvertiseView view = presenter.view;
                String message = presenter.context.getString(R.string.advertise_error_land_line_phone);
                Toast.makeText(((AdvertiseFragment) view).getActivity(), message, Toast.LENGTH_LONG).show();
            } else {
                String errorMessage = exception.errorMessage;
                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(((AdvertiseFragment) presenter.view).getActivity(), errorMessage,
                            Toast.LENGTH_LONG).show();
                } else {
                    presenter.showSubmitError();
                }
            }
        } else {
            presenter.showSubmitError();
        }
        ((AdvertiseFragment) presenter.view).showSendOverlay(false);
    }

    /**
     * Resets mediaItems and uploadedItems on every call so that a repeated submit starts fresh.
     * For example, one https URI and one local URI give one path in mediaItems but two entries in
     * uploadedItems. The local entry's file name stays empty until the upload result fills it in.
     */
    public static void uploadMedia(AdSubmitPresenter presenter) {
        presenter.mediaItems = new ArrayList<>();
        presenter.uploadedItems = new ArrayList<>();
        List<Uri> mediaUris = presenter.mediaUris;
        if (mediaUris != null) {
            for (Uri uri : mediaUris) {
                String url = uri.toString();
                // pictures that are already online only need their file name
                if ("https".equals(uri.getScheme())) {
                    ArrayList uploadedItems = presenter.uploadedItems;
                    String lastPathSegment = uri.getLastPathSegment();
                    Matcher matcher = presenter.urlPattern.matcher(lastPathSegment);
                    String fileName = "";
                    // The last match wins; with no match the file name stays the empty string.
                    while (matcher.find()) {
                        fileName = matcher.group(0);
                    }
                    uploadedItems.add(new MediaItem(url, fileName));
                    continue;
                }
                presenter.mediaItems.add(url);
                presenter.uploadedItems.add(new MediaItem(url));
            }
        }
        // With nothing local to upload, the ad is submitted at once without any upload step.
        if (presenter.mediaItems.size() > 0) {
            ArrayList mediaItems = presenter.mediaItems;
            String[] paths = (String[]) mediaItems.toArray(new String[mediaItems.size()]);
            MediaUploadEvent event = new MediaUploadEvent();
            Context context = presenter.context;
            TeldetecJsonApi apiClient = presenter.apiClient;
            // The thread pool executor lets the upload run alongside other AsyncTasks instead of
            // queuing on the default serial executor.
            new MediaUploadTask(context, paths, event, apiClient).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new Void[0]);
        } else {
            presenter.submitAd();
        }
    }

    /**
     * Gives the tracking label: the ad's cat path numbers, or "" when there is no ad or the value
     * is null.
     */
    public final String getAdId() {
        AdResult adResult = this.adResult;
        return adResult != null && adResult.getCatPathNos() != null ? this.adResult.getCatPathNos() : "";
    }

    @Override
    public final void onPictureStarted() {
        tracker.trackEvent("Ads", "Ad Picture Initiation", getAdId());
    }

    @Override
    public final void onPictureCompleted() {
        tracker.trackEvent("Ads", "Ad Picture Completion", getAdId());
    }

    /**
     * Loads customer info for the signed-in account's elmId on the io scheduler and handles it on
     * the main thread. ServiceResultCheck runs before CusInfoForInsertMapper turns the result into
     * a CusInfoForInsertModel. The UWG label is hidden when the info is not visible, and the
     * newsletter visibility is updated when it is not required. Success and error both clear
     * isLoadingAccount and refresh the overlay; an error has no other effect.
     */
    public final void loadAccountInfo() {
        AccountData accountData = sessionManager.getAccountCredentials();
        UserApiHolder accountUseCase = this.accountUseCase;
        Observable stream = accountUseCase.api.cusInfoForInsert(accountData.elmId)
                .flatMap(new ServiceResultCheck());
        CusInfoForInsertMapper mapper = new CusInfoForInsertMapper(accountUseCase.source);
        accountSubscription = stream.map(mapper)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AdSubmitPresenter presenter = AdSubmitPresenter.this;
                        presenter.isLoadingAccount = false;
                        AdSubmitPresenter.updateProgress(presenter);
                    }

                    @Override
                    public void onNext(Object o) {
                        CusInfoForInsertModel result = (CusInfoForInsertModel) o;
                        boolean isVisible = result.isVisible;
                        AdSubmitPresenter presenter = AdSubmitPresenter.this;
                        if (!isVisible) {
                            ((AdvertiseFragment) presenter.view).hideUwgLabel();
                        }
                        if (!result.isRequired) {
                            ((AdvertiseFragment) presenter.view).updateNewsletterVisibility();
                        }
                        presenter.isLoadingAccount = false;
                        AdSubmitPresenter.updateProgress(presenter);
                    }
                });
    }

    /**
     * A non-empty validationMessage takes precedence: it is shown in a dialog whose OK button goes
     * to OkClickListener, and the listener is not called. Otherwise an update (not an insert)
     * shows a success toast, and then the fragment listener gets the flags, adResult and the
     * fragment's upsell.
     */
    public final void finishSubmit() {
        if (!TextUtils.isEmpty(validationMessage)) {
            AdvertiseView view = this.view;
            String message = validationMessage;
            AdvertiseFragment fragment = (AdvertiseFragment) view;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setMessage(message);
            builder.setPositiveButton(R.string.common_button_ok, new OkClickListener(fragment));
            builder.show();
        } else {
            if (!isNewAd) {
                ((AdvertiseFragment) view).showToast(R.string.advertise_update_success_message);
            }
            AdvertiseView view = this.view;
            boolean isRedirected = this.isRedirected;
            boolean isRequiresPayment = this.isRequiresPayment;
            boolean isNewAd = this.isNewAd;
            AdResult adResult = this.adResult;
            AdvertiseFragment fragment = (AdvertiseFragment) view;
            fragment.listener.onAdSubmitted(isRedirected, isRequiresPayment, isNewAd, adResult,
                    fragment.upsell);
        }
    }

    /**
     * Builds the request fields and sends the ad, as an insert when isNewAd is set and as an
     * update (which also carries the ad password) otherwise. Both requests run on the io scheduler
     * and report on the main thread to a subscriber that is given the start time.
     */
    public final void submitAd() {
        String deviceId = sessionManager.getDeviceId();
        ArrayList uploadedItems = this.uploadedItems;
        String fileNames;
        if (uploadedItems == null) {
            fileNames = "";
        } else {
            // Names are joined with ";" and no trailing separator, and empty names keep their
            // place: "a.jpg", "" and "b.jpg" give "a.jpg;;b.jpg".
            StringBuilder fileNamesBuilder = new StringBuilder();
            int i = 0;
            while (i < uploadedItems.size()) {
                fileNamesBuilder.append(((MediaItem) uploadedItems.get(i)).fileName);
                if (uploadedItems.size() > ++i) {
                    fileNamesBuilder.append(";");
                }
            }
            fileNames = fileNamesBuilder.toString();
        }
        ThreadSafeDateFormatter dateFormat = AppUtils.rfcDateFormat;
        StructBlocksModel structBlocks = this.structBlocks;
        String blocks;
        // Each struct block value becomes {"type": id, "value": text}, for example
        // [{"type":7,"value":"120"}]. The order follows the map's iteration, and "" is sent when
        // there are no struct blocks.
        if (structBlocks != null) {
            JSONArray array = new JSONArray();
            for (Map.Entry<Integer, String> structEntry : structBlocks.valuesById.entrySet()) {
                try {
                    JSONObject structJson = new JSONObject();
                    structJson.put("type", structEntry.getKey());
                    structJson.put("value", structEntry.getValue());
                    array.put(structJson);
                } catch (JSONException e) {
                    // A JSONException drops only that entry; the remaining blocks are still sent.
                    e.printStackTrace();
                }
            }
            blocks = array.toString();
        } else {
            blocks = "";
        }
        long submitStartTime = System.currentTimeMillis();
        if (isNewAd) {
            AdInfoApiHolder insertUseCase = this.insertAdUseCase;
            AdResult ad = adResult;
            String custId = customerId;
            int paymentRequired = isFreeAd ? 1 : 0;
            String priceType = ad.getPriceType();
            // the fourth price type is sent as "free"
            String sentPriceType = !TextUtils.isEmpty(priceType) && priceType.equals(AdResult.priceTypeLabels.get(3))
                    ? "free" : priceType;
            insertAdSubscription = insertUseCase.api.insertAd(ad.getHeadline(), ad.getText(), ad.email,
                    ad.phone, ad.getPrice(), sentPriceType, ad.getSuburbId(), ad.getCityZip(), ad.getZipCodeId(),
                    ad.getPlaceId(), ad.getCityId(), fileNames, "", ad.getAdType(), ad.getCustomerType(),
                    ad.getAdNumber(), deviceId, null, null, blocks, custId, paymentRequired).flatMap(new ResultMapping(1, insertUseCase))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NewAdUploadSubscriber(this, submitStartTime));
        } else {
            ContactApiHolder updateUseCase = this.updateAdUseCase;
            AdResult ad = adResult;
            String custId = customerId;
            String priceType = ad.getPriceType();
            // the fourth price type is sent as "free"
            String sentPriceType = !TextUtils.isEmpty(priceType) && priceType.equals(AdResult.priceTypeLabels.get(3))
                    ? "free" : priceType;
            updateAdSubscription = updateUseCase.api.updateAd(ad.getHeadline(), ad.getText(), ad.email,
                    ad.phone, ad.getPrice(), sentPriceType, ad.getSuburbId(), ad.getCityZip(), ad.getZipCodeId(),
                    ad.getPlaceId(), ad.getCityId(), fileNames, "", ad.getAdType(), ad.getCustomerType(),
                    ad.getAdNumber(), ad.getAdPassword(), deviceId, blocks, custId).flatMap(new UpdateResultCheck(updateUseCase))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UpdateAdUploadSubscriber(this, submitStartTime));
        }
    }

    /**
     * The message depends on isNewAd: the insert error string for new ads, the update error string
     * otherwise.
     */
    public final void showSubmitError() {
        String errorMessage = isNewAd ? context.getString(R.string.advertise_insert_error_message)
                : context.getString(R.string.advertise_update_error_message);
        Toast.makeText(((AdvertiseFragment) view).getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * The overlay stays up while either the account load or the upload is running, and is hidden
     * only when both flags are false.
     */
    public static void updateProgress(AdSubmitPresenter presenter) {
        AdvertiseView view = presenter.view;
        boolean isDisplayed = presenter.isLoadingAccount || presenter.isUploading;
        ((AdvertiseFragment) view).showSendOverlay(isDisplayed);
    }

    /**
     * Runs on the main thread through EventBus. The sticky event is removed first so it is not
     * delivered again. On success each returned media file is matched to a MediaItem and its
     * server file name is stored. On failure a toast is shown. In both cases submitAd runs at the
     * end, so after a failed upload the local pictures are sent with empty names.
     */
    public void onEventMainThread(MediaUploadEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (!event.isFailed() && event.result.isSuccess()) {
            MediaUploadResponse response = event.result;
            if (response == null || response.serviceResult == null) {
                // Rejects a missing response or a missing service result.
                throw new IllegalArgumentException("entity must be valid to be transformed");
            }
            QwsMediaUploadResultSetModel resultSetModel = new QwsMediaUploadResultSetModel();
            MediaList qwsMediaUploadResultSet = response.serviceResult.qwsMediaUploadResultSet;
            if (qwsMediaUploadResultSet != null) {
                List<MediaFile> medias = qwsMediaUploadResultSet.medias;
                int count;
                // A null media list is treated as empty, giving zero models.
                if (medias == null) {
                    count = 0;
                } else {
                    count = medias.size();
                }
                ArrayList<QwsMediaModel> list = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    MediaFile media = qwsMediaUploadResultSet.medias.get(i);
                    QwsMediaModel mediaModel = new QwsMediaModel();
                    mediaModel.sid = media.sid;
                    mediaModel.md5Hash = media.md5Hash;
                    mediaModel.filename = media.filename;
                    mediaModel.url = media.url;
                    list.add(mediaModel);
                }
                resultSetModel.mediaList = list;
            }
            for (QwsMediaModel mediaModel : resultSetModel.mediaList) {
                String filename = mediaModel.filename;
                // file name without its extension
                String baseName = filename.substring(0, filename.length() - 4);
                for (MediaItem item : (ArrayList<MediaItem>) uploadedItems) {
                    // Only the first item whose URL contains the base name gets the file name,
                    // because the inner loop breaks after a match.
                    if (item.url.contains(baseName)) {
                        String lastPathSegment = Uri.parse(mediaModel.url).getLastPathSegment();
                        Matcher matcher = urlPattern.matcher(lastPathSegment);
                        String fileName = "";
                        while (matcher.find()) {
                            fileName = matcher.group(0);
                        }
                        item.fileName = fileName;
                        break;
                    }
                }
            }
        } else {
            ((AdvertiseFragment) view).showToast(R.string.upload_media_error_message);
        }
        submitAd();
    }

    /**
     * Holds an ad together with its upsell options and struct blocks.
     */
    public static final class AdDraft {

        /**
         * The ad result entity.
         */
        public final AdResult adResult;

        /**
         * The upsell options model.
         */
        public final UpsellOptionsModel upsellOptions;

        /**
         * The struct blocks model.
         */
        public final StructBlocksModel structBlocks;

        public AdDraft(AdResult adResult, UpsellOptionsModel upsellOptions, StructBlocksModel structBlocks) {
            this.adResult = adResult;
            this.upsellOptions = upsellOptions;
            this.structBlocks = structBlocks;
        }
    }

    /**
     * The media upload event.
     */
    public static final class MediaUploadEvent extends ServiceResultHolder<MediaUploadResponse> {

    }

    /**
     * The media item.
     */
    public static final class MediaItem {

        /**
         * The media url.
         */
        public final String url;

        /**
         * The ad picture filename.
         */
        public String fileName;

        public MediaItem(String url, String fileName) {
            this.url = url;
            this.fileName = fileName;
        }

        /**
         * The file name starts empty and is filled in from the upload result in onEventMainThread.
         */
        public MediaItem(String url) {
            this.url = url;
            this.fileName = "";
        }
    }
}
