package com.selretro.shijun.activity

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * 最多保留两位数字的小数
 */
 class DecimalInputFilter : InputFilter {
    /**
     *@param source     新输入的字符串
     *@param start      新输入的字符串起始下标
     *@param end        新输入的字符串终点下标（不含）
     *@param dest       输入之前文本框内容
     *@param dstart     原内容中被替换部分的起始下标
     *@param dend       原内容中被替换部分的终点下标（不含）
     *@return 输入内容
     */
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        //内容为空时输入小数点自动补0
        if (source!! == "." && dest.toString().isEmpty()) {
            // An empty field given "." becomes "0.", so the value never starts with a bare dot.
            return "0."
        }
        if (dest.toString().contains(".")) {
            val index = dest.toString().indexOf(".")

            val mlength = dest.toString().substring(index).length
            if (source.subSequence(start, end).contains(".") && (dstart > index || dend <= index)) {
                return ""
            }
            // The substring from the dot includes the dot, so "12.34" gives ".34" with length 3,
            // and input after the dot is refused by returning empty.
            if (mlength == 3 && dstart > index) {
                return ""
            }
        }
        return SpannableStringBuilder(source, start, end)
    }

}
