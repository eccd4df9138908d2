/*
 * Hosts a ViewPager of zoomable images for the attachments of a conversation's messages. onCreate
 * builds a GalleryDependencies holder with the tracker and a MessageAttachmentLoader, and
 * onCreateView finds the pager, caption and progress views in the subclass's layout and attaches
 * the fragment as the holder's view. Loading starts in onActivityCreated, runs on the io scheduler
 * and delivers on the main thread to a LargeImageLoadCallback that receives the starting message
 * id and image name. The subscription is kept as presenter.loader, so onStop can cancel an
 * unfinished load and onStart can request the pictures again.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import at.laendleanzeiger.kleinanzeigen.R;

import app.navigation.GalleryDependencies;
import app.navigation.LargeImageLoadCallback;

import com.bumptech.glide.Glide;

import contract.InboxGalleryView;

import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import di.AppComponentHolder;

import inbox2.AttachmentUrlLoader;
import inbox2.MessageAttachmentLoader;

import injection.InboxDiFactory;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pages through the large pictures of a conversation's messages (arguments
 * "InboxGalleryFragment.messageModels"), starting at the picture named by
 * "InboxGalleryFragment.messageId" and "InboxGalleryFragment.imageName". The flavor subclass
 * supplies the layout.
 */
public abstract class AbstractInboxGalleryFragment extends Fragment implements InboxGalleryView {

    /**
     * Shared with LargeImageLoadCallback; it carries the view, the repository, the tracker and the
     * running subscription.
     */
    public GalleryDependencies presenter;
    public ViewPager pager;
    public TextView positionCaption;
    public View progressBar;
    /**
     * Set only when onStop cancels a load that was still running, so onStart knows it has to start
     * that load again.
     */
    private boolean loadCancelled;

    /** Inflates the gallery's layout, which holds the pager, the position caption and the progress bar. */
    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    /** Drops what the subclass holds of the destroyed views. */
    public abstract void clearContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the inbox dependencies from the application-wide component held in
        // AppComponentHolder.
        InboxDiFactory factory = new InboxDiFactory(AppComponentHolder.instance.component);
        presenter = new GalleryDependencies(factory.appComponent.tracker());
        presenter.repository = new MessageAttachmentLoader(factory.component(),
                new AttachmentUrlLoader(factory.appComponent.api(), factory.inboxSource()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        pager = view.findViewById(R.id.inbox_gallery_pager);
        positionCaption = view.findViewById(R.id.inbox_gallery_position);
        progressBar = view.findViewById(R.id.inbox_gallery_progress);
        // The caption is 1-based: selecting page 0 of 5 shows "1 / 5".
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePosition(position + 1, pager.getAdapter().getCount());
            }
        });
        // Attached only after the views are found; onDestroyView sets it back to null, so
        // presenter.view is null until the next onCreateView.
        presenter.view = this;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.tracker.trackScreen("Inbox - Conversation - Picture");
        // This call starts a fresh load, so the flag is cleared; onStart, which runs after this,
        // then does not load a second time.
        loadCancelled = false;
        loadImages();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeats only a load that onStop interrupted; a load that finished before the stop is not
        // requested again.
        if (loadCancelled) {
            loadCancelled = false;
            loadImages();
        }
    }

    private void loadImages() {
        // Read from the arguments on every call, so a repeated load asks for the same messages.
        ArrayList<MessageModel> messageModels = getArguments().getParcelableArrayList("InboxGalleryFragment.messageModels");
        showProgress(true);
        // subscribeOn moves the loading onto the io scheduler wherever it sits in the chain, and
        // observeOn delivers the results on the main thread, where the callback can touch views.
        presenter.loader = presenter.repository.loadAttachments(messageModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LargeImageLoadCallback(presenter, getArguments().getString("InboxGalleryFragment.messageId"),
                        getArguments().getString("InboxGalleryFragment.imageName")));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only an unfinished subscription counts as interrupted; a finished one leaves
        // loadCancelled false, so onStart will not reload.
        if (presenter.loader != null && !presenter.loader.isUnsubscribed()) {
            presenter.loader.unsubscribe();
            loadCancelled = true;
            // The spinner is hidden because the cancelled load will deliver no result.
            showProgress(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subclass releases its references first; afterwards presenter.view stays null until
        // the view is created again.
        clearContent();
        presenter.view = null;
    }

    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showImages(int position, List models) {
        // A new adapter on every call replaces all pages; position is 0-based and applied without
        // animation, so the gallery opens straight on the chosen picture.
        pager.setAdapter(new ImagesAdapter(models));
        pager.setCurrentItem(position, false);
    }

    @Override
    public void updatePosition(int position, int count) {
        // For example position 2 of 7 shows "2 / 7"; the page listener passes the page index plus
        // one.
        positionCaption.setText(position + " / " + count);
    }

    /**
     * One zoomable page per picture; a picture just sent shows from its local file.
     */
    public static final class ImagesAdapter extends PagerAdapter {
        /**
         * Each entry is cast to InboxLargeImgModel when its page is created.
         */
        public final List models;

        public ImagesAdapter(List models) {
            this.models = models;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page key returned by instantiateItem is the ImageViewTouch itself, so an
            // identity comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            InboxLargeImgModel model = (InboxLargeImgModel) models.get(position);
            ImageViewTouch image = new ImageViewTouch(container.getContext(), null);
            // FIT_TO_SCREEN scales every picture to fit the page before the user zooms.
            image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            // The page must be in the container before it is returned, because the pager only lays
            // out children of the container.
            container.addView(image);
            // A local file path takes precedence over the URL, so a picture with localFilePath set
            // loads from that file; when both are empty the page stays blank and nothing is
            // loaded.
            String source = TextUtils.isEmpty(model.localFilePath) ? model.imgUrl : model.localFilePath;
            if (!TextUtils.isEmpty(source)) {
                Glide.with(container.getContext()).load(Uri.parse(source)).into(image);
            }
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same ImageViewTouch that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
