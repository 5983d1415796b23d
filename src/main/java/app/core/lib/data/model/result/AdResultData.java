package app.core.lib.data.model.result;

/**
 * The result of an ad request of the SDK, as its ResultListener receives it.
 */
public class AdResultData {
}
