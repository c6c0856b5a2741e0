/*
 * Copies the chosen supplier into the invoice form: the nickname goes to the partner label and the
 * id to the activity's partnerId. Card code, address, phone, opening bank and card number then go
 * into their fields. Each value is read from data at the picker index, which matches the nickname
 * list built in GysCallback.
 */
package com.selretro.shijun.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinanceGysEntity

/**
 * 选择供应商监听
 */
class GysOptionsListener(private val callback: GysCallback, private val result: FinanceGysEntity) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        val tvPartner = callback.activity.findViewById<TextView>(R.id.tvPartner)
        tvPartner.text = result.data?.get(options1)?.nickname.toString()
        // partnerId receives the id as a string, so a null id becomes "null".
        callback.activity.partnerId = result.data?.get(options1)?.id.toString()
        val etCardCode = callback.activity.findViewById<EditText>(R.id.etCardCode)
        var card_code = result.data?.get(options1)?.card_code

        // Only the card code is swapped for empty text when null. The fields below use toString,
        // so a null address, phone, bank or number shows as "null".
        if (card_code == null) {
            card_code = ""
        }
        etCardCode.setText(card_code)
        val etAddress = callback.activity.findViewById<EditText>(R.id.etAddress)
        etAddress.setText(result.data?.get(options1)?.address.toString())
        val etPhone = callback.activity.findViewById<EditText>(R.id.etPhone)
        etPhone.setText(result.data?.get(options1)?.phone.toString())

        val etOpenBank = callback.activity.findViewById<EditText>(R.id.etOpenBank)
        etOpenBank.setText(result.data?.get(options1)?.open_bank.toString())
        val etCardNumber = callback.activity.findViewById<EditText>(R.id.etCardNumber)
        etCardNumber.setText(result.data?.get(options1)?.card_number.toString())
    }
}
