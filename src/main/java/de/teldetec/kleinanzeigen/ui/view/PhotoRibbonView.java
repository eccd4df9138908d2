/*
 * Controls a horizontal list of pictures and an add button inside a host fragment without being a
 * view itself. The fragment binds recyclerView and addButton first and then calls setup(). The add
 * button opens the gallery and a tap on a picture opens the preview; both are started through the
 * fragment with REQUEST_CODE and carry the current URIs as strings plus maxCount. The fragment
 * forwards the results to onActivityResult, which replaces the adapter's list and notifies the
 * listener, whose runtime type decides which callbacks fire.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.Unbinder;

import app.tracking2.AnalyticsTracker;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PhotosPreviewActivity;
import de.teldetec.kleinanzeigen.ui.adapter.PhotoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of pictures in a form, with a button that opens the app's gallery to pick them and a
 * preview of the picked ones behind a tap on a picture. The host fragment binds the row's views
 * from its own layout and hands gallery and preview results (request code 34001) to
 * onActivityResult.
 */
public final class PhotoRibbonView implements PhotoAdapter.PhotoActionListener {

    /**
     * Told when the user starts picking pictures and when the picked ones have come back.
     */
    public interface PictureListener {
        void onPictureStarted();

        void onPictureCompleted();
    }

    /**
     * Told when the picked pictures come back: added when there are any, removed when none are left.
     */
    public interface Listener {
        void onPhotoAdded();

        void onPhotoRemoved();
    }

    /**
     * Shared by the gallery and the preview, so the host compares against this one code before
     * forwarding any result.
     */
    public static final int REQUEST_CODE = 34001;

    @BindView(R.id.photo_ribbon_list)
    RecyclerView recyclerView;

    @BindView(R.id.photo_ribbon_add)
    View addButton;

    /**
     * Starts both activities, so their results come back to this fragment's onActivityResult.
     */
    public Fragment fragment;
    public final AnalyticsTracker tracker;
    /**
     * A PictureListener or a Listener; null once the host's view is gone.
     */
    public Object listener;
    /**
     * Sent to both the gallery and the preview as the picture limit.
     */
    public final int maxCount;
    public PhotoAdapter adapter;
    /**
     * The same adapter, under the name the inbox screen reads.
     */
    public PhotoAdapter photoAdapter;
    public Unbinder unbinder;

    public PhotoRibbonView(Fragment fragment, AnalyticsTracker tracker, PictureListener listener, int maxCount) {
        this(fragment, tracker, (Object) listener, maxCount);
    }

    public PhotoRibbonView(Fragment fragment, AnalyticsTracker tracker, Listener listener, int maxCount) {
        this(fragment, tracker, (Object) listener, maxCount);
    }

    private PhotoRibbonView(Fragment fragment, AnalyticsTracker tracker, Object listener, int maxCount) {
        this.fragment = fragment;
        this.tracker = tracker;
        this.listener = listener;
        this.maxCount = maxCount;
        // The adapter gets this object as its PhotoActionListener, so taps on pictures reach
        // onPhotoAction.
        this.adapter = new PhotoAdapter(fragment.getResources(), this);
        this.photoAdapter = adapter;
    }

    /**
     * Needs the bound views.
     */
    public void setup() {
        // Horizontal and not reversed, so the first picture is at the start of the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is built from the adapter's list at tap time, so the gallery
                // receives the pictures held at that moment.
                openGallery(buildGalleryRequest(adapter.uris));
            }
        });
    }

    /**
     * Replaces the pictures; null leaves the row empty.
     */
    public void setUris(List<Uri> uris) {
        // The list is cleared before adding, so the new pictures replace the old ones rather than
        // being appended.
        adapter.uris.clear();
        if (uris != null) {
            adapter.uris.addAll(uris);
        }
        // A full refresh; no per-item change events are sent.
        adapter.notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        // Negative positions are raised to 0, e.g. -1 selects the first picture; positions beyond
        // the end are not checked here.
        adapter.selectedPosition = Math.max(position, 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * A tap on a picture opens the preview of the current pictures (to arrange, edit or remove
     * them); the add button opens the gallery.
     */
    public void onPhotoAction() {
        // The preview receives the current pictures under "media" and the limit under
        // "maxPicCount".
        Intent intent = new Intent(fragment.getActivity(), PhotosPreviewActivity.class);
        intent.putStringArrayListExtra("media", buildGalleryRequest(adapter.uris));
        intent.putExtra("maxPicCount", maxCount);
        // Uses the same request code as the gallery, so onActivityResult handles results from both
        // in the same way.
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The current pictures as the gallery takes them: one URI string each.
     */
    public static ArrayList<String> buildGalleryRequest(List<Uri> photos) {
        // Presized to the number of pictures; photos must not be null.
        ArrayList<String> media = new ArrayList<>(photos.size());
        for (Uri uri : photos) {
            media.add(uri.toString());
        }
        return media;
    }

    public void openGallery(ArrayList<String> media) {
        // Only a PictureListener is told about the start; a Listener is not.
        if (listener instanceof PictureListener) {
            ((PictureListener) listener).onPictureStarted();
        }
        // Tracked on every gallery opening, including one requested by the preview with result
        // 100.
        tracker.trackEvent("Pictures", "Open Gallery", "");
        Intent intent = new Intent(fragment.getActivity(), GalleryActivity.class);
        intent.putStringArrayListExtra(GalleryActivity.EXTRA_MEDIA, media);
        intent.putExtra(GalleryActivity.EXTRA_MAX_PICTURE_COUNT, maxCount);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The gallery and the preview return the whole selection, which replaces the pictures. The
     * main picture stays at its place when it is still there. The preview's add tile asks for the
     * gallery (result 100) with the pictures it holds.
     */
    public void handleActivityResult(Intent data, int resultCode) {
        onActivityResult(data, resultCode);
    }

    public void onActivityResult(Intent data, int resultCode) {
        // Reopens the gallery with the preview's list and returns before the pictures change or
        // any listener is called.
        if (resultCode == 100 && data != null) {
            openGallery(data.getStringArrayListExtra("mediaResults.media"));
            return;
        }
        // A cancelled result or one without data leaves the pictures as they are.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> media = data.getStringArrayListExtra("mediaResults.media");
        // A result without the media extra changes nothing, while an empty list clears the row.
        if (media == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>(media.size());
        for (String path : media) {
            uris.add(Uri.parse(path));
        }
        setUris(uris);
        // Keeps the main picture's index while it is still in range: selected 3 with two pictures
        // back resets to 0, while selected 1 with two pictures stays at 1.
        if (adapter.selectedPosition >= uris.size()) {
            selectPosition(0);
        }
        // A PictureListener hears completion whatever the count; a Listener hears onPhotoAdded or
        // onPhotoRemoved depending on whether any pictures remain, e.g. zero pictures back calls
        // onPhotoRemoved.
        if (listener instanceof PictureListener) {
            ((PictureListener) listener).onPictureCompleted();
        } else if (listener instanceof Listener) {
            if (uris.isEmpty()) {
                ((Listener) listener).onPhotoRemoved();
            } else {
                ((Listener) listener).onPhotoAdded();
            }
        }
    }
}
