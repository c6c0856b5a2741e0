/*
 * Gson target whose data is a list of id and name pairs, both nullable strings.
 */
package com.selretro.shijun.bean

class BmsqUserListEntity : BaseResult(){

    var data: List<DataBean>? = null



    class DataBean {

        var id: String? = null
        var name: String? = null
    }
}
