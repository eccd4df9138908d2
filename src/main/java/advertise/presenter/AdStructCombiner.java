package advertise.presenter;

import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import functions.ResultCombiner;

public final class AdStructCombiner implements ResultCombiner {
    @Override // functions.ResultCombiner
    public final Object combine(Object first, Object second) {
        // Zip delivers struct blocks first and the ad second; this draft carries no upsell
        // options.
        return new AdSubmitPresenter.AdDraft((AdResult) second, null, (StructBlocksModel) first);
    }
}
