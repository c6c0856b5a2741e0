package com.selretro.shijun.tools

import android.text.InputFilter
import android.text.Spanned

/**
 * Amount input: at most [decimals] digits after the dot, a leading dot becomes "0.", and no
 * further digit may follow a leading "0" except the dot.
 */
class ZeroEditInputFilter(private val decimals: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val input = source.subSequence(start, end).toString()
        val result = dest.substring(0, dstart) + input + dest.substring(dend)
        if (result == ".") return "0."
        if (result.length > 1 && result.startsWith("0") && result[1] != '.') return ""
        val dot = result.indexOf('.')
        if (dot >= 0 && (result.lastIndexOf('.') != dot || result.length - dot - 1 > decimals)) return ""
        return null
    }
}
