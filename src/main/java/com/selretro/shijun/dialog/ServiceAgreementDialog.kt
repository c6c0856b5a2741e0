/*
 * Shows a non-cancelable agreement prompt whose buttons report to a DialogEvent listener supplied
 * through showView. The two round buttons notify the listener and then close the dialog, while the
 * two agreement text links notify it and leave the dialog open so the user can return and decide.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog

class ServiceAgreementDialog(context: Context) : BasicDialog(context) {
    private var listener: DialogEvent? = null
    private var mDescription: TextView? = null
    override fun reader(context: Context?, view: View?) {
        setCancelable(false)
        view?.findViewById<TextView>(R.id.roundBtn2)?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        view?.findViewById<TextView>(R.id.roundBtn)?.setOnClickListener {
            listener?.onStart()
            dismiss()
        }
        view?.findViewById<TextView>(R.id.tvServiceAgreement)?.setOnClickListener {
            listener?.onServiceAgreement()
        }
        view?.findViewById<TextView>(R.id.tvPrivacyPolicy)?.setOnClickListener {
            listener?.onPrivacyPolicy()
        }
    }

    /**
     * Takes the listener only while the dialog is hidden, so a second call while it is showing is
     * ignored, listener included.
     */
    fun showView(listener: DialogEvent?) {
        if (!isShowing) {
            this.listener = listener
            show()
        }
    }

    override fun getView(): Int {
        return R.layout.dialog_service_agreement
    }

    interface DialogEvent {
        fun onCancel()
        fun onStart()
        fun onServiceAgreement()
        fun onPrivacyPolicy()
    }
}
