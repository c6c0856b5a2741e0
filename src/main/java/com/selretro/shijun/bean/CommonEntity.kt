/*
 * Response whose data stays untyped, so each caller must cast it.
 */
package com.selretro.shijun.bean

class CommonEntity : BaseResult() {
    /**
     * data : {"lpurse":1007337,"code":"1459911"}
     */

    var data: Any? = null

}
