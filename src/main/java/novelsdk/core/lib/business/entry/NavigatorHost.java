package novelsdk.core.lib.business.entry;

/**
 * What the host registers to open the SDK's non-web links.
 */
public interface NavigatorHost {
}
