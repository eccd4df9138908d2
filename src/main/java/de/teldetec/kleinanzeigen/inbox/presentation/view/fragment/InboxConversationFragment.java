/*
 * Shows one inbox conversation: a bottom-anchored message list that pages back through older
 * messages, a preview card for the ad, and an input row for text or photo replies. The lifecycle
 * calls must run in order. onCreate builds the presenter and sets its pendingText and username.
 * onCreateView binds the views and builds the adapter. onViewCreated hands this fragment to the
 * presenter as its view. onActivityCreated asks for the first page only when there is no saved
 * state. Many methods reach the fragment through presenter.view cast back to
 * InboxConversationFragment, so they depend on onViewCreated having run. The presenter is
 * registered with EventBus only between onStart and onStop.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import androidx.fragment.app.DialogFragment;
import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import contract.ConversationView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.dialog.ProgressDialogFragment;
import app.listener.ActionClickListener;
import app.listener.AutopushClickListener;
import app.gallery.ui.InboxClickListener;
import app.navigation.InboxConversationPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.InboxMessageAdapter;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxSendImageActivity;
import de.teldetec.kleinanzeigen.ui.dialog.BlockConversationDialog;

import listeners.ConversationFragmentHolder;

import badge.BadgeCounter;

import di.AppComponent;
import di.AppComponentHolder;


import java.util.ArrayList;

import callbacks.ConversationCallback;


import injection.InboxDiFactory;


public class InboxConversationFragment extends Fragment implements ConversationView {

    /**
     * These fields are set when ButterKnife.bind runs in onCreateView and set back to null by
     * unbind in onDestroyView, so they may only be used while the view exists.
     */
    @BindView(R.id.inbox_chat_button_add_photo) View addPhotoButton;
    @BindView(R.id.inbox_chat_preview_inaktiv_indicator) View inaktivIndicator;
    @BindView(R.id.inbox_chat_preview_card) View previewCard;
    @BindView(R.id.inbox_chat_button_send_message) View sendMessageButton;
    @BindView(R.id.inbox_chat_input_message) TextInputEditText messageEditText;
    @BindView(R.id.inbox_chat_input_layout_message) TextInputLayout messageInputLayout;
    @BindView(R.id.inbox_chat_preview_ad_description) TextView previewAdDescription;
    @BindView(R.id.inbox_chat_preview_image) ImageView previewImage;
    @BindView(R.id.inbox_chat_preview_placeholder_group) Group previewPlaceholderGroup;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    /**
     * addMessage and ScrollListener both work on adapter.messages, not on the messages field
     * below, so list order is defined by that list.
     */
    public InboxMessageAdapter adapter;
    public InboxConversationPresenter presenter;
    /**
     * A single listener instance, added to the recycler view in onCreateView.
     */
    public final ScrollListener scrollListener = new ScrollListener();
    public ArrayList<MessageModel> messages;
    /**
     * Overwritten on every showPreview call, so it always holds the id of the last ad shown in the
     * card.
     */
    public long previewAdId;
    public Unbinder unbinder;

    /**
     * A send runs only if both checks pass: empty text gives one toast, and a load still in
     * progress gives another. Otherwise the send button, photo button and input are disabled
     * before the service starts. This means a second tap cannot start another send for the same
     * text.
     */
    public static void sendMessage(InboxConversationFragment fragment) {
        InboxConversationPresenter presenter = fragment.presenter;
        String conversationId = fragment.getConversationId();
        // The text is read before the checks, but the empty check reads it again through
        // presenter.view, which is this same fragment once onViewCreated has run.
        String message = fragment.messageEditText.getText().toString();
        if (TextUtils.isEmpty(((InboxConversationFragment) presenter.view).getMessageText())) {
            Toast.makeText(((InboxConversationFragment) presenter.view).getActivity(),
                    R.string.enter_message_first, Toast.LENGTH_SHORT).show();
        } else if (presenter.isLoading) {
            Toast.makeText(((InboxConversationFragment) presenter.view).getActivity(),
                    R.string.wait_until_messages_loaded, Toast.LENGTH_SHORT).show();
        } else {
            ((InboxConversationFragment) presenter.view).setInputEnabled(false);
            Context context = presenter.context;
            Intent intent = new Intent(context, InboxSendReplyService.class);
            intent.putExtra("InboxSendReplyService.message", message);
            intent.putExtra("InboxSendReplyService.conversationId", conversationId);
            // pendingText holds the id generated in onCreate by store.generateId(), so every send
            // from one fragment instance carries the same value under this extra.
            intent.putExtra("InboxSendReplyService.similitySessionId", presenter.pendingText);
            context.startService(intent);
        }
    }

    /**
     * The layout is reversed, so index 0 is the newest message and is drawn at the bottom. If
     * position 0 is on screen when the new message arrives, the whole list is refreshed. Otherwise
     * only the insert at 0 is reported, which leaves the current scroll position in place.
     */
    public final void addMessage(MessageModel message) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean wasAtTop = layoutManager.findFirstVisibleItemPosition() == 0;
        adapter.messages.add(0, message);
        if (wasAtTop) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemInserted(0);
        }
    }

    public final void clearMessageInput() {
        messageEditText.setText("");
    }

    /**
     * Returns null when the fragment has no arguments. That null is then passed on to the service,
     * the image sender intent and the presenter.
     */
    public final String getConversationId() {
        return getArguments() != null ? getArguments().getString("InboxConversationFragment.conversationId") : null;
    }

    public final String getMessageText() {
        return messageEditText.getText().toString();
    }

    /**
     * The send button, the photo button and the input always change together. One flag covers all
     * three, so a send started in sendMessage blocks both kinds of reply.
     */
    public final void setInputEnabled(boolean isEnabled) {
        sendMessageButton.setEnabled(isEnabled);
        addPhotoButton.setEnabled(isEnabled);
        messageInputLayout.setEnabled(isEnabled);
    }

    /**
     * Shows the card and stores adId. It then loads the image, or shows the placeholder when url
     * is null, and sets the description. The last step marks the ad as active or inactive.
     */
    public final void showPreview(final String url, final String description, final boolean isActive, final long adId) {
        previewCard.setVisibility(View.VISIBLE);
        previewAdId = adId;

        if (url != null) {
            // The corner radius is read in pixels. CenterCrop runs before RoundedCorners, so the
            // corners are cut from the already cropped image.
            final int cornerRadiusPx = getResources().getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner);
            Glide.with(getContext())
                    .load(url)
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(cornerRadiusPx)))
                    .listener(new RequestListener<Drawable>() {
                        // This callback and onResourceReady below switch between the image and the
                        // placeholder group, so only one of them is visible at a time.
                        @Override public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            previewImage.setVisibility(View.INVISIBLE);
                            previewPlaceholderGroup.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on with its default failure handling
                            // after the placeholder swap.
                            return false;
                        }

                        @Override public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            previewImage.setVisibility(View.VISIBLE);
                            previewPlaceholderGroup.setVisibility(View.GONE);
                            // Returning false lets Glide still set the drawable on previewImage
                            // itself.
                            return false;
                        }
                    })
                    .into(previewImage);
        } else {
            // With no url, previewImage keeps whatever visibility it had; only the placeholder
            // group is made visible.
            previewPlaceholderGroup.setVisibility(View.VISIBLE);
        }
        previewAdDescription.setText(description);
        inaktivIndicator.setVisibility(View.GONE);
        // For example, an inactive ad gets alpha 0.3 and the inactive indicator is shown; an
        // active ad gets full alpha and the indicator stays hidden.
        if (isActive) {
            previewImage.setAlpha(1.0f);
            inaktivIndicator.setVisibility(View.GONE);
        } else {
            previewImage.setAlpha(0.3f);
            inaktivIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true adds a ProgressDialogFragment tagged "SpinnerProgressDialog" with the blocking text.
     * false looks that tag up and dismisses the dialog, and does nothing if none is found.
     */
    public final void showProgress(boolean isTrue) {
        if (isTrue) {
            String message = getString(R.string.blocking);
            ProgressDialogFragment progressDialog = new ProgressDialogFragment();
            Bundle args = new Bundle();
            args.putString("SpinnerProgressDialog.message", message);
            progressDialog.setArguments(args);
            progressDialog.show(getActivity().getSupportFragmentManager(), "SpinnerProgressDialog");
        } else {
            DialogFragment fragment =
                    (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("SpinnerProgressDialog");
            if (fragment != null) {
                fragment.dismiss();
            }
        }
    }

    public final void showError(String errorMessage) {
        // Covers both null and "", so showError(null) from onActivityResult always shows the
        // generic try-later message.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.common_error_trylater_message);
        }
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    public final void openImageSender() {
        Intent intent = new Intent(getActivity(), InboxSendImageActivity.class);
        // The current draft goes along with the image, and the result handler clears the input
        // after a successful send.
        intent.putExtra("InboxSendImageActivity.message", messageEditText.getText().toString());
        intent.putExtra("InboxSendImageActivity.conversationId", getConversationId());
        // Request code 1 is the only code that onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_conversation, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The list starts empty and is handed to the adapter. The first content arrives through
        // the presenter after loadOlderMessages in onActivityCreated.
        messages = new ArrayList<>(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        previewCard.setOnClickListener(new ActionClickListener(1, this));
        addPhotoButton.setOnClickListener(new InboxClickListener(1, this));
        sendMessageButton.setOnClickListener(new AutopushClickListener(2, this));

        messageInputLayout.setHint(null);
        messageEditText.setHint(getString(R.string.inbox_chat_enter_message));

        adapter = new InboxMessageAdapter(getContext(), messages, new ConversationCallback(this));
        adapter.fragmentHolder = new ConversationFragmentHolder(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Paging depends on this listener. Without it, no older messages are requested after the
        // first page.
        recyclerView.addOnScrollListener(scrollListener);

        final int paddingTop = getResources().getDimensionPixelOffset(R.dimen.inbox_chat_list_padding_top);
        final int paddingBottom = getResources().getDimensionPixelOffset(R.dimen.inbox_chat_list_padding_bottom);
        // Offsets are read from dimension resources in pixels and applied only to the two ends of
        // the list, as PaddingItemDecoration shows.
        recyclerView.addItemDecoration(new PaddingItemDecoration(paddingTop, paddingBottom));

        // we use the end for our start and the start for our end. so reverse the layout
        layoutManager.setReverseLayout(true);
        return view;
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // load the messages only on first creation
        if (savedInstanceState == null) {
            // A null age asks for the newest page. Later pages pass the sentAt of the oldest
            // loaded message from ScrollListener.
            presenter.loadOlderMessages(getConversationId(), null);
        }
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // A cancel is silent, and any other code shows the generic error.
            if (resultCode == Activity.RESULT_OK) {
                // On success the error extra is checked first and shown if it is present. The
                // draft is then cleared and the returned message is put at the bottom of the list.
                MessageModel message = (MessageModel) data.getParcelableExtra("InboxSendImageFragmentmessage");
                if (data.getStringExtra("InboxSendImageFragmenterrorMessage") != null) {
                    ((InboxConversationFragment) presenter.view)
                            .showError(data.getStringExtra("InboxSendImageFragmenterrorMessage"));
                }
                if (!TextUtils.isEmpty(((InboxConversationFragment) presenter.view).getMessageText())) {
                    ((InboxConversationFragment) presenter.view).clearMessageInput();
                }
                ((InboxConversationFragment) presenter.view).addMessage(message);
            } else if (resultCode != Activity.RESULT_CANCELED) {
                ((InboxConversationFragment) presenter.view).showError(null);
            }
        }
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = AppComponentHolder.instance.component;
        // A fresh presenter is taken from the provider on each onCreate. Nothing in this method
        // keeps state from an earlier instance.
        InboxConversationPresenter conversationPresenter =
                new InboxDiFactory(appComponent).conversationPresenterProvider.get();
        presenter = conversationPresenter;
        conversationPresenter.pendingText = conversationPresenter.store.generateId();
        // The title argument is stored as the username, which the block dialog later shows.
        conversationPresenter.username = getArguments() != null ? getArguments().getString("InboxConversationFragment.title") : null;

        // Without this call the system never calls onCreateOptionsMenu, and the block action would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // showAsAction 0 is SHOW_AS_ACTION_NEVER, so the block action sits in the overflow menu.
        menu.add(0, R.id.action_block_conversation, 0, R.string.action_block_user).setShowAsAction(0);
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field, and calling it twice throws IllegalStateException.
        unbinder.unbind();
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes back like the system back button. Block opens BlockConversationDialog with the
        // presenter's username. Any other item goes to the superclass.
        if (id == android.R.id.home) {
            ((InboxConversationFragment) presenter.view).getActivity().onBackPressed();
            return true;
        } else if (id == R.id.action_block_conversation) {
            String username = presenter.username;
            Fragment fragment = (InboxConversationFragment) presenter.view;
            BlockConversationDialog dialog = new BlockConversationDialog();
            Bundle args = new Bundle();
            args.putString("BlockConversationDialog.username", username);
            dialog.setArguments(args);
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "BlockConversationDialog");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public final void onResume() {
        super.onResume();
        // Runs on every resume, so the screen is tracked again each time the user comes back to
        // it.
        presenter.tracker.trackScreen("Inbox - Conversation");
    }

    @Override public final void onStart() {
        super.onStart();
        // The presenter is registered here and unregistered in onStop. This keeps the two calls tied to
        // the started state.
        EventBus.getDefault().register(presenter);
        // Each start clears the unread count both in the user session and on the launcher badge.
        presenter.userSession.setBadgeCount(0L);
        BadgeCounter.updateBadge(presenter.context, 0);
    }

    @Override public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(presenter);
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set only after the views are bound. From here on, the casts of presenter.view to this
        // fragment used across this class work.
        presenter.view = this;
    }

    /**
     * In the reversed list, the last adapter item is drawn at the top and position 0 at the
     * bottom. With five items, position 4 gets paddingTop and position 0 gets paddingBottom. With
     * one item, that item gets both.
     */
    public static final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
        public final int paddingBottom;
        public final int paddingTop;

        /** Adds padding to the top and bottom region of the recycler view. */
        public PaddingItemDecoration(int paddingTop, int paddingBottom) {
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
        }

        @Override public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // the last adapter item is drawn at the top of the reversed list
            outRect.top = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1 ? paddingTop : 0;
            // the first adapter item is drawn at the bottom of the reversed list
            outRect.bottom = position == 0 ? paddingBottom : 0;
        }
    }

    /**
     * Asks for older messages while the scroll position is near the end reached by the
     * getItemCount() and findLastVisibleItemPosition() check. It runs on every scroll callback while that check holds.
     */
    private final class ScrollListener extends RecyclerView.OnScrollListener {
        @Override public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // nothing to page when only the loading item or no item is shown
            if (adapter.loading ? adapter.getItemCount() == 1 : adapter.getItemCount() == 0) {
                return;
            }
            // With a reversed layout, the last visible position is the topmost item on screen,
            // which is the oldest end of the list.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Example: 30 items with position 22 last visible gives 8, which is under 10, so older
            // messages are requested.
            if (linearLayoutManager.getItemCount() - linearLayoutManager.findLastVisibleItemPosition() < 10) {
                // New messages go in at index 0, so the last entry in adapter.messages is the
                // oldest, and its sentAt marks where the next page starts.
                final long age = adapter.messages.get(adapter.messages.size() - 1).sentAt;
                presenter.loadOlderMessages(getConversationId(), age);
            }
        }
    }

}
