/*
 * Collects a hand-drawn signature and hands it to the caller as a bitmap. showView stores the
 * listener and shows the dialog; commit renders the flImage container through getScrollViewBitmap,
 * passes the result to onPhoto and closes, clear wipes the SignView, and tapping llMain closes
 * without notifying the listener.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog
import com.selretro.shijun.view.SignView

class SignatureDialog(context: Context) : BasicDialog(context, R.style.BaseDialogStyle) {
    private var listener: DialogEvent? = null
    override fun reader(context: Context?, view: View?) {
        setCancelable(false)
        findViewById<LinearLayout>(R.id.llMain).setOnClickListener {//点击外面
            dismiss()
        }
        findViewById<TextView>(R.id.tvCommit).setOnClickListener {//提交签名图片
            listener?.onPhoto(getScrollViewBitmap(findViewById(R.id.flImage)))
            dismiss()
        }
        findViewById<TextView>(R.id.tvClear).setOnClickListener {
            findViewById<SignView>(R.id.signView).clear()
        }
    }

    fun showView(listener: DialogEvent?) {
        if (!isShowing) {
            this.listener = listener
            show()
        }
    }

    //获取控件bitmap
    fun getScrollViewBitmap(relativeLayout: FrameLayout): Bitmap {
        val localBitmap = Bitmap.createBitmap(relativeLayout.width, relativeLayout.height, Bitmap.Config.ARGB_4444)
        val localCanvas = Canvas(localBitmap)
        localCanvas.drawColor(Color.parseColor("#ffffff"));//可设置背景色。
        relativeLayout.draw(localCanvas)
        return localBitmap
    }

    override fun getView(): Int {
        return R.layout.dialog_signature
    }

    interface DialogEvent {
        fun onPhoto(bit:Bitmap)
    }
}
