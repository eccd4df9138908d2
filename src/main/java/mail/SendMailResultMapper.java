/*
 * Used as a flatMap step, so a send stream never emits a value: it completes on success or errors
 * with an ApiException built from the whole response.
 */
package mail;

import api.ApiException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Ends the send with nothing on success; an unsuccessful answer becomes an ApiException error
 * carrying the server's message.
 */
public final class SendMailResultMapper implements Func1<SendMailResponse, Observable<Void>> {

    @Override
    public final Observable<Void> call(final SendMailResponse response) {
        if (response.isSuccess()) {
            return Observable.empty();
        }
        return Observable.error(new ApiException(response));
    }
}
