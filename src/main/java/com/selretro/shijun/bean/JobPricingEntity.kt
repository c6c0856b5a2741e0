/*
 * Response model extending BaseResult, whose data is a nullable list of DataBean records that each
 * hold five nullable strings.
 */
package com.selretro.shijun.bean

class JobPricingEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {
        var code: String? = null
        var create_time: String? = null
        var id: String? = null
        var info: String? = null
        var name: String? = null
    }
}
