/*
 * Holds one Config in a final field, set once at construction.
 */
package app.config;

import core.common.sdk.lib.settings.data.model.Config;

public class ConfigHolder {

	public final Config config;

	public ConfigHolder(Config config) {
		this.config = config;
	}

}
