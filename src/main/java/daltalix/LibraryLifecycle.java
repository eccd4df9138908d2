/*
 * Lifecycle contract of three callbacks, each given the running Application.
 */
package daltalix;

import android.app.Application;

public interface LibraryLifecycle {

	void onCreate(Application context);

	void start(Application context);

	void stop(Application context);
}
