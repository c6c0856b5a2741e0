/*
 * Models a list response of material records, each element of data parsed by Gson into a DataBean.
 */
package com.selretro.shijun.bean

class DataInfoListEntity : BaseResult(){

    /**
     * data : [{"id":1,"name":"钢架管","note":"六级防护","material_type_id":"1","num_sn":"A24872884","type":"个","unit":"米","guige":"50*50","create_time":"2020-09-01 09:59:27"},{"id":2,"name":"钢架管","note":"六级防护","material_type_id":"1","num_sn":"A206285996","type":"","unit":"千克","guige":"","create_time":"2020-09-01 09:59:47"}]
     */

    var data: List<DataBean>? = null

    /**
     * A null data list means the key was absent, while an empty array gives an empty list, so
     * callers should handle both.
     */
    class DataBean {
        /**
         * id : 1
         * name : 钢架管
         * note : 六级防护
         * material_type_id : 1
         * num_sn : A24872884
         * type : 个
         * unit : 米
         * guige : 50*50
         * create_time : 2020-09-01 09:59:27
         */

        var id: Int = 0
        var name: String? = null
        var note: String? = null
        var material_type_id: String? = null
        var num_sn: String? = null
        /**
         * The second sample sends type and guige as empty strings, so an empty value differs from
         * a missing one, which stays null.
         */
        var type: String? = null
        var unit: String? = null
        var guige: String? = null
        var create_time: String? = null
    }

}
