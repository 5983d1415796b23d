/*
 * Time helpers built on the system clock and the device's default time zone and locale. They give
 * the current epoch seconds, whole days elapsed since a timestamp, and today's date as a string,
 * and they check whether two times fall on the same calendar day, where the Long overload wraps
 * its values in Dates and delegates.
 */
package com.ralrevo.book.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Time utils
 */
object TimeUtils {
	/**
	 * 获取当前时间，秒为单位
	 *
	 * @return 秒
	 */
	fun currentTimeSecond(): Long {
		return System.currentTimeMillis() / 1000
	}
	
	/**
	 * 获取两个时间差 day
	 */
	fun getDayByMill(millisecond: Long): Int {
		//获取当前时间的毫秒
		val l = System.currentTimeMillis()
		// Timestamps now or in the future yield 0, and past ones give whole elapsed days
		// truncated, e.g. 36 hours ago is 129600000 / 86400000 = 1.
		if (millisecond < l) {
			return (((l - millisecond) / (24 * 60 * 60 * 1000))).toInt()
		}
		return 0
	}
	
	/**
	 * 获取当前时间
	 */
	@SuppressLint("SimpleDateFormat")
	fun getToday(): String {
		val sdfDate = SimpleDateFormat("yyyy-MM-dd")
		return sdfDate.format(Date(System.currentTimeMillis()))
	}
	
	/**
	 * 判断是不是同一天
	 */
	fun isSameDay(time1: Long, time2: Long): Boolean {
		val date1: Date = Date(time1)
		val date2: Date = Date(time2)
		return isSameDay(date1, date2)
	}
	
	/**
	 * 判断是不是同一天
	 */
	fun isSameDay(date1: Date?, date2: Date?): Boolean {
		val cal1 = Calendar.getInstance()
		val cal2 = Calendar.getInstance()
		cal1.time = date1
		cal2.time = date2
		// Day of year alone repeats each year, so the year must match too.
		val subYear = cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
		return subYear && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
	}
}
