/*
 * Value holder naming one runtime permission and the string resource shown as its rationale.
 */
package permissions;

/**
 * One runtime permission to ask for, with the text that explains why (-1 for none).
 */
public final class PermissionRequest {

    public final String permission;
    public final int rationaleResId;

    public PermissionRequest(String permission, int rationaleResId) {
        this.permission = permission;
        this.rationaleResId = rationaleResId;
    }
}
