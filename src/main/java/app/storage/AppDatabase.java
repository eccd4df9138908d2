/*
 * Concrete, final database class that adds nothing to the BaseDatabase it extends.
 */
package app.storage;

import advertise.presenter.BaseDatabase;

public final class AppDatabase extends BaseDatabase
{
}
