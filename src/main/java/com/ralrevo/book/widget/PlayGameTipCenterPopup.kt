package com.ralrevo.book.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import com.ralrevo.book.R

/**
 * The rest reminder shown over the reader after a stretch of reading: a centred card from
 * play_game_tip_center_popup with a close button and a "do not disturb today" button.
 */
class PlayGameTipCenterPopup private constructor(
    context: Context,
    private val callback: EventCallback
) : Dialog(context) {

    interface EventCallback {
        /** The reminder is shown. */
        fun onCreate()

        /** The reminder is gone, by either button. */
        fun onDismiss()

        /** The user asked for no more reminders today. */
        fun onDoNotDisturb()
    }

    companion object {
        /**
         * Shows the reminder over context (the reader screen).
         */
        fun P(context: Context, callback: EventCallback): PlayGameTipCenterPopup {
            val popup = PlayGameTipCenterPopup(context, callback)
            popup.show()
            return popup
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.play_game_tip_center_popup)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.ivClose)!!.setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tvDoNotDisturb)!!.setOnClickListener {
            callback.onDoNotDisturb()
            dismiss()
        }
        setOnDismissListener { callback.onDismiss() }
        callback.onCreate()
    }
}
