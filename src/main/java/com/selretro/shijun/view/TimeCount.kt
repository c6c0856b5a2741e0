package com.selretro.shijun.view

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Countdown on the "get code" button: disabled and showing the seconds left, then "重新获取".
 */
class TimeCount(millisInFuture: Long, countDownInterval: Long, private val textView: TextView) :
        CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        textView.isClickable = false
        textView.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        textView.isClickable = true
        textView.text = "重新获取"
    }
}
