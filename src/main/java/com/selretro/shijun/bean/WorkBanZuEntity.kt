/*
 * Extends BaseResult with a nullable list of id-title items.
 */
package com.selretro.shijun.bean

class WorkBanZuEntity : BaseResult() {
    var data: List<DataBean>? = null

    class DataBean {
        var id: Int = 0
        var title: String? = null
    }
}
