/*
 * Lets the user create a review flow from a name, a description and a set of review permissions
 * picked in a dialog. Tapping tvReviewPermissions fetches the permission list through
 * PersonalCenterModel and opens SelectReviewPermissionsDialog. The dialog's confirm callback
 * writes the chosen names into that text view and the comma-joined ids into the shared field
 * content. Saving checks name and content, then sends name, info and content through getFlowAdd,
 * which closes the screen once the server accepts.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ReviewPermissionEntity
import com.selretro.shijun.dialog.SelectReviewPermissionsDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_review_entry.*

class ReviewEntryActivity : BaseAppActivity() {

    //初始化状态栏
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_review_entry
    }

    override fun initData() {

    }

    val  mPersonalCenterModel = PersonalCenterModel()
    // Created on first use and reused each time the permission list is opened again.
    private var mSelectReviewPermissionsDialog: SelectReviewPermissionsDialog? = null
    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }

        tvReviewPermissions.setOnClickListener {
            getFlowQXList()
        }

        tvSave.setOnClickListener {
            val name = etName.text.toString()
            val info = etInfo.text.toString()
            when {
                TextUtils.isEmpty(name) -> {
                    EasyToast.DEFAULT.show("请输入流程名称")
                }
                // content is filled only by the dialog callback, so saving is refused until at
                // least one permission has been picked.
                TextUtils.isEmpty(content) -> {
                    EasyToast.DEFAULT.show("请选择审核流程")
                }
                else -> {
                    getFlowAdd(name,info,content)
                }
            }
        }
    }


    //获取流程权限接口
    fun getFlowQXList() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getFlowQXList(object : BaseCallback<ReviewPermissionEntity> {
            override fun onSuccess(result: ReviewPermissionEntity) {
                cancelLoadingProgress()
                // If data is null, an empty list is passed instead, so the dialog still opens with
                // no entries.
                showReviewDialog((result.data as MutableList<ReviewPermissionEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun showReviewDialog(list: MutableList<ReviewPermissionEntity.DataBean>) {
        if (mSelectReviewPermissionsDialog == null) {
            mSelectReviewPermissionsDialog =
                SelectReviewPermissionsDialog(mContext)
        }
        mSelectReviewPermissionsDialog?.showView(
            list,
            object : SelectReviewPermissionsDialog.DialogEvent {
                override fun onStart(list: MutableList<ReviewPermissionEntity.DataBean>) {
                    // With picks A (id 3) and B (id 7), the buffers become "A，B，" and "3,7,", and
                    // dropping the last character gives "A，B" and "3,7". Names are joined with a
                    // full-width comma, ids with an ASCII comma.
                    if (list.size > 0) {
                        val ch = StringBuffer()
                        var id = StringBuffer()
                        for (itemData in list) {
                            ch.append("${itemData.name}，")
                            id.append("${itemData.id},")
                        }
                        tvReviewPermissions?.apply {
                            this.text = ch.substring(0, ch.length - 1)
                        }
                        content = id.substring(0, id.length - 1)
                    } else {
                        tvReviewPermissions?.apply {
                            this.text = ""
                        }
                        content = ""
                    }

                }

                override fun onCancel() {

                }

            })
    }

    // Holds the comma-separated ids of the selected permissions. showReviewDialog's callback
    // writes it, and the save click reads it.
    var content = ""


    /**
     * 添加审核流程
     * flowAdd
     *
     */
    fun getFlowAdd(name: String, desc: String, content: String) {
        showLoadingProgress("正在添加")
        mPersonalCenterModel.getFlowAdd(name,desc,content,object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // The screen closes only on success. On error it stays open with its input kept,
                // so the user can retry.
                ActivityStackManager.instances.finish()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

}
