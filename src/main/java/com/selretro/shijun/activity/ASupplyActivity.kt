/*
 * Lets the user pick a project and a team from server lists, collect supply items, and submit them
 * all in one request. Each list is fetched through WorkModel and shown in a one-column options
 * picker. Picking a project clears any chosen team, so a team from an earlier project is not kept.
 * Items come back from a separate add screen through onActivityResult and are appended to
 * dataList. A long press on a row offers deletion, and each change is pushed to the adapter with
 * updateData.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

class ASupplyActivity : BaseAppActivity() {

    /**
     * Created on the first long press and reused for every later delete confirmation.
     */
    private var mBtnDialog: BtnDialog? = null
    private lateinit var mASupplierListAdapter: ASupplierListAdapter
    val mWorkModel = WorkModel()
    /**
     * The list that is shown and submitted; the adapter starts empty and receives this list again
     * after every add or delete.
     */
    var dataList: MutableList<ASupplierItemEntity> = mutableListOf()
    /**
     * An empty pid or bid means nothing is chosen yet; the Team and Save handlers test for that.
     */
    var pid: String = ""
    var pName: String = ""
    var bid: String = ""
    var bName: String = ""

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.activity_asupply
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }


    override fun bindEvent(savedInstanceState: Bundle?) {

        // Back closes the screen through the shared activity stack manager.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.instances.finish() }
        findViewById<TextView>(R.id.tvApplyAnnal).setOnClickListener {
            startActivity(Intent(mContext, ASupplyRecordActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        this.mASupplierListAdapter =
            ASupplierListAdapter(mContext, arrayListOf(), R.layout.adapter_asupplier_list)
        mASupplierListAdapter.setOnLongItemClickListener(object : MJBaseAdapter.MJLongItemClickListener {
            override fun onLongItemClick(view: View, position: Int) {
                showConfirmDialog("确定删除吗？", position)
            }

        })
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        // A zero change duration stops rebound rows from cross-fading when the list is refreshed.
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mASupplierListAdapter

        findViewById<TextView>(R.id.tvAdd).setOnClickListener { showAddDialog() }
        findViewById<TextView>(R.id.tvProject).setOnClickListener { getProjectName() }
        // Teams are fetched by project id, so tapping Team before a project is chosen only shows a
        // toast.
        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            if(TextUtils.isEmpty(pid)){
                EasyToast.DEFAULT.show("请选择工程名称")
            }else{
                getWorkBanZ(pid)
            }
        }
        // Checks run in order (project, team, at least one item), and only the first failure is
        // shown.
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            if(TextUtils.isEmpty(pid)){
                EasyToast.DEFAULT.show("请选择工程名称")
            }else if(TextUtils.isEmpty(bid)){
                EasyToast.DEFAULT.show("请选择班组")
            }else if(dataList.size <=0){
                EasyToast.DEFAULT.show("请添加最少一条数据")
            }else{
                getASupplierAdd(pid, bid, dataList)
            }
        }
    }

    fun showAddDialog() {
        // Request code 1 is the one onActivityResult checks for before reading an item back.
        startActivityForResult(Intent(mContext,AddASupplyActivityDialog::class.java),1)
    }

    /**
     * position is the row index at the time of the long press, used directly as the index into
     * dataList.
     */
    fun showConfirmDialog(text:String, position:Int) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext)
        }
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                // onStart is the confirm action; the row is removed from dataList and the whole
                // list is handed back to the adapter.
                dataList.removeAt(position)
                mASupplierListAdapter.updateData(dataList)
            }

            override fun onCancel() {

            }
        })
    }

    fun getProjectName(){

        // The progress indicator is dismissed in both the success and error callbacks.
        this.showLoadingProgress("正在获取")
        mWorkModel.getGysProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                this@ASupplyActivity.cancelLoadingProgress()
                // A null list and an empty list both reach the empty-list toast.
                if (result.data?.isNotEmpty() == true) {
                    val pvOptions = OptionsPickerBuilder(this@ASupplyActivity, object : OnOptionsSelectListener {
                        // Only options1 is used because the picker has one column. Titles are
                        // added in the same order as result.data, so picking the third title gives
                        // options1 = 2 and the project id from result.data[2].
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString()
                            pid = result.data?.get(options1)?.id.toString()
                            pName = result.data?.get(options1)?.title.toString()
                            // Teams belong to a project, so any earlier team choice is cleared to
                            // force a new pick.
                            findViewById<TextView>(R.id.tvBanzu).text = ""
                            bid = ""
                            bName = ""
                        }
                    })
                        .build<String>()
                    val list: MutableList<String> = mutableListOf()
                    for (i in result.data!!) {
                        list.add(i.title.toString())
                    }
                    pvOptions.setPicker(list)
                    pvOptions.show()
                } else {
                    EasyToast.DEFAULT.show("工程列表为空")
                }

            }

            override fun onError(message: String) {
                this@ASupplyActivity.cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }
        })
    }

    /**
     * Follows the same flow as getProjectName, but lists the teams of project id and sets only the
     * team fields.
     */
    fun getWorkBanZ(id:String){
        this.showLoadingProgress("正在获取")
        mWorkModel.getGysBanzu(id,object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                this@ASupplyActivity.cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val pvOptions = OptionsPickerBuilder(this@ASupplyActivity, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                            findViewById<TextView>(R.id.tvBanzu).text = result.data?.get(options1)?.title.toString()
                            bid = result.data?.get(options1)?.id.toString()
                            bName = result.data?.get(options1)?.title.toString()

                        }
                    })
                        .build<String>()
                    val list: MutableList<String> = mutableListOf()
                    for (i in result.data!!) {
                        list.add(i.title.toString())
                    }
                    pvOptions.setPicker(list)
                    pvOptions.show()
                } else {
                    EasyToast.DEFAULT.show("班组列表为空")
                }

            }

            override fun onError(message: String) {
                this@ASupplyActivity.cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }



    fun getASupplierAdd(pid:String,bid:String,cl:MutableList<ASupplierItemEntity>) {
        this.showLoadingProgress("正在登记")
        // Sends the fixed value "1" together with the two ids and the collected items.
        mWorkModel.getASupplierAdd(pid,bid,"1",cl,object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                this@ASupplyActivity.cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // The screen closes only on success; on error it stays open with dataList intact,
                // so Save can be pressed again.
                ActivityStackManager.instances.finish()
            }

            override fun onError(message: String) {
                this@ASupplyActivity.cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must equal 1, so the add screen has to set
        // result code 1 and put the item under the key "item".
        if(requestCode ==1 && resultCode ==1 && data !=null){
            val item:ASupplierItemEntity = data.getSerializableExtra("item") as ASupplierItemEntity
            dataList.add(item)
            mASupplierListAdapter.updateData(dataList)
        }
    }


}
