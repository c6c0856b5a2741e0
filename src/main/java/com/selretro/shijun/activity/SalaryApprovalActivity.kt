package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SalaryApprovalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.SalaryApprovalEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.dialog.SalaryApprovalDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_approval_price.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class SalaryApprovalActivity:BaseAppActivity() {

    override fun initView(): Int =R.layout.activity_approval_price

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    private lateinit var mSalaryApprovalAdapter: SalaryApprovalAdapter
    private var mSalaryApprovalDialog: SalaryApprovalDialog? = null
    var pvTimeEnd: TimePickerView?=null
    val mWorkModel = WorkModel()
    val mHomeModel=HomeModel()

    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text="劳务薪酬审批"
        ivReturn.setOnClickListener {
            ActivityStackManager.getInstances().finish(this)
        }

        tvStarTime.setOnClickListener {
            //获取当前时间
            val selectedDate = Calendar.getInstance()
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }

        tvEndTime.setOnClickListener {
            pvTimeEnd?.show()
        }

        tvProject.setOnClickListener{
            getProjectName()
        }
        tvBanzu.setOnClickListener {
            if(TextUtils.isEmpty(pid)){
                EasyToast.DEFAULT.show("请选择工程名称")
            }else{
                getWorkBanZ(pid)
            }
        }

        tvSearch.setOnClickListener {
            val s = etSearch.text.toString()
            getSalarysListes(sTime,eTime,pid,bid,iType,s)
        }

        mSalaryApprovalAdapter = SalaryApprovalAdapter(mContext, ArrayList(), R.layout.adapter_salary_approval)

        mSalaryApprovalAdapter.setOnItemBtnClickListener(object : SalaryApprovalAdapter.BtnClickListener{
            override fun onItemAgreeClick(view: View, position: Int) {
                showPhotoDialog(mSalaryApprovalAdapter.getItem(position).amount.toString(),position)
            }

            override fun onItemRefuseClick(view: View, position: Int) {
                getSalarysNos(mSalaryApprovalAdapter.getItem(position).flow_id.toString(),position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                getSalarysDel(mSalaryApprovalAdapter.getItem(position).id.toString(),position)
            }

            override fun onItemClick(view: View, position: Int) {
                startActivityForResult(Intent(mContext, SalaryApprovalDetailsActivity::class.java)
                    .putExtra("id",mSalaryApprovalAdapter.getItem(position).id.toString())
                    .putExtra("flow_id",mSalaryApprovalAdapter.getItem(position).flow_id.toString())
                    .putExtra("amount",mSalaryApprovalAdapter.getItem(position).amount.toString())
                    .putExtra("position",position)
                    ,9)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mSalaryApprovalAdapter
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()

    }
    var iType=""
    fun mTabLayouts(){
        val tabTitles = ArrayList<String>()
        tabTitles.add(" 全部 ")
        tabTitles.add("待审批")
        tabTitles.add("已通过")
        tabTitles.add("已驳回")
        mTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView=null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

                when (tab?.position) {
                    0 -> {
                        iType=""
                        getSalarysListes(sTime,eTime,pid,bid,iType,"")
                    }
                    1 -> {
                        iType="1"
                        getSalarysListes(sTime,eTime,pid,bid,iType,"")
                    }
                    2 -> {
                        iType="2"
                        getSalarysListes(sTime,eTime,pid,bid,iType,"")
                    }
                    3 -> {
                        iType="3"
                        getSalarysListes(sTime,eTime,pid,bid,iType,"")
                    }
                }
            }
        })
        for (s in tabTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(s))
        }

        var tabAt = mTabLayout.getTabAt(intent.getIntExtra("type", 0))
        tabAt?.select()

    }



    private var list:MutableList<SalaryApprovalEntity.DataBean> = ArrayList()

    var sTime:String=""
    var eTime:String=""
    var pid=""
    var bid=""
    fun getSalarysListes(start: String,end: String,pid: String,bid: String,status: String,name: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getSalarysListes(status,name,start,end,pid,bid,object : BaseCallback<SalaryApprovalEntity>{
            override fun onSuccess(result: SalaryApprovalEntity) {
                cancelLoadingProgress()
                etSearch.setText("")
                tvPrice.text="合计："+(result.data?.money?:"0.00")
                list = (result.data?.list as MutableList<SalaryApprovalEntity.DataBean>?) ?: mutableListOf()
                mSalaryApprovalAdapter.updateData(list)
                mRecyclerView.smoothScrollToPosition(0)
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==1&&requestCode==9){
            list.removeAt(data!!.getIntExtra("position",-100))
            mSalaryApprovalAdapter.updateData(list)

        }

        if(resultCode==2&&requestCode==9){
            getSalarysNos(data!!.getStringExtra("id")!!, data!!.getIntExtra("position",-100))
        }

        if(resultCode==3&&requestCode==9){
            getSalarysDel(data!!.getStringExtra("id")!!, data!!.getIntExtra("position",-100))
        }
    }

    fun showPhotoDialog(text: String,position: Int) {
        if (mSalaryApprovalDialog == null) {
            mSalaryApprovalDialog = SalaryApprovalDialog(mContext)
        }
        mSalaryApprovalDialog?.showView(text,object : SalaryApprovalDialog.DialogEvent{
            override fun onStart(price: String) {
                getSalarysSu(mSalaryApprovalAdapter.getItem(position).flow_id.toString(),position,price)
            }

            override fun onCancel() {

            }
        })
    }

    val pvTimeStart: TimePickerView by lazy {
        //获取当前时间
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        val month = endDate.get(Calendar.MONTH) //结束时间的月份
        val day = endDate.get(Calendar.DATE)
        val year = endDate.get(Calendar.YEAR)
        startDate.set(2016, 0, 1)
        endDate.set(year, month + 1, day)
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {

                val tvStarTime = findViewById<TextView>(R.id.tvStarTime)
                tvStarTime.text=getTime(date)
                sTime=getTime(date)
                if (eTime.isNotEmpty() && eTime < sTime) {
                    eTime = ""
                    tvEndTime.text = ""
                }
                pvTimeStart.dismiss()
                val instance = Calendar.getInstance()
                instance.time = date
                // the end date can't be earlier than the chosen start date
                pvTimeEnd= TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        val tvEndTime = findViewById<TextView>(R.id.tvEndTime)
                        tvEndTime.text=getTime(date)
                        eTime=getTime(date)
                        pvTimeEnd?.dismiss()
                        getSalarysListes(sTime,eTime,pid,bid,iType,"")
                    }
                }).setRangDate(instance, endDate)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .build()
            }
        })
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    fun getSalarysSu(id:String,position: Int,amount:String) {
        showLoadingProgress("正在获取")
        mWorkModel.getSalarysSu(id,amount,object : BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mSalaryApprovalAdapter.updateData(list)
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getSalarysNos(id: String,position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getSalarysNos(id,object : BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mSalaryApprovalAdapter.updateData(list)
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getSalarysDel(id: String,position: Int) {
        showLoadingProgress("正在撤回")
        mHomeModel.getSalarysDel(id,object : BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mSalaryApprovalAdapter.updateData(list)
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getProjectName(){
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val list1= ArrayList<String>()
                    result.data?.forEach {
                        list1.add(it.title.toString())
                    }
                    val pvOptions = OptionsPickerBuilder(this@SalaryApprovalActivity,OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                        tvProject.text = result.data?.get(options1)?.title.toString()
                        pid = result.data?.get(options1)?.id.toString()
                        tvBanzu.text=""
                        bid=""
                        getSalarysListes(sTime,eTime,pid,bid,iType,"")
                    }).build<String>()
                    pvOptions.setPicker(list1)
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

    fun getWorkBanZ(id:String){
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id,object : BaseCallback<WorkBanZuEntity>{
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val list1= ArrayList<String>()
                    result.data?.forEach {
                        list1.add(it.title.toString())
                    }
                    val pvOptions = OptionsPickerBuilder(this@SalaryApprovalActivity,OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                        tvBanzu.text = result.data?.get(options1)?.title.toString()
                        bid= result.data?.get(options1)?.id.toString()
                        getSalarysListes(sTime,eTime,pid,bid,iType,"")
                    }).build<String>()
                    pvOptions.setPicker(list1)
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

    fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
