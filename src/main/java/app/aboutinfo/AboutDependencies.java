/*
 * Holds an AboutConstants and a TeldetecJsonApi client in two final fields, passed to the about
 * callable and mapper.
 */
package app.aboutinfo;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AboutDependencies {
	public final AboutConstants constants;
	public final TeldetecJsonApi api;

	public AboutDependencies(AboutConstants constants, TeldetecJsonApi api) {
		this.constants = constants;
		this.api = api;
	}
}
