/*
 * Drives one screen that creates, edits or shows a lease company record, choosing the mode from
 * the "type" intent extra read in initData. Create mode checks six text fields and sends them
 * through getLeaseAdd. Edit and view modes first load the record named by the "id" extra through
 * getLeaseView, which fills the fields and, in edit mode, lets the save button check them and call
 * getLeaseEdit. All requests go through one PersonalCenterModel, and each shows a loading
 * indicator that both callback branches cancel.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EventBean
import com.selretro.shijun.bean.LeaseDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_lease_company.*
import org.greenrobot.eventbus.EventBus

/**
 * @Description 租赁公司录入、修改、查看
 */
class LeaseCompanyActivity : BaseAppActivity() {
    /**
     * One model instance serves the add, edit and load requests; each call gets its own
     * BaseCallback, so no request result is stored on this field.
     */
    val mPersonalCenterModel = PersonalCenterModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int = R.layout.activity_lease_company

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Closes the screen through ActivityStackManager.instances.finish(), the same call used
        // after a successful add or edit.
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
    }

    override fun initData() {
        // Only "0", "1" and "2" are handled; any other value or a missing extra matches no branch,
        // leaving the title unset and the save button with its layout visibility and no click
        // listener.
        when (intent.getStringExtra("type")) {
            "0" -> {//租赁公司信息录入
                tvTitle.text = "租赁公司信息录入"
                tvSave.visibility = View.VISIBLE
                // In create mode the listener is attached at once, since nothing has to load
                // first.
                tvSave.setOnClickListener {
                    val name = etName.text.toString()
                    val head = etHead.text.toString()
                    val phone = etPhone.text.toString()
                    val address = etAddress.text.toString()
                    val bank = etBank.text.toString()
                    val cord = etBankCord.text.toString()
                    // Checks run in field order and stop at the first empty field, so one tap
                    // shows at most one toast; e.g. with name filled and head empty, only the head
                    // prompt shows and no request is sent. TextUtils.isEmpty treats text made only
                    // of spaces as filled.
                    when {
                        TextUtils.isEmpty(name) -> {
                            EasyToast.DEFAULT.show("请输入租赁公司名称")
                        }
                        TextUtils.isEmpty(head) -> {
                            EasyToast.DEFAULT.show("请输入负责人")
                        }
                        TextUtils.isEmpty(phone) -> {
                            EasyToast.DEFAULT.show("请输入手机号码")
                        }
                        TextUtils.isEmpty(address) -> {
                            EasyToast.DEFAULT.show("请输入公司地址")
                        }
                        TextUtils.isEmpty(bank) -> {
                            EasyToast.DEFAULT.show("请输入开户银行")
                        }
                        TextUtils.isEmpty(cord) -> {
                            EasyToast.DEFAULT.show("请输入银行账号")
                        }
                        else -> {
                            // The argument order differs from the field order above: head comes
                            // before name, and the account number (cord) comes before the bank, as
                            // getLeaseAdd's parameters require.
                            getLeaseAdd(head, name, phone, cord, bank, address)
                        }
                    }
                }
            }
            "1" -> {//租赁公司信息修改
                tvTitle.text = "租赁公司信息修改"
                tvSave.visibility = View.VISIBLE
                val id = intent.getStringExtra("id")
                getLeaseView(id, true)
            }
            "2" -> {//租赁公司信息查看
                tvTitle.text = "租赁公司信息查看"
                tvSave.visibility = View.GONE
                val id = intent.getStringExtra("id")
                getLeaseView(id, false)
            }
        }
    }

    fun getLeaseAdd(
        head: String,
        name: String,
        phone: String,
        cardNumber: String,
        openBank: String,
        address: String
    ) {
        // The indicator stays up until one of the two callback methods runs, and each of them
        // cancels it first.
        showLoadingProgress("正在录入")
        mPersonalCenterModel.getLeaseAdd(
            head,
            name,
            phone,
            cardNumber,
            openBank,
            address,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(result.msg)
                    // The screen closes only on success; on error it stays open with the typed
                    // text, so the user can tap save again.
                    ActivityStackManager.instances.finish()

                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }

            })
    }


    /**
     * Works like getLeaseAdd but also sends the record id; it is called only by the save listener
     * that getLeaseView sets up.
     */
    fun getLeaseEdit(
        id: String,
        head: String,
        name: String,
        phone: String,
        cardNumber: String,
        openBank: String,
        address: String
    ) {
        showLoadingProgress("正在修改")
        mPersonalCenterModel.getLeaseEdit(
            id,
            head,
            name,
            phone,
            cardNumber,
            openBank,
            address,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(result.msg)
                    // Posts an EventBean with code 90008 and an empty payload on the default
                    // EventBus before the screen closes, so subscribers can react to the change;
                    // the add path posts no event.
                    EventBus.getDefault().post(EventBean(90008, ""))
                    ActivityStackManager.instances.finish()

                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }

            })
    }

    /**
     * type is true for edit mode and false for view mode, and decides whether the loaded values go
     * into editable or locked fields.
     */
    fun getLeaseView(id: String, type: Boolean) {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getLeaseView(id, object : BaseCallback<LeaseDetailsEntity> {
            override fun onSuccess(result: LeaseDetailsEntity) {
                cancelLoadingProgress()
                val data = result.data
                if (type) {
                    // A null data, or a null field, leaves the field empty, so the empty checks on
                    // save report it.
                    etName.setText(data?.name?.toString() ?: "")
                    etHead.setText(data?.head?.toString() ?: "")
                    etPhone.setText(data?.phone?.toString() ?: "")
                    etAddress.setText(data?.address?.toString() ?: "")
                    etBank.setText(data?.open_bank?.toString() ?: "")
                    etBankCord.setText(data?.card_number?.toString() ?: "")
                } else {
                    // View mode turns off all six inputs, so the loaded values can be read but not
                    // changed.
                    etName.isEnabled = false
                    etHead.isEnabled = false
                    etPhone.isEnabled = false
                    etAddress.isEnabled = false
                    etBank.isEnabled = false
                    etBankCord.isEnabled = false
                    etName.setText(data?.name.toString())
                    etHead.setText(data?.head.toString())
                    etPhone.setText(data?.phone.toString())
                    etAddress.setText(data?.address.toString())
                    etBank.setText(data?.open_bank.toString())
                    etBankCord.setText(data?.card_number.toString())
                }
                // The listener is set only after the record loads, so in edit mode a tap on save
                // before the load finishes does nothing. It is also set in view mode, where
                // initData has already hidden tvSave.
                tvSave.setOnClickListener {
                    val name = etName.text.toString()
                    val head = etHead.text.toString()
                    val phone = etPhone.text.toString()
                    val address = etAddress.text.toString()
                    val bank = etBank.text.toString()
                    val cord = etBankCord.text.toString()
                    when {
                        TextUtils.isEmpty(name) -> {
                            EasyToast.DEFAULT.show("请输入租赁公司名称")
                        }
                        TextUtils.isEmpty(head) -> {
                            EasyToast.DEFAULT.show("请输入负责人")
                        }
                        TextUtils.isEmpty(phone) -> {
                            EasyToast.DEFAULT.show("请输入手机号码")
                        }
                        TextUtils.isEmpty(address) -> {
                            EasyToast.DEFAULT.show("请输入公司地址")
                        }
                        TextUtils.isEmpty(bank) -> {
                            EasyToast.DEFAULT.show("请输入开户银行")
                        }
                        TextUtils.isEmpty(cord) -> {
                            EasyToast.DEFAULT.show("请输入银行账号")
                        }
                        else -> {
                            // The id comes from getLeaseView's parameter and names the record to
                            // update; as in create mode, head comes before name and the account
                            // number before the bank.
                            getLeaseEdit(id, head, name, phone, cord, bank, address)
                        }
                    }
                }

            }

            // After a failed load no save listener is set, so in edit mode the visible save button
            // does nothing.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

}
