/*
 * Process-wide wrapper around one lazily obtained MMKV object, offering typed put, get, remove,
 * contains and clear calls keyed by string. Callers go through instance, and every method forwards
 * to the shared mmkv field; get methods pass their default value along with the key.
 */
package com.ralrevo.book.utils.ext

import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * MMKV扩展方法,提供基础类型的key-value编码和解编码
 */
class MMKVExt private constructor() {
	companion object {
		/**
		 * Synchronized lazy initialization creates the single wrapper on first access, so
		 * concurrent first callers share one object.
		 */
		val instance: MMKVExt by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MMKVExt() }
	}
	
	/**
	 * Put, remove and clear use a safe call and do nothing if this is null, while get and contains
	 * use !! and throw NullPointerException instead.
	 */
	private val mmkv: MMKV? by lazy { MMKV.m() }
	
	/**
	 * 存储
	 *
	 * @param key
	 * @param value
	 */
	fun putInt(key: String, value: Int) {
		mmkv?.s(key, value)
	}
	
	fun putLong(key: String, value: Long) {
		mmkv?.t(key, value)
	}
	
	fun putBool(key: String, value: Boolean) {
		mmkv?.x(key, value)
	}
	
	fun putFloat(key: String, value: Float) {
		mmkv?.r(key, value)
	}
	
	fun putDouble(key: String, value: Double) {
		mmkv?.q(key, value)
	}
	
	fun putStr(key: String, value: String) {
		mmkv?.v(key, value)
	}
	
	/**
	 * 获取
	 *
	 * @param key
	 * @param defaultValue
	 */
	fun getInt(key: String, defaultValue: Int = 0): Int = mmkv!!.f(key, defaultValue)
	
	fun getLong(key: String, defaultValue: Long = 0): Long = mmkv!!.g(key, defaultValue)
	
	fun getBool(key: String, defaultValue: Boolean = false): Boolean = mmkv!!.c(key, defaultValue)
	
	fun getFloat(key: String, defaultValue: Float = 0f): Float = mmkv!!.e(key, defaultValue)
	
	fun getDouble(key: String, defaultValue: Double = 0.0): Double = mmkv!!.d(key, defaultValue)
	
	fun getStr(key: String, defaultValue: String = ""): String = mmkv!!.j(key, defaultValue).toString()
	
	/**
	 * 编码
	 *
	 * @param key
	 * @param t
	 */
	fun <T : Parcelable> putParcelable(key: String, t: T) {
		mmkv?.u(key, t)
	}
	
	/**
	 * 解码
	 *
	 * @param key
	 * @param tClass
	 */
	fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? = mmkv!!.h(key, tClass)
	
	/**
	 * 移除
	 *
	 * @param key
	 */
	fun remove(key: String) {
		mmkv?.B(key)
	}
	
	/**
	 * 判断是否存在key
	 *
	 * @param key
	 */
	fun containsKey(key: String): Boolean = mmkv!!.b(key)
	
	/**
	 * 清空所有
	 */
	fun clearAll() {
		mmkv?.clearAll()
	}
}
