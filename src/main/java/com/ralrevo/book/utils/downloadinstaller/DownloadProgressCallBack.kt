package com.ralrevo.book.utils.downloadinstaller

/**
 * Progress of an APK download and install.
 */
interface DownloadProgressCallBack {
    /** progress is 0..100. */
    fun downloadProgress(progress: Int)

    fun onInstallStart()

    fun downloadException(e: Exception?)
}
