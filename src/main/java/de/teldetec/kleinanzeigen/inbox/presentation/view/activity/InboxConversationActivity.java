/*
 * Opens one conversation's chat. createIntent packs the conversation id, title and unread flag
 * into extras. onCreate puts the title on the toolbar and, on a first start only, hands those
 * values to InboxConversationFragment under the fragment's own argument keys. The fragment is
 * added under the tag "InboxConversationFragment", which blockConversation uses to find it again,
 * so the tag and both key sets must stay in step. Blocking runs in InboxBlockConversationService,
 * started with the fragment's conversation id and the report flag.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxBlockConversationService;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.ui.dialog.BlockConversationDialog;

/**
 * Hosts the chat of one conversation under a toolbar with the other party's name, and blocks the
 * conversation when its block dialog asks for it.
 */
public class InboxConversationActivity extends AppCompatActivity implements BlockConversationDialog.BlockConversationListener {

    /**
     * isUnread marks a conversation with an unread message; opening it posts its new read state.
     * keepOpen is passed as false by every caller and read by no screen.
     */
    public static Intent createIntent(Context context, String conversationId, String title, boolean isUnread, boolean keepOpen) {
        Intent intent = new Intent(context, InboxConversationActivity.class);
        intent.putExtra("InboxConversationActivity.conversationId", conversationId);
        intent.putExtra("InboxConversationActivity.title", title);
        intent.putExtra("InboxConversationActivity.isUnread", isUnread);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_toolbar_white);
        Toolbar toolbar = findViewById(R.id.full_screen_toolbar);
        setSupportActionBar(toolbar);
        String title = getIntent().getStringExtra("InboxConversationActivity.title");
        // getSupportActionBar is not null here because setSupportActionBar was called just before
        // with the layout's toolbar.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After a recreation the fragment manager restores the fragment with its arguments, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString("InboxConversationFragment.conversationId", getIntent().getStringExtra("InboxConversationActivity.conversationId"));
            arguments.putString("InboxConversationFragment.title", title);
            // A missing extra reads as false, so the conversation is only treated as unread when
            // the caller said so.
            arguments.putBoolean("InboxConversationFragment.isUnread", getIntent().getBooleanExtra("InboxConversationActivity.isUnread", false));
            Fragment fragment = new InboxConversationFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "InboxConversationFragment").commit();
        }
    }

    /**
     * Shows the blocking spinner and starts the block; the conversation screen's presenter handles
     * the result.
     */
    @Override
    public void blockConversation(boolean reported) {
        // The lookup relies on the tag used in onCreate. The fragment supplies the conversation
        // id, so the activity keeps no copy of its own.
        InboxConversationFragment fragment = (InboxConversationFragment) getSupportFragmentManager().findFragmentByTag("InboxConversationFragment");
        fragment.showProgress(true);
        Intent intent = new Intent(this, InboxBlockConversationService.class);
        intent.putExtra("InboxBlockConversationService.conversationId", fragment.getConversationId());
        intent.putExtra("InboxBlockConversationService.reportUser", reported);
        startService(intent);
    }
}
