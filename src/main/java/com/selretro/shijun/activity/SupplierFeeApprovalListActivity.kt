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
import com.selretro.shijun.adapter.SupplierFeeApprovalListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.FinanceGysEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.SupplierFeeApprovalListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class SupplierFeeApprovalListActivity : BaseAppActivity() {

    private lateinit var mSupplierFeeApprovalListAdapter: SupplierFeeApprovalListAdapter
    var pvTimeEnd: TimePickerView? = null
    val mWorkModel =WorkModel()

    var pid = ""
    var bid = ""
    var partnerId = ""

    private var list: MutableList<SupplierFeeApprovalListEntity.DataBean> = ArrayList()

    private val pvTimeStart: TimePickerView by lazy {
        //时间选择器
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR)
        val mouth = endDate.get(Calendar.MONTH)
        val day = endDate.get(Calendar.DAY_OF_MONTH)

        //起始时间和结束时间
        startDate.set(2016, 0, 1)
        endDate.set(year, mouth + 1, day)
        TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->//选中事件回调
            findViewById<TextView>(R.id.tvStarTime).text = getTime(date!!)
            sTime = getTime(date)
            if (eTime.isNotEmpty() && eTime < sTime) {
                eTime = ""
                findViewById<TextView>(R.id.tvEndTime).text = ""
            }
            pvTimeStart.dismiss()

            val sDate = Calendar.getInstance()
            sDate.time = date
            pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->//选中事件回调
                findViewById<TextView>(R.id.tvEndTime).text = getTime(date!!)
                eTime = getTime(date)

                getSupplierFeeApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                pvTimeEnd?.dismiss()

            })
                .setRangDate(sDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()


        })
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()

    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.activity_supplier_fee_approval_list
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    var iType = ""
    var sTime = ""
    var eTime = ""

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = "供应商登记审批"
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish(this)
        }

        mSupplierFeeApprovalListAdapter =
            SupplierFeeApprovalListAdapter(mContext, ArrayList(), R.layout.adapter_supplier_fee_approval)
        mSupplierFeeApprovalListAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                this@SupplierFeeApprovalListActivity.startActivityForResult(
                    Intent(
                        mContext, SupplierFeeApprovalDetailsActivity::class.java
                    )
                        .putExtra(
                            "id",
                            mSupplierFeeApprovalListAdapter.getItem(position).id.toString()
                        )
                        .putExtra(
                            "flow_id",
                            mSupplierFeeApprovalListAdapter.getItem(position).flow_id.toString()
                        )
                        .putExtra(
                            "position",
                            position
                        ),
                    8
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

        })

        mSupplierFeeApprovalListAdapter.setOnItemBtnClickListener(object :
            SupplierFeeApprovalListAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {//同意
                getSupplierFeeAgree(
                    mSupplierFeeApprovalListAdapter.getItem(position).flow_id.toString(),
                    position
                )
            }

            override fun onItemRefuseClick(view: View, position: Int) {//拒绝
                getSupplierFeeRefuse(
                    mSupplierFeeApprovalListAdapter.getItem(position).flow_id.toString(),
                    position
                )
            }

            override fun onItemDeleteClick(view: View, position: Int) {//删除
                getSupplierFeeListDel(
                    mSupplierFeeApprovalListAdapter.getItem(position).id.toString(),
                    position
                )
            }
        })

        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mSupplierFeeApprovalListAdapter
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration =
            0
        mTabLayouts()

        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            //时间选择器
            val startDate = Calendar.getInstance()
            val year = startDate.get(Calendar.YEAR)
            val mouth = startDate.get(Calendar.MONTH)
            val day = startDate.get(Calendar.DAY_OF_MONTH)
            startDate.set(year, mouth, day)
            pvTimeStart.date = startDate
            pvTimeStart.show()
        }
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            pvTimeEnd?.show()
        }
        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName()
        }
        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            if (TextUtils.isEmpty(pid)) {
                EasyToast.getDEFAULT().show("请选择工程名称")
            } else {
                getWorkBanZ(pid)

            }
        }

        findViewById<TextView>(R.id.tvPartner).setOnClickListener {
            getFinanceGysList()
        }


        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            val s = findViewById<EditText>(R.id.etSearch).text.toString()
            getSupplierFeeApprovalList(iType, sTime, eTime, partnerId, pid, bid, s)
        }


    }

    fun mTabLayouts() {
        val titles = arrayOf(" 全部 ", "待审批", "已通过", "已驳回")
        val tabLayout = findViewById<TabLayout>(R.id.mTabLayout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0//全部
                    ->{
                        iType = ""
                        getSupplierFeeApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                    }
                    1//待审批
                    ->{
                        iType = "1"
                        getSupplierFeeApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                    }
                    2//已通过
                    ->{
                        iType = "2"
                        getSupplierFeeApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                    }
                    3//已驳回
                    ->{
                        iType = "3"
                        getSupplierFeeApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")
                    }
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        for (string in titles) {
            tabLayout.addTab(
                tabLayout.newTab().setText(string)
            )
        }

        tabLayout.getTabAt(0)?.select()

    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val qualityAccountingTypes: MutableList<String> = ArrayList()
                    result.data!!.forEach {
                        qualityAccountingTypes.add(it.title.toString())
                    }
                    val pvOptions =
                        OptionsPickerBuilder(
                            this@SupplierFeeApprovalListActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                //返回的分别是三个级别的选中位置
                                findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString()
                                pid = result.data?.get(options1)?.id.toString()

                                findViewById<TextView>(R.id.tvBanzu).text =""
                                bid =""
                                getSupplierFeeApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")

                            }).build<Any>()
                    pvOptions.setPicker(qualityAccountingTypes)
                    pvOptions.show()
                } else {
                    EasyToast.getDEFAULT().show("工程列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    fun getWorkBanZ(id:String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id,object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val qualityAccountingTypes: MutableList<String> = ArrayList()
                    result.data!!.forEach {
                        qualityAccountingTypes.add(it.title.toString())
                    }
                    val pvOptions =
                        OptionsPickerBuilder(
                            this@SupplierFeeApprovalListActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                //返回的分别是三个级别的选中位置
                                findViewById<TextView>(R.id.tvBanzu).text = result.data?.get(options1)?.title.toString()
                                bid = result.data?.get(options1)?.id.toString()
                                getSupplierFeeApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")

                            }).build<Any>()
                    pvOptions.setPicker(qualityAccountingTypes)
                    pvOptions.show()
                } else {
                    EasyToast.getDEFAULT().show("班组列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }
    fun getFinanceGysList() {
        showLoadingProgress("")
        mWorkModel.getSupplierPrice("",object : BaseCallback<FinanceGysEntity> {
            override fun onSuccess(result: FinanceGysEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val qualityAccountingTypes: MutableList<String> = ArrayList()
                    result.data!!.forEach {
                        qualityAccountingTypes.add(it.nickname.toString())
                    }
                    val pvOptions =
                        OptionsPickerBuilder(
                            this@SupplierFeeApprovalListActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                //返回的分别是三个级别的选中位置
                                partnerId = result.data?.get(options1)?.id.toString()
                                findViewById<TextView>(R.id.tvPartner).text = result.data?.get(options1)?.nickname.toString()
                                getSupplierFeeApprovalList(iType, sTime, eTime, partnerId, pid, bid, "")


                            }).build<Any>()
                    pvOptions.setPicker(qualityAccountingTypes)
                    pvOptions.show()
                } else {
                    EasyToast.getDEFAULT().show("供应商列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    /**
     * 审批列表
     */
    fun getSupplierFeeApprovalList(
        static: String,
        start: String,
        end: String,
        type: String,
        pid: String,
        bid: String,
        name: String
    ) {
        showLoadingProgress("正在获取")
        mWorkModel.getSupplierFeeApprovalList(static, start, end, type, pid, bid, name, object : BaseCallback<SupplierFeeApprovalListEntity> {
                override fun onSuccess(result: SupplierFeeApprovalListEntity) {
                    cancelLoadingProgress()
                    findViewById<EditText>(R.id.etSearch).setText("");
                    findViewById<TextView>(R.id.tvPrice).text = "合计：" + (result.data?.money?:"0.00")
                    list = (result.data?.list as MutableList<SupplierFeeApprovalListEntity.DataBean>?) ?: mutableListOf()
                    mSupplierFeeApprovalListAdapter.updateData(list)
                    findViewById<RecyclerView>(R.id.mRecyclerView).smoothScrollToPosition(0)
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.getDEFAULT().show(message)
                }
            })
    }


    /**
     * 同意
     */
    fun getSupplierFeeAgree(id: String, position: Int) {
        showLoadingProgress("")
        mWorkModel.getSupplierFeeAgree(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mSupplierFeeApprovalListAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    /**
     * 拒绝
     */
    fun getSupplierFeeRefuse(id: String, position: Int) {
        showLoadingProgress("")
        mWorkModel.getSupplierFeeRefuse(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mSupplierFeeApprovalListAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    /**
     * 删除
     */
    fun getSupplierFeeListDel(id: String, position: Int) {
        showLoadingProgress("")
        mWorkModel.getSupplierFeeListDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mSupplierFeeApprovalListAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }


    fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1 && requestCode == 8) {
            getSupplierFeeAgree(
                data?.getStringExtra("id")!!,
                data.getIntExtra("position", -100)
            )
        }
        if (resultCode == 2 && requestCode == 8) {
            getSupplierFeeRefuse(
                data?.getStringExtra("id")!!,
                data.getIntExtra("position", -100)
            )
        }
        if (resultCode == 3 && requestCode == 8) {
            getSupplierFeeListDel(
                data?.getStringExtra("id")!!,
                data.getIntExtra("position", -100)
            )
        }
    }

}
