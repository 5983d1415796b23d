/*
 * Stores app identity and contact settings in SpUtil under fixed keys, so readers of those keys
 * see whatever value was set last.
 */
package com.ralrevo.book.utils

object AppConfigUtil {

    fun setAppId(appId: String) {
        SpUtil.getInstance().setStringValue("key_app_app_id", appId)
    }

    fun setBaseUrl(url: String) {
        SpUtil.getInstance().setStringValue("key_api_url", url)
    }

    fun setChannelId(channel: String) {
        SpUtil.getInstance().setStringValue("key_app_channel_id", channel)
    }

    fun setQQGroup(number: String, key: String) {
        // Number and key are saved as two separate writes under separate keys.
        SpUtil.getInstance().setStringValue("key_app_qq_group_number", number)
        SpUtil.getInstance().setStringValue("key_app_qq_group_key", key)
    }

}
