/*
 * Runs a multi-step registration form for one company, identified by the code typed into etSaaS.
 * Three screens are opened in turn and report back through onActivityResult:
 * AuthenticationActivity fills the identity fields, the pickers fill work type, team and dates,
 * and FaceLivenessExpActivity runs once the submit checks pass. The submit click copies every text
 * field into the properties, and those copies are the values later sent to reg when the face step
 * returns success. The activity shares the "signature", "FaceRecognition", "IDpositive" and
 * "IDreverse" keys with other screens through SharedPreferencesManager, and clears some or all of
 * them on company change, on reg's result and in onDestroy.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.BanZuEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.PhoneCodeEntity
import com.selretro.shijun.bean.UserTypeEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.LoginModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.view.TimeCount
import kotlinx.android.synthetic.main.activity_registered.*

import android.view.View
import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RegisteredActivity : BaseAppActivity() {

    /**
     * Request code for AuthenticationActivity. onActivityResult only reads the identity extras
     * when this code comes back with RESULT_OK.
     */
    val REQUEST_GET_PHOTO = 0x01
    /**
     * Request code for the face step started by startItemActivity. A result with this code and
     * "success" is the only path that calls reg.
     */
    val REQUEST_FACE = 0x02
    val mLoginModel = LoginModel()
    /**
     * Photo paths returned as "photo1" and "photo2" by AuthenticationActivity. Submit refuses an
     * empty value in either, with the same prompt for both.
     */
    var isCardImg = ""
    var theCardImg = ""
    /**
     * Set only by the work type picker and cleared when the company code changes. An empty value
     * blocks submit.
     */
    var userTypeId = ""
    /**
     * Team id, set only by the banZu picker and cleared with the company code.
     */
    var bid = ""
    var birthDay = ""
    /**
     * Filled either by the validity picker or by the "expiryDate" extra. Both paths keep the
     * TextView and this property in step.
     */
    var cardTime = ""
    /**
     * Holds the code returned by getCodeByPhone.
     */
    var CodeByPhone = ""
    /**
     * Filled from the inputs on each submit click, and read again by onActivityResult. Edits made
     * after submit and before the face result are therefore not sent.
     */
    var name = ""
    var password = ""
    var phone = ""
    var idCardCode = ""
    var sex = ""
    var cardNumber = ""
    var openBank = ""
    var nation = ""
    var qfjg = ""
    var jAddress = ""
    var code = ""

    /**
     * Snapshot of etSaaS taken at submit. The button handlers use their own local copies.
     */
    var saasId = ""

    override fun initView(): Int {
        return R.layout.activity_registered
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        tvAttest.setOnClickListener {
            // Every action that depends on the company reads etSaaS fresh and stops with a prompt
            // when it is empty.
            val saasId2 = etSaaS.getText().toString()
            if (TextUtils.isEmpty(saasId2)) {
                EasyToast.DEFAULT.show("请输入公司编号")
            } else {
                startActivityForResult(
                    Intent(this, AuthenticationActivity::class.java)
                        .putExtra("saasId", saasId2),
                    REQUEST_GET_PHOTO
                )
                // Must follow startActivityForResult so the slide animation applies to the screen
                // being opened.
                overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        }
        tvProtocol.setOnClickListener {
            val saasId = etSaaS.getText().toString()
            if (TextUtils.isEmpty(saasId)) {
                EasyToast.DEFAULT.show("请输入公司编号")
            } else {
                startActivity(
                    Intent(mContext, ProtocolActivity::class.java)
                        .putExtra("saasId", saasId)
                )
                overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        }
        tvCode.setOnClickListener {
            val phone = etPhone.getText().toString()
            val saasId = etSaaS.getText().toString()
            if (TextUtils.isEmpty(saasId)) {
                EasyToast.DEFAULT.show("请输入公司编号")
            } else if (TextUtils.isEmpty(phone)) {
                EasyToast.DEFAULT.show("请输入手机号")
            } else {
                getCodeByPhone(saasId, phone)
            }
        }
        // Resets the picker to 1990-01-01 on every open, so a previous choice is not shown again.
        tvdateOfBirth.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.set(1990, 0, 1)
            pvDateOfBirth.setDate(calendar)
            pvDateOfBirth.show()
        }

        tvValidityPeriod.setOnClickListener {
            pvValidityPeriod.show()
        }

        tvWorkType.setOnClickListener {
            val saasId = etSaaS.getText().toString()
            if (TextUtils.isEmpty(saasId)) {
                EasyToast.DEFAULT.show("请输入公司编号")
            } else {
                workType(saasId)
            }
        }

        tvBanZu.setOnClickListener {
            val saasId = etSaaS.getText().toString()
            if (TextUtils.isEmpty(saasId)) {
                EasyToast.DEFAULT.show("请输入公司编号")
            } else {
                banZu(saasId)
            }
        }

        // The checks run in a fixed order, and only the first empty value is reported. Values such
        // as the literal text "null" count as filled here.
        tvSubmit.setOnClickListener {
            name = etName.getText().toString()
            password = etPassword.getText().toString()
            phone = etPhone.getText().toString()
            idCardCode = etIdCardCode.getText().toString()
            sex = etSex.getText().toString()
            cardNumber = etCardNumber.getText().toString()
            openBank = etOpenBank.getText().toString()
            nation = etNation.getText().toString()
            qfjg = etQfjg.getText().toString()
            jAddress = etAddress.getText().toString()
            code = etCode.getText().toString()
            saasId = etSaaS.getText().toString()
            if (TextUtils.isEmpty(saasId)) {
                EasyToast.DEFAULT.show("请输入公司编号")
            } else if (TextUtils.isEmpty(name)) {
                EasyToast.DEFAULT.show("请输入姓名")
            } else if (TextUtils.isEmpty(phone)) {
                EasyToast.DEFAULT.show("请输入手机号")
            } else if (TextUtils.isEmpty(password)) {
                EasyToast.DEFAULT.show("请输入密码")
            } else if (TextUtils.isEmpty(idCardCode)) {
                EasyToast.DEFAULT.show("请输入身份证号")
            } else if (TextUtils.isEmpty(sex)) {
                EasyToast.DEFAULT.show("请输入性别")
            } else if (TextUtils.isEmpty(userTypeId)) {
                EasyToast.DEFAULT.show("请选择工种")
            } else if (TextUtils.isEmpty(cardNumber)) {
                EasyToast.DEFAULT.show("请输入收款账户")
            } else if (TextUtils.isEmpty(openBank)) {
                EasyToast.DEFAULT.show("请输入开户行")
            } else if (TextUtils.isEmpty(isCardImg)) {
                EasyToast.DEFAULT.show("请上传身份证照片")
            } else if (TextUtils.isEmpty(theCardImg)) {
                EasyToast.DEFAULT.show("请上传身份证照片")
            } else if (TextUtils.isEmpty(birthDay)) {
                EasyToast.DEFAULT.show("请选择出生日期")
            } else if (TextUtils.isEmpty(bid)) {
                EasyToast.DEFAULT.show("请选择班组")
            } else if (TextUtils.isEmpty(nation)) {
                EasyToast.DEFAULT.show("请输入民族")
            } else if (TextUtils.isEmpty(jAddress)) {
                EasyToast.DEFAULT.show("请输入家庭住址")
            } else if (TextUtils.isEmpty(qfjg)) {
                EasyToast.DEFAULT.show("请输入签发机关")
            } else if (TextUtils.isEmpty(code)) {
                EasyToast.DEFAULT.show("请输入验证码")
            } else if (TextUtils.isEmpty(cardTime)) {
                EasyToast.DEFAULT.show("请选择身份证有效期")
            } else {
                // Face capture comes last. Registration only happens in onActivityResult after
                // this screen returns.
                startItemActivity(FaceLivenessExpActivity::class.java)
            }
        }
    }

    override fun initData() {
        // Any edit to the company code discards everything tied to the old company. That includes
        // the uploaded identity data, the stored signature and the selected work type and team.
        // The user must redo those steps before submit passes again.
        etSaaS.addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                etCode.setText("")
                tvWorkType.text = ""
                userTypeId = ""
                tvBanZu.text = ""
                bid = ""
                this@RegisteredActivity.isCardImg = ""
                this@RegisteredActivity.theCardImg = ""
                etIdCardCode.setText("")
                etSex.setText("")
                etNation.setText("")
                tvdateOfBirth.text = ""
                this@RegisteredActivity.birthDay = ""
                tvdateOfBirth.text = this@RegisteredActivity.birthDay
                etAddress.setText("")
                etQfjg.setText("")
                this@RegisteredActivity.cardTime = ""
                tvValidityPeriod.text = this@RegisteredActivity.cardTime
                // Clearing this label drops the uploaded marker that onActivityResult sets.
                tvAttest.text = ""
                SharedPreferencesManager.putString("signature", "")

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * Shows a loading dialog, then requests a code for the phone under the given company. Both
     * outcomes dismiss the dialog.
     */
    fun getCodeByPhone(saasId: String, phone: String) {
        showLoadingProgress("正在获取")
        mLoginModel.getCodeByPhone(phone, saasId, object : BaseCallback<PhoneCodeEntity> {
            override fun onSuccess(result: PhoneCodeEntity) {
                cancelLoadingProgress()
                // A null data or code becomes the text "null", not an empty string.
                CodeByPhone = result.data?.code.toString()
                // A new TimeCount with 60000, 1000 and tvCode is built and started for each
                // successful request.
                val timeCount = TimeCount(60000, 1000, tvCode)
                timeCount.start()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Built on first use. The selectable range runs from 1949-01-01 up to today. Despite the
     * names, selectedDate is the lower bound and startDate the upper one.
     */
    private val pvDateOfBirth: TimePickerView by lazy {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()

        // Both calendars start as now, so these copies keep the upper bound at today's date.
        startDate[Calendar.YEAR] = selectedDate[Calendar.YEAR]
        startDate[Calendar.MONTH] = selectedDate[Calendar.MONTH]
        startDate[Calendar.DATE] = selectedDate[Calendar.DATE]
        // Indexed assignment calls Calendar.set(1949, 0, 1). Month 0 is January.
        selectedDate[1949, 0] = 1
        TimePickerBuilder(this) { date: Date, v: View? ->
            tvdateOfBirth.text = getTime(date)
            birthDay = getTime(date)
            // Refers to the lazy property from inside its own callback. This works because the
            // callback only runs after the picker has been built and shown.
            pvDateOfBirth.dismiss()

        }.setRangDate(selectedDate, startDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))

            .build()
    }
    /**
     * Formats as year-month-day, for example 1990-01-01. The same text is shown in the TextView
     * and stored for reg.
     */
    fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Loads the company's work types and opens a one-column picker over their names. The chosen
     * index maps back into the same result list to get the name and id.
     */
    fun workType(saasId: String) {
        showLoadingProgress("正在获取")
        mLoginModel.userType(saasId, object : BaseCallback<UserTypeEntity> {
            override fun onSuccess(result: UserTypeEntity) {
                cancelLoadingProgress()
                val options1Items = ArrayList<String>()
                // A null data list throws here, after the dialog has already been dismissed.
                result.data!!.forEach {
                    options1Items.add(it.name.toString())
                }
                val pvOptions = OptionsPickerBuilder(
                    this@RegisteredActivity,
                    OnOptionsSelectListener { options1, _, _, _ ->
                        tvWorkType.text = result.data?.get(options1)?.name.toString()
                        // The id is turned into text. A null id gives "null", which passes the
                        // submit check.
                        userTypeId = result.data?.get(options1)?.id.toString()
                    }).build<Any>()
                pvOptions.setPicker(options1Items)
                pvOptions.show()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    /**
     * The expiry picker ranges from today to January 1 fifty years on. For a current year Y, the
     * upper bound is Y+50-01-01.
     */
    private val pvValidityPeriod: TimePickerView by lazy {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Both calendars already hold now, so the lower bound stays at today.
        selectedDate[Calendar.YEAR] = startDate[Calendar.YEAR]
        selectedDate[Calendar.MONTH] = startDate[Calendar.MONTH]
        selectedDate[Calendar.DATE] = startDate[Calendar.DATE]
        // Calls Calendar.set(year + 50, 0, 1) on the upper bound.
        startDate[startDate[Calendar.YEAR] + 50, 0] = 1
        TimePickerBuilder(this) { date: Date, v: View? ->
            tvValidityPeriod.text = getTime(date)
            cardTime = getTime(date)
            pvValidityPeriod.dismiss()

        }.setRangDate(selectedDate, startDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    /**
     * Same flow as workType, but for teams. It lists info_title and stores the chosen id in bid.
     */
    fun banZu(saasId: String) {
        showLoadingProgress("正在获取")
        mLoginModel.banZu(saasId, object : BaseCallback<BanZuEntity> {
            override fun onSuccess(result: BanZuEntity) {
                cancelLoadingProgress()
                val options1Items = ArrayList<String>()
                // Throws when data is null, just as in workType.
                result.data!!.forEach {
                    options1Items.add(it.info_title.toString())
                }
                val pvOptions = OptionsPickerBuilder(this@RegisteredActivity,
            OnOptionsSelectListener { options1, _, _, _ ->
                tvBanZu.text = result.data?.get(options1)?.info_title.toString()
                bid = result.data?.get(options1)?.id.toString()
            }).build<Any>()
                pvOptions.setPicker(options1Items)
                pvOptions.show()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })

    }

    /**
     * Sends the whole registration in one call. The values come from the submit snapshot, plus the
     * face image and signature read from preferences by onActivityResult.
     */
    fun reg(
        name: String,
        phone: String,
        password: String,
        idCardCode: String,
        sex: String,
        userTypeId: String,
        cardNumber: String,
        openBank: String,
        isCardImg: String,
        theCardImg: String,
        day: String,
        bid: String,
        nation: String,
        qfjg: String,
        jAddress: String,
        cardTime: String,
        img: String,
        sign: String,
        code: String,
        saasId: String
    ) {
        showLoadingProgress("正在申请")
        mLoginModel.reg(
            name,
            phone,
            password,
            idCardCode,
            sex,
            userTypeId,
            cardNumber,
            openBank,
            isCardImg,
            theCardImg,
            day,
            bid,
            nation,
            qfjg,
            jAddress,
            cardTime,
            img,
            sign,
            code,
            saasId,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    // On success it shows the server message and finishes through
                    // ActivityStackManager. It also clears all four shared keys, so no identity or
                    // face data carries over to the next registration.
                    EasyToast.DEFAULT.show(result.msg)
                    ActivityStackManager.instances.finish()
                    SharedPreferencesManager.putString("FaceRecognition", "")
                    SharedPreferencesManager.putString("signature", "")
                    SharedPreferencesManager.putString("IDpositive", "")
                    SharedPreferencesManager.putString("IDreverse", "")
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                    // On failure only the face image is cleared. The signature and ID image keys
                    // stay, so a retry only needs a new face capture.
                    SharedPreferencesManager.putString("FaceRecognition", "")
                }

            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The extras are copied into both the properties and the inputs. A missing extra turns
        // into the text "null" through toString on a null String.
        if (requestCode == REQUEST_GET_PHOTO && resultCode == Activity.RESULT_OK) {
            isCardImg = data?.getStringExtra("photo1").toString()
            theCardImg = data?.getStringExtra("photo2").toString()
            etIdCardCode.setText(data?.getStringExtra("IDCord").toString())
            etSex.setText(data?.getStringExtra("Sex").toString())
            etNation.setText(data?.getStringExtra("Nation").toString())
            tvdateOfBirth.setText(data?.getStringExtra("Birthday").toString())
            // The birth date is stored as text from the extra, with the format chosen by
            // AuthenticationActivity rather than getTime.
            birthDay = data?.getStringExtra("Birthday").toString()
            tvdateOfBirth.text = birthDay
            etAddress.setText(data?.getStringExtra("address").toString())
            etQfjg.setText(data?.getStringExtra("issueAuthority").toString())
            cardTime = data?.getStringExtra("expiryDate").toString()
            tvValidityPeriod.text = cardTime
            tvAttest.text = "已上传"
        }
        // Any "type" other than "success" or "failure", or a missing one, is ignored without
        // feedback.
        if (requestCode == REQUEST_FACE && resultCode == Activity.RESULT_OK) {
            when (data?.getStringExtra("type")) {
                "success" -> {
                    // Uses the properties captured at the last submit click, not the current
                    // contents of the inputs.
                    reg(
                        name = name,
                        phone = phone,
                        password = password,
                        idCardCode = idCardCode,
                        sex = sex,
                        userTypeId = userTypeId,
                        cardNumber = cardNumber,
                        openBank = openBank,
                        isCardImg = isCardImg,
                        theCardImg = theCardImg,
                        day = birthDay,
                        bid = bid,
                        nation = nation,
                        qfjg = qfjg,
                        jAddress = jAddress,
                        cardTime = cardTime,
                        img = SharedPreferencesManager.loadString("FaceRecognition", ""),
                        sign = SharedPreferencesManager.loadString("signature", ""),
                        code = code,
                        saasId = saasId
                    )
                }
                "failure" -> {
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }
        }
    }

    /**
     * Opens the given screen with REQUEST_FACE, so its result lands in the face branch of
     * onActivityResult.
     */
    fun startItemActivity(itemClass: Class<*>) {
        startActivityForResult(
            Intent(mContext, itemClass),
            REQUEST_FACE
        )
        // The call goes through mContext, so it only works while mContext is this activity.
        mContext.overridePendingTransition(
            R.anim.move_right_in_activity,
            R.anim.move_left_out_activity
        )
    }

    /**
     * Clears the signature and both ID image keys when the screen goes away. FaceRecognition is
     * not cleared here; only reg's callbacks reset it.
     */
    override fun onDestroy() {
        super.onDestroy()
        SharedPreferencesManager.putString("signature", "")
        SharedPreferencesManager.putString("IDpositive", "")
        SharedPreferencesManager.putString("IDreverse", "")
    }

}
