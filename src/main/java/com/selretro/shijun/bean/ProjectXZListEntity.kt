/*
 * Holds lists of id-and-text pairs under five keys, and only the hezuo list reads its text from
 * title instead of name.
 */
package com.selretro.shijun.bean

class ProjectXZListEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {
        var shigong: List<NameBean>? = null
        var banzu: List<NameBean>? = null
        var xiangmu: List<NameBean>? = null
        var hezuo: List<HezuoBean>? = null
        var quyu: List<NameBean>? = null

        class NameBean {
            var id: Int = 0
            var name: String? = null
        }

        /**
         * Kept separate from NameBean so that its text comes from a title key.
         */
        class HezuoBean {
            var id: Int = 0
            var title: String? = null
        }
    }
}
