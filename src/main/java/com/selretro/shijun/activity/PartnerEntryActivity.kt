/*
 * Shows a form for a partner unit's company name, taxpayer number, phone, bank, account number and
 * address, in one of three modes picked by the "type" intent extra. Create mode validates the six
 * fields and submits them through PersonalCenterModel.partnerEntry. Edit and view modes first
 * fetch the record by the "id" extra with partnerDetails and fill the fields. Edit mode then wires
 * the save button to partnerEdit, while view mode disables the fields and hides the button. Every
 * request shows a loading dialog, and both callback paths dismiss it before showing a toast.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EventBean
import com.selretro.shijun.bean.PartnerDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import org.greenrobot.eventbus.EventBus

class PartnerEntryActivity : BaseAppActivity() {
    /**
     * The one model instance behind all three requests; each request gets an anonymous
     * BaseCallback whose onSuccess and onError both run cancelLoadingProgress.
     */
    val mPersonalCenterModel = PersonalCenterModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            // Closes the screen through ActivityStackManager, the same call used after a
            // successful create or edit.
            ActivityStackManager.instances.finish()
        }
    }

    override fun initData() {
        // The mode comes from the "type" extra as a string, so "0", "1" and "2" must be sent as
        // text; a missing or unknown value falls to the else branch, which behaves like "0".
        when(intent.getStringExtra("type")) {
            "0" -> {//合作单位录入
                findViewById<TextView>(R.id.tvTitle).text = "合作单位录入"
                findViewById<TextView>(R.id.tvSave).visibility = View.VISIBLE

                // The fields are read when the button is clicked, not when the listener is set, so
                // the current text is what gets checked and sent.
                findViewById<TextView>(R.id.tvSave).setOnClickListener {
                    val title = findViewById<EditText>(R.id.etTitle).text.toString() //公司名称
                    val cardCode = findViewById<EditText>(R.id.etCardCode).text.toString() //纳税人识别号
                    val tel = findViewById<EditText>(R.id.etPhone).text.toString() //联系方式
                    val openBank = findViewById<EditText>(R.id.etOpenBank).text.toString() //开户银行
                    val cardNumber = findViewById<EditText>(R.id.etCardNumber).text.toString() //银行账号
                    val address = findViewById<EditText>(R.id.etAddress).text.toString() //地址

                    // The branches are checked top to bottom and only the first empty field
                    // produces a toast; for example, with a company name filled but taxpayer
                    // number and phone empty, only the taxpayer-number prompt shows and nothing is
                    // sent.
                    when {
                        TextUtils.isEmpty(title) -> {
                            EasyToast.DEFAULT.show("请输入公司名称")
                        }
                        TextUtils.isEmpty(cardCode) -> {
                            EasyToast.DEFAULT.show("请输入纳税人识别号")
                        }
                        TextUtils.isEmpty(tel) -> {
                            EasyToast.DEFAULT.show("请输入联系方式")
                        }
                        TextUtils.isEmpty(openBank) -> {
                            EasyToast.DEFAULT.show("请输入开户银行")
                        }
                        TextUtils.isEmpty(cardNumber) -> {
                            EasyToast.DEFAULT.show("请输入银行账号")
                        }
                        TextUtils.isEmpty(address) -> {
                            EasyToast.DEFAULT.show("请输入地址")
                        }
                        else -> {
                            // Arguments follow the parameter order of partnerEntry, where
                            // cardNumber comes before openBank, unlike the order the fields are
                            // read.
                            partnerEntry(title, cardCode, tel, cardNumber, openBank, address)
                        }
                    }
                }
            }
            "1" -> {//合作单位修改
                findViewById<TextView>(R.id.tvTitle).text = "合作单位修改"
                findViewById<TextView>(R.id.tvSave).visibility = View.VISIBLE

                // This id goes to partnerDetails and is captured there by the save listener that
                // later calls partnerEdit.
                val id = intent.getStringExtra("id")

                // The mode is passed on as "1" so the details callback knows to keep the fields
                // editable and attach the edit submit.
                partnerDetails(id, "1")
            }
            "2" -> {//合作单位查看
                findViewById<TextView>(R.id.tvTitle).text = "合作单位查看"
                // The save button is hidden here, but partnerDetails still attaches its click
                // listener once the data arrives.
                findViewById<TextView>(R.id.tvSave).visibility = View.GONE

                val id = intent.getStringExtra("id")

                partnerDetails(id, "2")
            }
            else -> {
                findViewById<TextView>(R.id.tvTitle).text = "合作单位录入"
                findViewById<TextView>(R.id.tvSave).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvSave).setOnClickListener {
                    val title = findViewById<EditText>(R.id.etTitle).text.toString() //公司名称
                    val cardCode = findViewById<EditText>(R.id.etCardCode).text.toString() //纳税人识别号
                    val tel = findViewById<EditText>(R.id.etPhone).text.toString() //联系方式
                    val openBank = findViewById<EditText>(R.id.etOpenBank).text.toString() //开户银行
                    val cardNumber = findViewById<EditText>(R.id.etCardNumber).text.toString() //银行账号
                    val address = findViewById<EditText>(R.id.etAddress).text.toString() //地址

                    when {
                        TextUtils.isEmpty(title) -> {
                            EasyToast.DEFAULT.show("请输入公司名称")
                        }
                        TextUtils.isEmpty(cardCode) -> {
                            EasyToast.DEFAULT.show("请输入纳税人识别号")
                        }
                        TextUtils.isEmpty(tel) -> {
                            EasyToast.DEFAULT.show("请输入联系方式")
                        }
                        TextUtils.isEmpty(openBank) -> {
                            EasyToast.DEFAULT.show("请输入开户银行")
                        }
                        TextUtils.isEmpty(cardNumber) -> {
                            EasyToast.DEFAULT.show("请输入银行账号")
                        }
                        TextUtils.isEmpty(address) -> {
                            EasyToast.DEFAULT.show("请输入地址")
                        }
                        else -> {
                            partnerEntry(title, cardCode, tel, cardNumber, openBank, address)
                        }
                    }
                }
            }
        }
    }

    /**
     * 合作单位录入
     */
    fun partnerEntry(title: String, cardCode: String, tel: String, cardNumber: String,
                             openBank: String, address: String) {
        // The dialog is shown before the request and closed in both callback paths, so a finished
        // request never leaves it on screen.
        showLoadingProgress("正在录入")
        mPersonalCenterModel.partnerEntry(title, cardCode, tel, cardNumber, openBank, address, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // The screen closes only on success; on error it stays open with the typed values
                // intact so the user can retry.
                ActivityStackManager.instances.finish()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 合作单位详情
     */
    fun partnerDetails(id: String, type: String) {
        // The fields stay as laid out until this request returns, and nothing is bound to the save
        // button before then.
        showLoadingProgress("正在获取")
        mPersonalCenterModel.partnerDetails(id, object : BaseCallback<PartnerDetailsEntity> {
            override fun onSuccess(result: PartnerDetailsEntity) {
                cancelLoadingProgress()

                // In view mode the fields are disabled before they are filled, so the loaded
                // values can be seen but not changed.
                if (type == "2") {
                    findViewById<EditText>(R.id.etTitle).isEnabled = false
                    findViewById<EditText>(R.id.etCardCode).isEnabled = false
                    findViewById<EditText>(R.id.etPhone).isEnabled = false
                    findViewById<EditText>(R.id.etOpenBank).isEnabled = false
                    findViewById<EditText>(R.id.etCardNumber).isEnabled = false
                    findViewById<EditText>(R.id.etAddress).isEnabled = false

                    findViewById<EditText>(R.id.etTitle).setText(result.data?.title.toString())
                    findViewById<EditText>(R.id.etCardCode).setText(result.data?.card_code.toString())
                    findViewById<EditText>(R.id.etPhone).setText(result.data?.tel.toString())
                    findViewById<EditText>(R.id.etOpenBank).setText(result.data?.open_bank.toString())
                    findViewById<EditText>(R.id.etCardNumber).setText(result.data?.card_number.toString())
                    findViewById<EditText>(R.id.etAddress).setText(result.data?.address.toString())
                } else {
                    // Edit mode re-enables the fields in case the layout leaves them disabled.
                    findViewById<EditText>(R.id.etTitle).isEnabled = true
                    findViewById<EditText>(R.id.etCardCode).isEnabled = true
                    findViewById<EditText>(R.id.etPhone).isEnabled = true
                    findViewById<EditText>(R.id.etOpenBank).isEnabled = true
                    findViewById<EditText>(R.id.etCardNumber).isEnabled = true
                    findViewById<EditText>(R.id.etAddress).isEnabled = true

                    // A null record or null field becomes empty text through ?: "", so an empty
                    // field is caught by the save check instead of being sent.
                    findViewById<EditText>(R.id.etTitle).setText(result.data?.title?.toString() ?: "")
                    findViewById<EditText>(R.id.etCardCode).setText(result.data?.card_code?.toString() ?: "")
                    findViewById<EditText>(R.id.etPhone).setText(result.data?.tel?.toString() ?: "")
                    findViewById<EditText>(R.id.etOpenBank).setText(result.data?.open_bank?.toString() ?: "")
                    findViewById<EditText>(R.id.etCardNumber).setText(result.data?.card_number?.toString() ?: "")
                    findViewById<EditText>(R.id.etAddress).setText(result.data?.address?.toString() ?: "")
                }

                // The listener is attached only after a successful load, so in edit mode tapping
                // save before the details arrive, or after the load fails, does nothing.
                findViewById<TextView>(R.id.tvSave).setOnClickListener {
                    val title = findViewById<EditText>(R.id.etTitle).text.toString() //公司名称
                    val cardCode = findViewById<EditText>(R.id.etCardCode).text.toString() //纳税人识别号
                    val tel = findViewById<EditText>(R.id.etPhone).text.toString() //联系方式
                    val openBank = findViewById<EditText>(R.id.etOpenBank).text.toString() //开户银行
                    val cardNumber = findViewById<EditText>(R.id.etCardNumber).text.toString() //银行账号
                    val address = findViewById<EditText>(R.id.etAddress).text.toString() //地址

                    when {
                        TextUtils.isEmpty(title) -> {
                            EasyToast.DEFAULT.show("请输入公司名称")
                        }
                        TextUtils.isEmpty(cardCode) -> {
                            EasyToast.DEFAULT.show("请输入纳税人识别号")
                        }
                        TextUtils.isEmpty(tel) -> {
                            EasyToast.DEFAULT.show("请输入联系方式")
                        }
                        TextUtils.isEmpty(openBank) -> {
                            EasyToast.DEFAULT.show("请输入开户银行")
                        }
                        TextUtils.isEmpty(cardNumber) -> {
                            EasyToast.DEFAULT.show("请输入银行账号")
                        }
                        TextUtils.isEmpty(address) -> {
                            EasyToast.DEFAULT.show("请输入地址")
                        }
                        else -> {
                            // The id captured from partnerDetails identifies the record to update,
                            // and the field values are passed in the same
                            // cardNumber-before-openBank order as partnerEntry.
                            partnerEdit(id, title, cardCode, tel, cardNumber, openBank, address)
                        }
                    }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 合作单位编辑
     */
    fun partnerEdit(id: String, title: String, cardCode: String, tel: String, cardNumber: String,
                             openBank: String, address: String) {
        // The loading text is the same one partnerEntry shows.
        showLoadingProgress("正在录入")
        mPersonalCenterModel.partnerEdit(id, title, cardCode, tel, cardNumber, openBank, address, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // Posts EventBean with code 90004 and an empty string on the default EventBus
                // before closing, so subscribers can react to a saved edit; a new entry in
                // partnerEntry posts no such event.
                EventBus.getDefault().post(EventBean(90004, ""))
                ActivityStackManager.instances.finish()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * The layout must contain every view id this activity looks up, including tvSave, tvTitle,
     * btnBack and the six form fields.
     */
    override fun initView(): Int {
        return R.layout.activity_partner_entry
    }
}
