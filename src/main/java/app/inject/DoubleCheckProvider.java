/*
 * Wraps a Provider so that the first get asks the delegate once under a lock and caches the
 * result. It then drops the delegate, and later calls return the cached value without locking.
 */
package app.inject;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T> {

	public static final Object UNINITIALIZED = new Object();

	public volatile Object value = UNINITIALIZED;

	public volatile Provider<T> delegate;

	public DoubleCheckProvider(Provider<T> provider) {
		delegate = provider;
	}

	public static <P extends Provider<T>, T> Provider<T> wrapProvider(P provider) {
		// An existing DoubleCheckProvider is returned as is, so no second cache layer is added.
		return provider instanceof DoubleCheckProvider ? provider : new DoubleCheckProvider<>(provider);
	}

	@Override
	public final T get() {
		T t = (T) this.value;
		if (t == UNINITIALIZED) {
			synchronized (this) {
				t = (T) this.value;
				if (t == UNINITIALIZED) {
					t = this.delegate.get();
					Object obj = this.value;
					// A value stored by a re-entrant get during delegate.get that differs from
					// this result is rejected.
					if (obj != UNINITIALIZED && obj != t) {
						throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + ((Object) t) + ". This is likely due to a circular dependency.");
					}
					this.value = t;
					this.delegate = null;
				}
			}
		}
		return t;
	}
}
