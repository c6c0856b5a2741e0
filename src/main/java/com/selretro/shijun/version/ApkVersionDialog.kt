/*
 * Asks the user whether to update to a given APkVersion. showView stores the version and listener,
 * fills in the version and message text, hides the cancel button for forced updates and shows the
 * dialog. The update button then passes the stored version to onStartDownload and dismisses.
 * Cancel calls onCancel and dismisses.
 */
package com.selretro.shijun.version

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog

class ApkVersionDialog(context: Context) : BasicDialog(context) {
    private var version: APkVersion? = null
    private var mVersion: TextView? = null
    private var mDescription: TextView? = null
    private var btnCancel: TextView? = null
    private var listener: DialogEvent? = null

    override fun getView(): Int {
        return R.layout.dialog_version_view
    }

    override fun reader(context: Context?, view: View?) {
        setCancelable(false)
        mVersion = view?.findViewById(R.id.version)
        mDescription = view?.findViewById(R.id.description)

        btnCancel = view?.findViewById(R.id.id_cancel)
        btnCancel?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        view?.findViewById<TextView>(R.id.id_update)?.setOnClickListener {
            // If showView was never called, the version is null, so the dialog only dismisses and
            // no download is reported.
            version?.run {
                listener?.onStartDownload(this)
            }
            dismiss()
        }
    }

    fun showView(version: APkVersion, listener: DialogEvent?) {
        // A call while the dialog is already visible is ignored, so the first version and listener
        // stay in place.
        if (isShowing) {
            return
        }
        this.version = version
        this.listener = listener
        mVersion?.text = "版本：${version.version}"
        mDescription?.text = version.versionMessage
        if (version.isForce) {
            btnCancel?.visibility = View.GONE
        } else {
            btnCancel?.visibility = View.VISIBLE
        }
        show()
    }

    interface DialogEvent {
        fun onCancel()
        fun onStartDownload(version: APkVersion)
    }
}
