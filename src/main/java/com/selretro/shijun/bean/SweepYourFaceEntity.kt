/*
 * Wraps a Gson-parsed response whose data object carries three strings, user_type, name and time.
 * Any missing key stays null.
 */
package com.selretro.shijun.bean

import com.google.gson.annotations.SerializedName

class SweepYourFaceEntity: BaseResult() {

    @SerializedName("data")
    var data: DataBean? = null

    class DataBean {

        @SerializedName("user_type")
        var user_type: String? = null
        @SerializedName("name")
        var name: String? = null
        @SerializedName("time")
        var time: String? = null
    }

}
