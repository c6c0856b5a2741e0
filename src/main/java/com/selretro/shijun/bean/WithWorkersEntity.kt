/*
 * Serializable data class of nine nullable strings, each defaulting to null so it can be built
 * with no arguments.
 */
package com.selretro.shijun.bean

import java.io.Serializable

data class WithWorkersEntity(var project_id: String? = null, var banzu_id: String? = null, var project_name: String? = null, var banzu_name: String? = null, var bid: String? = null, var tid: String? = null, var q_num: String? = null, var bname: String? = null, var tname: String? = null) : Serializable
