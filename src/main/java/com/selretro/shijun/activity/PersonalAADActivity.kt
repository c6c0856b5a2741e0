/*
 * Shows one person's attendance records for a period, using the name, start, end, pid, bid, id and
 * type extras from the launching intent. bindEvent sets up the back button and an empty list
 * adapter. initData sets the title and calls getAttendanceRec, which asks WorkModel for the
 * records. Its success callback fills the summary and column labels according to type and hands
 * the rows to the adapter. mPAADAdapter is lateinit and assigned only in bindEvent, so that method
 * must have run before a success result arrives.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.PAADAdapter
import com.selretro.shijun.bean.PersonalAADEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

class PersonalAADActivity : BaseAppActivity() {
    /**
     * The model is created with the activity and is only used here to load the attendance records.
     */
    val mWorkModel:WorkModel = WorkModel()
    private lateinit var mPAADAdapter: PAADAdapter
    override fun initStatusBar() {
        statusBarColorForImageView()
    }
    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        // The adapter starts empty. Its rows are replaced only in the success callback of
        // getAttendanceRec.
        mPAADAdapter = PAADAdapter(mContext, mutableListOf(),R.layout.adapter_pad)
        findViewById<RecyclerView>(R.id.rvList).layoutManager =LinearLayoutManager(mContext)
        // A change duration of 0 makes updated rows redraw at once rather than cross-fading.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.rvList).adapter =mPAADAdapter
    }

    override fun initData() {
        // getStringExtra returns null for a missing extra, and Kotlin's nullable string
        // concatenation then gives the title "null考勤明细".
        findViewById<TextView>(R.id.tvTitle).text =intent.getStringExtra("name")+"考勤明细"
        // toString() on a missing extra yields the text "null", so the request is still sent, with
        // "null" as that argument.
        getAttendanceRec(intent.getStringExtra("start").toString(),intent.getStringExtra("end").toString(),intent.getStringExtra("pid").toString(),intent.getStringExtra("bid").toString(),intent.getStringExtra("id").toString(),intent.getStringExtra("type").toString())
    }
    override fun initView(): Int {
        return R.layout.activity_personal_attendance_details
    }
    fun getAttendanceRec(start:String,end:String,pid:String,bid:String,id:String,type:String){
        // Both callbacks dismiss this progress dialog, so it stays up until the request ends
        // either way.
        showLoadingProgress("正在获取")
        mWorkModel.getAttendanceRec(start,end,pid,bid,id,type,object :BaseCallback<PersonalAADEntity>{
            override fun onSuccess(result: PersonalAADEntity) {
                cancelLoadingProgress()
                // The branch reads type from the intent again rather than from the parameter. A
                // type outside "1" to "7" leaves the labels as they are but still updates the
                // list. Types 1, 2 and 7 show days and amount, and type 3 shows hours. Types 4 to
                // 6 label price as a count. For example, type "5" with num 3 and price 2 shows
                // "汇总：3 时长" and "次数：2", while a null data object shows "汇总：null 时长".
                when(intent.getStringExtra("type")){
                    "1"->{
                        findViewById<TextView>(R.id.tvAllNum).text ="汇总："+result.data?.num+" 天"
                        findViewById<TextView>(R.id.tvAllPrice).text ="金额："+result.data?.price
                        findViewById<TextView>(R.id.tvTime).text ="日期"
                        findViewById<TextView>(R.id.tvNum).text ="工日"
                        findViewById<TextView>(R.id.tvPrice).text ="金额"
                    }
                    "2"->{
                        findViewById<TextView>(R.id.tvAllNum).text ="汇总："+result.data?.num+" 天"
                        findViewById<TextView>(R.id.tvAllPrice).text ="金额："+result.data?.price
                        findViewById<TextView>(R.id.tvTime).text ="日期"
                        findViewById<TextView>(R.id.tvNum).text ="工日"
                        findViewById<TextView>(R.id.tvPrice).text ="金额"
                    }
                    "3"->{
                        findViewById<TextView>(R.id.tvAllNum).text ="汇总："+result.data?.num+" 时长"
                        findViewById<TextView>(R.id.tvAllPrice).text ="金额："+result.data?.price
                        findViewById<TextView>(R.id.tvTime).text ="日期"
                        findViewById<TextView>(R.id.tvNum).text ="工时"
                        findViewById<TextView>(R.id.tvPrice).text ="金额"
                    }
                    "4"->{
                        findViewById<TextView>(R.id.tvAllNum).text ="汇总："+result.data?.num+" 时长"
                        findViewById<TextView>(R.id.tvAllPrice).text ="次数："+result.data?.price
                        findViewById<TextView>(R.id.tvTime).text ="日期"
                        findViewById<TextView>(R.id.tvNum).text ="请假时长"
                        findViewById<TextView>(R.id.tvPrice).text ="扣除金额"
                    }
                    "5"->{
                        findViewById<TextView>(R.id.tvAllNum).text ="汇总："+result.data?.num+" 时长"
                        findViewById<TextView>(R.id.tvAllPrice).text ="次数："+result.data?.price
                        findViewById<TextView>(R.id.tvTime).text ="日期"
                        findViewById<TextView>(R.id.tvNum).text ="迟到时长"
                        findViewById<TextView>(R.id.tvPrice).text ="罚款金额"
                    }
                    "6"->{
                        findViewById<TextView>(R.id.tvAllNum).text ="汇总："+result.data?.num+" 时长"
                        findViewById<TextView>(R.id.tvAllPrice).text ="次数："+result.data?.price
                        findViewById<TextView>(R.id.tvTime).text ="日期"
                        findViewById<TextView>(R.id.tvNum).text ="早退时长"
                        findViewById<TextView>(R.id.tvPrice).text ="罚款金额"
                    }
                    "7"->{
                        findViewById<TextView>(R.id.tvAllNum).text ="汇总："+result.data?.num+" 天"
                        findViewById<TextView>(R.id.tvAllPrice).text ="金额："+result.data?.price
                        findViewById<TextView>(R.id.tvTime).text ="日期"
                        findViewById<TextView>(R.id.tvNum).text ="工日"
                        findViewById<TextView>(R.id.tvPrice).text ="金额"
                    }
                }

                // If data or its inner list is null, an empty list is passed, so the adapter is
                // cleared rather than keeping old rows.
                mPAADAdapter.updateData((result.data?.data as MutableList<PersonalAADEntity.DataBeanX.DataBean>?) ?: mutableListOf())
            }

            // On failure only the message is shown, and the labels and rows keep their previous
            // contents.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }
}
