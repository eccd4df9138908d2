/*
 * Shows the inbox conversations and acts as the view for InboxListPresenter, which holds the
 * editMode flag, login settings, event bus and running subscription, and calls back through its
 * view field cast to this fragment. Setup runs in a fixed order: onAttach takes the host, onCreate
 * builds the presenter, onCreateView builds the adapter and list, onViewCreated sets
 * presenter.view and registers the presenter for sticky events, and onActivityCreated requests the
 * first page. ScrollLoadListener requests further pages, keyed by the createdAt of the last
 * conversation. Paging, select-all, the selection title and deletion through a confirmation dialog
 * all share the adapter's conversations list and selectedCount. onDestroyView and hiding undo the
 * presenter's registration and subscription.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import contract.InboxListView;

import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import app.ui.recycler.RecyclerViewDecorations;
import decoration.SpacingDecoration;

import di.AppComponentHolder;

import subscriptions.Disposables;

import de.greenrobot.event.EventBus;

import app.ui.TextInputView;

import injection.InboxDiFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import listener.ConversationClickListener;
import listener.ConversationLongClickListener;
import listener.DeleteConfirmListener;
import listener.RefreshListener;

import app.navigation.InboxConversationPresenter;
import app.navigation.InboxListPresenter;

import styling.RefreshLayoutStyler;

import app.ui.common.SnackbarBottomMarginHelper;

import events.ListRefreshEvent;
import events.ScreenViewEvent;

import app.ui.listeners3.Validatable;

/**
 * Inbox list screen. It shows conversations and switches into a select/delete menu while the
 * presenter's editMode flag is set. When signed out it offers login. The host activity must
 * implement TextInputView.
 */
public class InboxListFragment extends Fragment implements InboxListView, Validatable {

    /**
     * InboxListFragment_ViewBinding sets these fields when onCreateView binds the layout, and
     * unbinder.unbind() in onDestroyView sets them back to null, so these five fields are usable
     * only between those calls.
     */
    @BindView(R.id.btn_login)
    Button loginButton;

    @BindView(R.id.login_group)
    Group loginGroup;

    @BindView(R.id.progress_bar_overlay)
    View progressBarLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created anew in each onCreateView. Paging, removal, select-all and the selection title read
     * and change its conversations list and selectedCount.
     */
    public InboxListAdapter adapter;
    /**
     * Read from resources in onCreateView and used as the toolbar title when signed out and
     * outside edit mode.
     */
    public String title;

    /**
     * Created in onCreate. From onViewCreated on, its view field points back to this fragment,
     * which is why code here casts presenter.view to InboxListFragment.
     */
    public InboxListPresenter presenter;
    /**
     * Pixel width from the inbox_conversation_image_width dimension, passed with every
     * loadConversations call.
     */
    public int imageWidth;
    /**
     * The host activity, cast in onAttach; a host that does not implement TextInputView throws
     * ClassCastException there.
     */
    public TextInputView hostView;
    /**
     * Empty list handed to the adapter in onCreateView.
     */
    public ArrayList<ConversationModel> conversations;

