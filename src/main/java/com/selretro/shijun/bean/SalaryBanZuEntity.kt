/*
 * Maps a response whose data is a list of id and title pairs.
 */
package com.selretro.shijun.bean

class SalaryBanZuEntity :BaseResult(){

    var data: List<DataBean>? = null

    class DataBean {

        var id: Int = 0
        var title: String? = null
    }
}
