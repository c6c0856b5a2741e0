/*
 * Extends BaseResult with a nullable list of items holding only a title.
 */
package com.selretro.shijun.bean

class WriteOffEntity : BaseResult() {
    var data: List<DataBean>? = null

    class DataBean {
        var title: String? = null
    }
}
