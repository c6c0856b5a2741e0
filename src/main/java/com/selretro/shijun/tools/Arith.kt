/*
 * Works on the decimal text of each double, so binary rounding errors stay out of amounts.
 */
package com.selretro.shijun.tools

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Exact decimal arithmetic for amounts.
 */
object Arith {

    @JvmStatic
    fun mul(v1: Double, v2: Double): Double = BigDecimal(v1.toString()).multiply(BigDecimal(v2.toString())).toDouble()

    /**
     * Rounds HALF_UP to scale, so div(10.0, 3.0, 2) gives 3.33. A zero divisor throws
     * ArithmeticException.
     */
    @JvmStatic
    fun div(v1: Double, v2: Double, scale: Int): Double =
            BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), scale, RoundingMode.HALF_UP).toDouble()

    @JvmStatic
    fun round(v: Double, scale: Int): Double = BigDecimal(v.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()
}
