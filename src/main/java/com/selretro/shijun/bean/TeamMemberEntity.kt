/*
 * Response model whose data wraps a count and a list of entries, each holding an id, a name and an
 * isOpen flag.
 */
package com.selretro.shijun.bean

import java.io.Serializable

class TeamMemberEntity : BaseResult() {

    var data: DataBeanX? = null

    class DataBeanX {

        var count: Int = 0
        var data: List<DataBean>? = null

        /**
         * As a Serializable data class with defaults, an entry gets value equality and copy and
         * can be built with no arguments.
         */
        data class DataBean(var id: Int = 0, var name: String? = null,var isOpen:Boolean = false) : Serializable
    }
}
