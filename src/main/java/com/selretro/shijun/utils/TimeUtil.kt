/*
 * Holds two stateless helpers. One encodes a bitmap as single-line JPEG Base64 text. The other
 * spells a decimal amount in Chinese capital numerals with yuan, jiao and fen. The numeral tables
 * are read-only arrays that only digitUppercase uses.
 */
package com.selretro.shijun.utils

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.math.BigDecimal

object TimeUtil {

    /** The bitmap as Base64 JPEG text; an empty string for no bitmap. */
    @JvmStatic
    fun bitmapToBase64(bitmap: Bitmap?): String {
        if (bitmap == null) return ""
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    private val digits = arrayOf("零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖")
    private val units = arrayOf("", "拾", "佰", "仟")
    private val sections = arrayOf("", "万", "亿", "万亿")

    /** An amount in Chinese capital figures, e.g. "1005.5" gives "壹仟零伍元伍角"; "" for no number. */
    @JvmStatic
    fun digitUppercase(amount: String): String {
        val value = amount.toBigDecimalOrNull() ?: return ""
        // Works in whole cents: the absolute value is rounded half-up to two places, so 1005.555
        // becomes 1005.56, which is 100556 cents. The sign is added back at the end.
        val cents = value.abs().setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).toBigInteger()
        val yuan = cents.divide(100.toBigInteger()).toString()
        // jiao is the tens digit of the cents part and fen is the units digit: for 100556, the
        // part 56 gives jiao 5 and fen 6.
        val jiao = cents.mod(100.toBigInteger()).toInt() / 10
        val fen = cents.mod(10.toBigInteger()).toInt()
        val sb = StringBuilder()
        if (yuan != "0") {
            // zero marks a run of skipped zero digits, so exactly one 零 is written before the next
            // non-zero digit, however many zeros lay between.
            var zero = false
            for (i in yuan.indices) {
                val d = yuan[i] - '0'
                val pos = yuan.length - 1 - i
                if (d == 0) {
                    zero = true
                } else {
                    if (zero) sb.append(digits[0])
                    zero = false
                    sb.append(digits[d]).append(units[pos % 4])
                }
                // At a group boundary (pos 4, 8, 12) the group word is written only if that group
                // of up to four digits has a non-zero digit, so 100000000 gives 壹亿元整 with no 万.
                if (pos % 4 == 0 && pos > 0 && yuan.substring(maxOf(0, i - 3), i + 1).any { it != '0' }) {
                    sb.append(sections[pos / 4])
                }
            }
            sb.append("元")
        }
        if (jiao == 0 && fen == 0) {
            if (sb.isEmpty()) sb.append("零元")
            sb.append("整")
        } else {
            // When jiao is 0, fen is not and yuan was written, a 零 bridges the gap: 1.05 gives
            // 壹元零伍分.
            if (jiao > 0) sb.append(digits[jiao]).append("角") else if (sb.isNotEmpty()) sb.append(digits[0])
            if (fen > 0) sb.append(digits[fen]).append("分")
        }
        if (value.signum() < 0) sb.insert(0, "负")
        return sb.toString()
    }
}
