/*
 * Response model whose data is a single DataBean of three string fields, each null when absent.
 */
package com.selretro.shijun.bean

class TemporaryWorkersCountEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var sheng: String? = null
        var yifu: String? = null
        var zong: String? = null
    }
}
