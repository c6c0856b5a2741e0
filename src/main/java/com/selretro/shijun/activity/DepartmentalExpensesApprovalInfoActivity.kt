/*
 * Shows the details of one departmental expense request and lets the user act on it according to
 * its status. bindEvent sets up the back button and an empty approval-process list, and initData
 * then fetches the record for the "id" extra through WorkModel. The success callback fills in the
 * text fields, loads two images and swaps in the process list. It then uses the status code to set
 * the status label and the action buttons. Each button puts a result code and the caller's
 * identifiers into setResult and finishes the screen, so the calling screen decides what to do
 * with approve, reject or delete.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.DepartmentalExpensesProcessAdapter
import com.selretro.shijun.bean.BmsqViewEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

class DepartmentalExpensesApprovalInfoActivity : BaseAppActivity() {
    /**
     * Assigned in bindEvent, and the success callback in getBmsqView calls updateData on it, so
     * bindEvent must have run before that response arrives.
     */
    private lateinit var mDepartmentalExpensesProcessAdapter: DepartmentalExpensesProcessAdapter

    val mWorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        mDepartmentalExpensesProcessAdapter =
            DepartmentalExpensesProcessAdapter(mContext, ArrayList(), R.layout.adapter_review_process)
        // The list starts empty and is filled only from the server response; nested scrolling is
        // off and the change animation takes zero time, so the list scrolls with its parent and
        // redraws without flicker.
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvList).adapter = mDepartmentalExpensesProcessAdapter
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        // The record id comes only from the launching intent's "id" extra.
        getBmsqView(intent.getStringExtra("id"))
    }

    /**
     * 审核状态详情
     */
    fun getBmsqView(id: String) {
        // Both the success and the error callback close this progress dialog, so neither path
        // leaves it showing.
        showLoadingProgress("")
        mWorkModel.getBmsqView(
            id, object : BaseCallback<BmsqViewEntity> {
                override fun onSuccess(result: BmsqViewEntity) {
                    cancelLoadingProgress()
                    // Each text field shows an empty string when the response data or that field
                    // is null, rather than the text "null".
                    findViewById<TextView>(R.id.tvCode).text = result.data?.l_code ?: ""
                    findViewById<TextView>(R.id.tvName).text = result.data?.sq_name ?: ""
                    findViewById<TextView>(R.id.tvBankCard).text = result.data?.yh_code ?: ""
                    findViewById<TextView>(R.id.tvBankTitle).text = result.data?.yh_name ?: ""
                    findViewById<TextView>(R.id.tvAmount).text = result.data?.amount ?: ""
                    findViewById<TextView>(R.id.tvCause).text = result.data?.info ?: ""

                    // A null list becomes an empty mutable list, so a record without process steps
                    // clears the adapter instead of keeping old rows.
                    mDepartmentalExpensesProcessAdapter.updateData((result.data?.list as MutableList<BmsqViewEntity.ListBean>?) ?: mutableListOf())

                    // The image paths from the response are appended to a fixed host prefix. A
                    // failed load shows the launcher background drawable, and dontAnimate drops
                    // Glide's fade-in.
                    Glide.with(mContext)
                        .load("https://img-server.example${result.data?.img}")
                        .apply(
                            RequestOptions()
                                .error(R.drawable.ic_launcher_background)
                                .dontAnimate()
                        )
                        .into(findViewById<ImageView>(R.id.ivPhoto))
                    Glide.with(mContext)
                        .load("https://img-server.example${result.data?.fk_img}")
                        .apply(
                            RequestOptions()
                                .error(R.drawable.ic_launcher_background)
                                .dontAnimate()
                        )
                        .into(findViewById<ImageView>(R.id.ivImg))

                    // The status code picks the label and the buttons: 1 is pending review with
                    // agree and refuse shown, 2 is approved with no buttons, and 3 is rejected
                    // with only a delete button.
                    when (result.data?.staticX) {
                        1 -> {
                            findViewById<TextView>(R.id.tvStatus).text = "待审核"
                            findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvButton).text = "同意"
                            findViewById<TextView>(R.id.tvButton1).text = "拒绝"

                            // Agree returns result code 1 carrying the "flow_id" extra and the
                            // caller's list position. The position defaults to -100 when the
                            // caller gave none.
                            findViewById<TextView>(R.id.tvButton).setOnClickListener {
                                val intent = Intent()
                                intent.putExtra("id", this@DepartmentalExpensesApprovalInfoActivity.intent.getStringExtra("flow_id"))
                                intent.putExtra("position", this@DepartmentalExpensesApprovalInfoActivity.intent.getIntExtra("position", -100))
                                setResult(1, intent)
                                ActivityStackManager.getInstances().finish()
                            }

                            // Refuse works like agree but returns result code 2.
                            findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                                val intent = Intent()
                                intent.putExtra("id", this@DepartmentalExpensesApprovalInfoActivity.intent.getStringExtra("flow_id"))
                                intent.putExtra("position", this@DepartmentalExpensesApprovalInfoActivity.intent.getIntExtra("position", -100))
                                setResult(2, intent)
                                ActivityStackManager.getInstances().finish()
                            }
                        }
                        2 -> {
                            findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                            findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                            findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                        }
                        3 -> {
                            findViewById<TextView>(R.id.tvStatus).text = "已驳回"
                            findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                            findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvButton1).text = "删除"

                            // Delete returns result code 3 and sends back the record's own "id"
                            // extra rather than "flow_id", together with the same position.
                            findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                                val intent = Intent()
                                intent.putExtra("id", this@DepartmentalExpensesApprovalInfoActivity.intent.getStringExtra("id"))
                                intent.putExtra("position", this@DepartmentalExpensesApprovalInfoActivity.intent.getIntExtra("position", -100))
                                setResult(3, intent)
                                ActivityStackManager.getInstances().finish()
                            }
                        }
                        else -> {
                            // Any other code, including a null status, leaves the label blank and
                            // hides both buttons, so no result can be sent.
                            findViewById<TextView>(R.id.tvStatus).text = ""
                            findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                            findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                        }
                    }
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    // On failure the screen stays open with whatever it already showed, and the
                    // message is displayed as a toast.
                    EasyToast.DEFAULT.show(message)
                }
            }
        )
    }

    override fun initView(): Int {
        return R.layout.activity_departmental_expenses_approval_info
    }
}
