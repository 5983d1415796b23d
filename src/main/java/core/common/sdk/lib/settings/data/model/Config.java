package core.common.sdk.lib.settings.data.model;

/** The SDK's settings as the host hands them in. */
public class Config {
}
