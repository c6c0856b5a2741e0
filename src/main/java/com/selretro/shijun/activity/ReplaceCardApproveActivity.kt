package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReplaceCardApprovalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.ReplaceCardListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

//补卡审批
class ReplaceCardApproveActivity : BaseAppActivity() {
    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.activity_replace_card_approve
    }


    override fun initStatusBar() {
        statusBarColorForImageView()

    }

    var pvTimeEnd: TimePickerView? = null

    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // Only the date is kept. The time of day from the picker is dropped before it is sent as a
        // filter.
        val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    private val pvTimeStart: TimePickerView by lazy {
        val startDate: Calendar = Calendar.getInstance() // 当前时间
        val endDate: Calendar = Calendar.getInstance()//当前时间
        val nowYear = endDate.get(Calendar.YEAR)
        val nowMonth = endDate.get(Calendar.MONTH)
        val nowDay = endDate.get(Calendar.DAY_OF_MONTH)
        // Month 0 is January, so the earliest selectable date is 2016-01-01.
        startDate.set(2016, 0, 1)//设置开始时间同时修改日历
        // The end bound is one month past today, because Calendar months are 0-based and this adds
        // 1. In December the month becomes 12, which a lenient Calendar rolls into January of the
        // next year.
        endDate.set(nowYear, nowMonth + 1, nowDay)//设置结束时间同时修改日历
        //时间选择器
        TimePickerBuilder((mContext), OnTimeSelectListener { date, v ->
            findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
            sTime = getTime(date)
            if (eTime.isNotEmpty() && eTime < sTime) {
                eTime = ""
                findViewById<TextView>(R.id.tvEndTime).text = ""
            }
            // This refers to pvTimeStart inside its own lazy initializer. That works because the
            // listener only runs after the picker has been built.
            pvTimeStart.dismiss()
            val selectedDate: Calendar = Calendar.getInstance()//系统当前时间
            selectedDate.time = date
            // The end-date picker is built only after a start date is chosen. Its range begins at
            // that start date, so the end can never be earlier than the start. Each new start date
            // replaces the previous end picker.
            pvTimeEnd = TimePickerBuilder((mContext), OnTimeSelectListener { date, v ->
                findViewById<TextView>(R.id.tvEndTime).text = getTime(date)
                eTime = getTime(date)
                pvTimeEnd?.dismiss()
                // The list reloads only once both dates are set. Picking a start date alone
                // changes sTime but triggers no request.
                getReplaceApproveList(sTime,eTime,pid,bid,iType,"")
            })
                .setRangDate(selectedDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
        })
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()

    }
    var iType = ""
    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = "补卡审批"
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish(this@ReplaceCardApproveActivity)

        }

        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            val selectedDate: Calendar = Calendar.getInstance()//系统当前时间
            // This sets the calendar to today's year, month and day, so the start picker always
            // opens on today.
            selectedDate.set(
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
            )
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()

        }
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            // Until a start date has been picked, pvTimeEnd is null and tapping the end field does
            // nothing.
            pvTimeEnd?.show()
        }
        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName()
        }

        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            // Teams are fetched per project, so a project id must exist first.
            if (TextUtils.isEmpty(pid)){
                EasyToast.DEFAULT.show("请选择工程名称")
            }else{
                getWorkBanZ(pid)
            }
        }

        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            val etSearch = findViewById<EditText>(R.id.etSearch).text.toString()
            getReplaceApproveList(sTime,eTime,pid, bid, iType, etSearch)
        }

        val mList = mutableListOf<ReplaceCardListEntity.DataBean>()
        mReplaceCardApprovalAdapter = ReplaceCardApprovalAdapter(mContext, mList, R.layout.adapter_replace_card_approval)
        mReplaceCardApprovalAdapter.setOnItemBtnClickListener(object : ReplaceCardApprovalAdapter.BtnClickListener{
            override fun onItemAgreeClick(view: View, position: Int) {
                // Approve and reject are keyed by flow_id, while delete and the detail screen use
                // id.
                getReplaceCheckSu(mReplaceCardApprovalAdapter.getItem(position).flow_id.toString(),position)
            }

            override fun onItemRefuseClick(view: View, position: Int) {
                getReplaceCheckNos(mReplaceCardApprovalAdapter.getItem(position).flow_id.toString(),position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                getCheckDel(mReplaceCardApprovalAdapter.getItem(position).id.toString(),position)
            }

            override fun onItemClick(view: View, position: Int) {
                // Request code 11 is matched in onActivityResult. The detail screen returns the id
                // and position so the list can be updated here.
                startActivityForResult(
                    Intent(mContext, ReplaceCardApproveDetailsActivity::class.java)
                        .putExtra("id", mReplaceCardApprovalAdapter.getItem(position).id.toString())
                        .putExtra("flow_id", mReplaceCardApprovalAdapter.getItem(position).flow_id.toString())
                        .putExtra("position", position)
                        , 11)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })
        findViewById<RecyclerView>(R.id.mRecyclerView).let { it ->
            it.layoutManager = LinearLayoutManager(mContext)
            it.adapter = mReplaceCardApprovalAdapter
            // A zero change duration makes updated rows redraw without the default cross-fade.
            it.itemAnimator?.changeDuration = 0
        }

        mTabLayouts()

    }


    fun mTabLayouts() {
        val mTabLayout = findViewById<TabLayout>(R.id.mTabLayout)
        val title = ArrayList<String>()
        title.add(" 全部 ")
        title.add("待审批")
        title.add("已通过")
        title.add("已驳回")
        // The listener is registered before the tabs are added. Adding the first tab selects it
        // and fires onTabSelected, which performs the initial load.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // Tab index maps to the status sent to the server: "" for all, "1" pending, "2"
                // approved, "3" rejected.
                when (tab?.position) {
                    0 -> {
                        iType = ""
                        getReplaceApproveList(sTime,eTime,pid, bid, iType,"")
                    }
                    1 -> {
                        iType = "1"
                        getReplaceApproveList(sTime,eTime,pid, bid, iType,"")
                    }
                    2 -> {
                        iType = "2"
                        getReplaceApproveList(sTime,eTime,pid, bid, iType,"")
                    }
                    3 -> {
                        iType = "3"
                        getReplaceApproveList(sTime,eTime,pid, bid, iType,"")
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.setCustomView(null)
            }
        })

        for (item in title) {
            mTabLayout.addTab(mTabLayout.newTab().setText(item))
        }

        // When "type" is 0, tab 0 is already selected, so this only triggers onTabReselected and
        // makes no second request.
        mTabLayout.getTabAt(intent.getIntExtra("type", 0))?.select()
    }

    val mHomeModel = HomeModel()
    private var list = mutableListOf<ReplaceCardListEntity.DataBean>()
    private lateinit var mReplaceCardApprovalAdapter:ReplaceCardApprovalAdapter
    fun getReplaceApproveList(start: String, end: String, pid: String, bid: String, status: String, name: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getReplaceApproveList(start,end,pid, bid, status, name, object : BaseCallback<ReplaceCardListEntity> {
            override fun onSuccess(result: ReplaceCardListEntity) {
                cancelLoadingProgress()
                // The search box is cleared after every successful load, so typed text applies
                // only to the request made from the search button.
                findViewById<EditText>(R.id.etSearch).setText("")
                // This list is the one the adapter shows. Approve, reject and delete remove
                // entries from it by index.
                list = (result.data as MutableList<ReplaceCardListEntity.DataBean>?) ?: mutableListOf()
                mReplaceCardApprovalAdapter.updateData(list)
                findViewById<RecyclerView>(R.id.mRecyclerView).smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })

    }

    fun getReplaceCheckSu(id:String,position:Int){
        showLoadingProgress("正在获取")
        mHomeModel.getReplaceCheckSu(id, object :BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The position must still be the item's index in the list. A reload between the
                // tap and this response would make it point at a different item.
                list.removeAt(position)
                mReplaceCardApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
    fun getReplaceCheckNos(id:String,position:Int){
        showLoadingProgress("正在获取")
        mHomeModel.getReplaceCheckNos(id, object :BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mReplaceCardApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
    fun getCheckDel(id:String,position:Int){
        showLoadingProgress("正在撤回")
        mHomeModel.getCheckDel(id, object :BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mReplaceCardApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes from the detail screen are 1 for approve, 2 for reject and 3 for delete.
        // Each one runs the same call as the matching row button.
        if (resultCode == 1 && requestCode == 11) {
            val id = data?.getStringExtra("id")!!
            getReplaceCheckSu(id,data.getIntExtra("position",-100))
        }
        if (resultCode == 2 && requestCode == 11) {
            val id = data?.getStringExtra("id")!!
            getReplaceCheckNos(id,data.getIntExtra("position",-100))

        }
        if (resultCode == 3 && requestCode == 11) {
            val id = data?.getStringExtra("id")!!
            getCheckDel(id,data.getIntExtra("position",-100))
        }

    }

    val mWorkModel = WorkModel()
    var pid="";var bid=""
    var sTime = ""
    var eTime = ""
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty data field only shows a toast.
                if (result.data?.isNotEmpty() == true) {
                    val mList = arrayListOf<String>()
                    for (value in result.data!!) mList.add(value.title.toString())
                    // options1 indexes result.data directly, because mList was built from it in
                    // the same order.
                    val mOptionsPickerView = OptionsPickerBuilder(this@ReplaceCardApproveActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                        findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString()
                        pid = result.data?.get(options1)?.id.toString()
                        // A team belongs to one project, so changing the project clears the team
                        // filter before reloading.
                        findViewById<TextView>(R.id.tvBanzu).text = ""
                        bid = ""
                        getReplaceApproveList(sTime,eTime,pid, bid, iType, "")
                    })
                        .build<String>()
                    mOptionsPickerView.setPicker(mList)
                    mOptionsPickerView.show()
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

    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val mList = arrayListOf<String>()
                    for (value in result.data!!) mList.add(value.title.toString())
                    val mOptionsPickerView = OptionsPickerBuilder(this@ReplaceCardApproveActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                        findViewById<TextView>(R.id.tvBanzu).text = result.data?.get(options1)?.title.toString()
                        bid = result.data?.get(options1)?.id.toString()
                        getReplaceApproveList(sTime,eTime,pid, bid, iType, "")
                    }).build<String>()
                    mOptionsPickerView.setPicker(mList)
                    mOptionsPickerView.show()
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

}
