/*
 * Sets up the home screen's tiles: bindEvent attaches a click listener to each view in
 * fragment_home, and each listener opens one activity with a right-in, left-out slide. Five tiles
 * (attendance, field work, overtime, replace card and work overtime) first read three stored
 * preference strings. When isprotocol is "1", staffLv is "0" and wage is "0", those tiles call
 * showConfirmDialog instead of opening their activity. That dialog's start callback opens
 * WagePricingActivity for a result and then dismisses itself. bindEvent uses requireView, so it
 * can only run once the view from initView's layout exists.
 */
package com.selretro.shijun.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.selretro.shijun.BaseAppFragment
import com.selretro.shijun.R
import com.selretro.shijun.activity.AttendanceActivity
import com.selretro.shijun.activity.BonusApplyActivity
import com.selretro.shijun.activity.FaceApplyActivity
import com.selretro.shijun.activity.FieldWorkActivity
import com.selretro.shijun.activity.LeaveApplyActivity
import com.selretro.shijun.activity.OvertimeActivity
import com.selretro.shijun.activity.PADActivity
import com.selretro.shijun.activity.QuitApplyActivity
import com.selretro.shijun.activity.ReimburseApplyActivity
import com.selretro.shijun.activity.ReplaceCardActivity
import com.selretro.shijun.activity.SalaryApplyActivity
import com.selretro.shijun.activity.WagePricingActivity
import com.selretro.shijun.activity.WorkOvertimeActivity
import com.selretro.shijun.dialog.ProtocolDialog
import com.selretro.shijun.manager.SharedPreferencesManager

class HomeFragment : BaseAppFragment() {

    /**
     * Created on the first gated click and then reused, so all five gated tiles share one dialog
     * instance.
     */
    private var mProtocolDialog: ProtocolDialog? = null

    override fun initView(): Int {
        return R.layout.fragment_home
    }

