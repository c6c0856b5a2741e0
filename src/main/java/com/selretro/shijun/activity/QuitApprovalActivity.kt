package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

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
import com.selretro.shijun.adapter.QuitApprovalAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.QuitApprovalEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_approval.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class QuitApprovalActivity : BaseAppActivity() {
    private lateinit var mQuitApprovalAdapter: QuitApprovalAdapter
    val mWorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_approval
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text = "离职审批"

        ivReturn.setOnClickListener { ActivityStackManager.getInstances().finish(this@QuitApprovalActivity) }
        //       开始时间
        tvStarTime.setOnClickListener {
            val startDate = Calendar.getInstance()
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.setDate(startDate)
            pvTimeStart.show()
        }
        //       结束时间
        tvEndTime.setOnClickListener {
            pvTimeEnd?.show()
        }
//       工程名称
        tvProject.setOnClickListener { getProjectName() }
        //       班组名称
        tvBanzu.setOnClickListener {
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }
        //       搜索
        tvSearch.setOnClickListener {
            var name = etSearch.text.toString()
            (getLeaveListes(sTime, eTime, pid, bid, iType, name))
        }

        //      多条
        mQuitApprovalAdapter = QuitApprovalAdapter(mContext, ArrayList<QuitApprovalEntity.DataBean>(), R.layout.adapter_quit_approval)
//       条目点击
        mQuitApprovalAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
            }

        })
