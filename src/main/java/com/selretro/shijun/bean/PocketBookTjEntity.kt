/*
 * Holds a list of DataBean records that implement Parcelable, so a single record can be placed in
 * an Android Bundle or Intent. writeToParcel writes fifteen strings, the Parcel constructor reads
 * them back in the same order, and CREATOR rebuilds each record through that constructor.
 */
package com.selretro.shijun.bean

import android.os.Parcel
import android.os.Parcelable

class PocketBookTjEntity : BaseResult() {

    var data: List<DataBean>? = null

    /**
     * The empty primary constructor allows creation with no arguments, and the Parcel constructor
     * calls it before filling the fields.
     */
    class DataBean() : Parcelable {

        /**
         * id : 1
         * p_id : 15
         * gc_money : 1000.00
         * yk_invoice : 0
         * jx_invoice : 0
         * sy_invoice : 1
         * yj_invoice : 0
         * gz_money : 1000.00
         * gl_money : 100.00
         * money : 1200.00
         * img :
         * update_time : -
         */

        var id: String? = null
        var p_name: String? = null
        var p_id: String? = null
        var make_time: String? = null
        var gc_money: String? = null
        var yk_invoice: String? = null
        var jx_invoice: String? = null
        var sy_invoice: String? = null
        var yj_invoice: String? = null
        var gz_money: String? = null
        var gl_money: String? = null
        var money: String? = null
        var img: String? = null
        var update_time: String? = null
        var add_time: String? = null

        /**
         * Reads the fields by position, and a string written as null reads back as null.
         * Reordering or adding a field here without the same change in writeToParcel shifts every
         * later value.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            p_name = parcel.readString()
            p_id = parcel.readString()
            make_time = parcel.readString()
            gc_money = parcel.readString()
            yk_invoice = parcel.readString()
            jx_invoice = parcel.readString()
            sy_invoice = parcel.readString()
            yj_invoice = parcel.readString()
            gz_money = parcel.readString()
            gl_money = parcel.readString()
            money = parcel.readString()
            img = parcel.readString()
            update_time = parcel.readString()
            add_time = parcel.readString()
        }

        /**
         * flags is ignored; the fields are written in declaration order, which must match the
         * Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(p_name)
            parcel.writeString(p_id)
            parcel.writeString(make_time)
            parcel.writeString(gc_money)
            parcel.writeString(yk_invoice)
            parcel.writeString(jx_invoice)
            parcel.writeString(sy_invoice)
            parcel.writeString(yj_invoice)
            parcel.writeString(gz_money)
            parcel.writeString(gl_money)
            parcel.writeString(money)
            parcel.writeString(img)
            parcel.writeString(update_time)
            parcel.writeString(add_time)
        }

        /**
         * 0 means the record holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Declaring the companion as CREATOR gives the class the static CREATOR field that
         * Parcelable requires; newArray returns an array of the requested size filled with nulls.
         */
        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }

    }
}
