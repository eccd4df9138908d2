/*
 * RxJava zip function: the first value is cast to UpsellOptionsModel and the second to AdResult,
 * and both go into a new AdDraft whose third argument is null.
 */
package combiners;

import advertise.presenter.AdSubmitPresenter;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import rx.functions.Func2;

/**
 * Joins the upsell options (first) with the loaded ad (second) into a draft without struct blocks.
 */
public final class UpsellCombiner implements Func2<Object, Object, Object> {

    @Override
    public Object call(Object first, Object second) {
        // The order of the sources in the zip must match these casts; swapping them throws
        // ClassCastException.
        return new AdSubmitPresenter.AdDraft((AdResult) second, (UpsellOptionsModel) first, null);
    }
}