//       按钮点击
        mQuitApprovalAdapter.setOnItemBtnClickListener(object : QuitApprovalAdapter.BtnClickListener {
            override fun onItemClick(view: View, position: Int) {
                startActivityForResult(Intent(mContext, QuitApprovalDetailsActivity::class.java)
                        .putExtra("id", mQuitApprovalAdapter.getItem(position).id.toString())
                        .putExtra("flow_id", mQuitApprovalAdapter.getItem(position).flow_id.toString())
                        .putExtra("position", position), 8)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

            //            同意
            override fun onItemAgreeClick(view: View, position: Int) {
                getLeaveSu(mQuitApprovalAdapter.getItem(position).flow_id.toString(), position)

            }

            //            拒绝
            override fun onItemRefuseClick(view: View, position: Int) {
                getLeaveNos(mQuitApprovalAdapter.getItem(position).flow_id.toString(), position)
            }

            //            删除
            override fun onItemDeleteClick(view: View, position: Int) {
                getLeaveDel(mQuitApprovalAdapter.getItem(position).id.toString(), position)
            }

        })

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mQuitApprovalAdapter
        mRecyclerView.itemAnimator?.changeDuration = 0
        //标题栏样式
        mTabLayouts()

    }

    //    标题栏
    fun mTabLayouts() {

        val mTabLayouts = ArrayList<String>()
        mTabLayouts.add(" 全部 ")
        mTabLayouts.add("待审批")
        mTabLayouts.add("已通过")
        mTabLayouts.add("已驳回")

//        添加选项卡切换事件
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {//全部(0),待审批(1),通过(2),驳回(3)
                        iType = ""
                        getLeaveListes(sTime, eTime, pid, bid, iType, "")
                    }
                    1 -> {//全部(0),待审批(1),通过(2),驳回(3)
                        iType = "1"
                        getLeaveListes(sTime, eTime, pid, bid, iType, "")
                    }
                    2 -> {//全部(0),待审批(1),通过(2),驳回(3)
                        iType = "2"
                        getLeaveListes(sTime, eTime, pid, bid, iType, "")
                    }
                    3 -> {//全部(0),待审批(1),通过(2),驳回(3)
                        iType = "3"
                        getLeaveListes(sTime, eTime, pid, bid, iType, "")
                    }
                }

            }
        })

        //       标题栏填充
        for (i in mTabLayouts) {
            mTabLayout.addTab(mTabLayout.newTab().setText(i))
        }
        //       判断选择状态
        mTabLayout.getTabAt(intent.getIntExtra("type", 0))?.select()
    }

    /**
     * 选择开始时间
     */
    val pvTimeStart: TimePickerView by lazy {
        val beginDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val e_year = endDate.get(Calendar.YEAR)
        val e_month = endDate.get(Calendar.MONTH)
        val e_day = endDate.get(Calendar.DAY_OF_MONTH)

        beginDate.set(2016, 0, 1)
        endDate.set(e_year, e_month + 1, e_day)

        val pvTimeStart = TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                //选中事件回调
                tvStarTime.text = getTime(date)
                sTime = getTime(date)
                if (eTime.isNotEmpty() && eTime < sTime) {
                    eTime = ""
                    tvEndTime.text = ""
                }
                this@QuitApprovalActivity.pvTimeStart.dismiss()

                val c = Calendar.getInstance()
                c.time = date
                pvTimeEnd = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        tvEndTime.text = getTime(date!!)
                        eTime = getTime(date)
                        pvTimeEnd?.dismiss()
                        getLeaveListes(sTime, eTime, pid, bid, iType, "")

                    }
                })
                    .setRangDate(c, endDate)
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                    .build()
            }
        })
            .setRangDate(beginDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build();
        pvTimeStart
    }
    var pvTimeEnd: TimePickerView? = null

    /*     日期格式化
*/
    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)

    }

    private var list: MutableList<QuitApprovalEntity.DataBean> = mutableListOf<QuitApprovalEntity.DataBean>()

    var iType = ""
    var pid = ""
    var bid = ""
    var sTime = ""
    var eTime = ""
    //    离职列表
    fun getLeaveListes(start: String, end: String, pid: String, bid: String, status: String, name: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getLeaveListes(start, end, pid, bid, status, name, object : BaseCallback<QuitApprovalEntity> {
            override fun onSuccess(result: QuitApprovalEntity) {
                cancelLoadingProgress()
                etSearch.setText("")
                list = (result.data as MutableList<QuitApprovalEntity.DataBean>?) ?: mutableListOf()
                mQuitApprovalAdapter.updateData(list)
                mRecyclerView.smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }


        })
    }

    //    同意
    fun getLeaveSu(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getLeaveSu(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mQuitApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }


        })
    }

    //    拒绝
    fun getLeaveNos(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getLeaveNos(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mQuitApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }


        })
    }

    //    删除
    val mHomeModel: HomeModel = HomeModel()
    fun getLeaveDel(id: String, position: Int) {
        showLoadingProgress("正在删除")
        mHomeModel.getLeaveDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mQuitApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }


        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1 && requestCode == 8) {
            getLeaveSu(data?.getStringExtra("id")!!, data?.getIntExtra("position", -100)!!)
        }
        if (resultCode == 2 && requestCode == 8) {
            getLeaveNos(data?.getStringExtra("id")!!, data?.getIntExtra("position", -100)!!)

        }
        if (resultCode == 3 && requestCode == 8) {
            getLeaveDel(data?.getStringExtra("id")!!, data?.getIntExtra("position", -100)!!)

        }

    }
    //      获取工程列表 getBonusProjectList
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                if (result.data?.isEmpty() == false) {
                    val projectNameList = mutableListOf<String>()
                    for (bean in result.data!!) {
                        projectNameList.add(bean.title.toString())
                    }
                    //条件选择器
                    val pvOptions = OptionsPickerBuilder(this@QuitApprovalActivity, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
//返回的分别是三个级别的选中位置 v 选中点击事件
                            tvProject.text = result.data?.get(options1)?.title.toString()
                            pid = result.data?.get(options1)?.id.toString()
//                            项目修改时候重置班组
                            tvBanzu.text = ""
                            bid = ""
//                            重新获取列表
                            getLeaveListes(sTime, eTime, pid, bid, iType, "")

                        }

                    }).build<String>()
                    pvOptions.setPicker(projectNameList)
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
    //      获取班组列表
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()

                if (result.data?.isEmpty() == false) {
                    val projectNameList = mutableListOf<String>()
                    for (n in result.data!!) {
                        projectNameList.add(n.title.toString())
                    }
                    //条件选择器
                    val pvOptions = OptionsPickerBuilder(this@QuitApprovalActivity, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
//返回的分别是三个级别的选中位置 v 选中点击事件
                            tvBanzu.text = result.data?.get(options1)?.title.toString()
                            bid = result.data?.get(options1)?.id.toString()
                            getLeaveListes(sTime, eTime, pid, bid, iType, "")


                        }

                    }).build<String>()
                    pvOptions.setPicker(projectNameList)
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
}
