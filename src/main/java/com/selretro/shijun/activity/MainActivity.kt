/*
 * Runs the main screen: a ViewPager of three fragments driven by a bottom tab bar, with the set of
 * fragments and tabs chosen from the stored staffLv value. bindEvent builds the pages and tabs and
 * links tab taps to the pager. initData runs the version check and may show the protocol dialog.
 * That dialog launches LaborAgreementActivity with request code 1, and onActivityResult closes the
 * dialog when the result code is 1. Back presses go through a double-exit helper, and onDestroy
 * blanks three stored strings.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.MainPagerAdapter
import com.selretro.shijun.bean.TabEntity
import com.selretro.shijun.dialog.ProtocolLoginDialog
import com.selretro.shijun.fragment.HomeFragment
import com.selretro.shijun.fragment.MessageFragment
import com.selretro.shijun.fragment.PersonalFragment
import com.selretro.shijun.fragment.WorkFragment
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.utils.DoubleExitUtil
import com.selretro.shijun.version.ApkVersionManager
import kotlinx.android.synthetic.main.activity_main.*

/**
 * 首页Activity
 */
class MainActivity : BaseAppActivity() {

    private val mApkVersionManager: ApkVersionManager by lazy { ApkVersionManager() }
    // Decides, for each first back press, whether the activity may finish; see onKeyDown.
    private val mDoubleExitUtil: DoubleExitUtil by lazy { DoubleExitUtil(this) }
    override fun initView() = R.layout.activity_main
    override fun initStatusBar() = statusBarColorForImageView()


    override fun bindEvent(savedInstanceState: Bundle?) {

        // Asks the stack manager to finish LogoActivity and LoginActivity once this screen is up.
        ActivityStackManager.instances.finish(LogoActivity::class.java)
        ActivityStackManager.instances.finish(LoginActivity::class.java)
        val titles: List<Fragment>
        val list: ArrayList<CustomTabEntity>
        // Only an exact "0" picks the set with HomeFragment; a missing key loads "" and falls to
        // the else branch with WorkFragment. Both lists must keep the same length and order, since
        // tab position i is used directly as pager index i.
        if (SharedPreferencesManager.loadString("staffLv", "") == "0") {
            titles = mutableListOf<Fragment>(HomeFragment(), MessageFragment(), PersonalFragment())
            list = arrayListOf(
                TabEntity("首页", R.drawable.index_fill, R.drawable.index),
                TabEntity("消息", R.drawable.information_fill, R.drawable.information),
                TabEntity("更多", R.drawable.more_fill, R.drawable.more)
            )
        } else {
            titles = mutableListOf<Fragment>(MessageFragment(), WorkFragment(), PersonalFragment())
            list = arrayListOf(
                TabEntity("消息", R.drawable.information_fill, R.drawable.information),
                TabEntity("管理", R.drawable.manage_fill, R.drawable.manage),
                TabEntity("更多", R.drawable.more_fill, R.drawable.more)
            )
        }
        viewPagerMain.adapter = MainPagerAdapter(supportFragmentManager, titles)
        // A limit of 4 is above the three pages, so every fragment stays alive once created
        // instead of being rebuilt on swipes.
        viewPagerMain.offscreenPageLimit = 4
        mainBottom.setTabData(list)

        mainBottom.iconMargin = 1f
        mainBottom.setUnderlineColor(Color.parseColor("#f4f4f4"))
        mainBottom.setUnderlineHeight(0.5f)
        mainBottom.setUnderlineGravity(Gravity.TOP)
        mainBottom.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPagerMain.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Opens on index 1, which is MessageFragment when staffLv is "0" and WorkFragment
        // otherwise.
        setCurrentPage(1)
        showMessage(3, 0)
    }

    override fun initData() {
        mApkVersionManager.check(false)

        // Both values must equal "0"; an unset key defaults to "" and skips the dialog.
        if (SharedPreferencesManager.loadString("isprotocol", "") == "0" && SharedPreferencesManager.loadString("staffLv", "") == "0"
        ) {
            showProtocolLoginDialog("您还未签署劳务协议！")
        }
    }

    /**
     * 设置当前显示那个页面
     */
    private fun setCurrentPage(position: Int) {
        viewPagerMain.setCurrentItem(position, true)   //控制主页面 viewPager变化
        mainBottom.currentTab = position //底部标签同步选中
    }

    /**
     * 设置选项的徽章数目
     */
    private fun showMessage(position: Int, num: Int) {
        // The update is posted to the UI thread so callers on other threads can change badges; a
        // num of 0 or less hides the badge instead of showing a count.
        runOnUiThread {
            if (num <= 0) {
                mainBottom.hideMsg(position)
            } else {
                mainBottom.showMsg(position, num)
                mainBottom.getMsgView(position).setPadding(3, 0, 3, 0)
                mainBottom.setMsgMargin(position, -15f, 5f)//设置数字

            }
        }
    }

    /**
     * 增加双击退出应用事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //判断点击的是否是返回，如果是执行以下操作
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            // repeatCount 0 ignores auto-repeat from a held key. The activity finishes only when
            // the helper returns true; either way true is returned, so the default back handling,
            // which would finish at once, never runs.
            if (mDoubleExitUtil.onKeyDown(keyCode)) {
                ActivityStackManager.instances.finish(this)
            }
            return true//不执行以后操作
        }
        return super.onKeyDown(keyCode, event)//保持其他特性
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets these three stored strings to "" each time this activity is destroyed.
        SharedPreferencesManager.putString("signature", "")
        SharedPreferencesManager.putString("IDpositive", "")
        SharedPreferencesManager.putString("IDreverse", "")
    }

    private var mProtocolLoginDialog: ProtocolLoginDialog? = null
    fun showProtocolLoginDialog(text: String) {
        // The dialog is built once and reused on later calls, so this same instance is the one
        // onActivityResult dismisses.
        if (mProtocolLoginDialog == null)
            mProtocolLoginDialog = ProtocolLoginDialog(mContext)
        mProtocolLoginDialog?.showView(
            text,
            object : ProtocolLoginDialog.DialogEvent {
                override fun onStart() {
                    startActivityForResult(
                        Intent(
                            mContext,
                            LaborAgreementActivity::class.java
                        ), 1
                    )
                    overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }

                override fun onCancel() {
                    // Cancelling clears staffId and saasId, finishes every activity in the stack,
                    // then starts LoginActivity again.
                    SharedPreferencesManager.putString("staffId", "")
                    SharedPreferencesManager.putString("saasId", "")
                    ActivityStackManager.instances.finishAll()

                    startActivity(Intent(mContext, LoginActivity::class.java))
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request 1 with result code 1 dismisses the dialog; any other result leaves it
            // open.
            1 -> if (resultCode == 1) {
                mProtocolLoginDialog?.dismiss()
            }
        }
    }
}
