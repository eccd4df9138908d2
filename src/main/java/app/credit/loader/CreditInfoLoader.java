package app.credit.loader;

import com.bumptech.glide.manager.f_2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Holds the dependencies needed to load the credit information from the web service.
 */
public final class CreditInfoLoader {

    public final f_2 lifecycleFragment;

    public final TeldetecJsonApi api;

    /**
     * Both references are stored as given; no null checks are made.
     */
    public CreditInfoLoader(f_2 lifecycleFragment, TeldetecJsonApi api) {
        this.lifecycleFragment = lifecycleFragment;
        this.api = api;
    }
}
