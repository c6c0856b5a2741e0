/*
 * Builds the personal-center screen and routes each menu entry to its own activity. It fills in
 * the name and phone, and shows or hides entries, from values in SharedPreferencesManager.
 * Switching user goes through a confirm dialog. Confirming calls getUserAboutUser, which loads a
 * LoginEntity through PersonalCenterModel, asks ActivityStackManager to finish all activities,
 * rewrites the stored user keys and starts MainActivity. Those same keys ("Authority", "staffLv",
 * "name", "phone") are the ones bindEvent and initData read. Every view lookup goes through
 * requireView, which throws if the fragment has no view yet.
 */
package com.selretro.shijun.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.selretro.shijun.BaseAppFragment
import com.selretro.shijun.R
import com.selretro.shijun.activity.AboutActivity
import com.selretro.shijun.activity.AttendanceRulesActivity
import com.selretro.shijun.activity.EntryInfoActivity
import com.selretro.shijun.activity.FinanceActivity
import com.selretro.shijun.activity.MainActivity
import com.selretro.shijun.activity.MessageCenterActivity
import com.selretro.shijun.activity.SettingActivity
import com.selretro.shijun.activity.StuffStockActivity
import com.selretro.shijun.activity.SweepYourFaceActivity
import com.selretro.shijun.activity.TemporaryWorkersActivity
import com.selretro.shijun.activity.UserInfoActivity
import com.selretro.shijun.bean.LoginEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

class PersonalFragment : BaseAppFragment() {

    /**
     * Created on the first switch-user click and reused by later clicks, so repeated taps do not
     * build new dialogs.
     */
    private var mBtnDialog: BtnDialog? = null

    /**
     * Returns only the layout resource id for this fragment, not an inflated view.
     */
    override fun initView(): Int {
        return R.layout.fragment_personal
    }

    /**
     * One model per fragment instance; only getUserAboutUser uses it.
     */
    val mPersonalCenterModel: PersonalCenterModel = PersonalCenterModel()

