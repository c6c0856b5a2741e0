/*
 * Collects a departmental expense application and submits it only after a face liveness check. On
 * startup the date field is preset to today, the amount field gets an input filter, and the user
 * profile's name, bank card and bank fill their text fields. Picking a project from the server
 * list stores its id in pid. The submit button copies every form field into the activity's string
 * properties, checks date, amount and description, then starts the face activity with request code
 * 1. A "success" result sends those stored properties plus the "FaceRecognition" preference to
 * getBmsqAdd, which resets that preference and closes the screen on success.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.UserInfoEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Form values live in properties rather than locals because they must survive from the submit
 * click until onActivityResult fires after the face activity returns.
 */
class DepartmentCostApplicationActivity : BaseAppActivity() {

    val mWorkModel = WorkModel()

    val mPersonalCenterModel = PersonalCenterModel()

    /**
     * Set only by the project picker callback, so it stays empty when no project was chosen.
     */
    var pid = ""
    /**
     * These fields are written on each submit click and read back in onActivityResult as the
     * request arguments.
     */
    var time = ""
    var name = ""

    var card = ""
    var bank = ""

    var price = ""
    var info = ""

    /**
     * Built on first use, so the date range is computed when the picker first opens, not when the
     * activity is created.
     */
    private val pvTimeStart: TimePickerView by lazy {

        val startDate = Calendar.getInstance()

        // Calendar months are zero-based, so 0 is January and the earliest selectable date is the
        // first of January 2016.
        startDate.set(2016, 0, 1)
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val endDate = Calendar.getInstance()
        // The latest selectable date is the same month and day one year after today.
        endDate.set(year + 1, month, day)

        TimePickerBuilder(
            mContext,
            OnTimeSelectListener { date, _ ->
                val tvStarTime = findViewById<TextView>(R.id.tvStarTime)
                tvStarTime.text = getTime(date)
                // Refers to the lazy property itself, which is already initialized by the time a
                // date is confirmed.
                pvTimeStart.dismiss()
            })
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext,R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext,R.color.color_green))
            .build()
    }

    override fun initView(): Int = R.layout.activity_department_cost_application

    override fun initStatusBar() = statusBarColorForImageView()

    override fun bindEvent(savedInstanceState: Bundle?) {

        val btnBack = findViewById<ImageView>(R.id.btnBack)
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        val tvStarTime = findViewById<TextView>(R.id.tvStarTime)
        tvStarTime.setOnClickListener {

            // The picker is reset to today's date on every open, so it does not remember the
            // previous selection.
            val calendar1 = Calendar.getInstance()

            val year = calendar1.get(Calendar.YEAR)
            val month = calendar1.get(Calendar.MONTH)
            val day = calendar1.get(Calendar.DAY_OF_MONTH)

            calendar1.set(year,month,day)

            pvTimeStart.setDate(calendar1)

            pvTimeStart.show()

        }

        val tvApplyAnnal = findViewById<TextView>(R.id.tvApplyAnnal)
        tvApplyAnnal.setOnClickListener {
            // Opens the list of past applications with a slide-in animation.
            startActivity(Intent(mContext, DepartmentalExpensesApplyDetailsActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }

        val tvProject = findViewById<TextView>(R.id.tvProject)
        tvProject.setOnClickListener {
            getProjectName()
        }

        val tvSubmit= findViewById<TextView>(R.id.tvSubmit)
        tvSubmit.setOnClickListener {

            val tvStarTime = findViewById<TextView>(R.id.tvStarTime)
            // initData presets this text to today, so the empty-time check only fails if the text
            // was later cleared.
            time = tvStarTime.text.toString()

            val tvPartnerName = findViewById<TextView>(R.id.tvPartnerName)
            name = tvPartnerName.text.toString()
            val tvBankCard = findViewById<TextView>(R.id.tvBankCard)
            card= tvBankCard.text.toString()
            val tvBank= findViewById<TextView>(R.id.tvBank)
            bank= tvBank.text.toString()

            val etPrice = findViewById<EditText>(R.id.etPrice)
            price = etPrice.text.toString()
            val etInfo = findViewById<EditText>(R.id.etInfo)
            info = etInfo.text.toString()

            // Checks run in order and only the first missing field is reported; name, card and
            // bank are not validated here.
            if (TextUtils.isEmpty(time)) {
                EasyToast.DEFAULT.show("请选择时间")
            } else if (TextUtils.isEmpty(price)) {
                EasyToast.DEFAULT.show("请输入申请金额")
            } else if (TextUtils.isEmpty(info)) {
                EasyToast.DEFAULT.show("请输入费用说明")
            } else {


                // Request code 1 is the value onActivityResult matches to decide whether to
                // submit.
                startActivityForResult(Intent(mContext, FaceLivenessExpActivity::class.java), 1)

                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

            }

        }

        val tvType = findViewById<TextView>(R.id.tvType)

        tvType.setOnClickListener {

            // The options are a fixed local list rebuilt on each click; the chosen label is only
            // written into tvType.
            val options1 = ArrayList<String>()
            options1.add("费用1")
            options1.add("费用2")
            options1.add("费用3")
            //条件选择器
            val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { position, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                val tvTypeView = findViewById<TextView>(R.id.tvType)
                // position indexes options1 directly, for example 1 selects the second entry.
                tvTypeView.text = options1[position]
            }).build<String>()

            pvOptions.setPicker(options1)
            pvOptions.show()

        }

    }

    override fun initData() {

        val tvStarTime = findViewById<TextView>(R.id.tvStarTime)
        // Shows today in yyyy-MM-dd form, matching what the date picker writes.
        tvStarTime.text = getTime(Date(System.currentTimeMillis()))

        val etPrice = findViewById<EditText>(R.id.etPrice)
        etPrice.filters = arrayOf(ZeroEditInputFilter(2))

        // Loads profile data once per initData call so the name and bank fields are filled before
        // submit reads them.
        getUserInfo()
    }


    fun getProjectName() {

        showLoadingProgress("正在获取")

        mWorkModel.getGysProjectList(object : BaseCallback<ProjectListEntity> {

            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()

                // A null list and an empty list both fall through to the empty-list toast.
                if (result.data?.isNotEmpty() == true) {
                    val provinceItem = ArrayList<String>()
                    for (item in result.data!!) {
                        // A null title becomes the text "null", because toString on a nullable
                        // value returns that string.
                        provinceItem.add(item.title.toString())
                    }
                    val projectName = OptionsPickerBuilder(
                        this@DepartmentCostApplicationActivity,
                        OnOptionsSelectListener { options1, optionsA2, options3, option4 ->
                            val tvProject = findViewById<TextView>(R.id.tvProject)
                            tvProject.text = result.data?.get(options1)?.title.toString()
                            // provinceItem was filled in the same order as result.data, so the
                            // picker index maps straight back to the matching project and its id.
                            pid = result.data?.get(options1)?.id.toString()
                            tvProject.text = result.data?.get(options1)?.title.toString()

                        })
                        .build<String>()
                    projectName.setPicker(provinceItem)
                    projectName.show()
                } else {
                    EasyToast.DEFAULT.show("工程列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getUserInfo() {
        showLoadingProgress("")
        mPersonalCenterModel.getUserInfo(object : BaseCallback<UserInfoEntity> {
            override fun onSuccess(result: UserInfoEntity) {
                cancelLoadingProgress()

                val tvPartnerName = findViewById<TextView>(R.id.tvPartnerName)
                // A missing data object or field leaves the view blank rather than showing "null".
                tvPartnerName.text = result.data?.name ?: ""
                val tvBankCard = findViewById<TextView>(R.id.tvBankCard)
                tvBankCard.text = result.data?.card_number ?: ""
                val tvBank = findViewById<TextView>(R.id.tvBank)
                tvBank.text = result.data?.open_bank ?: ""

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getBmsqAdd(pid: String, sqName: String, yhCode: String, yhName: String,amount: String, imgs: String, info: String,add_time: String) {

        showLoadingProgress("")
        mWorkModel.getBmsqAdd(pid, sqName, yhCode, yhName,amount, imgs, info,add_time, object : BaseCallback<BaseResult> {

            override fun onSuccess(result: BaseResult) {

                cancelLoadingProgress()
                // The stored face value is reset to empty in both the success and error branches,
                // so each submission needs a fresh value.
                SharedPreferencesManager.putString("FaceRecognition", "")
                EasyToast.DEFAULT.show(result.msg)
                // Closes this screen only after the server accepts the request; on error the form
                // stays open for another try.
                ActivityStackManager.instances.finish()
            }

            override fun onError(message: String) {
                SharedPreferencesManager.putString("FaceRecognition", "")
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })

    }


    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // A new formatter is made per call; the pattern gives a four-digit year and two-digit
        // month and day.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A canceled result, or any type other than the two handled strings, does
                    // nothing.
                    when (data?.getStringExtra("type")) {

                        "success" -> {
                            // Argument order maps name to sqName, card to yhCode, bank to yhName
                            // and the saved face value to imgs.
                            getBmsqAdd(pid, name, card, bank, price,SharedPreferencesManager.loadString("FaceRecognition",""), info,time)
                        }

                        "failure" -> {
                            EasyToast.DEFAULT.show("人脸采集超时")
                        }


                    }
                }
            }
        }
    }

}
