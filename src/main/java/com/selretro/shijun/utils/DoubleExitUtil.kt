package com.selretro.shijun.utils

import android.app.Activity
import android.view.KeyEvent
import android.widget.Toast

/**
 * Back twice within two seconds exits: the first press only shows a hint.
 */
class DoubleExitUtil(private val activity: Activity) {

    private var lastPress = 0L

    fun onKeyDown(keyCode: Int): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        val now = System.currentTimeMillis()
        if (now - lastPress < 2000) return true
        lastPress = now
        Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show()
        return false
    }
}
