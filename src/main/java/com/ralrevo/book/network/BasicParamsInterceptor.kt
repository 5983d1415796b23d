package com.ralrevo.book.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Added to every client of BaseRetrofitClient. The services pass all of their parameters (app id,
 * channel, version) in the request itself, so requests go out as they are.
 */
class BasicParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
