/*
 * Deletes, off the main thread, every ads row whose adnumber is null, then posts
 * LocalAdsDeletedEvent on the default EventBus from the main thread.
 */
package app.cleanup;

import adevents.LocalAdsDeletedEvent;

import android.content.ContentResolver;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

public final class AdDeleteTask extends AsyncTask {
    public ContentResolver contentResolver;

    public AdDeleteTask(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        this.contentResolver.delete(TeldetecProvider.ADS_URI, "adnumber is null", null);
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        // The resolver reference is dropped once the delete has run, before the event is posted.
        this.contentResolver = null;
        EventBus.getDefault().post(new LocalAdsDeletedEvent());
    }
}
