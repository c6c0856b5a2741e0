/*
 * Shows the people in one category, picked by the "cb" extra, and lets the user narrow the list by
 * project, then team, then worker before querying again. The pickers depend on each other:
 * choosing a project sets pid and clears the team and worker, and choosing a team sets bid and
 * clears the worker. The team picker needs pid, and the worker picker needs both pid and bid. Each
 * picker loads its options through WorkModel behind a loading dialog that both callbacks close.
 * Query results replace the adapter's rows and the shown count.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.NumberPartivipantsAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.EmployeeOutListEntity
import com.selretro.shijun.bean.NumberParticipantsEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_number_of_partivipants.*

class NumberOfParticipantsActivity : BaseAppActivity() {
    // Created empty in bindEvent and filled only by updateData in getInsurInfo's callback.
    // bindEvent must run before any query result arrives, or this lateinit access throws.
    private lateinit var mNumberPartivipantsAdapter: NumberPartivipantsAdapter
    val mWorkModel = WorkModel()
    // The empty string means nothing is selected yet. The click handlers test for emptiness to
    // enforce the project-before-team-before-worker order.
    var pid: String = ""
    var bid: String = ""
    var uid: String = ""
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        mNumberPartivipantsAdapter =
            NumberPartivipantsAdapter(mContext, ArrayList(), R.layout.adapter_number_participants)

        mNumberPartivipantsAdapter.setOnItemClickListener(object :
            MJBaseAdapter.MJItemClickListener {
            // Opens the user detail screen, passing the tapped row's id as a string under
            // "userId".
            override fun onItemClick(view: View, position: Int) {
                startActivity(
                    Intent(
                        mContext,
                        SSTUserInfoActivity::class.java
                    ).putExtra(
                        "userId",
                        mNumberPartivipantsAdapter.getItem(position).id.toString()
                    )
                )
                // Called after startActivity so the slide animation applies to the opening screen.
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })

        mRecyclerView.setLayoutManager(LinearLayoutManager(mContext))
        mRecyclerView.setAdapter(mNumberPartivipantsAdapter)
        // A change duration of zero makes item-change animations instant when rows are rebound.
        mRecyclerView.getItemAnimator()?.setChangeDuration(0);

        tvProject.setOnClickListener {
            getProjectName()
        }
        tvBanzu.setOnClickListener {
            // Teams are fetched per project, so the team picker cannot open until a project id
            // exists.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }
        tvName.setOnClickListener {
            // Workers are fetched by project and team together, so both ids are checked in order
            // and the first missing one is reported.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else if (TextUtils.isEmpty(bid)) {
                EasyToast.DEFAULT.show("请选择班组")
            } else {
                getEmployeeSchedul(pid, bid)
            }
        }

        rlInquiry.setOnClickListener {
            // Re-runs the query with the current filters. Any filter not chosen goes out as an
            // empty string.
            getInsurInfo(intent.getStringExtra("cb"), pid, bid, uid)
        }
    }

    override fun initView(): Int =R.layout.activity_number_of_partivipants

    override fun initData() {
        val cb = intent.getStringExtra("cb")
        // Only "1" to "4" set the titles. Any other value leaves the layout's own text.
        when (cb) {
            "1" -> {
                tvTitle.text = "参保人员数据"
                tvTitle1.setText("参保人员数量")
            }
            "2" -> {
                tvTitle.text = "未参保人员数据"
                tvTitle1.setText("未参保人员数量")
            }
            "3" -> {
                tvTitle.text = "离职参保人员数据"
                tvTitle1.setText("离职参保人员数量")
            }
            "4" -> {
                tvTitle.text = "未审核人员数据"
                tvTitle1.setText("未审核人员数量")
            }
        }

        // Shows the count handed in through "num" until the first query result overwrites it.
        tvNumberParticipants.text = "${intent.getStringExtra("num")}人"
        // The first load uses no filters: all three ids are sent empty.
        getInsurInfo(intent.getStringExtra("cb"), "", "", "")
    }

    /**
     * 工程名称
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getProjectName(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val option1Items = ArrayList<String>()
                    // The labels are added in the same order as result.data, so the index the
                    // picker returns points back to the same element.
                    result.data!!.forEach {
                        option1Items.add(it.title.toString())
                    }
                    //条件选择器
                    val pvOptions = OptionsPickerBuilder(
                        this@NumberOfParticipantsActivity
                    ) { options1, option2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        tvProject.text = result.data?.get(options1)?.title.toString()
                        // Only the first picker level is used. options1 indexes result.data
                        // directly.
                        pid = result.data?.get(options1)?.id.toString()
                        // A new project makes the earlier team and worker invalid, so their labels
                        // and ids are cleared. This forces the user to pick them again.
                        tvBanzu.text = ""
                        bid = ""
                        tvName.text = ""
                        uid = ""
                    }.build<Any>()
                    pvOptions.setPicker(option1Items)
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
     * 班组
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // An empty or null list shows a toast instead of a picker, and the current
                // selection stays unchanged.
                if (result.data?.isNotEmpty() == true) {
                    val option1Items = ArrayList<String>()
                    result.data!!.forEach {
                        option1Items.add(it.title.toString())
                    }
                    //条件选择器
                    val pvOptions = OptionsPickerBuilder(
                        this@NumberOfParticipantsActivity
                    ) { options1, option2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        tvBanzu.text = result.data?.get(options1)?.title.toString()
                        // Changing the team clears the chosen worker, since workers belong to a
                        // project and team pair.
                        bid = result.data?.get(options1)?.id.toString()
                        tvName.text = ""
                        uid = ""
                    }.build<Any>()
                    pvOptions.setPicker(option1Items)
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
     * 员工信息
     */
    fun getEmployeeSchedul(pId: String, bId: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getEmployeeSchedul(pId, bId, object : BaseCallback<EmployeeOutListEntity> {
            override fun onSuccess(result: EmployeeOutListEntity) {
                cancelLoadingProgress()
                // An empty or null worker list shows a toast, and uid keeps its previous value.
                if (result.data?.isNotEmpty() == true) {
                    val option1Items = ArrayList<String>()
                    result.data!!.forEach {
                        option1Items.add(it.name.toString())
                    }
                    //条件选择器
                    val pvOptions = OptionsPickerBuilder(
                        this@NumberOfParticipantsActivity
                    ) { options1, option2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        tvName.text = result.data?.get(options1)?.name.toString()
                        // Picking a worker changes no other filter; it only sets uid for the next
                        // query.
                        uid = result.data?.get(options1)?.id.toString()
                    }.build<Any>()
                    pvOptions.setPicker(option1Items)
                    pvOptions.show()
                } else {
                    EasyToast.DEFAULT.show("劳务工人列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    /**
     * 查询保险人员信息
     */
    fun getInsurInfo(static: String, pid: String, bid: String, uid: String) {
        // The dialog opened here is closed in both onSuccess and onError, so a failed query does
        // not leave it on screen.
        showLoadingProgress("正在获取")
        mWorkModel.getInsurInfo(
            static,
            pid,
            bid,
            uid,
            object : BaseCallback<NumberParticipantsEntity> {
                override fun onSuccess(result: NumberParticipantsEntity) {
                    cancelLoadingProgress()
                    // The count now comes from the size of the returned list, replacing the value
                    // from "num".
                    tvNumberParticipants.text = "${result.data?.size}人"
                    // Null data becomes an empty list, so the rows are cleared rather than left
                    // stale. The cast treats the returned list as mutable.
                    mNumberPartivipantsAdapter.updateData((result.data as MutableList<NumberParticipantsEntity.DataBean>?) ?: mutableListOf())
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }

            })
    }
}
