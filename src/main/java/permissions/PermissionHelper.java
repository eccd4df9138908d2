/*
 * Runtime permission helper: requestPermission remembers the request and picks a path, and the
 * activity must pass its permission results to handleResult, which reports to the callbacks. Only
 * the last request is kept, so requests must not overlap.
 */
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for one runtime permission at a time: at once when it is held, after the rationale when
 * the system says one is due, otherwise through the system dialog. The outcome goes to the
 * callbacks.
 */
public final class PermissionHelper {

    /**
     * handleResult only accepts results carrying this code.
     */
    public static final int REQUEST_CODE = 4711;

    public final PermissionCallbacks callbacks;
    /**
     * The last request, kept so handleResult knows which permission to check again after a denial.
     */
    public PermissionRequest request;
    /**
     * Set while the rationale dialog is open and cleared when its OK button is pressed.
     */
    public AlertDialog rationaleDialog;
    /**
     * After a denial, whether the system would show a rationale next time; it reads false once the
     * user chose not to be asked again.
     */
    public boolean showRationale;

    public PermissionHelper(PermissionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public final void requestPermission(final Activity activity, final PermissionRequest request) {
        // Stored before any branch, so a later result is matched to this request.
        this.request = request;
        if (ContextCompat.checkSelfPermission(activity, request.permission) == PackageManager.PERMISSION_GRANTED) {
            callbacks.onPermissionResult(true);
            return;
        }
        // The rationale needs both text and the system's say-so; the dialog cannot be cancelled,
        // so OK, which opens the system dialog, is its only way out.
        if (request.rationaleResId != -1
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, request.permission)) {
            rationaleDialog = new AlertDialog.Builder(activity)
                    .setMessage(request.rationaleResId)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        rationaleDialog = null;
                        ActivityCompat.requestPermissions(activity, new String[]{request.permission}, REQUEST_CODE);
                    })
                    .setCancelable(false)
                    .show();
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{request.permission}, REQUEST_CODE);
    }

    /**
     * Returns false for results of other requests.
     */
    public final boolean handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // A result arriving before any request was made is ignored as well.
        if (requestCode != REQUEST_CODE || request == null) {
            return false;
        }
        // An empty result array, as when the system request was interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callbacks.onPermissionResult(false);
        } else {
            // Read right after the denial, when the system's answer reflects this refusal.
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, request.permission);
            callbacks.onPermissionDenied();
        }
        return true;
    }
}
