/*
 * Callback pair for the outcome of one permission request.
 */
package permissions;

/**
 * Told how a permission request ended.
 */
public interface PermissionCallbacks {

    /**
     * The permission is granted; alreadyGranted is true when it was held before and no dialog was
     * shown.
     */
    void onPermissionResult(boolean alreadyGranted);

    /**
     * Called after a refusal; PermissionHelper first records whether a rationale is due.
     */
    void onPermissionDenied();
}
