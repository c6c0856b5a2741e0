/*
 * Holds one item record; every field is a nullable string defaulting to null, and Serializable
 * lets instances pass through Java serialization.
 */
package com.selretro.shijun.bean

import java.io.Serializable

data class ASupplierItemEntity(

        var name: String? = null,
        var cl_id: String? = null,
        var unit: String? = null,
        var num: String? = null,
        var info: String? = null,
        var num_sn: String? = null,
        var guige: String? = null,
) : Serializable
