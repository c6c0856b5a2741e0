/*
 * Lets the user pick a project, then a team within that project, then lists the matching workers
 * and moves single workers out. Both pickers fill the ids pid and bid. Choosing a project also
 * clears the team, and the team picker refuses to open until a project is chosen. The query button
 * loads its result into both list and the adapter. Each row's out button calls getUserTiChu, which
 * on success drops that row from list and refreshes the adapter. Every network call shows a
 * loading progress that is cancelled in both callbacks.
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
import kotlinx.android.synthetic.main.activity_employee_out.*

//劳务工人调出
class EmployeeOutActivity : BaseAppActivity() {
    // Holds the last query result; getUserTiChu removes from it by adapter position, so its order
    // must match the rows on screen.
    private var list: MutableList<EmployeeOutListEntity.DataBean> = mutableListOf()
    // Assigned in bindEvent; the row button listener reads items from it, so it must exist before
    // any row is tapped.
    private lateinit var mEmployeeOutAdapter: EmployeeOutAdapter
    val mWorkModel = WorkModel()
    // Id of the chosen project; empty means no project is chosen yet, which blocks opening the
    // team picker.
    var pid: String = ""
    // Id of the chosen team; cleared each time a project is picked, so a team from the previous
    // project is not sent with the new one.
    var bid: String = ""

    override fun initView(): Int {
        return R.layout.activity_employee_out
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        tvProject.setOnClickListener {
            getProjectName()
        }
        tvBanzu.setOnClickListener {
            // Teams are fetched per project, so without a pid only a toast asking for a project is
            // shown.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)

            }
        }
        // Starts with no rows; rows arrive only after a query.
        mEmployeeOutAdapter = EmployeeOutAdapter(
            mContext,
            arrayListOf(),
            R.layout.adapter_employee_out_list
        )
        mEmployeeOutAdapter.setOnItemBtnClickListener(object : EmployeeOutAdapter.BtnClickListener {
            override fun onItemOutClick(view: View, position: Int) {
                // Passes the row's id and its position so a successful call can drop that same
                // row.
                getUserTiChu(
                    mEmployeeOutAdapter.getItem(position).id.toString(), position
                )
            }
        })
        rlOut.layoutManager = LinearLayoutManager(mContext)
        // A change duration of 0 turns off the change animation when rows are refreshed.
        rlOut.itemAnimator?.changeDuration = 0
        rlOut.adapter = mEmployeeOutAdapter


    }

    override fun initData() {
        tvTitle.setText("劳务工人调出")
        // Sends pid and bid as they stand when the button is tapped.
        rlInquiry.setOnClickListener {
            getEmployeeSchedul(pid, bid)


        }


    }

    /**
     *
     * 获取工程名称
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getProjectName(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // Null or empty data skips the picker and shows a toast instead.
                if (result.data?.isNotEmpty() == true) {
                    var list: MutableList<String> = mutableListOf<String>()
                    // Labels are added in the order of result.data, so a picker index maps
                    // straight back into result.data.
                    for (item in result.data!!) {
                        list.add(item.title.toString())
                    }

                    val pvOptions = OptionsPickerBuilder(
                        this@EmployeeOutActivity,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            //返回的分别是三个级别的选中位置
                            var tx: String = result.data?.get(options1)?.title.toString()
                            tvProject.text = tx
                            pid = result.data?.get(options1)?.id.toString()
                            // Clears the team label and id because teams belong to the old
                            // project.
                            tvBanzu.text = ""
                            bid = ""

                        }).build<String>()
                    pvOptions.setPicker(list)
                    pvOptions.show()

                } else {
                    EasyToast.DEFAULT.show("工程列表为空")
                }

            }

            override fun onError(message: String) {
                // Progress is cancelled on the error path as well, so it never stays on screen.
                cancelLoadingProgress()

                EasyToast.DEFAULT.show(message)
            }

        })
    }

    /**
     *
     * 获取班组
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // Same flow as the project picker: labels in data order, and empty data gives a
                // toast.
                if (result.data?.isNotEmpty() == true) {
                    var list: MutableList<String> = mutableListOf<String>()
                    for (item in result.data!!) {
                        list.add(item.title.toString())
                    }

                    val pvOptions = OptionsPickerBuilder(
                        this@EmployeeOutActivity,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            //返回的分别是三个级别的选中位置
                            var tx: String = result.data?.get(options1)?.title.toString()
                            tvBanzu.text = tx
                            // Only bid changes here; pid keeps the project the teams were fetched
                            // for.
                            bid = result.data?.get(options1)?.id.toString()
                        }).build<String>()
                    pvOptions.setPicker(list)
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
     * 查询
     */
    fun getEmployeeSchedul(
        pId: String,
        bId: String
    ) {
        showLoadingProgress("正在获取")
        mWorkModel.getEmployeeSchedul(pId, bId, object : BaseCallback<EmployeeOutListEntity> {
            override fun onSuccess(result: EmployeeOutListEntity) {
                cancelLoadingProgress()
                // Null data becomes an empty list, so the adapter is cleared instead of keeping
                // the previous rows.
                list = (result.data as MutableList<EmployeeOutListEntity.DataBean>?) ?: mutableListOf()
                mEmployeeOutAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()

                EasyToast.DEFAULT.show(message)
            }

        })
    }

    /**
     * 调出
     */
    fun getUserTiChu(id: String, position: Int) {
        showLoadingProgress("正在调出")
        mWorkModel.getUserTiChu(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                //这里刷新下
                list.removeAt(position)
                mEmployeeOutAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()

                EasyToast.DEFAULT.show(message)
            }

        })
    }

}
