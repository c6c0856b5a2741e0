/*
 * Response model for a single record: the data object holds an integer id and nullable string
 * fields, all left unparsed.
 */
package com.selretro.shijun.bean

class SupplierDetailsEntity : BaseResult(){
    var data: DataBean?=null
    class DataBean{

        /**
         * Defaults to 0, so an unset id cannot be told apart from a real 0.
         */
        var id: Int = 0
        var username: String?=null
        var nickname: String?=null
        var name: String?=null
        var phone: String?=null
        var open_bank: String?=null
        var card_number: String?=null
        var password: String?=null
        var address: String?=null
        var card_code: String?=null
        var create_time: String?=null
    }
}
