package novel.sdk.core.net.callback;

import core.common.sdk.callback.api.ResultCallback;

/**
 * A request callback of the SDK's repositories: the answer comes to onResult.
 */
public interface RepositoryCallback<T> extends ResultCallback<T> {
}
