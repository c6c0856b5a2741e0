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
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.WorkOvertimeApproveAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.ReplaceCardListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_work_overtime_approve.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class WorkOvertimeApproveActivity : BaseAppActivity() {

    var iType: String = ""
    val mHomeModel: HomeModel = HomeModel()
    private var list: MutableList<ReplaceCardListEntity.DataBean> = ArrayList()
    private lateinit var mWorkOvertimeApproveAdapter: WorkOvertimeApproveAdapter
    val mWorkModel: WorkModel = WorkModel()
    /**
     * pid, bid, sTime and eTime stay empty until the user chooses them and are sent unchanged in
     * every list query.
     */
    var pid: String = ""
    var bid: String = ""
    var sTime: String = ""
    var eTime: String = ""

    var pvTimeEnd: TimePickerView? = null

    /**
     * Built lazily on the first tap, so the picker is created only after mContext is available.
     */
    private val pvTimeStart: TimePickerView by lazy {
        // 可选范围：2016-01-01 至下个月的今天
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val startYear = endDate[Calendar.YEAR]
        val startMonth = endDate[Calendar.MONTH]
        val startDay = endDate[Calendar.DAY_OF_MONTH]
        // Month 0 is January; the earliest selectable start is the first day of 2016.
        startDate[2016, 0] = 1
        // Month indexes are zero-based and the lenient Calendar rolls over, so December plus one
        // becomes January of the next year, and a day 31 in a 30-day month spills into the
        // following month.
        endDate[startYear, startMonth + 1] = startDay
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) { //选中事件回调
                tvStarTime.text = getTime(date)
                sTime = getTime(date)
                if (eTime.isNotEmpty() && eTime < sTime) {
                    eTime = ""
                    tvEndTime.text = ""
                }
                pvTimeStart.dismiss()
                val sDate = Calendar.getInstance()
                sDate.time = date
                // The end picker is rebuilt each time a start date is chosen, with the chosen
                // start as its lower bound, so the end can never precede the start.
                pvTimeEnd = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View) { //选中事件回调
                        tvEndTime.text = getTime(date)
                        eTime = getTime(date)
                        if (pvTimeEnd != null) {
                            pvTimeEnd!!.dismiss()
                        }
                        // The list reloads only once an end date is picked; picking a start date
                        // alone sends no query.
                        getOverListes(sTime, eTime, pid, bid, iType, "")

                    }
                }).setRangDate(sDate, endDate) //要显示的时间起止范围
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))//取消按钮文字颜色
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)) //确定按钮文字颜色
                    .build()
            }
        })
            .setRangDate(startDate, endDate) //要显示的时间起止范围
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))//取消按钮文字颜色
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)) //确定按钮文字颜色
            .build()
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.activity_work_overtime_approve
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text = "加班补卡审批"
        ivReturn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ActivityStackManager.instances.finish(this@WorkOvertimeApproveActivity)
            }
        })
        tvStarTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val selectedDate = Calendar.getInstance()
                val startYear = selectedDate[Calendar.YEAR]
                val startMonth = selectedDate[Calendar.MONTH]
                val startDay = selectedDate[Calendar.DAY_OF_MONTH]
                selectedDate[startYear, startMonth] = startDay
                pvTimeStart.setDate(selectedDate)
                pvTimeStart.show()
            }
        })
        tvEndTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // pvTimeEnd stays null until a start date has been picked, so tapping the end
                // field before that does nothing.
                if (pvTimeEnd != null) {
                    pvTimeEnd!!.show()
                }
            }
        })
        tvProject.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getProjectName()
            }
        })
        tvBanzu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Teams can only be listed for a chosen project, so a project must be picked
                // first.
                if (TextUtils.isEmpty(pid)) {
                    EasyToast.DEFAULT.show("请选择工程名称")
                } else {
                    getWorkBanZ(pid)
                }
            }
        })

        tvSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val s = etSearch.text.toString()
                getOverListes(sTime, eTime, pid, bid, iType, s)
            }
        })
        mWorkOvertimeApproveAdapter =
            WorkOvertimeApproveAdapter(mContext, mutableListOf(), R.layout.adapter_work_overtime_approve)
        mWorkOvertimeApproveAdapter.setOnItemBtnClickListener(object : WorkOvertimeApproveAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                getOverSu(mWorkOvertimeApproveAdapter.getItem(position).flow_id.toString(), position)
            }

            override fun onItemRefuseClick(view: View, position: Int) {
                getOverNos(mWorkOvertimeApproveAdapter.getItem(position).flow_id.toString(), position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                // Delete sends the item's id, while approve and refuse send its flow_id.
                getOverDel(mWorkOvertimeApproveAdapter.getItem(position).id.toString(), position)
            }

            override fun onItemClick(view: View, position: Int) {
                startActivityForResult(
                    Intent(mContext, WorkOvertimeApproveDetailsActivity::class.java)
                        .putExtra("id", mWorkOvertimeApproveAdapter.getItem(position).id.toString())
                        .putExtra("flow_id", mWorkOvertimeApproveAdapter.getItem(position).flow_id.toString())
                        .putExtra("position", position)
                    , 11
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
        mRecyclerView.layoutManager =
            LinearLayoutManager(mContext)
        mRecyclerView.adapter = mWorkOvertimeApproveAdapter
        // A zero change duration makes items rebound in place by updateData redraw without a
        // cross-fade.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()
    }

    fun mTabLayouts() {
        val mTabTitles: MutableList<String> = ArrayList()
        mTabTitles.add(" 全部 ")
        mTabTitles.add("待审批")
        mTabTitles.add("已通过")
        mTabTitles.add("已驳回")
        // Tab positions map to status values: 0 sends "", 1 to 3 send "1" to "3". iType keeps the
        // value so later filters reuse it.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                if (position != null && position == 0) {
                    iType = ""
                    getOverListes(sTime, eTime, pid, bid, iType, "")
                } else if (position != null && position == 1) {
                    iType = "1"
                    getOverListes(sTime, eTime, pid, bid, iType, "")
                } else if (position != null && position == 2) {
                    iType = "2"
                    getOverListes(sTime, eTime, pid, bid, iType, "")
                } else if (position != null && position == 3) {
                    iType = "3"
                    getOverListes(sTime, eTime, pid, bid, iType, "")
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tab.setCustomView(null)
                }
            }
        })
        for (title in mTabTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title))
        }

        // The listener is registered before the tabs are added, and TabLayout selects the first
        // tab added, so tab 0 loads once here. For "type" 0 the select() below is a reselect and
        // loads nothing more; for 1 to 3 it loads a second time with that status.
        mTabLayout.getTabAt(intent.getIntExtra("type", 0))?.select()


    }

    fun getOverListes(start: String, end: String, pid: String, bid: String, status: String, name: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getOverListes(start, end, pid, bid, status, name, object :
            BaseCallback<ReplaceCardListEntity> {
            override fun onSuccess(result: ReplaceCardListEntity) {
                cancelLoadingProgress()
                // The search box is cleared after every successful load, so a keyword applies only
                // to that query. Later filter changes query with "".
                etSearch.setText("")
                // list is replaced by the server data, and the approve, refuse and delete handlers
                // remove from it by adapter position, so both must hold the same order.
                list = (result.data as MutableList<ReplaceCardListEntity.DataBean>?) ?: mutableListOf()
                mWorkOvertimeApproveAdapter.updateData(list)
                mRecyclerView.smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    fun getOverSu(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mHomeModel.getOverSu(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // On success the row is removed locally rather than reloaded, so position must
                // still index the same entry in list.
                list.removeAt(position)
                mWorkOvertimeApproveAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    fun getOverNos(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mHomeModel.getOverNos(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mWorkOvertimeApproveAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    fun getOverDel(id: String, position: Int) {
        showLoadingProgress("正在撤回")
        mHomeModel.getOverDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                list.removeAt(position)
                mWorkOvertimeApproveAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 11 matches the details screen started in onItemClick. Result codes 1, 2 and
        // 3 route to approve, refuse and delete with the returned "id" and "position".
        if (resultCode == 1 && requestCode == 11) {
            getOverSu(
                data?.getStringExtra("id") ?: throw KotlinNullPointerException(),
                data?.getIntExtra("position", -100) ?: throw KotlinNullPointerException()
            )
        }
        if (resultCode == 2 && requestCode == 11) {
            getOverNos(
                data?.getStringExtra("id") ?: throw KotlinNullPointerException(),
                data?.getIntExtra("position", -100) ?: throw KotlinNullPointerException()
            )
        }
        if (resultCode == 3 && requestCode == 11) {
            getOverDel(
                data?.getStringExtra("id") ?: throw KotlinNullPointerException(),
                data?.getIntExtra("position", -100) ?: throw KotlinNullPointerException()
            )
        }

    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A response without data, or with an empty list, only shows a toast.
                if (result.data == null) {
                    throw KotlinNullPointerException()
                }
                if (result.data?.isNotEmpty() == true) {
                    val options1Items: MutableList<String> = ArrayList()
                    for (datum in result.data ?: throw KotlinNullPointerException()) {
                        options1Items.add(datum.title.toString())
                    }
                    val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(
                        this@WorkOvertimeApproveActivity,
                        object : OnOptionsSelectListener {
                            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                                // options1 indexes result.data directly, since options1Items was
                                // built from it in the same order.
                                tvProject.text = result.data?.get(options1)?.title.toString()
                                pid = result.data?.get(options1)?.id.toString()
                                // Changing the project clears the chosen team, because teams are
                                // fetched per project id (see getWorkBanZ) and the old bid may not
                                // belong to the new pid.
                                tvBanzu.text = ""
                                bid = ""
                                getOverListes(sTime, eTime, pid, bid, iType, "")

                            }
                        }).build()
                    pvOptions.setPicker(options1Items)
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

    fun getWorkBanZ(id: String) {

        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // A response without data, or with an empty list, only shows a toast.
                if (result.data == null) {
                    throw KotlinNullPointerException()
                }
                if (result.data?.isNotEmpty() == true) {
                    val options1Items: MutableList<String> = ArrayList()
                    for (datum in result.data ?: throw KotlinNullPointerException()) {
                        options1Items.add(datum.title.toString())
                    }
                    val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(
                        this@WorkOvertimeApproveActivity,
                        object : OnOptionsSelectListener {
                            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                                tvBanzu.text = result.data?.get(options1)?.title.toString()
                                bid = result.data?.get(options1)?.id.toString()
                                getOverListes(sTime, eTime, pid, bid, iType, "")
                            }
                        }).build()
                    pvOptions.setPicker(options1Items)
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

    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // Produces a zero-padded year-month-day string, the form sent as the start and end
        // filters.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
