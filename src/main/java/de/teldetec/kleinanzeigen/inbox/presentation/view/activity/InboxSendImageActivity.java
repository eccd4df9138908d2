/*
 * Starts the send-pictures screen. On a first start only, onCreate moves the conversation id and
 * the draft message from the intent extras into the arguments of a new InboxSendImageFragment. The
 * keys "InboxSendImageFragmentconvId" and "InboxSendImageFragmentmessage" must match what that
 * fragment reads.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxSendImageFragment;

/**
 * Hosts the screen that sends pictures (with the draft text) into the conversation passed under
 * "InboxSendImageActivity.conversationId". Its result goes back to the conversation screen.
 */
public class InboxSendImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_toolbar_white);
        Toolbar toolbar = findViewById(R.id.full_screen_toolbar);
        setSupportActionBar(toolbar);
        // After a recreation the restored fragment is reused, so no second one is added.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString("InboxSendImageFragmentconvId", getIntent().getStringExtra("InboxSendImageActivity.conversationId"));
            // A missing message extra gives null, which the fragment receives as it is.
            arguments.putString("InboxSendImageFragmentmessage", getIntent().getStringExtra("InboxSendImageActivity.message"));
            Fragment fragment = new InboxSendImageFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "InboxSendImageFragment").commit();
        }
    }
}
