/*
 * Response model with a nullable list of records, each an id defaulting to 0 and a nullable name.
 */
package com.selretro.shijun.bean

class KQUserEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var id: Int = 0
        var name: String? = null
    }
}
