package com.selretro.shijun.activity

import android.annotation.SuppressLint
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
import com.selretro.shijun.adapter.CurrentAccountApprovalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.CurrentAccountApplyAnnalEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.dialog.SupplierApprovalDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 往来账审批
 */
class CurrentAccountApprovalActivity : BaseAppActivity() {
    private var mSupplierApprovalDialog: SupplierApprovalDialog? = null
    var pvTimeEnd: TimePickerView? = null
    val mWorkModel = WorkModel()
    private lateinit var mCurrentAccountApprovalAdapter: CurrentAccountApprovalAdapter
    private var list = mutableListOf<CurrentAccountApplyAnnalEntity.DataBean>()
    var iType: String = ""
    var pid: String = ""
    var bid: String = ""
    var sTime: String = ""
    var eTime: String = ""

    @SuppressLint("SetTextI18n")
    override fun initView(): Int {
        return R.layout.activity_current_account_approval
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = "往来账审批"
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.instances.finish(this)
        }
        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = calendar[Calendar.YEAR]
            calendar[Calendar.MONTH] = calendar[Calendar.MONTH]
            calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH]
            pvTimeStart.setDate(calendar)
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
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }

        }
        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            val etSearch = findViewById<EditText>(R.id.etSearch).text.toString()
            getCurrentAccountListes(sTime, eTime, pid, bid, iType, etSearch)
        }
        mCurrentAccountApprovalAdapter = CurrentAccountApprovalAdapter(mContext, ArrayList(), R.layout.adapter_current_account_approval)
        mCurrentAccountApprovalAdapter.setOnItemBtnClickListener(object : CurrentAccountApprovalAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                showPhotoDialog(mCurrentAccountApprovalAdapter.getItem(position).amount.toString() + "", position)
            }

            override fun onItemRefuseClick(view: View, position: Int) {
                getCurrentAccountNos(mCurrentAccountApprovalAdapter.getItem(position).flow_id.toString() + "", position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {

                getCurrentAccountDel(mCurrentAccountApprovalAdapter.getItem(position).id.toString() + "", position)
            }

            override fun onItemClick(view: View, position: Int) {
                startActivityForResult(Intent(mContext, CurrentAccountApprovalDetailsActivity::class.java)
                        .putExtra("id", "${mCurrentAccountApprovalAdapter.getItem(position).id}")
                        .putExtra("flow_id", "${mCurrentAccountApprovalAdapter.getItem(position).flow_id}")
                        .putExtra("position", position), 8)
                mContext.overridePendingTransition(R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity)
            }
        })
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mCurrentAccountApprovalAdapter
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration = 0
        mTabLayouts()
    }

    @SuppressLint("InflateParams")
    fun mTabLayouts() {
        val list: MutableList<String> = ArrayList()
        list.add(" 全部 ")
        list.add("待审批")
        list.add("已通过")
        list.add("已驳回")
        val tabLayout = findViewById<TabLayout>(R.id.mTabLayout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                when (p0?.position) {
                    0 -> {
                        iType = ""
                        getCurrentAccountListes(sTime, eTime, pid, bid, iType, "")
                    }
                    1 -> {
                        iType = "1"
                        getCurrentAccountListes(sTime, eTime, pid, bid, iType, "")
                    }
                    2 -> {
                        iType = "2"
                        getCurrentAccountListes(sTime, eTime, pid, bid, iType, "")
                    }
                    3 -> {
                        iType = "3"
                        getCurrentAccountListes(sTime, eTime, pid, bid, iType, "")
                    }
                }
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                p0?.customView = null
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {}
        })
        for (i in list) {
            tabLayout.addTab(tabLayout.newTab().setText(i))
        }
        tabLayout.getTabAt(intent.getIntExtra("type", 0))?.select()
    }

    /**
     * 往来账管理列表
     */
    @SuppressLint("SetTextI18n")
    fun getCurrentAccountListes(start: String, end: String, pid: String, bid: String, status: String, name: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getCurrentAccountListes(status, name, start, end, pid, bid, object : BaseCallback<CurrentAccountApplyAnnalEntity> {
            override fun onSuccess(result: CurrentAccountApplyAnnalEntity) {
                cancelLoadingProgress()
                findViewById<EditText>(R.id.etSearch).setText("")
                findViewById<TextView>(R.id.tvPrice).text = "合计：" + (result.data?.money ?: "0.00")
                list = (result.data?.list as MutableList<CurrentAccountApplyAnnalEntity.DataBean>?) ?: mutableListOf()
                mCurrentAccountApprovalAdapter.updateData(list)
                findViewById<RecyclerView>(R.id.mRecyclerView).smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 同意
     */
    @SuppressLint("SetTextI18n")
    fun showPhotoDialog(text: String, position: Int) {
        if (mSupplierApprovalDialog == null) {
            mSupplierApprovalDialog = SupplierApprovalDialog(mContext)
        }
        mSupplierApprovalDialog?.showView(text, object : SupplierApprovalDialog.DialogEvent {
            override fun onStart(price: String) {
                getCurrentAccountSu("${mCurrentAccountApprovalAdapter.getItem(position).flow_id}", position, price)
            }

            override fun onCancel() {}
        })
    }

    /**
     * 往来账同意
     */
    fun getCurrentAccountSu(id: String, position: Int, amount: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getCurrentAccountSu(id, amount, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mCurrentAccountApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 往来账拒绝
     */
    fun getCurrentAccountNos(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getCurrentAccountNos(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mCurrentAccountApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 往来账删除
     */
    fun getCurrentAccountDel(id: String, position: Int) {
        showLoadingProgress("正在删除")
        mWorkModel.getCurrentAccountDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mCurrentAccountApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1 && requestCode == 8) {
            val position = data!!.getIntExtra("position", -100)

            showPhotoDialog(mCurrentAccountApprovalAdapter.getItem(position).amount.toString() + "", position)
        }
        if (resultCode == 2 && requestCode == 8) {
            val id = data?.getStringExtra("id")
            getCurrentAccountNos(id!!, data.getIntExtra("position", -100))
        }
        if (resultCode == 3 && requestCode == 8) {
            val id = data?.getStringExtra("id")
            getCurrentAccountDel(id!!, data.getIntExtra("position", -100))
        }
    }

    /**
     * 获取工程列表
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val classify: MutableList<String?> = ArrayList()
                    for (data in result.data!!) {
                        classify.add("${data.title}")
                    }
                    val pvOptions = OptionsPickerBuilder(this@CurrentAccountApprovalActivity, object : OnOptionsSelectListener {
                        @SuppressLint("SetTextI18n")
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.tvProject)!!.text = result.data?.get(options1)?.title + ""
                            pid = result.data?.get(options1)?.id.toString() + ""
                            findViewById<TextView>(R.id.tvBanzu).text = ""
                            bid = ""
                            getCurrentAccountListes(sTime, eTime, pid, bid, iType, "")
                        }
                    }).build<String>()
                    pvOptions.setPicker(classify)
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

    /**
     * 获取班组列表
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val classify: MutableList<String?> = ArrayList()
                    for (data in result.data!!) {
                        classify.add("${data.title}")
                    }
                    val pvOptions = OptionsPickerBuilder(this@CurrentAccountApprovalActivity, object : OnOptionsSelectListener {
                        @SuppressLint("SetTextI18n")
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.tvBanzu)!!.text = result.data?.get(options1)?.title + ""
                            bid = result.data?.get(options1)?.id.toString() + ""
                            getCurrentAccountListes(sTime, eTime, pid, bid, iType, "")
                        }
                    }).build<String>()
                    pvOptions.setPicker(classify)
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

    /**
     * 开始时间
     */
    @delegate:SuppressLint("SimpleDateFormat", "SetTextI18n")
    private val pvTimeStart: TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate[Calendar.YEAR]
        val month = endDate[Calendar.MONTH]
        val day = endDate[Calendar.DAY_OF_MONTH]
        startDate[2016, 0] = 1 //设置开始时间
        endDate[year, month + 1] = day
        // 时间选择器
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
                sTime = getTime(date)
                if (eTime.isNotEmpty() && eTime < sTime) {
                    eTime = ""
                    findViewById<TextView>(R.id.tvEndTime).text = ""
                }
                pvTimeStart.dismiss()
                val selectedDate = Calendar.getInstance()
                selectedDate.time = date
                pvTimeEnd = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        findViewById<TextView>(R.id.tvEndTime).text = getTime(date)
                        eTime = getTime(date)
                        pvTimeEnd?.dismiss()
                        getCurrentAccountListes(sTime, eTime, pid, bid, iType, "")
                    }
                }).setRangDate(selectedDate, endDate)
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .build()
            }
        }).setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
    }

    @SuppressLint("SimpleDateFormat")
    fun getTime(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }
}
