/*
 * Extends BaseResult with one nullable data object, not a list, holding three strings.
 */
package com.selretro.shijun.bean

class WorkPlanPersonalEntity : BaseResult() {
    var data: DataBean? = null

    class DataBean {
        var content: String? = null
        var type: String? = null
        var users: String? = null
    }
}
