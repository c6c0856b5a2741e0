/*
 * Wraps a single y_amount Double, which reads 0.0 when unset.
 */
package com.selretro.shijun.bean

class JGYueEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var y_amount: Double = 0.toDouble()
    }
}
