/*
 * Gson target for one detailed record in data, with Int fields id, uid, bid, pid, staticX and fk,
 * many nullable strings, and a nested list of ListBean entries. Absent keys leave Ints at 0 and
 * strings null.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class BonusApplyAnnalSetailsEntity : BaseResult(){

    var data: DataBean? = null



    class DataBean {

        var id: Int = 0
        var type: String? = null
        var uid: Int = 0
        /**
         * bid and pid are Int here but String in BonusApplyAnnalEntity.DataBean, so comparing the
         * two needs a conversion.
         */
        var bid: Int = 0
        var pid: Int = 0
        var amount: String? = null
        var img: String? = null
        var h_img: String? = null
        @SerializedName("static")
        var staticX: Int = 0
        var fk_img: String? = null
        var fk_type: String? = null
        var shenhe: String? = null
        var add_time: String? = null
        var update_time: String? = null
        var l_code: String? = null
        var bname: String? = null
        var name: String? = null
        var id_card_code: String? = null
        var pname: String? = null
        var address: String? = null
        var card_number: String? = null
        var open_bank: String? = null
        var jg_number: String? = null
        var jg_name: String? = null
        var info: String? = null
        var fk: Int = 0
        var list: List<ListBean>? = null

        /**
         * Declared inside DataBean, so code refers to it as DataBean.ListBean, unlike the
         * top-level ListBean classes of the other entities.
         */
        class ListBean {

            var name: String? = null
            @SerializedName("static")
            var staticX: Int = 0
            var update_time: String? = null
        }
    }
}
