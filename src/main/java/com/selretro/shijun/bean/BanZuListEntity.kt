/*
 * Parses a response whose data object pairs one project with a list of banzu entries, both nested
 * under the shared status envelope.
 */
package com.selretro.shijun.bean

class BanZuListEntity : BaseResult() {

    var data: DataBean? = null

    class DataBean {
        /**
         * Null if the data object lacks a project key.
         */
        var project: ProjectBean? = null
        /**
         * project : {"id":2,"title":"111111","num_sn":"zibannyqibannzbnnzbank","create_time":"略"}
         * banzu : [{"id":1,"name":"略","account":"略","info_title":"略"}]
         */

        var banzu: List<BanzuBean>? = null

        /**
         * Has the same fields as AttendanceRulesListEntity.DataBean; id falls back to 0 when the
         * key is missing.
         */
        class ProjectBean {
            /**
             * id : 2
             * title : 111111
             * num_sn : zibannyqibannzbnnzbank
             * create_time : 略
             */

            var id: Int = 0
            var title: String? = null
            var num_sn: String? = null
            var create_time: String? = null
        }

        /**
         * Each banzu entry carries an Int id plus name, account and info_title text.
         */
        class BanzuBean {
            /**
             * id : 1
             * name : 略
             * account : 略
             * info_title : 略
             */

            var id: Int = 0
            var name: String? = null
            var account: String? = null
            var info_title: String? = null
        }
    }
}
