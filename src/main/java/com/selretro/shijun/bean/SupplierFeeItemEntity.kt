package com.selretro.shijun.bean

import java.io.Serializable

/**
 * 供应商申报费用item
 * @param type_name 装修项目
 * @param num 项目数量
 * @param amount 项目单价
 * @param all_amount 合计
 */
data class SupplierFeeItemEntity(
    var type_name: String? = null,
    var num: String? = null,
    var amount: String? = null,
    var all_amount: String? = null
) : Serializable
