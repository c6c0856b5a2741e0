/*
 * Plain holder for one list row, with no BaseResult parent. Every field is a nullable string,
 * including the amount and price fields, so any arithmetic on them needs parsing first.
 */
package com.selretro.shijun.bean

class LaoWuListBean {


    var id: String? = null

    var uid: String? = null
    var pid: String? = null
    var bid: String? = null
    var f_img: String? = null
    var f_amount: String? = null

    var amount: String? = null
    var add_time: String? = null
    var gz_price: String? = null
    var jj_price: String? = null
    var fk_price: String? = null

    var xs_price: String? = null
    var yzf_price: String? = null
    var wzf_price: String? = null

    var update_time: String? = null
    /**
     * static is not a reserved word in Kotlin, so it works directly as the property name here.
     */
    var static: String? = null
    var img: String? = null
    var l_code: String? = null
    var type: String? = null
var fk:String?=null
var fk_type:String?=null
var file: String? = null
var bname: String? = null
var name: String? = null
var pname: String? = null
}
