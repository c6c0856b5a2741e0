/*
 * Shows a non-cancelable progress dialog that downloads a given APkVersion with an
 * ApkDownloadThread and then installs it. start sets the cancel button from the version's isForce
 * flag, gives the thread a listener and calls show. Progress callbacks are posted through handler,
 * so the bar is updated on the looper of the thread that built the dialog. Success or error
 * dismisses the dialog. The cancel button, wired in reader, tells the thread to stop, interrupts
 * it and dismisses.
 */
package com.selretro.shijun.version

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog
import com.selretro.shijun.manager.AppManager
import com.selretro.shijun.tools.EasyLog
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.view.FlikerProgressBar

class ApkDownloadDialog(context: Context) : BasicDialog(context) {

    private var dialogEvent: DialogEvent? = null
    /**
     * Created on first use and kept for this dialog's lifetime, so the cancel handler and start
     * act on the same thread object.
     */
    private val mApkDownloadThread: ApkDownloadThread by lazy { ApkDownloadThread() }

    internal var downloadBar: FlikerProgressBar? = null
    private var btnCancel: TextView? = null

    internal var handler = Handler()


    override fun reader(context: Context?, view: View?) {
        setCancelable(false)
        downloadBar = view?.findViewById(R.id.downloadBar)
        btnCancel = view?.findViewById(R.id.id_cancel)
        btnCancel?.setOnClickListener {
            dialogEvent?.onCancel()
            mApkDownloadThread.cancelUpdate(true)
            mApkDownloadThread.interrupt()
            dismiss()
        }
    }

    override fun getView(): Int {
        return R.layout.apk_download_view
    }

    fun showProgress(process: Float) {
        if (isShowing) {
            downloadBar?.setProgress(process)
        }
    }


    /**
     * Returns at once while already visible, so a second call cannot start another download
     * through the same dialog.
     */
    fun start(version: APkVersion) {
        if (isShowing) {
            return
        }
        if (version.isForce) {
            btnCancel?.visibility = View.GONE
        } else {
            btnCancel?.visibility = View.VISIBLE
        }
        mApkDownloadThread.setVersion(version).setListener(object : ApkDownloadThread.DownloadListener {
            override fun onProgress(progress: Float) {
                handler.post {
                    downloadBar?.setProgress(progress)
                }
            }

            override fun onSuccess() {
                EasyToast.DEFAULT.show("下载成功")
                AppManager.instances.installApk(version.versionName)
                dismiss()
            }

            override fun onError(message: String) {
                EasyToast.DEFAULT.show("下载失败")
                dismiss()
                EasyLog.DEFAULT.e(message)
            }
        }).start()
        show()
    }

    interface DialogEvent {
        fun onCancel()
    }
}
