package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.ads.AdActionRepository;
import di.a_2;

public final class ServiceFactory implements a_2 {
    public final int kind;
    public final a_2 nextProvider;

    public ServiceFactory(a_2 nextProvider, int kind) {
        this.kind = kind;
        this.nextProvider = nextProvider;
    }

    @Override
    public final Object get() {
        // Kind 0 builds an AuthApiHolder. Every other value, not just 1, builds an
        // AdActionRepository.
        switch (this.kind) {
            case 0:
                return new AuthApiHolder((TeldetecJsonApi) this.nextProvider.get());
            default:
                return new AdActionRepository((TeldetecJsonApi) this.nextProvider.get());
        }
    }

}
