/*
 * Nested response model whose data holds nine fields sharing the DataBean shape plus two plain
 * strings, zong and jr_num.
 */
package com.selretro.shijun.bean

class EmployeeDataEntity:BaseResult() {

    var data: DataBeanX? = null

    class DataBeanX {
        var zckq: DataBean? = null
        var cdkq: DataBean? = null
        var zong: String? = null
        var jr_num: String? = null
        var wckq: DataBean? = null
        var ztkq: DataBean? = null
        var qj: DataBean? = null
        var gz: DataBean? = null
        var kg: DataBean? = null
        var lsg: DataBean? = null
        var xb: DataBean? = null

        /**
         * One shape reused by every grouped field: num stays a string, and data is null rather
         * than empty when no list was given.
         */
        class DataBean {
            var num: String? = null
            var data: List<DataBean_2>? = null

            class DataBean_2 {
                var name: String? = null
                var id: String? = null
                var work_num: String? = null
                var type_name: String? = null
            }
        }
    }
}
