package com.ralrevo.book.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.ralrevo.book.NovelApp

/**
 * Key-value settings of the app, kept in its SharedPreferences. Parcelables are stored as their
 * Parcel bytes in Base64.
 */
class SpUtil private constructor() {

    companion object {
        private val sharedInstance: SpUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpUtil() }

        @JvmStatic
        fun getInstance(): SpUtil = sharedInstance
    }

    // Looked up on each use (the framework caches it), so it always belongs to the current application.
    private val sp: SharedPreferences
        get() = NovelApp.context.getSharedPreferences("novel_app_sp", Context.MODE_PRIVATE)

    fun getStringValue(key: String, defaultValue: String = ""): String =
        sp.getString(key, defaultValue) ?: defaultValue

    fun setStringValue(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun getLongValue(key: String, defaultValue: Long = 0L): Long = sp.getLong(key, defaultValue)

    fun setLongValue(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    fun getIntValue(key: String, defaultValue: Int): Int = sp.getInt(key, defaultValue)

    fun setIntValue(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean =
        sp.getBoolean(key, defaultValue)

    fun setBooleanValue(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    /**
     * Rebuilds the value through the class's CREATOR; null when nothing is stored under key.
     */
    fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? {
        val encoded = sp.getString(key, null) ?: return null
        val bytes = Base64.decode(encoded, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = clazz.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun setParcelable(key: String, value: Parcelable) {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            val encoded = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
            sp.edit().putString(key, encoded).apply()
        } finally {
            parcel.recycle()
        }
    }
}
