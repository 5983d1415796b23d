/*
 * Keeps an in-memory, insertion-ordered list of activities so other code can finish the newest one
 * or bring an earlier one forward; it stays accurate only if each activity calls addActivity when
 * created and removeActivity when destroyed.
 */
package com.ralrevo.book.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import java.util.LinkedList

object ActivityUtils {

    private val mActivityList: LinkedList<Activity> by lazy {
        LinkedList()
    }

    fun addActivity(activity: Activity) {
        mActivityList.add(activity)
    }

    fun finishLastAct() {
        if (mActivityList.size > 0) {
            // Finishing does not remove the entry; the list shrinks only when removeActivity is
            // later called for that activity.
            mActivityList[mActivityList.size - 1].finish()
        }
    }

    fun getActSize() = mActivityList.size

    fun openPrevActivity(context: Context) {
        if (mActivityList.size > 1) {
            // Walks from the newest entry downward and restarts the first one whose class name is
            // not the skipped one; REORDER_TO_FRONT brings an existing instance forward.
            for (i in mActivityList.size - 1 downTo 0) {
                val activity = mActivityList[i]
                if (activity.localClassName == "com.trees.spirit.chat.module.chat.room.ChatRoomActivity") {
                    continue
                }
                val openNewIntent = Intent(context, activity.javaClass)
                openNewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                context.startActivity(openNewIntent)
                break
            }
        }
    }

    fun removeActivity(activity: Activity) {
        mActivityList.remove(activity)
    }
}
