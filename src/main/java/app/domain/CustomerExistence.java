/*
 * Result of an email lookup; exists defaults to false.
 */
package app.domain;

/**
 * Whether a customer account exists for an email address.
 */
public final class CustomerExistence {
    public boolean exists;
}
