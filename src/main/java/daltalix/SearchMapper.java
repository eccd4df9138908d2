/*
 * Holds two unrelated parts. stateName maps state ids 1 to 4 to names and throws
 * NullPointerException for any other id. call turns a RememberSearchResponse into an empty
 * Observable on success, or into an error Observable carrying an ApiException built from the
 * response.
 */
package daltalix;

import rx.Observable;
import rx.functions.Func1;
import api.ApiException;
import kc.RememberSearchResponse;
import app.serviceresult.ServiceResultBase;

public final class SearchMapper implements Func1 {
    public static String stateName(int state) {
        if (state == 1)
            return "start";
        if (state == 2)
            return "enterBackground";
        if (state == 3)
            return "enterForeground";
        if (state == 4)
            return "crashed";
        throw null;
    }

    @Override
    public Object call(Object o) {
        ServiceResultBase t = (RememberSearchResponse) o;
        return t.isSuccess() ? Observable.empty() : Observable.error(new ApiException(t));
    }
}
