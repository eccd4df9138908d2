/*
 * Observer for loading one ad into an ad detail fragment; each emitted AdDetailData goes to
 * AbstractAdDetailFragment.handleAdResult. On error the loading indicator is hidden first. An
 * ApiException whose service result has code 402 becomes a message naming the app, worded by
 * whether the fragment was opened from the inbox, and shown as a dialog or stored for later. Every
 * other error, including an ApiException with no result, posts a NoAdNumberEvent on the fragment's
 * event bus.
 */
package app.ui.listeners2;

import api.ApiException;
import rx.Observer;
import android.os.Bundle;
import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import addetail.AdDetailData;
import app.serviceresult.ServiceResultBase;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;

import java.util.HashMap;

public final class AdLoadCallback implements Observer
{
    public final AbstractAdDetailFragment fragment;

    public AdLoadCallback(AbstractAdDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onNext(Object data) {
        AdDetailData adDetailData = (AdDetailData)data;
        AbstractAdDetailFragment.handleAdResult(fragment, adDetailData);
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.getMessage();
        HashMap map = AbstractAdDetailFragment.structLabels;
        AbstractAdDetailFragment fragment = this.fragment;
        fragment.setLoadingVisibility(View.GONE);

        int messageRes;
        String appName;
        if (throwable instanceof ApiException) {
            ServiceResultBase result = ((ApiException)throwable).serviceResult;
            // Code 402 with the inbox argument true selects ad_not_exist_inbox_format, 402 without
            // it selects ad_not_exist_format; code 404 or a null result skips this block and ends
            // in NoAdNumberEvent.
            if (result != null && result.getResultCode() == 402L) {
                boolean comingFromInbox;
                inboxCheck: {
                    Bundle args = fragment.getArguments();
                    // A missing argument bundle or a missing key counts as not coming from the
                    // inbox, because getBoolean falls back to false.
                    if (args != null && args.getBoolean("AbstractAdDetailFragment.isComingFromInbox", false)) {
                        comingFromInbox = true;
                        break inboxCheck;
                    }
                    comingFromInbox = false;
                }

                if (comingFromInbox) {
                    messageRes = R.string.ad_not_exist_inbox_format;
                    appName = fragment.getString(R.string.app_name);
                } else {
                    messageRes = R.string.ad_not_exist_format;
                    appName = fragment.getString(R.string.app_name);
                }
                // A page that the pager loaded beside the shown one keeps its message until it
                // becomes the shown page (release()).
                String message = fragment.getString(messageRes, appName);
                if (fragment.getUserVisibleHint()) {
                    fragment.showErrorDialog(message);
                } else {
                    fragment.pendingErrorMessage = message;
                }

                // Returning here keeps the 402 case from also posting NoAdNumberEvent below.
                return;
            }
        }

        fragment.eventBus.post(new AbstractAdDetailFragment.NoAdNumberEvent());
    }
}
