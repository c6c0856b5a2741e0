package com.selretro.shijun.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A grid that shows all its cells at full height inside a scrolling page instead of scrolling itself.
 */
class NoSlideGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
