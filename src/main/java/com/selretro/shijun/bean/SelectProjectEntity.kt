/*
 * Response model carrying a list of id and title pairs, where id defaults to 0 when not set.
 */
package com.selretro.shijun.bean

class SelectProjectEntity : BaseResult(){
    var data: List<DataBean>? = null
    class DataBean {

        var id: Int = 0
        var title: String? = null
    }
}
