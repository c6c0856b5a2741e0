/*
 * Runs a cash-flow registration form. Category, use, project, team and date come from wheel
 * pickers, and the typed amount is mirrored as uppercase text. Team choices are loaded for the
 * selected project id. Picking a project clears the team, so the team is chosen after the project.
 * Submitting checks the fields in order, then opens a face-liveness screen. Only a "success"
 * result from that screen posts the record, using the stored "FaceRecognition" string as the
 * image. The form values are held in fields from submit time until the posting.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter
import com.selretro.shijun.utils.TimeUtil

import kotlinx.android.synthetic.main.activity_aurrent_accoun_register.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *   class：流动账目登记
 */
class CurrentAccountRegisterActivity : BaseAppActivity(){

    val mWorkModel = WorkModel()
    /**
     * pid and bid are set only by the project and team pickers, never read from views. A project
     * pick resets bid to "", which forces a new team choice.
     */
    var pid = ""
    var pName = ""
    var bid = ""
    var bName = ""
    /**
     * category through info are copied from the views when Submit is tapped and read again in
     * onActivityResult. The posted values are therefore the ones present at submit, even if the
     * form changes while the face check runs.
     */
    var category = ""
    var name = ""
    var bankCard = ""
    var bank = ""
    var time = ""
    var amountX = ""
    var sUse = ""
    var info = ""

