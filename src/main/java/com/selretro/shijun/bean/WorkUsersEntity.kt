/*
 * Extends BaseResult with a nullable list of id-name items.
 */
package com.selretro.shijun.bean

class WorkUsersEntity : BaseResult(){
    var data: List<DataBean>? = null

    class DataBean {
        var id: Int = 0
        var name: String? = null
    }
}
