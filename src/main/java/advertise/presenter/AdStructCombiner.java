/*
 * Zip combiner that takes struct blocks first and the ad second, and wraps them in an AdDraft with
 * no upsell options.
 */
package advertise.presenter;

import rx.functions.Func2;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;


public final class AdStructCombiner implements Func2 {
    @Override // functions.ResultCombiner
    public final Object call(Object first, Object second) {
        return new AdSubmitPresenter.AdDraft((AdResult) second, null, (StructBlocksModel) first);
    }
}
