/*
 * Shows employee attendance statistics, optionally filtered by a project and then a team within
 * it. On first load it asks for unfiltered counts. Tapping the project or team label fetches a
 * list through WorkModel, shows a picker and stores the chosen id in pid or bid. The inquiry
 * button reloads the counts with whatever pid and bid hold. Each loaded count label, except the
 * two totals, opens a shared dialog listing that category's employees, and tapping an employee
 * there opens SSTUserInfoActivity for that id.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.EmployeeDataEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.dialog.EmployeeDataDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_employee_statistics.*

/**
 * 员工统计界面
 */
class EmployeeStatisticsActivity : BaseAppActivity() {
    val mWorkModel = WorkModel()
    // Created on first use in showVersionDialog and then reused for every category, so only one
    // instance exists per screen.
    private var mEmployeeDataDialog: EmployeeDataDialog? = null
    // Id of the picked project as text. It stays empty until a project is chosen, which blocks
    // team selection, and is sent unchanged to getWorkList.
    var pid: String = ""
    // Id of the picked team as text. It is reset to empty whenever a new project is picked,
    // because teams are fetched per project.
    var bid: String = ""

    override fun initView(): Int = R.layout.activity_employee_statistics

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        tvProject.setOnClickListener {
            getProjectName()
        }

        tvBanzu.setOnClickListener {
            // Teams are requested for a specific project, so there is nothing to fetch until pid
            // is set.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
                return@setOnClickListener
            }
            getWorkBanZ(pid)
        }

        rlInquiry.setOnClickListener {
            // Uses the current selections, so either id may still be empty here, for example a
            // project chosen but no team.
            getWorkList(pid, bid)
        }
    }

    override fun initData() {
        // Loads the first view with both filters empty, before the user has picked anything.
        getWorkList("", "")
    }

    /**
     * 获取工程名称
     */
    fun getProjectName() {
        // Every request on this screen shows the progress indicator, and both onSuccess and
        // onError cancel it before doing anything else.
        showLoadingProgress("正在获取")
        mWorkModel.getProjectName(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // Comparing with true treats a null list and an empty list the same way, so both
                // lead to the empty-list toast.
                if (result.data?.isNotEmpty() == true) {
                    val mOptionList = ArrayList<String>()
                    for (i in result.data!!) {
                        // Labels are added in the same order as result.data, so a picker index
                        // maps straight back to its entry.
                        mOptionList.add(i.title.toString())
                    }
                    val mOptionsPicker =
                        OptionsPickerBuilder(this@EmployeeStatisticsActivity, object :
                            OnOptionsSelectListener {
                            override fun onOptionsSelect(
                                options1: Int,
                                options2: Int,
                                options3: Int,
                                v: View?
                            ) {
                                // options1 is the index of the picked label. Picking the third
                                // title reads result.data[2] for both the title and the id.
                                tvProject.text = result.data?.get(options1)?.title.toString()
                                pid = result.data?.get(options1)?.id.toString()
                                // The previous team belonged to the old project, so the label and
                                // bid are cleared to keep them from being sent with the new pid.
                                tvBanzu.text = ""
                                bid = ""
                            }
                        }).build<String>()
                    mOptionsPicker.setPicker(mOptionList)
                    mOptionsPicker.show()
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
     * 获取班组
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // Uses the same null-or-empty check and label order as the project picker.
                if (result.data?.isNotEmpty() == true) {
                    val mOptionList = ArrayList<String>()
                    for (i in result.data!!) {
                        mOptionList.add(i.title.toString())
                    }
                    val mOptionsPicker =
                        OptionsPickerBuilder(this@EmployeeStatisticsActivity,
                            object :
                                OnOptionsSelectListener {
                                override fun onOptionsSelect(
                                    options1: Int,
                                    options2: Int,
                                    options3: Int,
                                    v: View?
                                ) {
                                    tvBanzu.text = result.data?.get(options1)?.title.toString()
                                    // Only the team changes here. pid keeps the project these
                                    // teams were fetched for.
                                    bid = result.data?.get(options1)?.id.toString()
                                }
                            }).build<String>()
                    mOptionsPicker.setPicker(mOptionList)
                    mOptionsPicker.show()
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
     * 获取员工信息
     */
    fun getWorkList(pid: String, bid: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkList(pid, bid, object : BaseCallback<EmployeeDataEntity> {
            override fun onSuccess(result: EmployeeDataEntity) {
                cancelLoadingProgress()
                //员工总数
                tvAllPeople.text = "${result.data?.jr_num}人"
                //职员总数
                tvStaffNum.text = "${result.data?.zong}人"
                //作业人员总数
                tvWorkNum.text = "${result.data?.gz?.num}人"
                //请假人数
                tvTakeLeaveNum.text = "${result.data?.qj?.num}人"
                //旷工人数
                tvAbsenteeismNum.text = "${result.data?.kg?.num}人"
                //正常出勤
                tvZAttendance.text = "${result.data?.zckq?.num}人"
                //迟到出勤
                tvBeLate.text = "${result.data?.cdkq?.num}人"
                //早退出勤
                tvLeaveEarly.text = "${result.data?.ztkq?.num}人"
                //外勤出勤
                tvWAttendance.text = "${result.data?.wckq?.num}人"
                //临时工人数
                tvTemporaryWorkers.text = "${result.data?.lsg?.num}人"
                //休班人数
                tvXBRS.text = "${result.data?.xb?.num}人"

                // The listeners are attached again on every successful load, so each one reads the
                // latest result. tvAllPeople and tvStaffNum get none.
                tvXBRS.setOnClickListener {
                    // The category's list is cast to the dialog's element type, and a missing list
                    // is replaced with an empty one so the dialog opens with no rows.
                    showVersionDialog("休班人数", (result.data?.xb?.data as MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>?) ?: mutableListOf())
                }

                tvWorkNum.setOnClickListener {
                    showVersionDialog("工作人数", (result.data?.gz?.data as MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>?) ?: mutableListOf())
                }

                tvTakeLeaveNum.setOnClickListener {
                    showVersionDialog("请假考勤", (result.data?.qj?.data as MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>?) ?: mutableListOf())
                }

                tvAbsenteeismNum.setOnClickListener {
                    showVersionDialog("旷工考勤", (result.data?.kg?.data as MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>?) ?: mutableListOf())
                }

                tvZAttendance.setOnClickListener {
                    showVersionDialog("正常考勤", (result.data?.zckq?.data as MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>?) ?: mutableListOf())
                }

                tvBeLate.setOnClickListener {
                    showVersionDialog("迟到考勤", (result.data?.cdkq?.data as MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>?) ?: mutableListOf())
                }

                tvLeaveEarly.setOnClickListener {
                    showVersionDialog("早退考勤", (result.data?.ztkq?.data as MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>?) ?: mutableListOf())
                }

                tvWAttendance.setOnClickListener {
                    showVersionDialog("外勤考勤", (result.data?.wckq?.data as MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>?) ?: mutableListOf())
                }

                tvTemporaryWorkers.setOnClickListener {
                    showVersionDialog("临时工考勤", (result.data?.lsg?.data as MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>?) ?: mutableListOf())
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 显示dialog
     * @param text 文本
     */
    fun showVersionDialog(
        text: String,
        list: MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2>
    ) {
        // The dialog is built lazily with the activity context and kept for later calls.
        if (mEmployeeDataDialog == null) {
            mEmployeeDataDialog = EmployeeDataDialog(mContext)
        }
        // Each call passes a new title, list and callback, replacing what the shared dialog showed
        // before. onStart and onCancel are left empty.
        mEmployeeDataDialog?.showView(text, list, object :
            EmployeeDataDialog.DialogEvent {
            override fun onStart() {

            }

            override fun onItemClick(id: String) {
                // The clicked employee's id is passed under the extra key userId for the detail
                // screen.
                startActivity(Intent(mContext, SSTUserInfoActivity::class.java).putExtra("userId", id))
                // The slide animation is applied right after startActivity so it affects this
                // transition.
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

            override fun onCancel() {

            }

        })
    }


}
