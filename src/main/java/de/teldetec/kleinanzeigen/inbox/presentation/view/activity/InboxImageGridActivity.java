/*
 * Shows a picture grid for a list of messages. onCreate copies the parcelable message list from
 * the intent into the fragment's arguments under the fragment's own key, and adds
 * InboxImageGridFragment on a first start only. The up arrow simply finishes the activity.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxImageGridFragment;

/**
 * Hosts the grid of all pictures in the messages passed under "InboxImageGridActivity.messageModels".
 */
public class InboxImageGridActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_toolbar_white);
        Toolbar toolbar = findViewById(R.id.full_screen_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Restored fragments keep their arguments, so the list is copied and the fragment added
        // only on a first start.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putParcelableArrayList("InboxImageGridFragment.messageModels",
                    getIntent().getParcelableArrayListExtra("InboxImageGridActivity.messageModels"));
            Fragment fragment = new InboxImageGridFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "InboxImageGridFragment").commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the toolbar that the up navigation was handled.
        finish();
        return true;
    }
}
