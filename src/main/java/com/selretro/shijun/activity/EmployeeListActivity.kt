/*
 * Lists labour workers and lets the user delete one by long-pressing it. bindEvent sets up the
 * RecyclerView with an empty EmployeeListAdapter, and initData then loads the list by calling
 * getUsersIndex with an empty name filter. A long press opens a confirmation dialog that carries
 * the item's id. Confirming calls getUsersDel, and a successful delete reloads the whole list
 * instead of removing the row locally. Each request shows a loading indicator and reports failures
 * as a toast.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.EmployeeListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EmployeeListEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

/**
 * @Description: 劳务工人列表
 */
class EmployeeListActivity : BaseAppActivity(){
  /**
   * Declared lateinit and created in bindEvent, so getUsersIndex's success path and the long-press
   * handler depend on bindEvent having run first.
   */
  private lateinit var mEmployeeListAdapter: EmployeeListAdapter;
  val mPersonalCenterModel=PersonalCenterModel();
   /**
    * Created on the first delete request and reused for later ones.
    */
   private var mBtnDialog: BtnDialog? = null;
    override fun initView(): Int = R.layout.activity_employee_list

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {
        getUsersIndex("")
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        mEmployeeListAdapter= EmployeeListAdapter(mContext,ArrayList<EmployeeListEntity.DataBean>(),R.layout.adapter_employee_list)
        mEmployeeListAdapter!!.setOnLongItemClickListener(object :
            MJBaseAdapter.MJLongItemClickListener {
            override fun onLongItemClick(view: View, position: Int) {
                showOutDialog("确定删除劳务工人工种？",mEmployeeListAdapter.getItem(position)!!.id.toString())
            }
        })
        findViewById<RecyclerView>(R.id.rvList).layoutManager =LinearLayoutManager(mContext)
        // A zero change duration makes rows updated in place redraw without the item animator's
        // cross-fade.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.rvList).adapter = mEmployeeListAdapter
    }

    /**
     * 人员列表
     * */

    fun getUsersIndex(name:String){
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getUsersIndex(name,object :BaseCallback<EmployeeListEntity>{
            override fun onSuccess(result: EmployeeListEntity) {
                cancelLoadingProgress()
                // A null data list is replaced with an empty mutable list, so the adapter always
                // receives a non-null list.
                mEmployeeListAdapter!!.updateData((result.data as MutableList<EmployeeListEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    /**
     * 删除确认
     * */

    fun showOutDialog(text:String,id:String){
        if (null == mBtnDialog) mBtnDialog = BtnDialog(mContext)
        mBtnDialog?.showView(text,object :  BtnDialog.DialogEvent {
            override fun onStart() {
                getUsersDel(id)
            }

            override fun onCancel() {

            }

        })
    }

    /**
     * 删除
     * */
    fun getUsersDel(id:String){
        showLoadingProgress("正在删除")
        mPersonalCenterModel.getUsersDel(id,object :BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Reloads with an empty filter, which is the same full list initData loads, so the
                // deleted worker drops out of the server's answer.
                getUsersIndex("")
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })

    }
}
