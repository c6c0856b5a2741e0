/*
 * Models a response whose data object pairs a money total with a list of apply records. Gson fills
 * DataBeans from the data object and turns each element of its list into a DataBean, which sits
 * beside DataBeans rather than inside it. The record carries the same fields as
 * CurrentAccountApplyAnnalBean.DataBean, yet the two are separate types.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class CurrentAccountApplyAnnalEntity : BaseResult() {

    var data: DataBeans? = null

    class DataBeans {
        /**
         * money : 0.00
         * list : [{"fk":"0","static":0,"id":2,"pid":24,"uid":15,"type":"b","amount":"0.00","bid":94,"flow_id":21,"remark":"","info":"家人","img":"209200825145150f957g.png","update_time":"2020-08-25 14:51:50","add_time":"2020-08-25 14:51:50"}]
         */

        var money: String? = null
        /**
         * Null when the key is missing, while an empty JSON array gives an empty list.
         */
        var list: List<DataBean>? = null
    }

    /**
     * The sample sends fk quoted as "0", which Gson still reads into the Int field.
     */
    class DataBean {
        /**
         * fk : 0
         * static : 0
         * id : 2                                  id
         * pid : 24
         * uid : 15
         * type : b                               类型 b提现 c冲预付款 d工人工资
         * amount : 0.00                           提现金额
         * bid : 94
         * flow_id : 21
         * remark :                                
         * info : 家人                              提现理由
         * img : 209200825145150f957g.png          提现凭证
         * update_time : 2020-08-25 14:51:50
         * add_time : 2020-08-25 14:51:50          提交提现日期
         * l_code 提现单号
         */

        var fk: Int = 0
        /**
         * Binds the JSON key static to staticX, since the name must differ from the key.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var id: String? = null
        var pid: String? = null
        var uid: String? = null
        var type: String? = null
        var amount: String? = null
        var bid: String? = null
        var flow_id: String? = null
        var remark: String? = null
        var info: String? = null
        var img: String? = null
        var update_time: String? = null
        var add_time: String? = null
        /**
         * Not in the sample above, so it stays null for responses that omit it.
         */
        var l_code: String? = null
        var bank_title: String? = null
        var bank_name: String? = null
        var bank_card: String? = null
        var fk_img: String? = null
    }

}
