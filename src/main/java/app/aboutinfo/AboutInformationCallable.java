/*
 * Builds, on each call, an observable that requests info for infoKey from the API in html format
 * and maps the response through AboutInformationMapper.
 */
package app.aboutinfo;

import rx.functions.Func0;

public final class AboutInformationCallable implements Func0 {

	public final AboutDependencies dependencies;

	public final String format;

	public final String infoKey;

	public AboutInformationCallable(AboutDependencies dependencies, String infoKey) {
		this.dependencies = dependencies;
		this.infoKey = infoKey;
		// The format is always html, since no constructor parameter sets it.
		this.format = "html";
	}

	@Override
	public final Object call() {
		return dependencies.api.getInfo(infoKey, format).flatMap(new AboutInformationMapper(dependencies));
	}
}
