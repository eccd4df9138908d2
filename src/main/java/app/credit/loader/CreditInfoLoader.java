package app.credit.loader;

import com.bumptech.glide.manager.SupportRequestManagerFragment;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Holds the dependencies needed to load the credit information from the web service.
 */
public final class CreditInfoLoader {

    public final SupportRequestManagerFragment lifecycleFragment;

    public final TeldetecJsonApi api;

    /**
     * Both references are stored as given; no null checks are made.
     */
    public CreditInfoLoader(SupportRequestManagerFragment lifecycleFragment, TeldetecJsonApi api) {
        this.lifecycleFragment = lifecycleFragment;
        this.api = api;
    }
}