    public Unbinder unbinder;
    /**
     * Opens LoginActivity through the fragment stored as presenter.view, so it works only after
     * onViewCreated has set that field.
     */
    public final View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            InboxListFragment inboxListFragment = (InboxListFragment) InboxListFragment.this.presenter.view;
            inboxListFragment.startActivity(LoginActivity.createIntent(inboxListFragment.getContext(), 2, null));
        }
    };

    public class ScrollLoadListener extends RecyclerView.OnScrollListener {
        public ScrollLoadListener() {
        }

        // Loads older conversations once the end of the list comes close.
        @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Returning here also keeps the get(size - 1) below from running on an empty list.
            if (InboxListFragment.this.adapter.conversations.isEmpty()) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // This is the distance from the last visible row to the end. With 30 items and the
            // last visible at position 22 it is 8, so a page is requested; with the last visible
            // at 15 it is 15 and nothing happens.
            int itemCount = linearLayoutManager.getItemCount() - linearLayoutManager.findLastVisibleItemPosition();
            InboxListPresenter inboxListPresenter = InboxListFragment.this.presenter;
            // A distance of 10 or more does nothing. Below that, a page is requested, but only
            // while editMode is false.
            if (itemCount >= 10) {
                inboxListPresenter.getClass();
            } else if (!inboxListPresenter.editMode) {
                InboxListView inboxListView = inboxListPresenter.view;
                ArrayList<ConversationModel> arrayList = ((InboxListFragment) inboxListView).adapter.conversations;
                // The cursor is the createdAt of the last conversation in the adapter, and the
                // first argument is false, unlike the initial load in onActivityCreated, which
                // passes true and null.
                inboxListPresenter.loadConversations(false, arrayList.get(arrayList.size() - 1).createdAt, ((InboxListFragment) inboxListView).imageWidth);
            }
        }
    }

    public InboxListFragment() {
    }

    /**
     * Each id is looked up after the previous removal, so positions stay correct as the list
     * shrinks. Ids the adapter does not find (position -1) are skipped, and the selected count is
     * recomputed once at the end. Example: removing the rows at positions 2 and 5 of 8 removes
     * position 2 first, then finds the second id at 4.
     */
    @Override // contract.InboxListView
    public void removeConversations(List<String> list) {
        InboxListAdapter inboxListAdapter = this.adapter;
        inboxListAdapter.getClass();
        for (String conversationId : list) {
            int position = inboxListAdapter.findPosition(conversationId);
            if (position > -1) {
                inboxListAdapter.conversations.remove(position);
                inboxListAdapter.notifyItemRemoved(position);
            }
        }
        inboxListAdapter.updateSelectedCount();
    }

    @Override // contract.InboxListView
    public void setLoginVisible(boolean visible) {
        this.loginGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override // contract.InboxListView
    public void setProgressVisible(boolean visible) {
        this.progressBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override // contract.InboxListView
    public void setRefreshEnabled(boolean enabled) {
        this.swipeRefreshLayout.setEnabled(enabled);
    }

    @Override // contract.InboxListView
    public void setRefreshing(boolean refreshing) {
        this.swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override // contract.InboxListView
    public void showError(String message) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so both fall back to
        // the generic try-later message.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.common_error_trylater_message);
        }
        // Anchored on the swipe container; the helper adjusts the snackbar's bottom margin before
        // showing it.
        SnackbarBottomMarginHelper.adjustBottomMarginAndShow(Snackbar.make(this.swipeRefreshLayout, message, Snackbar.LENGTH_LONG));
    }

    @Override // contract.InboxListView
    public void showNothingToDeleteWarning() {
        SnackbarBottomMarginHelper.adjustBottomMarginAndShow(Snackbar.make(this.swipeRefreshLayout, R.string.inbox_list_nothing_delete_warning, Snackbar.LENGTH_LONG));
    }

    @Override // contract.InboxListView
    public void showSelectionTitle() {
        // The title is formatted from adapter.selectedCount, so it shows whatever count the
        // adapter holds at call time.
        this.hostView.setText(getString(R.string.inbox_selection_title_format, Integer.valueOf(this.adapter.selectedCount)));
    }

    @Override // contract.InboxListView
    public void updateToolbar() {
        this.hostView.refresh();
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A fresh creation loads the first page, and so does a restore whose new list is empty.
        if (bundle == null || this.adapter.conversations.isEmpty()) {
            this.presenter.loadConversations(true, null, this.imageWidth);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result for request code 1 that carries the remove flag deletes the conversation
        // from the list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && intent != null && intent.getBooleanExtra("InboxConversationFragmentremoveConversation", false)) {
            // The id goes through removeConversations as a one-element list, so nothing happens
            // when the adapter no longer holds it.
            String stringExtra = intent.getStringExtra("InboxConversationFragmentconversationId");
            InboxListPresenter inboxListPresenter = this.presenter;
            inboxListPresenter.getClass();
            ArrayList arrayList = new ArrayList(1);
            arrayList.add(stringExtra);
            ((InboxListFragment) inboxListPresenter.view).removeConversations(arrayList);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostView = (TextInputView) context;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each onCreate gets a new presenter from the DI factory; its view field stays unset until
        // onViewCreated.
        this.presenter = new InboxDiFactory(AppComponentHolder.instance.component).listPresenterProvider.get();
        // Drops any ReplySentEvent still held as a sticky event on the default bus when the
        // fragment is created.
        EventBus.getDefault().removeStickyEvent(InboxConversationPresenter.ReplySentEvent.class);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        InboxListPresenter inboxListPresenter = this.presenter;
        // Signed out, no menu items are added; only the plain title is set.
        if (!inboxListPresenter.settings.isLoggedIn()) {
            InboxListFragment inboxListFragment = (InboxListFragment) inboxListPresenter.view;
            inboxListFragment.hostView.setText(inboxListFragment.title);
            return;
        }
        // While editMode is set, select-all (checked icon when all are selected) and delete are
        // shown; show-as-action 2 means always. The close indicator is enabled, and the title
        // shows the selection count.
        if (inboxListPresenter.editMode) {
            boolean allSelected = ((InboxListFragment) inboxListPresenter.view).isAllSelected();
            menu.add(0, R.id.action_select_all, 0, R.string.action_select_all).setIcon(allSelected ? R.drawable.ic_check_full : R.drawable.ic_check_empty).setShowAsAction(2);
            ((InboxListFragment) inboxListPresenter.view).getClass();
            menu.add(0, R.id.action_delete, 0, R.string.action_delete).setShowAsAction(2);
            ((InboxListFragment) inboxListPresenter.view).hostView.setIndicator(R.drawable.ic_close, true);
            ((InboxListFragment) inboxListPresenter.view).showSelectionTitle();
            return;
        }
        ((InboxListFragment) inboxListPresenter.view).getClass();
        // Outside edit mode only the select item is added, with show-as-action 0 (never), so it
        // sits in the overflow menu. The close indicator is set but not enabled.
        menu.add(0, R.id.action_select, 0, R.string.action_select).setShowAsAction(0);
        ((InboxListFragment) inboxListPresenter.view).hostView.setIndicator(R.drawable.ic_close, false);
        InboxListFragment fragment = (InboxListFragment) inboxListPresenter.view;
        fragment.hostView.setText(fragment.title);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_inbox_list, viewGroup, false);
        // Binding must come first: the RecyclerView, swipe container, progress overlay and login
        // button used below are null until ButterKnife.bind assigns them.
        this.unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.imageWidth = getResources().getDimensionPixelSize(R.dimen.inbox_conversation_image_width);
        // The list starts empty on every view creation, including when the view is recreated from
        // saved state.
        this.conversations = new ArrayList<>(0);
        this.title = getString(R.string.title_inbox_list);
        this.adapter = new InboxListAdapter(getContext(), this.conversations);
        InboxListAdapter inboxListAdapter = this.adapter;
        // Both listeners get this fragment; the long-click one is stored as the adapter's
        // selection listener.
        inboxListAdapter.conversationClickListener = new ConversationClickListener(this);
        inboxListAdapter.selectionListener = new ConversationLongClickListener(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Fixed size tells RecyclerView that adapter changes do not change the view's own size.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addOnScrollListener(new ScrollLoadListener());
        // Item spacing uses the toolbar curve height dimension as its offset.
        this.recyclerView.addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.d03_toolbar_height_curve_down)));
        RecyclerViewDecorations.applyDecorations(this.recyclerView);
        RefreshLayoutStyler.style(this.swipeRefreshLayout);
        this.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.progressBarLayout.setVisibility(View.GONE);
        this.loginButton.setOnClickListener(this.loginClickListener);
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a second unbind on the same unbinder throws
        // IllegalStateException.
        this.unbinder.unbind();
        InboxListPresenter inboxListPresenter = this.presenter;
        // Undoes the registerSticky in onViewCreated and ends the presenter's running
        // subscription.
        inboxListPresenter.eventBus.unregister(inboxListPresenter);
        Disposables.unsubscribe(inboxListPresenter.subscription);
    }

    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            InboxListPresenter inboxListPresenter = this.presenter;
            // Hiding can happen before onCreate or onCreateView has run, while presenter or
            // adapter is still null; then there is nothing to stop.
            if (inboxListPresenter == null || this.adapter == null) {
                return;
            }
            // Passing null removes every pending callback and message on the presenter's handler.
            inboxListPresenter.handler.removeCallbacksAndMessages(null);
            // Hidden, the list hears no events, so a push becomes a notification. Loads still
            // running are dropped; showing the list loads it again.
            inboxListPresenter.eventBus.unregister(inboxListPresenter);
            Disposables.unsubscribe(inboxListPresenter.subscription);
            inboxListPresenter.finishLoading();
            // Leaving the screen while in edit mode resets it, so it reappears in normal mode.
            if (inboxListPresenter.editMode) {
                inboxListPresenter.exitEditMode();
                return;
            }
            return;
        }
        // Listening again, the list catches up on what it missed while hidden (a login or logout,
        // new messages) as after the login screen.
        if (!presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.registerSticky(presenter);
            presenter.onEventMainThread(new ListRefreshEvent(presenter.settings.isLoggedIn() ? 2 : 1));
        }
        getActivity();
        presenter.tracker.trackScreen("Inbox");
        // When shown again, the fragment posts its tag as the current screen, as onViewCreated
        // does on first display.
        EventBus.getDefault().post(new ScreenViewEvent(getTag()));
    }

    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_delete:
                InboxListPresenter inboxListPresenter = this.presenter;
                InboxListAdapter inboxListAdapter = this.adapter;
                inboxListAdapter.getClass();
                ArrayList arrayList = new ArrayList(0);
                // Collects the ids of conversations whose isActive() is true. With none, only a
                // warning snackbar appears and no dialog.
                Iterator<ConversationModel> iterator = inboxListAdapter.conversations.iterator();
                while (iterator.hasNext()) {
                    ConversationModel next = iterator.next();
                    if (next.isActive()) {
                        arrayList.add(next.conversationId);
                    }
                }
                inboxListPresenter.getClass();
                if (arrayList.isEmpty()) {
                    ((InboxListFragment) inboxListPresenter.view).showNothingToDeleteWarning();
                } else {
                    InboxListFragment inboxListFragment = (InboxListFragment) inboxListPresenter.view;
                    // The plural message is chosen by the number of collected ids.
                    String quantityString = inboxListFragment.getResources().getQuantityString(R.plurals.delete_conversation_confirmation, arrayList.size());
                    AlertDialog.Builder builder = new AlertDialog.Builder(inboxListFragment.getActivity());
                    builder.setMessage(quantityString);
                    // Deletion runs only from the dialog's delete button, through
                    // DeleteConfirmListener with the collected ids. Cancel has no listener and
                    // just dismisses the dialog.
                    builder.setPositiveButton(R.string.common_button_delete, new DeleteConfirmListener(inboxListFragment, arrayList));
                    builder.setNegativeButton(R.string.common_button_cancel, null);
                    builder.create().show();
                }
                return true;
            case R.id.action_select:
                // Entering edit mode disables swipe-to-refresh and refreshes the toolbar; choosing
                // select again while already in edit mode does nothing.
                if (!presenter.editMode) {
                    presenter.editMode = true;
                    ((InboxListFragment) presenter.view).setRefreshEnabled(false);
                    ((InboxListFragment) presenter.view).updateToolbar();
                }
                return true;
            case R.id.action_select_all:
                InboxListFragment fragment = (InboxListFragment) presenter.view;
                // Toggles the whole selection: with 5 conversations and 5 selected, the count
                // becomes 0; with 3 selected, it becomes 5.
                if (fragment.isAllSelected()) {
                    fragment.adapter.selectedCount = 0;
                    fragment.adapter.setAllSelected(false);
                } else {
                    fragment.adapter.selectedCount = fragment.adapter.conversations.size();
                    fragment.adapter.setAllSelected(true);
                }
                ((InboxListFragment) presenter.view).updateToolbar();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Posts a ScreenViewEvent with this fragment's tag on the default bus each time the view
        // is created.
        EventBus.getDefault().post(new ScreenViewEvent(getTag()));
        InboxListPresenter inboxListPresenter = this.presenter;
        inboxListPresenter.eventBus.registerSticky(inboxListPresenter);
        // From here the presenter can call back into this fragment; loginClickListener and
        // ScrollLoadListener go through this reference.
        inboxListPresenter.view = this;
        // Signed in, pull-to-refresh is enabled and the login group hidden; signed out, the
        // presenter's showLoggedOut sets up the view.
        if (presenter.settings.isLoggedIn()) {
            InboxListView inboxListView = presenter.view;
            if (inboxListView != null) {
                ((InboxListFragment) inboxListView).setRefreshEnabled(true);
                ((InboxListFragment) presenter.view).setLoginVisible(false);
            }
        } else {
            presenter.showLoggedOut();
        }
        getActivity();
        presenter.tracker.trackScreen("Inbox");
    }

    /**
     * Zero selected never counts as all selected, so an empty list returns false. With 4
     * conversations, 4 selected gives true and 3 gives false.
     */
    public boolean isAllSelected() {
        InboxListAdapter inboxListAdapter = this.adapter;
        return inboxListAdapter.selectedCount != 0 && inboxListAdapter.conversations.size() == inboxListAdapter.selectedCount;
    }

    /**
     * Returns true only when editMode was set and the list was reset. Otherwise it returns
     * false, including before onCreate has created the presenter.
     */
    @Override // app.ui.listeners3.Validatable
    public boolean isValid() {
        boolean handled;
        InboxListPresenter inboxListPresenter = this.presenter;
        if (inboxListPresenter == null || !inboxListPresenter.editMode) {
            handled = false;
        } else {
            inboxListPresenter.exitEditMode();
            handled = true;
        }
        return handled;
    }
}
