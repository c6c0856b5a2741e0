/*
 * Lists employees and lets the user move a chosen one into a selected project and team. initData
 * loads the rows through WorkModel.getUserList into the local list and the adapter. Pickers for
 * project and team set pid and bid, and a team can only be picked after a project. Tapping a row's
 * button needs both ids and calls getUserJoins; on success that row is dropped from the list. Each
 * request shows a loading dialog that its success and error callbacks both close.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.EmployeeOutAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EmployeeOutListEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_employee_in.*

class EmployeeInActivity : BaseAppActivity() {

    // Built in bindEvent; the getUserList and getUserJoins callbacks call updateData on it, so it
    // must be assigned before they run.
    private lateinit var mEmployeeOutAdapter: EmployeeOutAdapter

    // Replaced wholesale by getUserList and shrunk by getUserJoins, then handed to the adapter
    // each time.
    private var list = mutableListOf<EmployeeOutListEntity.DataBean>()

    val mWorkModel = WorkModel()
    // An empty string means no project chosen yet; the team picker and row buttons check it with
    // TextUtils.isEmpty.
    var pid = ""//工程id
    // Reset to empty whenever a different project is picked.
    var bid = ""//班组id
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        tvProject.setOnClickListener {
            getProjectName()
        }

        tvBanzu.setOnClickListener {
            // The team request takes the project id, so it is blocked until a project is set.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.getDEFAULT().show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }

        mEmployeeOutAdapter = EmployeeOutAdapter(mContext, mutableListOf(), R.layout.adapter_employee_in_list)
        mEmployeeOutAdapter.setOnItemBtnClickListener(object : EmployeeOutAdapter.BtnClickListener {
            override fun onItemOutClick(view: View, position: Int) {
                // A move needs both ids; the project is checked first, so with neither chosen only
                // the project prompt shows.
                if (TextUtils.isEmpty(pid)) {
                    EasyToast.getDEFAULT().show("请选择工程")

                } else if (TextUtils.isEmpty(bid)) {
                    EasyToast.getDEFAULT().show("请选择班组")
                } else {
                    val item = mEmployeeOutAdapter.getItem(position)
                    getUserJoins(item.id.toString(), bid, pid, position)
                }
            }
        })


        rlOut.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration stops rows cross-fading when updateData refreshes them.
        rlOut.itemAnimator?.changeDuration = 0
        rlOut.adapter = mEmployeeOutAdapter
    }

    override fun initData() {
        getUserList()
    }

    override fun initView(): Int = R.layout.activity_employee_in

    //工程名
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getProjectName(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // Null and empty data both reach the else branch and show a toast instead of an
                // empty picker.
                if (result.data?.isNotEmpty() == true) {
                    val stringList = mutableListOf<String>()
                    result.data!!.forEach {
                        stringList.add(it.title.toString())
                    }
                    // 选项选择器
                    val pvOptions = OptionsPickerBuilder(this@EmployeeInActivity, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            // options1 indexes result.data directly because stringList was filled
                            // in the same order; picking the third title reads data[2].
                            tvProject.text = result.data?.get(options1)?.title.toString()
                            pid = result.data?.get(options1)?.id.toString()
                            // Clearing the team keeps bid from naming a team of the previously
                            // chosen project.
                            tvBanzu.text = ""
                            bid = ""
                        }
                    }).build<String>()
                    pvOptions.setPicker(stringList)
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

    //班组
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // Same rule as for projects: null or empty data shows a toast and no picker.
                if (result.data?.isNotEmpty() == true) {
                    val stringList = mutableListOf<String>()
                    result.data!!.forEach {
                        stringList.add(it.title.toString())
                    }
                    // 选项选择器
                    val pvOptions = OptionsPickerBuilder(this@EmployeeInActivity, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            tvBanzu.text = result.data?.get(options1)?.title.toString()
                            // Only the team changes here; pid stays as chosen.
                            bid = result.data?.get(options1)?.id.toString()
                        }
                    }).build<String>()
                    pvOptions.setPicker(stringList)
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

    //列表
    fun getUserList() {
        showLoadingProgress("正在获取")
        mWorkModel.getUserList(object : BaseCallback<EmployeeOutListEntity> {
            override fun onSuccess(result: EmployeeOutListEntity) {
                cancelLoadingProgress()
                // Null data becomes an empty list, which clears the adapter.
                list = (result.data as MutableList<EmployeeOutListEntity.DataBean>?) ?: mutableListOf()
                mEmployeeOutAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    //调入
    fun getUserJoins(uId: String, bId: String, pId: String, position: Int) {
        showLoadingProgress("正在调入")
        mWorkModel.getUserJoins(uId, bId, pId, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Uses the position captured when the row was tapped; moving row 2 removes index 2
                // and later rows shift up by one.
                list.removeAt(position)
                mEmployeeOutAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }
}
