/*
 * Wraps three Double values in data; an unset one reads 0.0, the same as a real zero.
 */
package com.selretro.shijun.bean

class GctimeEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {
        var yk_invoice: Double = 0.0
        var jx_invoice: Double = 0.0
        var sy_invoice: Double = 0.0
    }
}
