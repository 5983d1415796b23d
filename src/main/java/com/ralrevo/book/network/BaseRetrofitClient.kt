/*
 * Builds Retrofit service implementations whose HTTP client bypasses system proxies, times out
 * after 15 seconds on connect or read, runs BasicParamsInterceptor on every request, and parses
 * JSON with Gson.
 */
package com.ralrevo.book.network

import java.net.Proxy
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLSession

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitClient {

    /**
     * Each call builds a fresh OkHttpClient and Retrofit, so services share no connection pool;
     * Retrofit rejects a baseUrl whose path does not end in a slash.
     */
    fun<S> getService(service: Class<S>, baseUrl: String): S {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .connectTimeout(15000, TimeUnit.MILLISECONDS)
                    .readTimeout(15000, TimeUnit.MILLISECONDS)
                    .addInterceptor(BasicParamsInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(service)
    }

    private fun verifyAnyHost(s: String, sslSession: SSLSession): Boolean {
        return true
    }
}
