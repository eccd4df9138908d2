/*
 * Forwards every launch straight to MainActivity. It builds an explicit intent, copies the
 * starting intent's extras when there are any, starts it, and finishes itself so that back from
 * the main screen does not return here.
 */
package launcher;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.teldetec.flavor.main.presentation.view.MainActivity;

/**
 * Launcher screen. It opens MainActivity with the extras of the intent it was started with (push
 * data such as messageType, searchId or adNumber) and finishes.
 */
public abstract class AbstractSplashActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null for an intent started without extras, and the copy is skipped
        // then.
        if (extras != null)
        {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }
}
