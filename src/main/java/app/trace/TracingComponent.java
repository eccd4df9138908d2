/*
 * Forwards a(container) to delegate.f inside an Android trace section named sectionName, and
 * returns that result.
 */
package app.trace;

import android.os.Trace;

import n7.e_2;
import n7.y_2;

public final class TracingComponent implements e_2 {
	public final String sectionName;

	public final n7.b_2 delegate;

	public TracingComponent(String sectionName, n7.b_2 delegate) {
		this.sectionName = sectionName;
		this.delegate = delegate;
	}

	@Override
	public final Object a(y_2 container) {
		String sectionName = this.sectionName;
		n7.b_2 delegate = this.delegate;
		try {
			Trace.beginSection(sectionName);
			return delegate.f.a(container);
		} finally {
			// The section is ended in finally, so it closes even when the forwarded call throws.
			Trace.endSection();
		}
	}
}
