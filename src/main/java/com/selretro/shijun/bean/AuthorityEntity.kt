/*
 * Holds role, protocol flag, wage and identity text fields inside the shared result envelope.
 */
package com.selretro.shijun.bean

class AuthorityEntity : BaseResult() {


    var data: DataBean? = null

    class DataBean {
        /**
         * id_card_code :
         * is_protocol : 0
         * phone :
         * name :
         * role :
         */

        var role: String? = null
        /**
         * Kept as text, so "0" is compared as a string.
         */
        var is_protocol: String? = null
        var name: String? = null
        var phone: String? = null
        var id_card_code: String? = null
        var wage: String? = null
    }
}
