/*
 * Works through a queue of saved-search ids stored in shared preferences on the IntentService
 * worker thread. It deletes each id with a synchronous API call and then posts one summary event.
 * Preferences and the API come from the app component in the constructor. Only command 80001 does
 * any work; other commands, and intents without a "command" extra, are ignored.
 */
package de.teldetec.kleinanzeigen.service;

import android.app.IntentService;
import android.content.Intent;

import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import di.AppComponentHolder;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

import app.network.AppPreferences;

import retrofit.RetrofitError;

public class BackgroundActionsService extends IntentService {

    public static final int DEFAULT_COMMAND = 0;

    public static final class DeleteSucceededEvent {
    }

    /**
     * total is the queue size when it was read. failed counts the ids the API rejected plus those
     * whose call threw a RetrofitError.
     */
    public static final class DeleteFailedEvent {
        public final int total;
        public final int failed;

        public DeleteFailedEvent(final int total, final int failed) {
            this.total = total;
            this.failed = failed;
        }
    }

    public AppPreferences accountManager;
    public TeldetecJsonApi api;

    @SuppressWarnings("UnusedDeclaration")
    public BackgroundActionsService() {
        super(BackgroundActionsService.class.getSimpleName());

        accountManager = AppComponentHolder.instance.component.preferencesProvider.get();
        api = AppComponentHolder.instance.component.apiProvider.get();
    }

    @Override
    public final void onHandleIntent(final Intent intent) {
        if (intent == null || !intent.hasExtra("command")) {
            return;
        }
        final int command = intent.getIntExtra("command", -1);
        if (command == 80001) {
            final AccountData accountData = accountManager.getAccountCredentials();
            final Set<String> queueDeleteSavedSearch;
            // String literals are interned, so every block that locks on this same literal shares
            // one monitor.
            synchronized ("queueDeleteSavedSearch") {
                queueDeleteSavedSearch = accountManager.getPreferences().getStringSet("queueDeleteSavedSearch", new HashSet<>());
            }
            int failed = 0;

            // For example, with three queued ids and one call that is not successful, the result
            // is DeleteFailedEvent(3, 1). An id that is not numeric makes Long.parseLong throw an
            // uncaught NumberFormatException, which ends the handler before the queue is cleared.
            for (final String id : queueDeleteSavedSearch) {
                try {
                    if (!api.rememberSearchDeleteSync(accountData.elmId, accountData.securityKey, accountData.deviceId, Long.parseLong(id)).isSuccess()) {
                        ++failed;
                    }
                } catch (final RetrofitError e) {
                    ++failed;
                }
            }
            // The queue is cleared whether or not any delete failed, so failed ids are not
            // retried.
            accountManager.clearQueueDeleteSavedSearch();

            if (failed > 0) {
                EventBus.getDefault().post(new DeleteFailedEvent(queueDeleteSavedSearch.size(), failed));
            } else {
                EventBus.getDefault().post(new DeleteSucceededEvent());
            }
        }
    }
}
