/*
 * Serializable data class of eight nullable strings defaulting to null; start_time, end_time and
 * kq_time stay unparsed strings.
 */
package com.selretro.shijun.bean

import java.io.Serializable

data class WorkPlanItemEntity(var users: String? = null, var kq_time: String? = null, var content: String? = null, var type: String? = null, var typeName: String? = null,
                              var start_time: String? = null, var sName: String? = null, var end_time: String? = null) : Serializable
