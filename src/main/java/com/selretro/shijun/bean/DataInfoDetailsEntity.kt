/*
 * Models the response for one material record, a single DataBean with name, serial number, unit
 * and spec fields that Gson reads from the data object. Its fields match
 * DataInfoListEntity.DataBean, but the two are distinct types.
 */
package com.selretro.shijun.bean

class DataInfoDetailsEntity : BaseResult(){

    /**
     * data : {"id":1,"name":"钢架管","note":"六级防护","material_type_id":"1","num_sn":"A24872884","type":"个","unit":"米","guige":"50*50","create_time":"2020-09-01 09:59:27"}
     */

    var data: DataBean? = null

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
        /**
         * Quoted in the sample, so it stays a String while id is an Int.
         */
        var material_type_id: String? = null
        var num_sn: String? = null
        var type: String? = null
        var unit: String? = null
        var guige: String? = null
        var create_time: String? = null
    }

}
