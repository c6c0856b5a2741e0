/*
 * Collects one work-plan entry in a dialog-styled activity and hands it back to the caller.
 * Workers come from the "list" intent extra, and three pickers fill shared fields: the options
 * picker sets sType, the staff dialog sets sId, sName and selectedList, and two time pickers fill
 * the time labels. The OK button reads these fields, and only after validation are the entry and
 * the chosen workers put under "item" and "slit" with result code 1.
 */
package com.selretro.shijun.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppDialogActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.TeamMemberEntity
import com.selretro.shijun.bean.WorkPlanItemEntity
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_dialog_add_work.*
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AddWorkActivityDialog : BaseAppDialogActivity() {
    /**
     * Column flags handed to both time pickers: the first five are on and the sixth is off, so the
     * pickers stop at minutes, which matches the minute-level text built by getTime.
     */
    var booArray = booleanArrayOf(true, true, true, true, true, false)
    private var tabList: MutableList<TeamMemberEntity.DataBeanX.DataBean> = mutableListOf()//施工工人

    override fun initView(): Int = R.layout.activity_dialog_add_work

    override fun bindEvent(savedInstanceState: Bundle?) {
        // This same list is given to the staff dialog, and its isOpen flags are rewritten in
        // onStart, so the caller's entries carry the selection state.
        tabList =
            intent.getSerializableExtra("list") as MutableList<TeamMemberEntity.DataBeanX.DataBean>  //施工工人

        tvType.setOnClickListener {
            type()
        }

        tvStaffName.setOnClickListener {
            showSelectStaffDialog(tabList)
        }

        tvTimeStart.setOnClickListener {
            // Re-setting the date fields to their own values keeps the current moment, so the
            // picker opens on "now" each time.
            val selectedDate = Calendar.getInstance()
            selectedDate.set(
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
            )

            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }

        tvTimeEnd.setOnClickListener {
            pvTimeEnd.show()
        }

        btnCancel.setOnClickListener {
            ActivityStackManager.getInstances().finish(this)
        }

        btnOk.setOnClickListener {
            val sTime = tvTimeStart.text.toString()
            val eTime = tvTimeEnd.text.toString()
            val content = etContent.text.toString()
            val typeName = tvType.text.toString()

            // The checks run in order and only the first failure shows a toast; the times are
            // required only when sType is "3", so for type "1" with empty times the next check is
            // the worker check.
            when {
                TextUtils.isEmpty(sType) -> {
                    EasyToast.DEFAULT.show("请选择考勤类型")
                }
                sType == "3" && TextUtils.isEmpty(sTime) -> {
                    EasyToast.DEFAULT.show("请选择开始时间")
                }
                sType == "3" && TextUtils.isEmpty(eTime) -> {
                    EasyToast.DEFAULT.show("请选择结束时间")
                }
                TextUtils.isEmpty(sId) -> {
                    EasyToast.DEFAULT.show("请选择劳务工人")
                }
                TextUtils.isEmpty(content) -> {
                    EasyToast.DEFAULT.show("请输入工作任务")
                }
                else -> {
                    determine(sId, content, sType, sTime, eTime, typeName, sName)
                }
            }
        }
    }

    override fun initStatusBar() {

    }

    override fun initData() {

    }

    /**
     * 选择时间
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // With this pattern, a chosen moment becomes text like year-month-day hour:minute, and
        // that text is later sent back as start_time or end_time.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date)
    }

    /*考勤类型*/
    fun type() {
        val options = mutableListOf("正常考勤", "外勤考勤", "加班考勤")
        val pvOptions = OptionsPickerBuilder(mContext) { options1, option2, options3, v ->
            tvType.text = options[options1]

            // Picker index 0..2 maps to "1".."3"; only index 2 gives "3", which shows llTime and
            // turns on the time checks in btnOk. Hiding llTime leaves any time text that was
            // already picked.
            sType = (options1 + 1).toString()
            when (options1) {
                2 -> {
                    llTime.visibility = View.VISIBLE
                }
                else -> {
                    llTime.visibility = View.GONE
                }
            }

        }.build<String>()
        pvOptions.setPicker(options)
        pvOptions.show()
    }

    /**
     * The range runs from now to one month ahead and is fixed on first use. Calendar is lenient,
     * so on Jan 31 the end becomes "Feb 31", which rolls into early March, and in December month
     * 12 rolls into January of the next year.
     */
    private val pvTimeStart: TimePickerView by lazy {
        //获取当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR)//获取年
        val month = endDate.get(Calendar.MONTH)//获取月
        val day = endDate.get(Calendar.DAY_OF_MONTH)//日
        val hour = endDate.get(Calendar.HOUR_OF_DAY)//小时
        val minute = endDate.get(Calendar.MINUTE)//分
        startDate.set(year, month, day, hour, minute)
        endDate.set(year, month + 1, day, hour, minute)

        return@lazy TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
            tvTimeStart.text = getTime(date)
            pvTimeStart.dismiss()
        })
            .setType(booArray)
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    private val pvTimeEnd: TimePickerView by lazy {
        //获取当前时间
        val startDate = Calendar.getInstance()
        // This range is built on its own and does not depend on the start time already chosen.
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR)//获取年
        val month = endDate.get(Calendar.MONTH)//获取月
        val day = endDate.get(Calendar.DAY_OF_MONTH)//日
        val hour = endDate.get(Calendar.HOUR_OF_DAY)//小时
        val minute = endDate.get(Calendar.MINUTE)//分
        startDate.set(year, month, day, hour, minute)
        endDate.set(year, month + 1, day, hour, minute)

        return@lazy TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
            tvTimeEnd.text = getTime(date)
            pvTimeEnd.dismiss()
        })
            .setType(booArray)
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }


    /*选择人员*/
    private var mSelectStaffDialog: SelectStaffDialog? = null
    private var sType: String = ""
    private var sId: String = ""//工人Id
    private var sName: String = ""//工人name
    private var selectedList: MutableList<TeamMemberEntity.DataBeanX.DataBean> = mutableListOf()

    fun showSelectStaffDialog(list: MutableList<TeamMemberEntity.DataBeanX.DataBean>) {
        // The dialog is created once and reused on later taps.
        if (mSelectStaffDialog == null) {
            mSelectStaffDialog = SelectStaffDialog(mContext)
        }
        mSelectStaffDialog?.showView(list, object : SelectStaffDialog.DialogEvent {
            override fun onStart(mList: MutableList<TeamMemberEntity.DataBeanX.DataBean>) {
                // All isOpen flags are cleared first, then set again for entries whose id appears
                // in mList, so a worker removed from the selection is unmarked.
                selectedList = mList
                for (it in tabList) {
                    it.isOpen = false
                }
                for (i in tabList) {
                    for (it in mList) {
                        if (i.id == it.id) {
                            i.isOpen = true
                        }
                    }
                }
                // Names are joined with a full-width comma and ids with an ASCII comma; the
                // trailing separator is then cut. Ids 5 and 9 give "5,9," and then "5,9". An empty
                // selection clears all three values, which makes the OK check fail.
                if (mList.size > 0) {
                    val strId = StringBuffer()
                    val strName = StringBuffer()
                    mList.forEach {
                        strName.append(it.name + "，")
                        strId.append(it.id.toString() + ",")
                    }
                    tvStaffName?.text = strName.substring(0, strName.length - 1)
                    sId = strId.substring(0, strId.length - 1)
                    sName = strName.substring(0, strName.length - 1)
                } else {
                    tvStaffName?.text = ""
                    sId = ""
                    sName = ""
                }
            }

            override fun onCancel() {
            }
        })
    }

    /*提交*/
    fun determine(
        sId: String,
        content: String,
        type: String,
        sTime: String,
        eTime: String,
        typeName: String,
        sName: String
    ) {
        // The extras go on the intent that started this activity, and setResult(1, …) returns that
        // same intent to the caller.
        getIntent().putExtra(
            "item",
            WorkPlanItemEntity(
                sId,
                content = content,
                type = type,
                typeName = typeName,
                start_time = sTime,
                sName = sName, end_time = eTime
            ) as Serializable
        )
        getIntent().putExtra("slit", selectedList as Serializable)
        setResult(1, getIntent())
        ActivityStackManager.getInstances().finish(this)
    }
}
