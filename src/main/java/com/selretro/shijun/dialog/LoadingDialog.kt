/*
 * Blocking wait indicator. At construction, init inflates the wait layout and turns off closing on
 * outside touch. Both setTitle overrides drive the title view in that layout, which exists because
 * the content view is already set.
 */
package com.selretro.shijun.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.selretro.shijun.R
import kotlinx.android.synthetic.main.layout_wait_dialog.*

class LoadingDialog(context: Context) :
    Dialog(context, R.style.Widget_APP_WaitDialog) {
    private fun initDialog() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_wait_dialog, null))
        setCanceledOnTouchOutside(false)
    }

    override fun setTitle(message: CharSequence?) {
        // Null or empty text hides the title; the resource-id variant always shows it.
        title.visibility = if (!TextUtils.isEmpty(message)) View.VISIBLE else View.GONE
        title.text = message
    }

    override fun setTitle(@StringRes titleResId: Int) {
        title.visibility = View.VISIBLE
        title.setText(titleResId)
    }

    init {
        initDialog()
    }
}
