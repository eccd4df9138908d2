/*
 * Shows one image, given as a path or URL in the "mediaPath" argument, in a zoomable view with
 * edit and delete buttons. onCreate builds a GalleryDependencies holder with the analytics
 * tracker. onCreateView binds the views, registers the fragment as the holder's view, shows the
 * progress indicator with the image hidden, and starts a Glide load. The load callbacks then reach
 * the views through the holder's view field, which onDestroyView clears. The hosting activity must
 * implement MediaEditView, because onAttach casts its context to it.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.fragment;

import java.util.Objects;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.injection.ComponentProvider;

import di.AppComponentHolder;

import app.listener.ViewClickListener;

import app.gallery.presentation.GalleryDependencies;

import app.gallery.contract.MediaEditView;
import app.gallery.contract.MediaView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import app.gallery.FragmentClickListener;

import com.bumptech.glide.request.RequestListener;

import app.tracking2.AnalyticsTracker;

/**
 * Fragment for viewing a single image.
 */
public class MediaViewFragment extends Fragment implements MediaView
{

	public static final int DEFAULT_CODE = 0;
	public MediaEditView listener;
	public GalleryDependencies presenter;

	@BindView(R.id.fragment_media_view_button_edit) View buttonEdit;
	@BindView(R.id.fragment_media_view_button_delete) View buttonDelete;
	@BindView(R.id.fragment_media_view_image) ImageViewTouch imageViewTouch;
	@BindView(R.id.fragment_media_view_progress_indicator) View progressBar;

	public MediaViewFragment()
	{
	}

	@Override
	public final void onAttach(Context context)
	{

		super.onAttach(context);

		// Throws ClassCastException when the host context does not implement MediaEditView.
		listener = (MediaEditView) context;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Reads AppComponentHolder.instance, so that must be set before this fragment is created;
		// a null tracker fails fast on the next line.
		AnalyticsTracker tracker = new ComponentProvider(AppComponentHolder.instance.component).appComponent.tracker();
		Objects.requireNonNull(tracker);
		presenter = new GalleryDependencies(tracker);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		final View view = inflater.inflate(R.layout.fragment_media_view, container, false);
		ButterKnife.bind(this, view);

		GalleryDependencies presenter = this.presenter;
		// Must be set before the following calls, which reach this fragment only through the
		// holder's view field.
		presenter.view = this;
		getActivity();
		String mediaPath = getArguments() != null ? getArguments().getString("mediaPath") : null;
		((MediaViewFragment) presenter.view).setProgressVisible(true);
		((MediaViewFragment) presenter.view).setImageVisible(false);
		((MediaViewFragment) presenter.view).loadImage(mediaPath);
		// Runs each time the view is created, so a recreated view, for example after rotation,
		// tracks the screen again.
		presenter.tracker.trackScreen("Picture Preview");

		buttonEdit.setOnClickListener(new FragmentClickListener(this, 0));

		buttonDelete.setOnClickListener(new ViewClickListener(1, this));

		imageViewTouch.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

		return view;
	}

	@Override
	public final void onDestroyView()
	{

		super.onDestroyView();
		// This clears the presenter's reference to the destroyed views. The load callbacks cast
		// presenter.view; the load follows this fragment's lifecycle, so none runs after this.
		presenter.view = null;
	}

	public final void loadImage(String pathOrUrl)
	{

		// Both callbacks return false, so Glide still finishes the request itself: on failure it
		// applies its own failure handling to the target, and on success it sets the drawable into
		// imageViewTouch.
		Glide.with(this).load(Uri.parse(pathOrUrl)).listener(new RequestListener<Drawable>()
		{
			@Override
			public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
			{

				// On failure the progress indicator goes away and both buttons are hidden, leaving
				// the image area empty, and a long toast reports the error.
				GalleryDependencies presenter = MediaViewFragment.this.presenter;
				((MediaViewFragment) presenter.view).setProgressVisible(false);
				((MediaViewFragment) presenter.view).hideButtons();
				Toast.makeText(((MediaViewFragment) presenter.view).getContext(), R.string.image_processing_error,
						Toast.LENGTH_LONG).show();
				return false;
			}

			@Override
			public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
			{

				GalleryDependencies presenter = MediaViewFragment.this.presenter;
				((MediaViewFragment) presenter.view).setProgressVisible(false);
				((MediaViewFragment) presenter.view).setImageVisible(true);
				return false;
			}
		}).into(imageViewTouch);
	}

	public final void setProgressVisible(boolean isVisible)
	{
		progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public final void setImageVisible(boolean isVisible)
	{
		// INVISIBLE rather than GONE keeps the view laid out with a size, which Glide needs in
		// order to size the load into it.
		imageViewTouch.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
	}

	public final void hideButtons()
	{

		// INVISIBLE keeps the buttons' space in the layout, so nothing around them shifts.
		buttonDelete.setVisibility(View.INVISIBLE);
		buttonEdit.setVisibility(View.INVISIBLE);
	}
}
