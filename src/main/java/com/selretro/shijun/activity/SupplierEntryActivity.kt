/*
 * Lets a user create, edit or view a supplier record, with the mode picked in initData from the
 * "type" intent extra. Create mode checks seven text fields on save and sends them through
 * getVendorAdd. Edit and view modes first load the record for the "id" extra through
 * getVendorView, which fills the fields and then sets the save handler that checks them again and
 * calls getVendorEdit. All three requests go through one PersonalCenterModel and show a loading
 * dialog that each success and error callback cancels. A successful add or edit closes the screen,
 * and an edit also posts an EventBus event first.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EventBean
import com.selretro.shijun.bean.SupplierDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_supplier_entry.*
import org.greenrobot.eventbus.EventBus

class SupplierEntryActivity : BaseAppActivity() {

    /**
     * One model instance serves the add, edit and view requests for the life of this activity.
     */
    val mPersonalCenterModel: PersonalCenterModel = PersonalCenterModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
    }

    override fun initData() {
        // Only "0", "1" and "2" are handled; any other value, or a missing extra, leaves the title
        // and save button as the layout defines them and attaches no save handler here.
        when (intent.getStringExtra("type")) {
            "0" -> {
                tvTitle.text = "供应商录入"
                tvSave.visibility = View.VISIBLE
                tvSave.setOnClickListener {
                    val nickName = etNickName.text.toString()
                    val name = etName.text.toString()
                    val phone = etPhone.text.toString()
                    val address = etAddress.text.toString()
                    val bank = etBank.text.toString()
                    val bankCord = etBankCord.text.toString()
                    val cardCode = etCardCode.text.toString()

                    // The checks run in field order and stop at the first empty one, so only one
                    // toast appears per tap. For example, with the name and address both empty,
                    // only the name message is shown. A request is sent only when all seven fields
                    // are filled.
                    when {
                        TextUtils.isEmpty(nickName) -> {
                            EasyToast.DEFAULT.show("请输入供应商名称")
                        }
                        TextUtils.isEmpty(name) -> {
                            EasyToast.DEFAULT.show("请输入供应商姓名")
                        }
                        TextUtils.isEmpty(phone) -> {
                            EasyToast.DEFAULT.show("请输入手机号码")
                        }
                        TextUtils.isEmpty(address) -> {
                            EasyToast.DEFAULT.show("请输入供应商地址")
                        }
                        TextUtils.isEmpty(bank) -> {
                            EasyToast.DEFAULT.show("请输入开户银行")
                        }
                        TextUtils.isEmpty(bankCord) -> {
                            EasyToast.DEFAULT.show("请输入银行账号")
                        }
                        TextUtils.isEmpty(cardCode) -> {
                            EasyToast.DEFAULT.show("请输入纳税人识别号")
                        }
                        else -> {
                            // The bank account (etBankCord) goes in the cardNumber slot and the
                            // bank name (etBank) in the openBank slot, matching the parameter
                            // order of getVendorAdd rather than the order the fields were read.
                            getVendorAdd(
                                nickName,
                                name,
                                phone,
                                bankCord,
                                bank,
                                address,
                                cardCode
                            )
                        }
                    }
                }
            }
            "1" -> {
                tvTitle.text = "材料供应商修改"
                tvSave.visibility = View.VISIBLE
                val id: String = intent.getStringExtra("id")
                // In edit mode the save button shows at once, but this activity gives it a click
                // handler only after the record loads successfully.
                getVendorView(true, id)
            }
            "2" -> {
                tvTitle.text = "材料供应商查看"
                // View mode hides the save button, so the handler that getVendorView still
                // attaches cannot be tapped.
                tvSave.visibility = View.GONE
                val id: String = intent.getStringExtra("id")
                getVendorView(false, id)
            }
        }
    }

    /**
     * 供应商录入
     */
    fun getVendorAdd(
        nickname: String, name: String, phone: String, cardNumber: String,
        openBank: String, address: String, cardCode: String
    ) {
        // The dialog opened here stays up until one of the two callbacks below cancels it.
        showLoadingProgress("正在录入")
        mPersonalCenterModel.getVendorAdd(
            nickname,
            name,
            phone,
            cardNumber,
            openBank,
            address,
            cardCode,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(result.msg)
                    // The screen closes only on success; on error it stays open with the entered
                    // text, so the user can retry.
                    ActivityStackManager.instances.finish()
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     * 供应商修改
     */
    fun getVendorEdit(
        id: String, nickname: String, name: String, phone: String, cardNumber: String,
        openBank: String, address: String, cardCode: String
    ) {
        showLoadingProgress("正在修改")
        mPersonalCenterModel.getVendorEdit(
            id,
            nickname,
            name,
            phone,
            cardNumber,
            openBank,
            address,
            cardCode,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(result.msg)
                    // Unlike an add, a successful edit posts this event before closing the screen.
                    // No field values are sent with it.
                    EventBus.getDefault().post(EventBean(90007, ""))
                    ActivityStackManager.instances.finish()
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /**
     * 供应商查看
     */
    fun getVendorView(type: Boolean, id: String) {
        showLoadingProgress("正在获取")
        // The callback's type flag decides the mode: true fills editable fields for editing, false
        // fills them read-only for viewing.
        mPersonalCenterModel.getVendorView(id, object : BaseCallback<SupplierDetailsEntity> {
            override fun onSuccess(result: SupplierDetailsEntity) {
                cancelLoadingProgress()
                val data = result.data
                if (type) {
                    // If data or a field is null, the field is left empty, so the save checks
                    // below report it.
                    etNickName.setText(data?.nickname?.toString() ?: "")
                    etName.setText(data?.name?.toString() ?: "")
                    etPhone.setText(data?.phone?.toString() ?: "")
                    etAddress.setText(data?.address?.toString() ?: "")
                    etBank.setText(data?.open_bank?.toString() ?: "")
                    etBankCord.setText(data?.card_number?.toString() ?: "")
                    etCardCode.setText(data?.card_code?.toString() ?: "")
                }else{
                    // Disabling the fields makes the view mode read-only, since the save button is
                    // also hidden.
                    etNickName.isEnabled = false
                    etName.isEnabled = false
                    etPhone.isEnabled = false
                    etAddress.isEnabled = false
                    etBank.isEnabled = false
                    etBankCord.isEnabled = false
                    etCardCode.isEnabled = false
                    etNickName.setText(data?.nickname.toString())
                    etName.setText(data?.name.toString())
                    etPhone.setText(data?.phone.toString())
                    etAddress.setText(data?.address.toString())
                    etBank.setText(data?.open_bank.toString())
                    etBankCord.setText(data?.card_number.toString())
                    etCardCode.setText(data?.card_code.toString())
                }
                // The handler is set inside the success callback, so it captures the id of the
                // loaded record. It repeats the create-mode checks in the same order but ends in
                // an edit instead of an add.
                tvSave.setOnClickListener {
                    val nickName = etNickName.text.toString()
                    val name = etName.text.toString()
                    val phone = etPhone.text.toString()
                    val address = etAddress.text.toString()
                    val bank = etBank.text.toString()
                    val bankCord = etBankCord.text.toString()
                    val cardCode = etCardCode.text.toString()

                    when {
                        TextUtils.isEmpty(nickName) -> {
                            EasyToast.DEFAULT.show("请输入供应商名称")
                        }
                        TextUtils.isEmpty(name) -> {
                            EasyToast.DEFAULT.show("请输入供应商姓名")
                        }
                        TextUtils.isEmpty(phone) -> {
                            EasyToast.DEFAULT.show("请输入手机号码")
                        }
                        TextUtils.isEmpty(address) -> {
                            EasyToast.DEFAULT.show("请输入供应商地址")
                        }
                        TextUtils.isEmpty(bank) -> {
                            EasyToast.DEFAULT.show("请输入开户银行")
                        }
                        TextUtils.isEmpty(bankCord) -> {
                            EasyToast.DEFAULT.show("请输入银行账号")
                        }
                        TextUtils.isEmpty(cardCode) -> {
                            EasyToast.DEFAULT.show("请输入纳税人识别号")
                        }
                        else -> {
                            // The id comes first, then the same field-to-parameter mapping as in
                            // the add call: account number before bank name.
                            getVendorEdit(
                                id,
                                nickName,
                                name,
                                phone,
                                bankCord,
                                bank,
                                address,
                                cardCode
                            )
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
     * Returns the layout resource that holds the views this activity reads through the synthetic
     * imports.
     */
    override fun initView(): Int {
        return R.layout.activity_supplier_entry
    }
}
