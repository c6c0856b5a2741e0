/*
 * Serializable holder for four nullable string fields, each defaulting to null.
 */
package com.selretro.shijun.bean

import java.io.Serializable

data class JobPriceEntity(
    var gz_name: String? = null,
    var amount: String? = null,
    var info_num: String? = null,
    var name: String? = null

) : Serializable
