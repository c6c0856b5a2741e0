/*
 * Response model: a list of items, each with an Int id, a name, a spec and a unit.
 */
package com.selretro.shijun.bean

class FinanceCargoEntity : BaseResult() {

    var data: List<DataBean>? = null

    class DataBean {

        var id: Int = 0
        var name: String? = null
        var spec: String? = null
        var unit: String? = null
    }
}