    /**
     * Every id looked up here must exist in fragment_home, because each findViewById result is
     * used directly without a null check.
     */
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.ivAttendance).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The three values are read on every tap, not once at bind time, so a change to
                // the stored values takes effect on the next click. Only wage is given "0" as its
                // second argument; isprotocol and staffLv are given "", which never equals "1" or
                // "0".
                var isProtocol: String? =
                    SharedPreferencesManager.loadString("isprotocol", "")
                var staffLv: String? =
                    SharedPreferencesManager.loadString("staffLv", "")
                var wage: String? =
                    SharedPreferencesManager.loadString("wage", "0")
                // All three must match exactly, and a null from loadString never equals a string
                // literal. Example: "1", "0", "0" shows the dialog; "1", "1", "0" opens
                // AttendanceActivity.
                if (isProtocol == "1" && staffLv == "0" && wage == "0") {
                    showConfirmDialog("您还未申请劳务薪酬定价！")
                } else {
                    // overridePendingTransition must come right after startActivity on the host
                    // activity so that the slide applies to this launch.
                    startActivity(Intent(mContext, AttendanceActivity::class.java))
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }

            }
        })
        // Same wage-pricing gate as the attendance tile, leading to FieldWorkActivity.
        requireView().findViewById<ImageView>(R.id.ivFieldWork).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                var isProtocol: String? =
                    SharedPreferencesManager.loadString("isprotocol", "")
                var staffLv: String? =
                    SharedPreferencesManager.loadString("staffLv", "")
                var wage: String? =
                    SharedPreferencesManager.loadString("wage", "0")
                if (isProtocol == "1" && staffLv == "0" && wage == "0") {
                    showConfirmDialog("您还未申请劳务薪酬定价！")
                } else {
                    startActivity(Intent(mContext, FieldWorkActivity::class.java))
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }

            }
        })
        // Same wage-pricing gate, leading to OvertimeActivity.
        requireView().findViewById<ImageView>(R.id.ivOverTime).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                var isProtocol: String? =
                    SharedPreferencesManager.loadString("isprotocol", "")
                var staffLv: String? =
                    SharedPreferencesManager.loadString("staffLv", "")
                var wage: String? =
                    SharedPreferencesManager.loadString("wage", "0")
                if (isProtocol == "1" && staffLv == "0" && wage == "0") {
                    showConfirmDialog("您还未申请劳务薪酬定价！")
                } else {
                    startActivity(Intent(mContext, OvertimeActivity::class.java))
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            }
        })
        // The LinearLayout tiles open their activities directly, without the wage-pricing gate,
        // except the replace card and work overtime tiles.
        requireView().findViewById<LinearLayout>(R.id.llPAD).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(mContext, PADActivity::class.java))
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
        requireView().findViewById<LinearLayout>(R.id.llSalaryApply).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                startActivity(Intent(mContext, SalaryApplyActivity::class.java))
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })

        requireView().findViewById<LinearLayout>(R.id.llLeaveApply).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                startActivity(Intent(mContext, LeaveApplyActivity::class.java))
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })

        requireView().findViewById<LinearLayout>(R.id.llQuitApply).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                startActivity(Intent(mContext, QuitApplyActivity::class.java))
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })

        requireView().findViewById<LinearLayout>(R.id.llReimburseApply).setOnClickListener(
            object :
                View.OnClickListener {
                override fun onClick(v: View?) {

                    startActivity(Intent(mContext, ReimburseApplyActivity::class.java))
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            })

        requireView().findViewById<LinearLayout>(R.id.llBonusApply).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                startActivity(Intent(mContext, BonusApplyActivity::class.java))
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })

        // Gated like the three image tiles above, leading to ReplaceCardActivity.
        requireView().findViewById<LinearLayout>(R.id.llReplaceCard).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                var isProtocol: String? =
                    SharedPreferencesManager.loadString("isprotocol", "")
                var staffLv: String? =
                    SharedPreferencesManager.loadString("staffLv", "")
                var wage: String? =
                    SharedPreferencesManager.loadString("wage", "0")
                if (isProtocol == "1" && staffLv == "0" && wage == "0") {
                    showConfirmDialog("您还未申请劳务薪酬定价！")
                } else {
                    startActivity(Intent(mContext, ReplaceCardActivity::class.java))
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            }
        })

        // Opens WagePricingActivity with a plain startActivity, so, unlike the dialog path, no
        // result comes back to this fragment.
        requireView().findViewById<LinearLayout>(R.id.llWagePricing).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                startActivity(Intent(mContext, WagePricingActivity::class.java))
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
        // Gated like the other four gated tiles, leading to WorkOvertimeActivity.
        requireView().findViewById<LinearLayout>(R.id.llWorkOvertime).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                var isProtocol: String? =
                    SharedPreferencesManager.loadString("isprotocol", "")
                var staffLv: String? =
                    SharedPreferencesManager.loadString("staffLv", "")
                var wage: String? =
                    SharedPreferencesManager.loadString("wage", "0")
                if (isProtocol == "1" && staffLv == "0" && wage == "0") {
                    showConfirmDialog("您还未申请劳务薪酬定价！")
                } else {
                    startActivity(Intent(mContext, WorkOvertimeActivity::class.java))
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.llFaceApply).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                startActivity(Intent(mContext, FaceApplyActivity::class.java))
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
    }

    /**
     * Shown by the gated tiles when wage pricing is still missing; text is the message passed to
     * the dialog, and the dialog is built from mContext on first use.
     */
    fun showConfirmDialog(text: String) {
        if (mProtocolDialog == null) {
            mProtocolDialog = ProtocolDialog(mContext)
        }
        mProtocolDialog?.showView(text, object : ProtocolDialog.DialogEvent {
            override fun onStart() {
                // Calling startActivityForResult on the fragment sends the result back to this
                // fragment with request code 100, rather than to the host activity.
                startActivityForResult(Intent(mContext, WagePricingActivity::class.java), 100)
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
                // The dialog is dismissed after the launch, so it is gone when the user comes back
                // from wage pricing.
                mProtocolDialog?.dismiss()
            }
        })
    }

    /**
     * Nothing loads here; the whole screen is set up in bindEvent.
     */
    override fun initData() {

    }
}
