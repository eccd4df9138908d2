/*
 * A Func1 for flatMap that validates an upsell-options reply and copies its AutoPushOptions into a
 * fresh UpsellOptionsModel. The scalar auto push fields come first, then one
 * AutopushFrequencyModel per PushPackageInfo and one UpsellModel per UpsellOption, each list in
 * reply order. The assignments below are the only place that defines which reply field feeds which
 * model field.
 */
package upselloptions;

import api.ApiException;

import app.upsell.AutoPushOptions;
import app.upsell.PushOptionsResponse;
import app.upsell.PushPackageInfo;
import app.upsell.UpsellOption;

import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns an UpsellOptions reply into the model the insert form and the upsell screens show. A reply
 * that is not a success becomes an ApiException error.
 */
public final class UpsellOptionsMapper implements Func1<PushOptionsResponse, Observable<UpsellOptionsModel>> {

    @Override
    public Observable<UpsellOptionsModel> call(PushOptionsResponse response) {
        // A success flag alone is not enough: a null serviceResult also counts as a failure, which
        // guards the dereference a few lines down.
        if (!response.isSuccess() || response.serviceResult == null) {
            return Observable.error(new ApiException(response));
        }
        UpsellOptionsModel model = new UpsellOptionsModel();
        // Both lists are created up front, so they are never null, even when the reply has no
        // options or no list entries.
        model.frequencies = new ArrayList<>();
        model.upsells = new ArrayList<>();
        AutoPushOptions options = response.serviceResult.upsellOptions;
        // Without options the result is an otherwise empty model with two empty lists, still
        // emitted as a success.
        if (options != null) {
            model.featured = options.autoPush;
            model.title = options.autoPushState;
            model.description = options.autoPushStateColour;
            model.durationDays = options.autoPushCredit;
            model.urgent = options.autopushDiscount;
            model.imageUrl = options.autopushDiscountImage;
            if (options.autopushFrequencyList != null) {
                for (PushPackageInfo info : options.autopushFrequencyList) {
                    AutopushFrequencyModel frequency = new AutopushFrequencyModel();
                    // runtime feeds both days and value, so the two fields are always equal.
                    frequency.days = info.runtime;
                    frequency.value = info.runtime;
                    frequency.title = info.runtimeLabel;
                    frequency.description = info.description;
                    frequency.typeLabel = info.additionalLabel;
                    frequency.typeKey = info.additionalLabelStyle;
                    frequency.badge = info.badge;
                    model.frequencies.add(frequency);
                }
            }
            if (options.upsellList != null) {
                for (UpsellOption option : options.upsellList) {
                    UpsellModel upsell = new UpsellModel();
                    upsell.id = option.autoPushCountBonus;
                    upsell.validFrom = option.priceId;
                    upsell.validUntil = option.priceValId;
                    upsell.enabled = option.isFree;
                    upsell.days = option.runtime;
                    upsell.position = option.order;
                    upsell.count = option.autoPushCount;
                    upsell.price = option.priceBrutto;
                    upsell.originalPrice = option.priceNormalBrutto;
                    // Derived rather than copied: a normal gross price of 10 and a gross price of
                    // 8 give a discount of 2; the result is negative if the normal price is the
                    // lower one.
                    upsell.discount = option.priceNormalBrutto - option.priceBrutto;
                    upsell.taxAmount = option.vatValue;
                    upsell.netPrice = option.priceNetto;
                    // price and grossPrice both come from priceBrutto.
                    upsell.grossPrice = option.priceBrutto;
                    upsell.title = option.headline;
                    upsell.description = option.description;
                    upsell.code = option.headlineColour;
                    upsell.label = option.badge;
                    model.upsells.add(upsell);
                }
            }
        }
        return Observable.just(model);
    }
}