    override fun bindEvent() {
        // The stored role string decides which menu entries appear. Only "1", "6" and "7" show
        // tvEntryInfo. Every branch, the else branch included, hides tvFinance,
        // tvPurchaseIngredients and tvTemporaryWorkers and shows tvAttendanceRules. A missing key
        // loads as "" and takes the else branch. A switch that stored the text "null" also takes
        // the else branch. For example, role "6" shows entry info and attendance rules only.
        when (SharedPreferencesManager.loadString("Authority", "")) {
            "0" -> {
                requireView().findViewById<TextView>(R.id.tvEntryInfo).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFinance).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAttendanceRules).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPurchaseIngredients).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTemporaryWorkers).visibility = View.GONE

            }
            "1" -> {
                requireView().findViewById<TextView>(R.id.tvEntryInfo).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFinance).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAttendanceRules).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPurchaseIngredients).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTemporaryWorkers).visibility = View.GONE

            }
            "2" -> {
                requireView().findViewById<TextView>(R.id.tvEntryInfo).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFinance).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAttendanceRules).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPurchaseIngredients).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTemporaryWorkers).visibility = View.GONE

            }
            "3" -> {
                requireView().findViewById<TextView>(R.id.tvEntryInfo).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFinance).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAttendanceRules).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPurchaseIngredients).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTemporaryWorkers).visibility = View.GONE

            }
            "4" -> {
                requireView().findViewById<TextView>(R.id.tvEntryInfo).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFinance).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAttendanceRules).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPurchaseIngredients).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTemporaryWorkers).visibility = View.GONE

            }
            "5" -> {
                requireView().findViewById<TextView>(R.id.tvEntryInfo).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFinance).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAttendanceRules).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPurchaseIngredients).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTemporaryWorkers).visibility = View.GONE

            }
            "6" -> {
                requireView().findViewById<TextView>(R.id.tvEntryInfo).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFinance).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAttendanceRules).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPurchaseIngredients).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTemporaryWorkers).visibility = View.GONE

            }
            "7" -> {
                requireView().findViewById<TextView>(R.id.tvEntryInfo).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFinance).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAttendanceRules).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPurchaseIngredients).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTemporaryWorkers).visibility = View.GONE

            }
            else -> {
                requireView().findViewById<TextView>(R.id.tvEntryInfo).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFinance).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAttendanceRules).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPurchaseIngredients).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTemporaryWorkers).visibility = View.GONE

            }
        }
        // Every listener below calls overridePendingTransition right after startActivity, so the
        // slide animation applies to that launch. Listeners are also attached to entries hidden
        // above; a GONE view cannot be tapped, so they only act when the role shows the entry.
        requireView().findViewById<TextView>(R.id.tvUserInfo).setOnClickListener {
            startActivity(Intent(mContext, UserInfoActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        requireView().findViewById<TextView>(R.id.tvAbout).setOnClickListener {
            startActivity(Intent(mContext, AboutActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        requireView().findViewById<TextView>(R.id.tvEntryInfo).setOnClickListener {
            startActivity(Intent(mContext, EntryInfoActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        requireView().findViewById<TextView>(R.id.tvMessageCenter).setOnClickListener {
            startActivity(Intent(mContext, MessageCenterActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        requireView().findViewById<TextView>(R.id.tvFinance).setOnClickListener {
            startActivity(Intent(mContext, FinanceActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        requireView().findViewById<TextView>(R.id.tvAttendanceRules).setOnClickListener {
            startActivity(Intent(mContext, AttendanceRulesActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        requireView().findViewById<TextView>(R.id.tvTemporaryWorkers).setOnClickListener {
            startActivity(Intent(mContext, TemporaryWorkersActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

        }
        requireView().findViewById<TextView>(R.id.tvSetting).setOnClickListener {
            startActivity(Intent(mContext, SettingActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

        }
        requireView().findViewById<TextView>(R.id.tvPurchaseIngredients).setOnClickListener {
            startActivity(Intent(mContext, StuffStockActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

        }
        // Switching user is not done directly: it first asks for confirmation, and only the
        // dialog's confirm path starts the network switch.
        requireView().findViewById<TextView>(R.id.tvSwitchUser).setOnClickListener { showSwitchUserDialog("确定切换用户吗？") }
    }

    /**
     * Both fields default to an empty string when nothing was stored, so a fresh install shows
     * blank name and phone.
     */
    override fun initData() {
        requireView().findViewById<TextView>(R.id.tvName).text=SharedPreferencesManager.loadString("name","")
        requireView().findViewById<TextView>(R.id.tvPhone).text=SharedPreferencesManager.loadString("phone","")

        // Only the exact text "0" hides the punch entry. Any other value shows it, including a
        // missing key ("") or "null" written after a switch with no position id. Both branches set
        // the same switch-user label.
        if(SharedPreferencesManager.loadString("staffLv","")=="0"){
            requireView().findViewById<TextView>(R.id.tvSwitchUser).text="切换用户"
            requireView().findViewById<TextView>(R.id.tvPunch).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.tvSwitchUser).text="切换用户"
            requireView().findViewById<TextView>(R.id.tvPunch).visibility = View.VISIBLE
            // The punch listener is set only in this branch, so with staffLv "0" tvPunch is both
            // hidden and has no listener.
            requireView().findViewById<TextView>(R.id.tvPunch).setOnClickListener {
                startActivity(Intent(mContext, SweepYourFaceActivity::class.java))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        }

        
    }


    /**
     * 切换用户
     */
    fun getUserAboutUser() {
        // The progress indicator is cancelled in both onSuccess and onError, so neither outcome
        // leaves it on screen.
        showLoadingProgress("正在切换")
        mPersonalCenterModel.getUserAboutUser(object : BaseCallback<LoginEntity> {
            override fun onSuccess(result: LoginEntity) {
                cancelLoadingProgress()
                // Activities are finished before the new user's values are stored and MainActivity
                // is started, so the new screens read the updated preferences.
                ActivityStackManager.getInstances().finishAll()
                // When data or a field is null, the nullable value's toString stores the text
                // "null", not an empty string. For example, role null stores Authority "null",
                // which later takes bindEvent's else branch.
                SharedPreferencesManager.putString("staffLv", result.data?.user_position_id.toString())
                SharedPreferencesManager.putString("Authority", result.data?.role.toString())
                SharedPreferencesManager.putString("staffId", result.data?.id.toString())
                SharedPreferencesManager.putString("name", result.data?.name.toString())
                SharedPreferencesManager.putString("phone", result.data?.phone.toString())
                SharedPreferencesManager.putString("idcard", result.data?.id_card_code.toString())
                SharedPreferencesManager.putString("isprotocol", result.data?.is_protocol.toString())
                // Unlike the keys above, wage falls back to "0" through the elvis operator. A null
                // wage is therefore stored as "0" rather than "null".
                SharedPreferencesManager.putString("wage", (result.data?.wage ?: "0").toString())

              // MainActivity is started from mContext after the finish call, with the same slide
              // transition as the menu entries.
              startActivity(Intent(mContext, MainActivity::class.java))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)

          }

            // On failure the stored user keys are left untouched and no navigation happens; only
            // the message is shown.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 弹出切换用户提示框
     */

    fun showSwitchUserDialog(text: String) {
            // Lazy creation: the dialog is built against mContext the first time and kept in
            // mBtnDialog afterwards.
            if (mBtnDialog == null) {
                mBtnDialog = BtnDialog(mContext)
            }
            // A new DialogEvent is passed on every show. Confirming (onStart) triggers
            // getUserAboutUser, and cancelling does nothing, leaving the current user in place.
            mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
                override fun onStart() {
                    getUserAboutUser()
                }

                override fun onCancel() {
                }
            })
    }

}
