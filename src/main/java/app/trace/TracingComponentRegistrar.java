package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import n7.f_2;

public final class TracingComponentRegistrar implements f_2 {

	// Wraps the factory of every named component so that its creation runs inside a trace section.
	@Override
	public final List<n7.b_2<?>> a(ComponentRegistrar registrar) {
		ArrayList arrayList = new ArrayList<>();
		for (n7.b_2<?> component : registrar.getComponents()) {
			String str = component.a;
			// Unnamed components pass through unchanged because the name becomes the trace section
			// label. The list keeps the registrar's order and length.
			if (str != null) {
				component = new n7.b_2<>(str, component.b, component.c, component.d, component.e, new TracingComponent(str, component), component.g);
			}
			arrayList.add(component);
		}
		return arrayList;
	}
}
