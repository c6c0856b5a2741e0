/*
 * Collects auxiliary-material rows for one chosen project and team, then submits them together in
 * a single request. The project picker fills pid and pName and clears any team choice. The team
 * picker needs pid because it loads teams for that project. Rows come back as results from
 * AddASupplyActivityDialog and are appended to dataList, and a long press removes a row after
 * confirmation. After every change the adapter is refreshed from dataList. Saving checks project,
 * team and row count before posting, and the screen closes only when the post succeeds.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ASupplierListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.ASupplierItemEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.dialog.AddASupplyActivityDialog
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_fucai.*

/**
 * 辅材登记
 */
class AuxiliaryMaterialActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    // Each request made through this model shows a loading indicator first, and both callbacks
    // hide it before doing anything else.
    val mWorkModel = WorkModel()
    // The rows to submit live only here; the adapter starts empty and is given this list through
    // updateData after each add or remove.
    var dataList = mutableListOf<ASupplierItemEntity>()
    private lateinit var mASupplierListAdapter: ASupplierListAdapter
    // An empty string means no project is chosen yet; the team button and the save button both
    // test for this.
    var pid = ""
    var pName = ""
    // Cleared whenever a new project is picked, so a team from one project is never submitted with
    // another project.
    var bid = ""
    var bName = ""
    // Created on the first long press and reused for every later deletion.
    private var mBtnDialog: BtnDialog? = null
    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        tvApplyAnnal.setOnClickListener {
            startActivity(Intent(mContext, AuxiliaryMaterialRecordActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        // Because the adapter only ever shows dataList, a list position reported by the adapter is
        // also the index into dataList.
        mASupplierListAdapter = ASupplierListAdapter(mContext, arrayListOf(), R.layout.adapter_asupplier_list)
        mASupplierListAdapter.setOnLongItemClickListener(object : MJBaseAdapter.MJLongItemClickListener {
            override fun onLongItemClick(view: View, position: Int) {
                // The position captured at the long press is the index that onStart later removes.
                showConfirmDialog("确定删除吗？", position)
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.itemAnimator?.changeDuration = 0 // 防止闪烁效果
        mRecyclerView.adapter = mASupplierListAdapter
        //添加
        tvAdd.setOnClickListener {
            showAddDialog()
        }
        //选择项目
        tvProject.setOnClickListener {
            getProjectName()
        }
        //选择班组
        tvBanzu.setOnClickListener {
            // Teams are loaded per project, so no request is sent until a project is chosen.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }
        //保存
        tvSave.setOnClickListener {
            // The checks run in order, project then team then rows, and only the first failing one
            // is shown as a toast.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else if (TextUtils.isEmpty(bid)) {
                EasyToast.DEFAULT.show("请选择班组")
            } else if (dataList.size <= 0) {
                EasyToast.DEFAULT.show("请添加最少一条数据")
            } else {
                getASupplierAdd(pid, bid, dataList)
            }

        }

    }

    /**
     * 打开添加辅材页面
     */
    fun showAddDialog() {
        // Request code 1 is the value onActivityResult checks before it accepts a returned row.
        startActivityForResult(Intent(mContext, AddASupplyActivityDialog::class.java), 1)
    }

    fun showConfirmDialog(text: String, position: Int) {
        if (null == mBtnDialog) {
            mBtnDialog = BtnDialog(mContext)
        }
        if (null != mBtnDialog) {
            mBtnDialog!!.showView(
                text,
                object : BtnDialog.DialogEvent {
                    override fun onStart() {
                        // The row at the pressed index is removed, and the adapter is then handed
                        // the shortened list.
                        dataList.removeAt(position)
                        mASupplierListAdapter.updateData(dataList)
                    }

                    override fun onCancel() {
                    }

                })
        }
    }

    /**
     * 获取项目名称
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getGysProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                val listData = result.data!!
                if (listData.isNotEmpty()) {
                    // The display titles keep the same order as listData, so the picker's first
                    // index points back to the same entry in result.data.
                    val list = arrayListOf<String>()
                    listData.forEach {
                        list.add("${it.title}")
                    }
                    OptionsPickerBuilder(
                        this@AuxiliaryMaterialActivity,
                        OnOptionsSelectListener { options1, options2, options3, v ->
                            //返回的分别是三个级别的选中位置
                            tvProject.text = "${result.data?.get(options1)?.title}"
                            // Picking the third entry gives options1 = 2, so the title and id are
                            // both read from result.data[2].
                            pid = "${result.data?.get(options1)?.id}"
                            pName = "${result.data?.get(options1)?.title}"
                            // Picking a project resets the team choice, so the user must choose a
                            // team again before saving.
                            tvBanzu.text = ""
                            bid = ""
                            bName = ""
                        })
                        .build<String>().apply {
                            setPicker(list)
                            show()
                        }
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
        mWorkModel.getGysBanzu(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                val listData = result.data!!
                if (listData.isNotEmpty()) {
                    // The titles keep the same order as listData, as in the project picker, so
                    // options1 indexes result.data directly.
                    val list = arrayListOf<String>()
                    listData.forEach {
                        list.add("${it.title}")
                    }
                    OptionsPickerBuilder(
                        this@AuxiliaryMaterialActivity,
                        OnOptionsSelectListener { options1, options2, options3, v ->
                            //返回的分别是三个级别的选中位置
                            tvBanzu.text = "${result.data?.get(options1)?.title}"
                            // Only the team fields change here, and the chosen project stays as it
                            // was.
                            bid = "${result.data?.get(options1)?.id}"
                            bName = "${result.data?.get(options1)?.title}"

                        })
                        .build<String>().apply {
                            setPicker(list)
                            show()
                        }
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
     * 汇总提交
     */
    fun getASupplierAdd(pid: String, bid: String, cl: MutableList<ASupplierItemEntity>) {
        showLoadingProgress("正在登记")
        // Sends the chosen ids, the fixed value "2" and the whole row list in one call.
        mWorkModel.getASupplierAdd(pid, bid, "2", cl, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // The screen closes only on success. On error it stays open with dataList
                // unchanged, so the user can save again.
                ActivityStackManager.instances.finish()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled dialog, any other result code or a missing intent adds nothing.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            // The returned entry is appended at the end, and adding the same entry twice gives two
            // separate rows.
            dataList.add(data.getSerializableExtra("item") as ASupplierItemEntity)
            mASupplierListAdapter.updateData(dataList)
        }
    }

    // Supplies the layout that defines the synthetic views used above, such as mRecyclerView and
    // tvSave.
    override fun initView(): Int {
        return R.layout.activity_fucai
    }
}