    override fun initView(): Int {
        return R.layout.activity_aurrent_accoun_register;
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        //返回键
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        //选择类别
        tvCategory.setOnClickListener {
            type()
        }
        //选择工程
        tvProject.setOnClickListener {
            getProjectName()
        }
        //选择班组
        tvBanzu.setOnClickListener {
            if (TextUtils.isEmpty(pid)){

                EasyToast.DEFAULT.show("请选择工程名称")

            }else{
                getWorkBanZ(pid)
            }

        }

        //选择时间
        tvStarTime.setOnClickListener {
            // Setting the calendar's own year, month and day resets nothing else. Each opening of
            // the picker starts on today, not on the last date chosen.
            val calendar = Calendar.getInstance()
            calendar.set(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            pvTimeStart.setDate(calendar)
            pvTimeStart.show()
        }

        //用途
        tvUse.setOnClickListener {
            Use()
        }

        //申请记录
        tvApplyAnnal.setOnClickListener {
            //申请记录
            startActivity(Intent(mContext,CurrentAccountApplyAnnalActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }

       //提交
        tvSubmit.setOnClickListener {
            // Snapshot of every input. The checks below and the later network call read these
            // fields, not the views.
            category = tvCategory.text.toString()
            name = etName.text.toString()
            bankCard = etBankCard.text.toString()
            bank = etBank.text.toString()
            time = tvStarTime.text.toString()
            amountX = etAmountX.text.toString()
            sUse = tvUse.text.toString()
            info = etInfo.text.toString()

            // Only the first empty field is reported per tap, in this order. info (etInfo) is not
            // checked and may be sent empty.
            if (TextUtils.isEmpty(category)) {
                EasyToast.DEFAULT.show("请选择类别")

            }else if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程")

            } else if (TextUtils.isEmpty(bid)) {
                EasyToast.DEFAULT.show("请选择班组")

            } else if (TextUtils.isEmpty(name)) {
                EasyToast.DEFAULT.show("请输入户名")

            }  else if (TextUtils.isEmpty(bankCard)) {
                EasyToast.DEFAULT.show("请输入银行卡号")

            } else if (TextUtils.isEmpty(bank)) {
                EasyToast.DEFAULT.show("请输入开户行")

            } else if (TextUtils.isEmpty(time)) {
                EasyToast.DEFAULT.show("请选择申请时间")

            } else if (TextUtils.isEmpty(amountX)) {
                EasyToast.DEFAULT.show("请输入金额")

            } else if (TextUtils.isEmpty(sUse)) {
                EasyToast.DEFAULT.show("请选择用途")

            } else {
                // Request code 1 is the value onActivityResult matches before posting.
                startActivityForResult(Intent(mContext, FaceLivenessExpActivity::class.java),1)
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

        }

    }


    override fun initData() {
        //精度
        etAmountX.filters = arrayOf<InputFilter>(ZeroEditInputFilter(2))
        //将小写金额转换成大写
        etAmountX.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the whole field rather than s, so etAmountD is rewritten from the full
                // current amount on every change, including when the field is cleared.
                etAmountD.setText(TimeUtil.digitUppercase(etAmountX.text.toString()))
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    //类别
    fun type() {

        // options1 is an index into this list, so the order of the adds decides which label is
        // chosen. The label text becomes the type sent to the server.
        val list: ArrayList<String> = ArrayList<String>()
        list.add("入款")
        list.add("还款")
        list.add("其它")

        // A new picker is built on every tap, so nothing stays selected between openings.
        val pvOptions =
            OptionsPickerBuilder(
                mContext,
                OnOptionsSelectListener { options1, option2, options3, v ->

                    tvCategory.text = list[options1]

                }).build<String>()

        //条件选择器选项赋值
        pvOptions.setPicker(list)
        pvOptions.show()

    }

    //用途
    fun Use() {

        // Same pattern as type(). The chosen label fills tvUse and is later sent as the info
        // argument.
        val list: ArrayList<String> = ArrayList<String>()
        list.add("借款")
        list.add("贷款")
        list.add("还款")
        list.add("其它")

        val pvOptions =
            OptionsPickerBuilder(
                mContext,
                OnOptionsSelectListener { options1, option2, options3, v ->

                    tvUse.text = list[options1]

                }).build<String>()

        //条件选择器选项赋值
        pvOptions.setPicker(list)
        pvOptions.show()

    }


    //获取工程列表
    fun getProjectName() {
        // Both callbacks call cancelLoadingProgress, so the dialog closes on success and on error.
        showLoadingProgress("正在获取")
        mWorkModel.getGysProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty list shows a toast and no picker.
                if (result.data?.isNotEmpty() == true) {

                    val list: ArrayList<String> = ArrayList<String>()

                    // Titles are added in data order, so a picker index of options1 maps straight
                    // back to result.data[options1].
                    for (bean in result.data!!) {
                        list.add(bean.title.toString())
                    }

                    val pvOptions =
                        OptionsPickerBuilder(
                            mContext,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                tvProject.text = result.data?.get(options1)?.title.toString()
                                // If the chosen entry's id is null, toString gives the text
                                // "null". That text is not empty, so the project check on submit
                                // passes.
                                pid = result.data?.get(options1)?.id.toString()
                                pName = result.data?.get(options1)?.title.toString()
                                //切换工程，要重置班组
                                tvBanzu.text = ""
                                bid = ""
                                bName = ""
                            }).build<String>()

                    //条件选择器选项赋值
                    pvOptions.setPicker(list)
                    pvOptions.show()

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


    //获取班组
    fun getWorkBanZ(id: String) {
        // Called only from the team tap, and only after pid has been set by a project pick.
        showLoadingProgress("正在获取")
        mWorkModel.getGysBanzu(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // A null or empty list shows a toast. The titles keep data order, so options1
                // indexes result.data directly.
                if (result.data?.isNotEmpty() == true) {

                    val list: ArrayList<String> = ArrayList<String>()

                    for (bean in result.data!!) {
                        list.add(bean.title.toString())
                    }

                    val pvOptions =
                        OptionsPickerBuilder(
                            mContext,
                            OnOptionsSelectListener { options1, option2, options3, v ->

                                tvBanzu.text = result.data?.get(options1)?.title.toString()
                                // As with the project, a null id becomes the text "null" and
                                // passes the non-empty check.
                                bid = result.data?.get(options1)?.id.toString()
                                bName = result.data?.get(options1)?.title.toString()

                            }).build<String>()

                    //条件选择器选项赋值
                    pvOptions.setPicker(list)
                    pvOptions.show()


                } else {
                    EasyToast.DEFAULT.show("班组列表为空")
                }

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })



    }

    //流动账目登记
    fun getCurrentAccount(
        pid: String,
        bid: String,
        type: String,
        amount: String,
        info: String,
        remark: String,
        bank_name: String,
        bank_title: String,
        img: String,
        time: String,
        bank_card: String
    ) {
        // Parameter order here is pid, bid, type, amount, info, remark, bank_name, bank_title,
        // img, time, bank_card. The model call below takes bank_card before img and time, so the
        // arguments are reordered on the way through.
        showLoadingProgress("正在提交")
        mWorkModel.getCurrentAccount(
            pid,
            bid,
            type,
            amount,
            info,
            remark,
            bank_name,
            bank_title,
            bank_card,
            img,
            time,
            object : BaseCallback<CommonEntity> {
                // On success the server message is shown. ActivityStackManager finish is called,
                // as the back button does, and the apply-records screen is opened with the same
                // slide animation.
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(result.msg)
                    ActivityStackManager.getInstances().finish()
                    startActivity(Intent(mContext,CurrentAccountApplyAnnalActivity::class.java))
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }

                // On error only a toast appears. The form stays filled, so tapping Submit again
                // repeats the face check and the post.
                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }

            })

    }


    //开始时间
    private val pvTimeStart: TimePickerView by lazy {
        // Built on first use by the lazy delegate. The allowed range runs from 1 January 2016 to
        // the same day and month one year after today. For example, opened on 10 March of year Y,
        // the latest date is 10 March of Y+1.
        var startDate: Calendar? = Calendar.getInstance()
        var endDate: Calendar? = Calendar.getInstance()
        val year = endDate!!.get(Calendar.YEAR)
        val month = endDate!!.get(Calendar.MONTH)
        val day = endDate!!.get(Calendar.DATE)
        startDate!!.set(2016, 0, 1)
        endDate!!.set(year + 1, month, day)
        TimePickerBuilder(
            mContext,
            OnTimeSelectListener { date, v ->
                //选中事件回调
                tvStarTime.text = getTime(date)
                // The picker is dismissed here after the chosen date is written to tvStarTime.
                pvTimeStart.dismiss()
            })
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // Month and day are zero-padded. For example, the 5th day of month 3 gives "...-03-05".
        // This is the time string sent with the record.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }


    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request code 1 is handled. A cancelled face check does nothing
        // and leaves the form as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Any type other than "success" or "failure", or a missing extra, falls through
            // without a message or a post.
            when (data?.getStringExtra("type")) {
                "success" -> {
                    //人脸识别成功
                    getCurrentAccount(pid,bid,category,amountX,sUse,info,name,bank,
                        SharedPreferencesManager.loadString("FaceRecognition", ""),time,bankCard)
                }
                "failure" -> { //人脸识别失败
                    // A "failure" reply only shows a timeout toast. No record is sent, and the
                    // saved form fields stay in place for the next submit.
                    EasyToast.DEFAULT.show("人脸采集超时")
                }

            }
        }
    }




}
