/*
 * Lets the user reply to a conversation with text and images held in a photo ribbon, then hands
 * the reply to InboxSendReplyService. SendImagePresenter holds the context, a session id and this
 * fragment as its view, and the PhotoRibbonView's adapter holds the picked image URIs. onCreate
 * builds the presenter, session id and ribbon, onCreateView binds this fragment and the ribbon to
 * the same layout, and onViewCreated sets presenter.view before the ribbon is set up. The
 * presenter listens on the default EventBus only between onStart and onStop. Send starts the
 * service with the text, image paths and conversation id; cancel stops the service and finishes
 * the activity.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import java.util.Objects;
import app.tracking2.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import contract.InboxSendImageView;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

import di.AppComponentHolder;

import de.greenrobot.event.EventBus;

import injection.InboxDiFactory;

import java.util.ArrayList;
import java.util.Iterator;

import app.navigation.SendImagePresenter;

import app.util.AppUtils;

public class InboxSendImageFragment extends Fragment implements InboxSendImageView {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.et_message)
    EditText etMessage;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Created in onCreate, with its view field set in onViewCreated; onClickSend and onClickCancel
     * call back through that field cast to this fragment.
     */
    public SendImagePresenter presenter;

    public AnalyticsTracker tracker;
    /**
     * Created in onCreate, so it outlives each view; onDestroyView clears its fragment and
     * listener and unbinds it.
     */
    public PhotoRibbonView photoRibbon;
    public Unbinder unbinder;

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for the ribbon's request code go to the photo ribbon; other results are
        // ignored here.
        if (requestCode == PhotoRibbonView.REQUEST_CODE) {
            this.photoRibbon.handleActivityResult(intent, resultCode);
        }
    }

    /**
     * Called through CancelClickListener. It asks the system to stop InboxSendReplyService through
     * the presenter's context, then hides the keyboard for the focused view and finishes the host
     * activity.
     */
    @OnClick({R.id.btn_cancel})
    public void onClickCancel() {
        SendImagePresenter sendImagePresenter = this.presenter;
        Context context = sendImagePresenter.context;
        context.stopService(new Intent(context, (Class<?>) InboxSendReplyService.class));
        AppUtils.hideKeyboard(((InboxSendImageFragment) sendImagePresenter.view).getActivity().getCurrentFocus());
        ((InboxSendImageFragment) sendImagePresenter.view).getActivity().finish();
    }

    @OnClick({R.id.btn_send})
    public void onClickSend() {
        // The picked image URIs are turned into strings for the filePaths extra.
        ArrayList<Uri> uriList = this.photoRibbon.photoAdapter.uris;
        ArrayList arrayList = new ArrayList(uriList.size());
        Iterator<Uri> iterator = uriList.iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next().toString());
        }
        SendImagePresenter sendImagePresenter = this.presenter;
        String message = this.etMessage.getText().toString();
        // Read from the fragment arguments, as in onCreateView, so the fragment must be created
        // with arguments.
        String conversationId = getArguments().getString("InboxSendImageFragmentconvId");
        // A reply needs text or at least one image: empty text with 2 images is sent, while empty
        // text with none shows the toast instead.
        if (message != null && !message.isEmpty() || !arrayList.isEmpty()) {
            ((InboxSendImageFragment) sendImagePresenter.view).setProgressVisible(true);
            ((InboxSendImageFragment) sendImagePresenter.view).setSendEnabled(false);
            Context context = sendImagePresenter.context;
            Intent intent = new Intent(context, (Class<?>) InboxSendReplyService.class);
            intent.putExtra("InboxSendReplyService.message", message);
            intent.putExtra("InboxSendReplyService.filePaths", arrayList);
            intent.putExtra("InboxSendReplyService.conversationId", conversationId);
            // Images are always sent with compressPics set to true, and the session id is the one
            // generated in onCreate.
            intent.putExtra("InboxSendReplyService.compressPics", true);
            intent.putExtra("InboxSendReplyService.similitySessionId", sendImagePresenter.sessionId);
            context.startService(intent);
        } else {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(((InboxSendImageFragment) sendImagePresenter.view).getActivity(), R.string.add_message_or_img_first, 1).show();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        InboxDiFactory inboxDiFactory = new InboxDiFactory(AppComponentHolder.instance.component);
        this.presenter = inboxDiFactory.sendImagePresenterProvider.get();
        AnalyticsTracker analyticsTracker = inboxDiFactory.appComponent.tracker();
        // Throws NullPointerException right away if the component returns no tracker.
        Objects.requireNonNull(analyticsTracker);
        this.tracker = analyticsTracker;
        SendImagePresenter sendImagePresenter = this.presenter;
        // Each fragment creation generates a new session id, so a recreated fragment sends with a
        // different id.
        sendImagePresenter.sessionId = sendImagePresenter.store.generateId();
        this.photoRibbon = new PhotoRibbonView(this, this.tracker, this.presenter, 8);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_inbox_send_image, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, view);
        PhotoRibbonView photoRibbonView = this.photoRibbon;
        // The ribbon binds to the same inflated view and keeps its own unbinder, which
        // onDestroyView calls.
        photoRibbonView.unbinder = ButterKnife.bind(photoRibbonView, view);
        // Text passed in the arguments prefills the message field each time the view is created.
        this.etMessage.setText(getArguments().getString("InboxSendImageFragmentmessage"));
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        PhotoRibbonView photoRibbonView = this.photoRibbon;
        // The ribbon lives on after the view, so its references to the fragment and listener are
        // cleared before both unbinders run.
        photoRibbonView.fragment = null;
        photoRibbonView.listener = null;
        photoRibbonView.unbinder.unbind();
        this.unbinder.unbind();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        SendImagePresenter sendImagePresenter = this.presenter;
        sendImagePresenter.tracker.trackScreen("Inbox - Conversation - Picture Upload");
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the presenter receives events only while the
        // fragment is started.
        EventBus.getDefault().register(this.presenter);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this.presenter);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The view is set before the ribbon's setup runs.
        this.presenter.view = this;
        this.photoRibbon.setup();
    }

    @Override // contract.InboxSendImageView
    public void setProgressVisible(boolean visible) {
        this.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override // contract.InboxSendImageView
    public void setSendEnabled(boolean enabled) {
        this.btnSend.setEnabled(enabled);
    }
}
