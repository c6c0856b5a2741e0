/*
 * Response model whose data holds seven numbered string fields, tax1 through tax7, each null when
 * the payload omits it.
 */
package com.selretro.shijun.bean

class TheLandTaxEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {

        var tax1: String? = null
        var tax2: String? = null
        var tax3: String? = null
        var tax4: String? = null
        var tax5: String? = null
        var tax6: String? = null
        var tax7: String? = null
    }
}
