/*
 * Models the response for a single account detail: one DataBean with payee, bank, project and
 * review fields plus a list of line items. Gson fills every var by matching key names, leaving
 * absent keys as null or 0. Each line item in list carries a name and gz_amount; in the sample
 * 36.00 and 4.00 sum to the record amount of 40.00, though nothing here checks that.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class CurrentAccountDetailsEntity : BaseResult(){

    var data: DataBean? = null

    class DataBean {
        /**
         * fk : 0
         * static : 0
         * type : d
         * amount : 40.00
         * pname : 测试项目一456错
         * open_bank : 中国工商银行
         * id : 20
         * pid : 60
         * uid : 18
         * bid : 94
         * remark :
         * info :
         * img :
         * update_time : 2020-08-24 14:14:45
         * add_time : 2020-08-24 14:21:05
         * bank_title : 4444
         * bank_name : 33333
         * l_code : 20200824
         * list : [{"static":2,"name":"奖金","gz_amount":"36.00","update_time":"2020-08-24 14:14:45"},{"static":5,"name":"误餐补助","gz_amount":"4.00","update_time":"2020-08-24 14:21:05"}]
         * jg_name : 测试认证
         * h_img : abc.png
         */

        var fk: Int = 0
        /**
         * Binds the JSON key static to staticX.
         */
        @SerializedName("static")
        var staticX: Int = 0
        var name: String? = null
        var address: String? = null
        var type: String? = null
        /**
         * Text such as 40.00; convert before comparing with the summed gz_amount values.
         */
        var amount: String? = null
        var pname: String? = null
        var open_bank: String? = null
        var card_number: String? = null
        var id: String? = null
        var pid: String? = null
        var uid: String? = null
        var bid: String? = null
        var remark: String? = null
        var info: String? = null
        var img: String? = null
        var update_time: String? = null
        var add_time: String? = null
        var bank_title: String? = null
        var bank_name: String? = null
        var bank_card: String? = null
        var l_code: String? = null
        var id_card_code: String? = null
        var jg_name: String? = null
        var jg_number: String? = null
        var h_img: String? = null
        var bname: String? = null
        var fk_img: String? = null // 支付凭证
        /**
         * Held as a String, so compare with "6", not the number 6.
         */
        var fk_type: String? = null // 6微信 7银行 8支付宝
        var shenhe: String? = null
        /**
         * Null when the key is absent; each element becomes a ListBean.
         */
        var list: List<ListBean>? = null

        /**
         * Has its own static mapping, separate from the one on DataBean.
         */
        class ListBean {
            /**
             * static : 2
             * name : 奖金
             * gz_amount : 36.00
             * update_time : 2020-08-24 14:14:45
             */

            @SerializedName("static")
            var staticX: Int = 0
            var name: String? = null
            /**
             * Text like 36.00, keeping the two decimals the server sends.
             */
            var gz_amount: String? = null
            var update_time: String? = null
        }
    }
}
