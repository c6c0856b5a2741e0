/*
 * Draws three layers on each frame: a grey background over the whole view, a green rectangle whose
 * width is the progress share of the view, and the whole-number percentage centred on top.
 * setProgress clamps its value and asks for a redraw.
 */
package com.selretro.shijun.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Download progress bar: a filled bar with the percentage written on it.
 */
class FlikerProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var progress = 0f
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#1AAD19") }
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#DDDDDD") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = 36f
        textAlign = Paint.Align.CENTER
    }

    /** Progress in percent, 0 to 100. */
    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    fun getProgress(): Float = progress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backPaint)
        // Width scales linearly: 37.5 percent of a 400 px view fills 150 px.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), barPaint)
        // The baseline is moved by half of ascent plus descent so the text sits centred
        // vertically. toInt truncates, so 99.9 shows as 99%.
        canvas.drawText("${progress.toInt()}%", width / 2f, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
}
