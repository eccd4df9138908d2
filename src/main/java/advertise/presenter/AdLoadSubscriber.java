/*
 * Fills the advertise screen with an ad that was loaded for editing. onNext takes either an
 * AdDraft (the ad plus upsell options and struct blocks, either of which may be null) or a bare
 * AdResult, and binds the ad to the fragment. Completion clears the presenter's uploading flag,
 * refreshes progress and shows the scroll view again. A failed load shows a toast and cancels
 * through the fragment's listener.
 */
package advertise.presenter;

import rx.Observer;
import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.StructData;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import java.util.List;


public final class AdLoadSubscriber implements Observer<Object> {
    public final AdSubmitPresenter presenter;

    public AdLoadSubscriber(AdSubmitPresenter adSubmitPresenter) {
        this.presenter = adSubmitPresenter;
    }

    @Override // subscriber.Observer
    public final void onCompleted() {
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        // Completion ends the load: the flag is cleared first, then progress is refreshed from the
        // presenter.
        adSubmitPresenter.isUploading = false;
        AdSubmitPresenter.updateProgress(adSubmitPresenter);
        ((AdvertiseFragment) adSubmitPresenter.view).setScrollViewHidden(false);
    }

    @Override // subscriber.Observer
    public final void onError(Throwable th) {
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        ((AdvertiseFragment) adSubmitPresenter.view).showToast(R.string.ad_cannot_be_loaded);
        ((AdvertiseFragment) adSubmitPresenter.view).listener.onCancelled();
    }

    @Override // subscriber.Observer
    public final void onNext(Object obj) {
        // Objects that are neither AdDraft nor AdResult fall through both branches and are
        // ignored.
        boolean isDraft = obj instanceof AdSubmitPresenter.AdDraft;
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        if (isDraft) {
            AdSubmitPresenter.AdDraft adDraft = (AdSubmitPresenter.AdDraft) obj;
            StructBlocksModel structBlocksModel = adDraft.structBlocks;
            AdResult adResult = adDraft.adResult;
            adResult.updateLocation();
            UpsellOptionsModel upsellOptionsModel = adDraft.upsellOptions;
            // AdStructCombiner builds drafts with null upsell options, so in that case the
            // fragment keeps whatever options it already had.
            if (upsellOptionsModel != null) {
                AdvertiseFragment advertiseFragment = (AdvertiseFragment) adSubmitPresenter.view;
                advertiseFragment.upsellOptions = upsellOptionsModel;
            }
            // Ad values are merged only when struct blocks were loaded and the ad actually has
            // struct data; otherwise only bindAd runs.
            if (structBlocksModel != null && adResult.hasStructData()) {
                List<StructData> structDataList = adResult.getStructDataList();
                if (structDataList != null) {
                    for (StructData structData : structDataList) {
                        String str = structBlocksModel.valuesById.get(structData.getType());
                        // The check covers both values put earlier in this loop and values already
                        // in the model, e.g. an existing "red" followed by an entry "blue" for the
                        // same type yields "red,blue".
                        if (str != null) {
                            // append further values of the same type comma-separated
                            structBlocksModel.valuesById.put(structData.getType(), str + "," + structData.getValue());
                        } else {
                            structBlocksModel.valuesById.put(structData.getType(), structData.getValue());
                        }
                    }
                }
                ((AdvertiseFragment) adSubmitPresenter.view).setStructBlocks(structBlocksModel);
            }
            ((AdvertiseFragment) adSubmitPresenter.view).bindAd(adResult);
        } else if (obj instanceof AdResult) {
            // A plain AdResult carries no upsell options.
            AdResult loadedAd = (AdResult) obj;
            ((AdvertiseFragment) adSubmitPresenter.view).bindAd(loadedAd);
        }
    }
}
