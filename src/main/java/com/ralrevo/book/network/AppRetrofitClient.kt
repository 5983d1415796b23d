package com.ralrevo.book.network

import com.ralrevo.book.constants.BASE_URL

/**
 * Each service is built on first access, with its own Retrofit and OkHttp client.
 */
object AppRetrofitClient {
    private val app: App by lazy { App() }

    val api: AppRequestService by lazy { app.getService(AppRequestService::class.java, BASE_URL) }

    val configApi: AppRequestService by lazy { app.getService(AppRequestService::class.java, BASE_URL) }

    val bdApi: AppRequestService by lazy { app.getService(AppRequestService::class.java, "https://novelapi.baidu.com/") }

    val yqwApi: AppRequestService by lazy { app.getService(AppRequestService::class.java, "https://engine.dashet.com/") }

    val commonApi: AppRequestService by lazy { app.getService(AppRequestService::class.java, "http://localhost/") }
}
