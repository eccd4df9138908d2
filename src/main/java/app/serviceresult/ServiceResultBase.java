/*
 * Derives every status check from the subclass's getResultBase and the serviceInfo it carries; a
 * null base or null info makes each check report absence.
 */
package app.serviceresult;

import android.text.TextUtils;

public abstract class ServiceResultBase {


    /**
     * True when the reply carries a result at all.
     */
    public final boolean isValid() {
        return getResultBase() != null;
    }

    public final boolean hasServiceInfo() {
        return getResultBase() != null && getResultBase().serviceInfo != null;
    }

    public abstract ServiceResultCore getResultBase();

    public final long getResultCode(){
        if (hasServiceInfo()) {
            return getResultBase().serviceInfo.resultCode;
        } else {
            // Long.MIN_VALUE marks a missing ServiceInfo, so it is never confused with a parsed
            // code such as 0.
            return Long.MIN_VALUE;
        }
    }

    public final ServiceInfo getServiceInfo() {
        return hasServiceInfo() ? getResultBase().serviceInfo : null;
    }

    public final String getResultMessageUser() {
        String messageUser = null;
        // An empty message is treated like a missing one, so "" yields null.
        if (getServiceInfo() != null && !TextUtils.isEmpty(getServiceInfo().resultMessageUser)) {
            messageUser = getServiceInfo().resultMessageUser;
        }
        return messageUser;
    }

    public final boolean isSuccess() {
        return hasServiceInfo() && getResultBase().serviceInfo.resultCode == 1;
    }

    public final boolean isWarning() {
        // Code 10 is the only code besides 1 that call in AdLocationHandler accepts.
        return hasServiceInfo() && getResultBase().serviceInfo.resultCode == 10;
    }
}
