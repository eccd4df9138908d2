/*
 * Receives the struct blocks loaded for the advertise form and copies each entry's selected option
 * into valuesById, keyed by entry id. It then hands the model to the fragment and hides the send
 * overlay. An error only hides the overlay.
 */
package advertise.presenter;

import rx.Observer;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTec;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecEntry;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

import java.util.Iterator;


public final class StructBlocksSubscriber implements Observer {
    public final AdSubmitPresenter presenter;

    public StructBlocksSubscriber(AdSubmitPresenter adSubmitPresenter) {
        this.presenter = adSubmitPresenter;
    }

    @Override // subscriber.Observer
    public final void onCompleted() {
    }

    @Override // subscriber.Observer
    public final void onNext(Object obj) {
        StructBlocksModel structBlocksModel = (StructBlocksModel) obj;
        Iterator<ElvoTec> it = structBlocksModel.blocks.iterator();
        while (it.hasNext()) {
            Iterator<ElvoTecEntry> entryIterator = it.next().entries.iterator();
            while (entryIterator.hasNext()) {
                ElvoTecEntry next = entryIterator.next();
                // Entries with no values are skipped and get no key in valuesById.
                if (next.values.size() > 0) {
                    for (ElvoTecValue elvoTecValue : next.values) {
                        // put overwrites, so when several values of one entry are selected, e.g.
                        // "A" then "B", only "B" remains; nothing is comma-joined as in
                        // AdLoadSubscriber.
                        if (elvoTecValue.isSelected) {
                            structBlocksModel.valuesById.put(next.id, elvoTecValue.optionValue);
                        }
                    }
                }
            }
        }
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        ((AdvertiseFragment) adSubmitPresenter.view).setStructBlocks(structBlocksModel);
        ((AdvertiseFragment) adSubmitPresenter.view).showSendOverlay(false);
    }

    @Override // subscriber.Observer
    public final void onError(Throwable th) {
        th.getMessage();
        ((AdvertiseFragment) this.presenter.view).showSendOverlay(false);
    }
}
