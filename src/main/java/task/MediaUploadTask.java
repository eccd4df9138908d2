/*
 * AsyncTask: doInBackground reads the bytes of each path through the content resolver, builds the
 * request XML and sends it, all off the main thread. onPostExecute then posts the event on the
 * main thread whether or not the upload worked. Sticky posting keeps the event for subscribers
 * that register later.
 */
package task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import advertise.presenter.AdSubmitPresenter;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Uploads the pictures of an ad in one UploadMedia request and posts the result as a sticky event.
 * Each picture goes as base64 in a Media element of the request XML, named after its file. A
 * failed upload posts the event without a result.
 */
public final class MediaUploadTask extends AsyncTask<Void, Void, Void> {

    public final Context context;
    public final String[] paths;
    public final AdSubmitPresenter.MediaUploadEvent event;
    public final TeldetecJsonApi api;

    public MediaUploadTask(Context context, String[] paths, AdSubmitPresenter.MediaUploadEvent event, TeldetecJsonApi api) {
        this.context = context;
        this.paths = paths;
        this.event = event;
        this.api = api;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            StringBuilder xml = new StringBuilder("<QwsMediaUpload>");
            // Pictures go in the order of paths; with an empty array the XML holds only the root
            // element.
            for (String path : paths) {
                Uri uri = Uri.parse(path);
                String name = uri.getLastPathSegment();
                xml.append("<Media filename=\"").append(name).append("\">")
                        .append(Base64.encodeToString(read(uri), Base64.NO_WRAP))
                        .append("</Media>");
            }
            xml.append("</QwsMediaUpload>");
            // The result is set only if every picture was read and the call returned; any
            // exception before this leaves it unset.
            event.result = api.uploadMedia("1", xml.toString());
        } catch (Exception e) {
            // The event goes out without a result, which counts as a failed upload.
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void ignored) {
        EventBus.getDefault().postSticky(event);
    }

    public byte[] read(Uri uri) throws Exception {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1, so each file is copied whole into
            // memory.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // The finally closes the stream both on success and on a read error.
            in.close();
        }
    }
}
