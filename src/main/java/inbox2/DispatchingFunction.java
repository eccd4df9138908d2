/*
 * One Func1 that does one of three jobs, chosen by kind, with payload holding what that job needs.
 * Kind 0 turns an attachment-URL response into a list of AttachmentUrlModel. Kind 1 turns an ad
 * result response into an AdResultsPage Observable, with thumbnail URLs sized to the my-ads image
 * width. Any other kind looks up a remembered search by id through the API.
 */
package inbox2;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import ads.AdResultResponse;
import ads.AdResultSet;
import ads.AutoPushFrequency;
import app.attachment.model.AttachmentEntry;
import app.attachment.model.AttachmentListResult;
import app.attachment.model.AttachmentServiceResponse;
import inboxmapper.InboxEntityMapper;
import app.attachment.AttachmentUrlModel;
import repository.AdListRepository;
import app.ads3.AdResultsPage;
import app.ads3.RankedItem;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.ArrayList;
import java.util.List;


public final class DispatchingFunction implements Func1 {

    /**
     * Only 0 and 1 have their own branches, and every other value falls to the remembered-search
     * lookup. The payload type must match the kind, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public DispatchingFunction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object call(Object result) {
        switch (kind) {
            case 0: {
                InboxEntityMapper source = (InboxEntityMapper) payload;
                AttachmentServiceResponse response = (AttachmentServiceResponse) result;
                source.getClass();
                // Starts empty, so a null response, a null attachment result or a null list
                // returns an empty list rather than null.
                ArrayList<AttachmentUrlModel> urlModels = new ArrayList<>(0);
                if (response != null) {
                    AttachmentListResult attachmentUrlResult = response.serviceResult.attachmentUrlResult;
                    if (attachmentUrlResult != null) {
                        List<AttachmentEntry> attachmentList = attachmentUrlResult.attachmentList;
                        if (attachmentList != null) {
                            // Each entry becomes one model, in the same order, with its expiry,
                            // name and URL. AttachmentUrlAssigner later pairs these models by
                            // index with the message's attachments.
                            for (AttachmentEntry entry : attachmentList) {
                                AttachmentUrlModel urlModel = new AttachmentUrlModel();
                                urlModel.expires = entry.expires;
                                urlModel.name = entry.name;
                                urlModel.url = entry.url;
                                urlModels.add(urlModel);
                            }
                        }
                    }
                }
                return urlModels;
            }
            case 1: {
                AdListRepository repository = (AdListRepository) payload;
                AdResultResponse response = (AdResultResponse) result;
                repository.getClass();
                Observable mapped;
                // Unlike kind 0, this branch checks service info and the success flag, and wraps
                // any other response in an ApiException error.
                if (response.hasServiceInfo() && response.isSuccess()) {
                    repository.mapper.getClass();
                    // A successful response with no service result does not become an error
                    // Observable; call throws IllegalArgumentException instead.
                    if (response.serviceResult == null) {
                        throw new IllegalArgumentException("entity must be valid to be transformed");
                    }
                    AdResultsPage page = new AdResultsPage();
                    AdResultSet adResultSet = response.serviceResult.adResultSet;
                    // With a null result set, the page is still emitted, with no ads and its
                    // fields left at their defaults.
                    if (adResultSet != null) {
                        page.totalCount = adResultSet.totalads;
                        page.pageSize = adResultSet.adsActive;
                        page.offset = adResultSet.adsInactive;
                        page.errorCode = adResultSet.autoPushCredit;
                        page.errorMessage = adResultSet.autoPushState;
                        // Each auto-push frequency becomes a RankedItem, with runtime as its rank
                        // and description as its label. A null list leaves page.items unset.
                        if (adResultSet.autoPushFrequencyList != null) {
                            ArrayList<RankedItem> frequencies = new ArrayList<>();
                            for (AutoPushFrequency frequency : adResultSet.autoPushFrequencyList) {
                                RankedItem frequencyModel = new RankedItem();
                                frequencyModel.rank = frequency.runtime;
                                frequencyModel.label = frequency.description;
                                frequencies.add(frequencyModel);
                            }
                            page.items = frequencies;
                        }
                        page.ads = adResultSet.adList;
                    }
                    // getDimension returns a float pixel size, which is truncated to an int; for
                    // example, 120.7 becomes 120. The same width is applied to every ad.
                    int imageWidth = (int) repository.context.getResources()
                            .getDimension(at.laendleanzeiger.kleinanzeigen.R.dimen.myads_img_width);
                    // Skipped when page.ads is not set, so a page without an ad list is still
                    // emitted.
                    if (page.ads != null) {
                        for (AdResult ad : page.ads) {
                            ad.updateThumbnailUrl(imageWidth);
                        }
                    }
                    mapped = Observable.just(page);
                } else {
                    mapped = Observable.error(new ApiException(response));
                }
                return mapped;
            }
            default: {
                TeldetecJsonApi api = (TeldetecJsonApi) payload;
                // The input must be a Long search id, and the API call's return value is passed on
                // unchanged.
                return api.rememberSearchGetSingle((Long) result);
            }
        }
    }
}
