/*
 * Fetches the user's work plan from WorkModel and shows it, asking again on first data load and
 * every time the fragment is shown after being hidden. On success the main layout is made visible,
 * the type label, users and content are filled in, and the punch button is wired to open the
 * attendance, field-work or overtime screen for type "1", "2" or "3". Before navigating, three
 * stored preference values are checked; when they show the protocol is accepted but no wage
 * pricing exists, a reused ProtocolDialog is shown instead, leading to the wage pricing screen. On
 * error the main layout is hidden and the message toasted.
 */
package com.selretro.shijun.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selretro.shijun.BaseAppFragment
import com.selretro.shijun.R
import com.selretro.shijun.activity.AttendanceActivity
import com.selretro.shijun.activity.FieldWorkActivity
import com.selretro.shijun.activity.OvertimeActivity
import com.selretro.shijun.activity.WagePricingActivity
import com.selretro.shijun.bean.WorkPlanPersonalEntity
import com.selretro.shijun.dialog.ProtocolDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

class WorkPlanFragment : BaseAppFragment() {

    val mWorkModel = WorkModel()

    /**
     * Created on the first showConfirmDialog call and reused for every later one.
     */
    private var mProtocolDialog: ProtocolDialog? = null

    override fun bindEvent() {

    }

    override fun initData() {
        inquireWorkPlan()
    }

    override fun initView(): Int {
        return R.layout.fragment_workplan
    }

    /**
     * initData only runs the first load; this reloads the plan whenever a show/hide transaction
     * makes the fragment visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            inquireWorkPlan()
        }
    }

    fun inquireWorkPlan() {
        showLoadingProgress("正在获取")
        mWorkModel.inquireWorkPlan(object : BaseCallback<WorkPlanPersonalEntity> {
            override fun onSuccess(result: WorkPlanPersonalEntity) {
                cancelLoadingProgress()
                // The callback can arrive after the view is destroyed, where requireView would
                // throw, so the progress is cancelled first and then the update is abandoned.
                if (view == null) return
                requireView().findViewById<LinearLayout>(R.id.llMain).visibility = View.VISIBLE

                // Any other type, or null data, leaves tvType showing whatever text it already
                // had.
                when (result.data?.type) {
                    "1" -> {
                        requireView().findViewById<TextView>(R.id.tvType).text = "正常考勤"
                    }
                    "2" -> {
                        requireView().findViewById<TextView>(R.id.tvType).text = "外勤考勤"
                    }
                    "3" -> {
                        requireView().findViewById<TextView>(R.id.tvType).text = "加班考勤"
                    }
                }
                // toString on a null value yields the literal text "null", so missing data shows
                // that word instead of an empty field.
                requireView().findViewById<TextView>(R.id.tvName).text =
                    result.data?.users.toString()
                requireView().findViewById<TextView>(R.id.tvContent).text =
                    result.data?.content.toString()

                // The listener captures this result object; each reload installs a new listener,
                // so a click always uses the most recently fetched type.
                requireView().findViewById<TextView>(R.id.tvPunch).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Blocks navigation only when all three match; wage defaults to "0" but
                        // the other two default to empty, so a missing wage key counts as unpriced
                        // while a missing protocol or staff level key never blocks.
                        if (SharedPreferencesManager.loadString(
                                SharedPreferencesManager.isProtocol,
                                ""
                            ) == "1" && SharedPreferencesManager.loadString(
                                SharedPreferencesManager.staffLv,
                                ""
                            ) == "0" && SharedPreferencesManager.loadString(
                                SharedPreferencesManager.wage,
                                "0"
                            ) == "0"
                        ) {
                            showConfirmDialog("您还未申请工种定价！")
                            return
                        }
                        // Null data or an unknown type falls through to the error toast without
                        // opening any screen.
                        when (result.data?.type) {
                            "1" -> {
                                startActivity(
                                    Intent(
                                        mContext,
                                        AttendanceActivity::class.java
                                    )
                                )
                                // Applied right after startActivity so the new screen slides in
                                // from the right.
                                mContext.overridePendingTransition(
                                    R.anim.move_right_in_activity,
                                    R.anim.move_left_out_activity
                                )
                            }
                            "2" -> {
                                startActivity(
                                    Intent(
                                        mContext,
                                        FieldWorkActivity::class.java
                                    )
                                )
                                mContext.overridePendingTransition(
                                    R.anim.move_right_in_activity,
                                    R.anim.move_left_out_activity
                                )
                            }
                            "3" -> {
                                startActivity(
                                    Intent(
                                        mContext,
                                        OvertimeActivity::class.java
                                    )
                                )
                                mContext.overridePendingTransition(
                                    R.anim.move_right_in_activity,
                                    R.anim.move_left_out_activity
                                )
                            }
                            else -> {
                                EasyToast.DEFAULT.show("考勤类型错误！")
                            }
                        }
                    }
                })
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                // The view may already be gone here, so both lookups are null-checked rather than
                // using requireView.
                view?.findViewById<LinearLayout>(R.id.llMain)?.visibility = View.GONE
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 显示申请弹框
     */
    fun showConfirmDialog(text: String) {
        if (mProtocolDialog == null) {
            mProtocolDialog = ProtocolDialog(mContext)
        }
        mProtocolDialog?.showView(
            text, object : ProtocolDialog.DialogEvent {
                override fun onStart() {
                    // Started for a result with request code 100, then the dialog is dismissed
                    // only after the pricing screen has been launched.
                    startActivityForResult(
                        Intent(mContext, WagePricingActivity::class.java),
                        100
                    )
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                    mProtocolDialog?.dismiss()
                }
            }
        )
    }
}
