/*
 * Gson-parsed response whose data object is one record of string fields, null when a JSON key is
 * absent.
 */
package com.selretro.shijun.bean

class SSTFineDetailsEntity : BaseResult() {


    var data: DataBean? = null

    class DataBean {

        var name: String? = null
        var l_code: String? = null
        var remark: String? = null
        var price: String? = null
        var bname: String? = null
        var pname: String? = null
    }


}
