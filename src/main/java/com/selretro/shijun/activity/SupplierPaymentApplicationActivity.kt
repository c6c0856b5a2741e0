/*
 * An Android screen for filing a payment request to a supplier. The user picks a date, then a
 * project, a team and a supplier through chained pickers, types an amount and a note, and passes a
 * face liveness check before the request is sent. Each picker loads its list through WorkModel,
 * and a pick clears the choice that depends on it. The chosen ids and the supplier's amounts sit
 * in activity fields, which the submit handler fills and checks. onActivityResult later hands them
 * to getSupplierPriceAdd, which finishes the activity once the server accepts the request.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.FinanceGysEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter

import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SupplierPaymentApplicationActivity : BaseAppActivity() {

    /**
     * Single model instance shared by every network call on this screen; each call reports back
     * through a BaseCallback.
     */
    val mWorkModel: WorkModel = WorkModel()
    /**
     * Selection state: an empty string means "not chosen yet", and the click handlers test it with
     * TextUtils.isEmpty before allowing the next step.
     */
    var pid: String = ""
    var pName: String = ""
    var bid: String = ""
    var bName: String = ""
    /**
     * Supplier id plus the bank details copied from the chosen supplier record;
     * getSupplierPriceAdd sends these as gysId, bankCard and bankTitle.
     */
    var partnerId: String = ""
    var bankCard: String = ""
    var bank: String = ""
    /**
     * price, time and info are filled only when Submit is tapped, so that onActivityResult later
     * sends exactly the values that passed validation.
     */
    var price: String = ""
    var time: String = ""
    var info: String = ""
    var yifa: String = ""
    var sheng: String = ""
    var zong: String = ""

    override fun initView(): Int {
        return R.layout.activity_supplier_payment_application
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Closes this screen through the app's activity stack manager rather than calling finish()
        // directly.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        findViewById<TextView>(R.id.tvApplyAnnal)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(Intent(mContext, SupplierPaymentApplyAnnalActivity::class.java))
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }

            })

        findViewById<TextView>(R.id.tvStarTime)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The indexed assignment calls Calendar.set(year, month, day) with the
                    // calendar's own current values, so the date picker opens on today.
                    val calendar = Calendar.getInstance()
                    calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH]] =
                        calendar[Calendar.DAY_OF_MONTH]
                    // The picker is built lazily on first use, so the first tap builds it and
                    // later taps reuse the same instance.
                    pvTimeStart.setDate(calendar)
                    pvTimeStart.show()
                }

            })

        findViewById<TextView>(R.id.tvProject)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getProjectName()
                }

            })

        findViewById<TextView>(R.id.tvBanzu)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The team list is fetched by project id, so a project must be picked first.
                    if (TextUtils.isEmpty(pid)) {
                        EasyToast.DEFAULT.show("请选择工程名称")
                    } else {
                        getWorkBanZ(pid)
                    }
                }

            })

        findViewById<TextView>(R.id.tvPartner)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The supplier list is fetched by team id, so a team must be picked first.
                    if (TextUtils.isEmpty(bid)) {
                        EasyToast.DEFAULT.show("请选择班组名称")
                    } else {
                        getFinanceGysList(bid)
                    }
                }

            })

        findViewById<TextView>(R.id.tvSubmit)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Reads the inputs into fields at submit time, because the actual request is
                    // sent later from onActivityResult.
                    price = findViewById<EditText>(R.id.etPrice).text.toString()
                    time = findViewById<TextView>(R.id.tvStarTime).text.toString()
                    info = findViewById<EditText>(R.id.etInfo).text.toString()
                    // Checks run in order and only the first failure is shown; for example, with a
                    // date and project set but no team, only the team prompt appears.
                    if (TextUtils.isEmpty(time)) {
                        EasyToast.DEFAULT.show("请选择日期")
                    } else if (TextUtils.isEmpty(pid)) {
                        EasyToast.DEFAULT.show("请选择工程")
                    } else if (TextUtils.isEmpty(bid)) {
                        EasyToast.DEFAULT.show("请选择班组")
                    } else if (TextUtils.isEmpty(partnerId)) {
                        EasyToast.DEFAULT.show("请选择供应商")
                    } else if (TextUtils.isEmpty(price)) {
                        EasyToast.DEFAULT.show("请输入申请金额")
                    } else if (price.toDouble() > sheng.toDouble()) {
                        EasyToast.DEFAULT.show("剩余额度不足")
                    } else {
                        // Request code 1 must match the check in onActivityResult, or the face
                        // result is ignored and nothing is submitted.
                        startActivityForResult(Intent(mContext,FaceLivenessExpActivity::class.java),1)
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                }

            })
    }

    override fun initData() {
        // Pre-fills today's date, so the date check at submit passes unless the field is changed.
        findViewById<TextView>(R.id.tvStarTime).text = getTime(Date(System.currentTimeMillis()))
        findViewById<EditText>(R.id.etPrice).setFilters(arrayOf(ZeroEditInputFilter(2)))
    }

    /**
     * Shows a loading dialog and fetches the project list, then shows a single-column picker of
     * titles. Because itemList is built in the same order as result.data, the picked index
     * options1 maps straight back to the matching record.
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getGysProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty data list shows the "empty list" toast.
                if (result.data?.isNotEmpty() == true) {
                    val itemList: MutableList<String> = mutableListOf()
                    for (i in result.data!!) {
                        itemList.add(i.title.toString())
                    }
                    val pvNoLinkOptions: OptionsPickerView<String> = OptionsPickerBuilder(
                        this@SupplierPaymentApplicationActivity,
                        object : OnOptionsSelectListener {
                            override fun onOptionsSelect(
                                options1: Int,
                                options2: Int,
                                options3: Int,
                                v: View?
                            ) {
                                findViewById<TextView>(R.id.tvProject).text =
                                    result.data?.get(options1)?.title.toString()
                                // toString() on a nullable value yields the text "null" when the
                                // id or record is missing, so pid is then non-empty and passes the
                                // isEmpty checks.
                                pid = result.data?.get(options1)?.id.toString()
                                pName = result.data?.get(options1)?.title.toString()
                                // A new project invalidates the earlier team choice, so the team
                                // label and ids are cleared and must be picked again.
                                findViewById<TextView>(R.id.tvBanzu).text = ""
                                bid = ""
                                bName = ""
                            }
                        }).build()
                    pvNoLinkOptions.setPicker(itemList)
                    pvNoLinkOptions.show()
                } else {
                    EasyToast.DEFAULT.show("工程列表为空")
                }

            }

            override fun onError(errorMsg: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(errorMsg)
            }
        })
    }

    /**
     * Same loading, picker and index mapping as getProjectName, but lists the teams for the
     * project id given.
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getGysBanzu(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val itemList: MutableList<String> = mutableListOf()
                    for (i in result.data!!) {
                        itemList.add(i.title.toString())
                    }
                    val pvNoLinkOptions: OptionsPickerView<String> = OptionsPickerBuilder(
                        this@SupplierPaymentApplicationActivity,
                        object : OnOptionsSelectListener {
                            override fun onOptionsSelect(
                                options1: Int,
                                options2: Int,
                                options3: Int,
                                v: View?
                            ) {
                                findViewById<TextView>(R.id.tvBanzu).text =
                                    result.data?.get(options1)?.title.toString()
                                bid = result.data?.get(options1)?.id.toString()
                                bName = result.data?.get(options1)?.title.toString()
                                // A new team invalidates the earlier supplier choice, so the
                                // supplier label and id are cleared.
                                findViewById<TextView>(R.id.tvPartner).text = ""
                                partnerId = ""
                            }
                        }).build()
                    pvNoLinkOptions.setPicker(itemList)
                    pvNoLinkOptions.show()
                } else {
                    EasyToast.DEFAULT.show("班组列表为空")
                }
            }

            override fun onError(errorMsg: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(errorMsg)
            }
        })
    }

    /**
     * Lists suppliers for the given team id, labelled by nickname; a pick copies the id, bank data
     * and the three amounts into fields and shows them on screen.
     */
    fun getFinanceGysList(bid: String) {
        showLoadingProgress("")
        mWorkModel.getSupplierPrice(bid, object : BaseCallback<FinanceGysEntity> {
            override fun onSuccess(result: FinanceGysEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val itemList: MutableList<String> = mutableListOf()
                    for (i in result.data!!) {
                        itemList.add(i.nickname.toString())
                    }
                    val pvNoLinkOptions: OptionsPickerView<String> = OptionsPickerBuilder(
                        this@SupplierPaymentApplicationActivity,
                        object : OnOptionsSelectListener {
                            override fun onOptionsSelect(
                                options1: Int,
                                options2: Int,
                                options3: Int,
                                v: View?
                            ) {
                                // All values come from the same record at index options1, which
                                // lines up with itemList because both follow result.data order.
                                partnerId = result.data?.get(options1)?.id.toString()
                                bankCard = result.data?.get(options1)?.card_number.toString()
                                bank = result.data?.get(options1)?.open_bank.toString()
                                yifa = result.data?.get(options1)?.yifa.toString()
                                sheng = result.data?.get(options1)?.sheng.toString()
                                zong = result.data?.get(options1)?.zong.toString()
                                findViewById<TextView>(R.id.tvPartner).text =
                                    result.data?.get(options1)?.nickname.toString()
                                findViewById<TextView>(R.id.tvPartnerName).text =
                                    result.data?.get(options1)?.name.toString()
                                findViewById<TextView>(R.id.tvBankCard).text = bankCard
                                findViewById<TextView>(R.id.tvBank).text = bank
                                findViewById<TextView>(R.id.tvPaid).text = yifa
                                findViewById<TextView>(R.id.tvRemaining).text = sheng
                                findViewById<TextView>(R.id.tvTotalAmount).text =zong
                            }
                        }).build()
                    pvNoLinkOptions.setPicker(itemList)
                    pvNoLinkOptions.show()
                } else {
                    EasyToast.DEFAULT.show("供应商列表为空")
                }
            }

            override fun onError(errorMsg: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(errorMsg)
            }
        })
    }

    /**
     * Built on first access, so mContext and the layout are ready by the time the builder uses
     * them.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate[Calendar.YEAR]
        val month = endDate[Calendar.MONTH]
        val day = endDate[Calendar.DAY_OF_MONTH]
        // Calendar months start at 0, so this is January 1st, 2016, the earliest date the picker
        // allows.
        startDate[2016, 0] = 1
        // Selectable range: 2016-01-01 up to one year from today
        endDate[year + 1, month] = day

        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                findViewById<TextView>(R.id.tvStarTime).text = getTime(date!!)
                // Closes the picker once a date has been written to the field.
                pvTimeStart.dismiss()
            }
        })
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    @SuppressLint("SimpleDateFormat")
    fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Sends the request with the given values plus the sheng, yifa and zong fields from the chosen
     * supplier. On success it shows the server's message and closes the screen; on error it only
     * shows the message, so the user can submit again.
     */
    fun getSupplierPriceAdd(
        pid: String,
        bid: String,
        gysId: String,
        bankTitle: String,
        bankCard: String,
        amount: String,
        remark: String,
        time: String,
        img: String
    ) {
        showLoadingProgress("正在登记")
        mWorkModel.getSupplierPriceAdd(pid, bid, gysId, bankTitle, bankCard, amount, remark, time,img,sheng,yifa,zong,object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                ActivityStackManager.getInstances().finish()
            }

            override fun onError(errorMsg: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(errorMsg)
            }

        })
    }

    /**
     * 接收人脸采集结果
     * type：成功=success，超时=failure
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reacts only to request code 1 with RESULT_OK; any other code, or a cancelled result,
        // does nothing.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A missing extra, or any "type" other than the two listed, is ignored. On "success",
            // the value saved under "FaceRecognition" (empty by default) is sent as the img
            // argument.
            when (data?.getStringExtra("type")) {
                "failure" -> EasyToast.DEFAULT.show("人脸采集超时")
                "success" -> getSupplierPriceAdd(pid,bid,partnerId,bank,bankCard,price,info,time,SharedPreferencesManager.loadString("FaceRecognition",""))
            }
        }
    }
}
