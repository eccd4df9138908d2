package requests;

/**
 * Handed to the password service by the change-password screen; the password change asks it for
 * nothing.
 */
public final class RequestFactory {
}
