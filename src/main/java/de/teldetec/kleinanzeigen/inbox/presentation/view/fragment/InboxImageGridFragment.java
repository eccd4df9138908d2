/*
 * Shows the images attached to a list of messages in a three-column grid. onCreate wires an
 * ImageGridState presenter with a MessageAttachmentLoader, and onViewCreated makes this fragment
 * the presenter's view. onActivityCreated then starts loadImages. loadImages reads the message
 * models from the arguments, shows the spinner and subscribes to the attachment load, with
 * ImageGridLoadCallback taking the results. onStop and onStart use the loadStopped flag to cancel
 * and restart a load that has not finished.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import java.util.Objects;
import app.navigation.ImageGridLoadCallback;
import app.navigation.ImageGridState;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import contract.ImageGridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxGridAdapter;

import listeners.ImageGridListener;

import inbox2.AttachmentUrlLoader;
import inbox2.MessageAttachmentLoader;

import app.account.AccountDataLoader;
import inboxmapper.InboxEntityMapper;
import app.gallery.adapter.GridSpacingDecoration;
import app.ui.common.GridColumnCalculator;
import di.AppComponent;
import di.AppComponentHolder;
import injection.InboxDiFactory;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class InboxImageGridFragment extends Fragment implements ImageGridView {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    public InboxGridAdapter adapter;
    public ImageGridState presenter;
    public Unbinder unbinder;
    /**
     * true only between an onStop that cancelled a running load and the next onStart.
     */
    private boolean loadStopped;

    public final void showProgress(boolean isTrue) {
        progressBar.setVisibility(isTrue ? View.VISIBLE : View.GONE);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_inbox_image_grid, container, false);
        unbinder = ButterKnife.bind(this, view);

        ArrayList<InboxLargeImgModel> items = new ArrayList<>(0);
        adapter = new InboxGridAdapter(items);
        adapter.itemClickListener = new ImageGridListener(this);

        // The 3 columns here must match the 3 in the ColumnSpec below, or the spacing would not
        // line up with the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingDecoration(new GridColumnCalculator.ColumnSpec(3, 0,
                getResources().getDimensionPixelSize(R.dimen.inbox_grid_spacing))));

        return view;
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared before the first load, so the onStart that follows does not start a second load.
        loadStopped = false;
        // load all images we can find.
        loadImages();
    }

    private void loadImages() {
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments holding this list.
        ArrayList<MessageModel> messageModels = getArguments().getParcelableArrayList("InboxImageGridFragment.messageModels");
        ((InboxImageGridFragment) presenter.view).showProgress(true);
        // The subscription is kept in presenter.loader so onStop can cancel it. The load runs on
        // the io scheduler and the results come back on the main thread, where the callback can
        // touch views.
        presenter.loader = presenter.repository.loadAttachments(messageModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ImageGridLoadCallback(presenter));
    }

    /**
     * Wires the presenter by hand. MessageAttachmentLoader combines the account data loader with an
     * AttachmentUrlLoader built from the API and the inbox mapper.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = AppComponentHolder.instance.component;
        InboxDiFactory inboxDiFactory = new InboxDiFactory(appComponent);
        ImageGridState imageGridState = new ImageGridState();
        AccountDataLoader accountDataLoader = inboxDiFactory.component();
        TeldetecJsonApi api = inboxDiFactory.appComponent.api();
        // Fails at once with a NullPointerException if the component has no API, before anything
        // is built on top of it.
        Objects.requireNonNull(api);
        InboxEntityMapper inboxSource = inboxDiFactory.inboxSource();
        AttachmentUrlLoader attachmentUrlLoader = new AttachmentUrlLoader(api, inboxSource);
        imageGridState.repository = new MessageAttachmentLoader(accountDataLoader, attachmentUrlLoader);
        presenter = imageGridState;
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Starts the load again if onStop cancelled it before it finished.
     */
    @Override public final void onStart() {
        super.onStart();
        if (loadStopped) {
            loadStopped = false;
            loadImages();
        }
    }

    /**
     * Only a subscription that is still subscribed is cancelled, and the spinner is hidden. onStart
     * starts such a cancelled load again.
     */
    @Override public final void onStop() {
        super.onStop();
        Subscription subscription = presenter.loader;
        if (subscription != null && !subscription.isUnsubscribed()) {
            loadStopped = true;
            presenter.loader.unsubscribe();
            ((InboxImageGridFragment) presenter.view).showProgress(false);
        }
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before onActivityCreated, since loadImages and onStop reach showProgress
        // through presenter.view.
        presenter.view = this;
    }

}
