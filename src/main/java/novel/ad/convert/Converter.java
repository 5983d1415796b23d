/*
 * Defines one method that turns an ApiResponse and its RequestContext into a typed result.
 */
package novel.ad.convert;

import network.ApiResponse;
import network.RequestContext;

public interface Converter<T> {
    T convert(ApiResponse apiResponse, RequestContext context);
}
