/*
 * Exercises two decimal input filters, Arith's exact arithmetic and TimeUtil's capital-amount and
 * base64 helpers. It runs under Robolectric so that Android text classes such as SpannedString
 * work. The filters are driven through the type helper, which simulates appending text at the end
 * of the field.
 */
package com.selretro.shijun.tools

import android.text.InputFilter
import android.text.SpannedString
import com.selretro.shijun.activity.DecimalInputFilter
import com.selretro.shijun.utils.TimeUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The input and arithmetic rules the forms rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /** What the field holds after typing [typed] at the end of [text]. */
    private fun InputFilter.type(text: String, typed: String): String {
        // filter returns null to accept the typed text unchanged, or else the replacement text,
        // which may be empty to reject it.
        val out = filter(typed, 0, typed.length, SpannedString(text), text.length, text.length)
        return text + (out ?: typed)
    }

    @Test
    fun zeroEditInputFilterKeepsAmountsWellFormed() {
        val filter = ZeroEditInputFilter(2)
        assertEquals("0.", filter.type("", "."))
        assertEquals("0", filter.type("0", "5"))
        assertEquals("0.5", filter.type("0", ".5"))
        assertEquals("12.34", filter.type("12.3", "4"))
        assertEquals("12.34", filter.type("12.34", "5"))
        assertEquals("12.3", filter.type("12.3", "."))
    }

    @Test
    fun decimalInputFilterAllowsTwoDecimals() {
        val filter = DecimalInputFilter()
        assertEquals("0.", filter.type("", "."))
        assertEquals("1.2", filter.type("1.", "2"))
        assertEquals("1.25", filter.type("1.25", "9"))
        // Inserting at position 0 of "12.34" keeps "5": the decimal limit does not block digits
        // before the point.
        assertEquals("5", filter.filter("5", 0, 1, SpannedString("12.34"), 0, 0).toString())
        assertEquals("1.2", filter.type("1.2", "."))
    }

    @Test
    fun arithIsExactAndRoundsHalfUp() {
        // 2.675 has no exact binary form, yet it rounds half up to 2.68; the 0.0 delta demands
        // exact results.
        assertEquals(2.68, Arith.round(2.675, 2), 0.0)
        // Plain double multiplication gives 0.30000000000000004 here.
        assertEquals(0.3, Arith.mul(0.1, 3.0), 0.0)
        assertEquals(1.5, Arith.div(36.0, 24.0, 2), 0.0)
        assertEquals(0.33, Arith.div(1.0, 3.0, 2), 0.0)
    }

    @Test
    fun digitUppercaseWritesCapitalAmounts() {
        assertEquals("壹仟零伍元伍角", TimeUtil.digitUppercase("1005.5"))
        assertEquals("壹拾万零伍佰元整", TimeUtil.digitUppercase("100500"))
        assertEquals("壹亿元整", TimeUtil.digitUppercase("100000000"))
        assertEquals("伍元零捌分", TimeUtil.digitUppercase("5.08"))
        assertEquals("零元整", TimeUtil.digitUppercase("0"))
        assertEquals("", TimeUtil.digitUppercase("abc"))
        assertEquals("", TimeUtil.bitmapToBase64(null))
    }
}
