package com.selretro.shijun.base

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * Base of the app's dialogs: the layout from getView() is set as content when the dialog is made,
 * and reader() binds its views.
 */
abstract class BasicDialog : Dialog {

    constructor(context: Context) : super(context) {
        setUp(context)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setUp(context)
    }

    abstract fun getView(): Int

    abstract fun reader(context: Context?, view: View?)

    private fun setUp(context: Context) {
        val view = LayoutInflater.from(context).inflate(getView(), null)
        setContentView(view)
        reader(context, view)
    }
}
