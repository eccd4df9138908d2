/*
 * Checked exception type with no fields, constructors or methods of its own.
 */
package app.errors;

public final class AppException
extends Exception {
}
