package com.selretro.shijun

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.selretro.shijun.dialog.LoadingDialog
import com.selretro.shijun.manager.ActivityStackManager

/**
 * Base of every screen: shows the layout from initView(), then runs initStatusBar(),
 * bindEvent() and initData(), and keeps the screen in ActivityStackManager while it lives.
 */
abstract class BaseAppActivity : AppCompatActivity() {

    @JvmField
    val mContext: Activity = this

    val uiHandler = Handler(Looper.getMainLooper())

    private var loadingDialog: LoadingDialog? = null

    abstract fun initView(): Int

    abstract fun initStatusBar()

    abstract fun bindEvent(savedInstanceState: Bundle?)

    abstract fun initData()

    fun getMContext(): Activity = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStackManager.instances.add(this)
        setContentView(initView())
        initStatusBar()
        bindEvent(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        cancelLoadingProgress()
        uiHandler.removeCallbacksAndMessages(null)
        ActivityStackManager.instances.remove(this)
        super.onDestroy()
    }

    /** Status bar in the app colour, above the screen's own title row. */
    fun statusBarColorForImageView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_green)
    }

    fun showLoadingProgress(message: String) {
        if (isFinishing) return
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        dialog.setTitle(message)
        dialog.show()
    }

    fun cancelLoadingProgress() {
        loadingDialog?.dismiss()
    }
}
