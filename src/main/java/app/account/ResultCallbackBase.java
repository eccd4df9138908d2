package app.account;

import app.domain.AuthResult;

/**
 * Completion and error callbacks are final and do nothing, so errors are ignored.
 */
public abstract class ResultCallbackBase extends rj.f_2<AuthResult> {
    @Override
    public final void a() {
    }

    @Override
    public final void onError(Throwable error) {
    }
}
