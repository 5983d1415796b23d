package com.ralrevo.book.network

import com.ralrevo.book.constants.BASE_URL
import com.ralrevo.book.constants.ENGINE_URL
import com.ralrevo.book.constants.NOVEL_API_URL

/**
 * Singleton exposing lazily built service instances, one per base URL role, all created through a
 * single App.
 */
object AppRetrofitClient {
    private val app: App by lazy { App() }

    val api: AppRequestService by lazy { app.getService(AppRequestService::class.java, BASE_URL) }

    /**
     * Uses the same base URL as api but is a separate instance with its own HTTP client.
     */
    val configApi: AppRequestService by lazy { app.getService(AppRequestService::class.java, BASE_URL) }

    val bdApi: AppRequestService by lazy { app.getService(AppRequestService::class.java, NOVEL_API_URL) }

    val yqwApi: AppRequestService by lazy { app.getService(AppRequestService::class.java, ENGINE_URL) }

    /**
     * With this localhost base, calls to get with an absolute URL ignore the base entirely.
     */
    val commonApi: AppRequestService by lazy { app.getService(AppRequestService::class.java, "http://localhost/") }
}
