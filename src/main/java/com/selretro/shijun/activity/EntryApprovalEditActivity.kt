/*
 * Edits one entry approval record, identified by the "id" intent extra: initData loads it and
 * fills the form, and the submit button sends the form back. The work type is chosen from a list
 * fetched on each tap, and birth date and ID validity are chosen through two lazily built date
 * pickers that write yyyy-MM-dd text into their fields. userPositionId is the one piece of state
 * shared across steps: the load and the work type picker write it, and submit reads it. Submit
 * checks every field for emptiness in a fixed order and sends nothing until all pass, and a
 * successful save closes the screen.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EntryApprovalDetailsEntity
import com.selretro.shijun.bean.UserTypeEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_antry_approval_edit.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

//入职审批
class EntryApprovalEditActivity : BaseAppActivity() {

    /**
     * Holds the work type id that is actually sent. It starts empty, is filled from user_type_id
     * on load or from the picker, and blocks submit while it stays empty.
     */
    var userPositionId: String = ""
    /**
     * A single model instance serves the load, the work type list and the save request.
     */
    val mWorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        ivReturn.setOnClickListener {
            ActivityStackManager.getInstances().finish(this)
        }

        tvWorkType.setOnClickListener {
            workType()
        }

        tvdateOfBirth.setOnClickListener {
            val nowDate = Calendar.getInstance()
            // Calendar months are zero-based, so this is 1 January 1990; the picker is reset to it
            // before every show, so it never reopens on the last choice.
            nowDate.set(1990, 0, 1)
            pvDateOfBirth.setDate(nowDate)
            pvDateOfBirth.show()
        }

        tvValidityPeriod.setOnClickListener {
            // Unlike the birth date picker, this one is not reset, so it reopens on whatever was
            // last picked.
            pvValidityPeriod.show()
        }

        //提交
        tvSubmit.setOnClickListener {
            val name: String = etName.text.toString() //姓名
            val phone: String = etPhone.text.toString() //手机号
            val idCardCode: String = etIdCardCode.text.toString() //身份证号
            val sex: String = etSex.text.toString() //性别
            val cardNumber: String = etCardNumber.text.toString() //收款的银行账号
            val openBank: String = etOpenBank.text.toString() //收款的开户银行
            val nation: String = etNation.text.toString() //民族
            val qfjg: String = etQfjg.text.toString() //证件发证机关
            val address: String = etAddress.text.toString() //登记住址
            val birthDate: String = tvdateOfBirth.text.toString() //出生日期
            val validityPeriod: String = tvValidityPeriod.text.toString() //证件有限期

            // The first empty field shows its toast and ends the click, so at most one message
            // appears per tap; text is not trimmed, so a field holding only spaces counts as
            // filled.
            if (TextUtils.isEmpty(name)) {
                EasyToast.DEFAULT.show("请输入姓名")
                return@setOnClickListener
            }
            // The work type is checked through userPositionId rather than the tvWorkType text.
            if (TextUtils.isEmpty(userPositionId)) {
                EasyToast.DEFAULT.show("请选择工种")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(openBank)) {
                EasyToast.DEFAULT.show("请输入开户行")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(cardNumber)) {
                EasyToast.DEFAULT.show("请输入收款账户")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(idCardCode)) {
                EasyToast.DEFAULT.show("请输入身份证号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(sex)) {
                EasyToast.DEFAULT.show("请输入性别")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(nation)) {
                EasyToast.DEFAULT.show("请输入民族")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(birthDate)) {
                EasyToast.DEFAULT.show("请选择出生日期")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(address)) {
                EasyToast.DEFAULT.show("请输入家庭住址")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(qfjg)) {
                EasyToast.DEFAULT.show("请输入签发机关")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(validityPeriod)) {
                EasyToast.DEFAULT.show("请选择身份证有效期")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(phone)) {
                EasyToast.DEFAULT.show("请输入手机号")
                return@setOnClickListener
            }

            // The same "id" extra that initData used to load the record identifies it in the save.
            val id = intent.getStringExtra("id")
            getEntryEdit(
                id, name, userPositionId, openBank, cardNumber, idCardCode, sex, nation,
                birthDate, address, qfjg, validityPeriod, phone
            )
        }
    }

    /**
     * Loads the record named by the "id" extra so the form starts filled.
     */
    override fun initData() {
        val id = intent.getStringExtra("id")
        getEntryView(id)
    }

    fun getEntryView(id: String) {
        // Each callback branch below cancels this loading indicator before doing anything else.
        showLoadingProgress("正在获取")
        mWorkModel.getEntryView(id, object : BaseCallback<EntryApprovalDetailsEntity> {
            override fun onSuccess(result: EntryApprovalDetailsEntity) {
                cancelLoadingProgress()

                // A missing value becomes an empty field, so the empty checks on submit reject
                // it.
                etName.setText(result.data?.name?.toString() ?: "")
                // The field shows the raw user_type_id, the same value stored in userPositionId on
                // the next line.
                tvWorkType.setText(result.data?.user_type_id?.toString() ?: "")
                userPositionId = result.data?.user_type_id?.toString() ?: ""
                etOpenBank.setText(result.data?.open_bank?.toString() ?: "")
                etCardNumber.setText(result.data?.card_number?.toString() ?: "")
                etIdCardCode.setText(result.data?.id_card_code?.toString() ?: "")

                var sex = ""
                // A sex code of 1 becomes 男 and 2 becomes 女, and any other code or a missing one
                // leaves the field empty, which submit then rejects; submit later sends this text,
                // not the code.
                if (result.data?.sex == 1) {
                    sex = "男"
                } else if (result.data?.sex == 2) {
                    sex = "女"
                }
                etSex.setText(sex)

                etNation.setText(result.data?.nation?.toString() ?: "")
                tvdateOfBirth.setText(result.data?.day?.toString() ?: "")
                etAddress.setText(result.data?.address?.toString() ?: "")
                etQfjg.setText(result.data?.qfjg?.toString() ?: "")
                tvValidityPeriod.setText(result.data?.card_time?.toString() ?: "")
                etPhone.setText(result.data?.phone?.toString() ?: "")
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /** 工种 */
    fun workType() {
        showLoadingProgress("正在获取")
        // The list is requested anew on every tap of the work type field; nothing is cached.
        mWorkModel.attendanceUserType(object : BaseCallback<UserTypeEntity> {
            override fun onSuccess(result: UserTypeEntity) {
                cancelLoadingProgress()
                val options1Items = arrayListOf<String>()
                // The labels keep the order of result.data, so the index the picker returns points
                // back to the same item.
                result.data!!.forEach {
                    options1Items.add(it.name.toString())
                }
                // Only the first column index is used; the other three callback arguments are
                // ignored.
                val pvOptions = OptionsPickerBuilder(
                    this@EntryApprovalEditActivity
                ) { options1: Int, _, _, _ ->

                    tvWorkType.setText(result.data?.get(options1)?.name.toString())
                    userPositionId = result.data?.get(options1)?.id.toString()

                }.build<String>()
                pvOptions.setPicker(options1Items)
                pvOptions.show()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    //入职信息 编辑
    fun getEntryEdit(
        id: String, name: String, userTypeId: String, openBank: String, cardNumber: String,
        idCardCode: String, sex: String, nation: String, day: String, address: String, qfjg: String,
        cardTime: String, phone: String
    ) {
        // On success the screen closes; on error a toast shows and the form stays filled, so the
        // user can tap submit again.
        showLoadingProgress("正在提交")
        mWorkModel.getEntryEdit(
            id,
            name,
            userTypeId,
            openBank,
            cardNumber,
            idCardCode,
            sex,
            nation,
            day,
            address,
            qfjg,
            cardTime,
            phone,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    // Closes through ActivityStackManager, the same path the back arrow takes.
                    ActivityStackManager.getInstances().finish(this@EntryApprovalEditActivity)
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    //出生日期
    val pvDateOfBirth: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        // The selectable range runs from 1 January 1949 to today; the set call on endDate
        // reapplies today's own year, month and day.
        startDate.set(1949, 0, 1)
        endDate.set(endDate[Calendar.YEAR], endDate[Calendar.MONTH], endDate[Calendar.DAY_OF_MONTH])

        // Because of the lazy delegate, this builder runs only on first access, which is the first
        // tap on the birth date field.
        TimePickerBuilder(this) { date, _ ->
            val tvTime: TextView = findViewById(R.id.tvdateOfBirth)
            tvTime.text = getTime(date)
            // The picker closes only after the chosen date has been written into tvdateOfBirth.
            pvDateOfBirth.dismiss()
        }.setRangDate(startDate, endDate)
            .setCancelColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_green
                )
            )
            .setSubmitColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_green
                )
            )
            .build()
    }

    //证件有限期
    val pvValidityPeriod: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        // The range starts today; if the current year is Y, it ends on 1 January of Y + 50.
        val nowYear: Int = endDate.get(Calendar.YEAR)
        startDate.set(nowYear, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH))
        endDate.set(nowYear + 50, 0, 1)


        TimePickerBuilder(this) { date, _ ->
            val tvTime: TextView = findViewById(R.id.tvValidityPeriod)
            // The chosen date goes into tvValidityPeriod, which is read as validityPeriod on
            // submit.
            tvTime.text = getTime(date)
            pvValidityPeriod.dismiss()
        }
            .setRangDate(startDate, endDate)
            .setCancelColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_green
                )
            )
            .setSubmitColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_green
                )
            )
            .build()
    }

    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // Month and day are zero-padded, so every result has ten characters; a new formatter is
        // made per call and uses the device's default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun initView(): Int {
        // Supplies the layout whose views the synthetic import binds to etName, tvSubmit and the
        // other fields used above.
        return R.layout.activity_antry_approval_edit
    }
}
