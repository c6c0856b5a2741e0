/*
 * Android screen for submitting a bonus application. The user picks a project and then a team from
 * pickers filled by HomeModel calls, and types an amount and a reason. Submitting starts
 * FaceLivenessExpActivity with request code 1. When onActivityResult gets a "success" type, it
 * sends the stored fields and the "FaceRecognition" preference to getBonusAdd. The fields
 * projectId, BanZuId, price and info are shared between the click handlers, the picker callbacks
 * and onActivityResult, so they must be set before the face check returns.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.SalaryBanZuEntity
import com.selretro.shijun.bean.SelectProjectEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter

class BonusApplyActivity : BaseAppActivity() {

    /**
     * One model instance serves the project list, team list and bonus submission calls.
     */
    val mHomeModel = HomeModel()

    /**
     * Set only by the project picker and read by the team button, the submit check and
     * onActivityResult.
     */
    var projectId = ""
    var BanZuId = ""
    /**
     * price and info are copied from the inputs when submit is tapped, so the values typed then
     * are the ones sent after the face check.
     */
    var price = ""
    var info = ""

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_bonus_apply
    }


    override fun bindEvent(savedInstanceState: Bundle?) {

        findViewById<EditText>(R.id.etPrice).filters = arrayOf<InputFilter>(
            ZeroEditInputFilter(2)
        )

        //返回
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.getInstances().finish() }

        //申请记录
        findViewById<TextView>(R.id.tvApplyAnnal).setOnClickListener {
            startActivity(
                Intent(mContext, BonusApplyAnnalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }

        //工程
        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getLeaveProjectList()
        }

        //班组
        findViewById<TextView>(R.id.tvBanZu).setOnClickListener {
            // The team list is fetched per project id, so a team cannot be chosen until a project
            // is set.
            if (TextUtils.isEmpty(projectId)) {
                EasyToast.DEFAULT.show("请选择工程")
            } else {
                getLeaveBanZu(projectId)
            }
        }

        //提交
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            price = findViewById<EditText>(R.id.etPrice).text.toString()
            info = findViewById<EditText>(R.id.etInfo).text.toString()
            // Checks run in order and only the first empty value is reported; nothing is launched
            // until all four are set.
            if (TextUtils.isEmpty(projectId)) {
                EasyToast.DEFAULT.show("请选择工程")
            } else if (TextUtils.isEmpty(BanZuId)) {
                EasyToast.DEFAULT.show("请选择班组")
            } else if (TextUtils.isEmpty(price)) {
                EasyToast.DEFAULT.show("请选择金额")
            } else if (TextUtils.isEmpty(info)) {
                EasyToast.DEFAULT.show("请输入事由")
            } else {
                val loginIntent = Intent(mContext, FaceLivenessExpActivity::class.java)
                // Request code 1 is the only code onActivityResult acts on.
                startActivityForResult(loginIntent, 1)
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        }


    }

    override fun initData() {

    }


    fun getLeaveProjectList() {
        showLoadingProgress("正在获取")
        mHomeModel.getUserProject(object : BaseCallback<SelectProjectEntity> {
            override fun onSuccess(result: SelectProjectEntity) {
                cancelLoadingProgress()
                val mProvinceStrings =
                    ArrayList<String>()
                //获取集合数据
                for (res in result.data!!) {
                    mProvinceStrings.add(res.title.toString())
                }
                // An empty list shows a toast and opens no picker, leaving the current selection
                // unchanged.
                if (mProvinceStrings.size > 0) {
                    //条件选择器
                    val pvOptions =
                        OptionsPickerBuilder(this@BonusApplyActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->

                                findViewById<TextView>(R.id.tvProject).text =
                                    result.data?.get(options1)?.title.toString()
                                val newProjectId = result.data?.get(options1)?.id.toString()
                                // Picking a different project clears the team, since the team was
                                // chosen from the old project's list; picking the same project
                                // keeps it.
                                if (newProjectId != projectId) {
                                    BanZuId = ""
                                    findViewById<TextView>(R.id.tvBanZu).text = ""
                                }
                                // Assigned after the comparison so the check above sees the
                                // previous id.
                                projectId = newProjectId

                            }).build<String>()
                    // Single-level picker; only options1 is used in the listener.
                    pvOptions.setPicker(mProvinceStrings)
                    pvOptions.show()
                } else {
                    EasyToast.DEFAULT.show("无数据")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getLeaveBanZu(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getUserBanZu(id, object : BaseCallback<SalaryBanZuEntity> {
            override fun onSuccess(result: SalaryBanZuEntity) {
                cancelLoadingProgress()
                val mProvinceStrings =
                    ArrayList<String>()
                //获取集合数据
                for (res in result.data!!) {
                    mProvinceStrings.add(res.title.toString())
                }
                // Same empty-list rule as the project picker: a toast and no picker.
                if (mProvinceStrings.size > 0) {
                    //条件选择器
                    val pvOptions =
                        OptionsPickerBuilder(this@BonusApplyActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->

                                findViewById<TextView>(R.id.tvBanZu).text =
                                    result.data?.get(options1)?.title.toString()
                                // The team id is stored as a string, matching how projectId is
                                // stored, and is sent later as bid.
                                BanZuId = result.data?.get(options1)?.id.toString()

                            }).build<String>()
                    pvOptions.setPicker(mProvinceStrings)
                    pvOptions.show()
                } else {
                    EasyToast.DEFAULT.show("无数据")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * img carries the value read from the "FaceRecognition" preference when the face check reports
     * success.
     */
    fun getBonusAdd(pid: String, bid: String, amount: String, info: String, img: String) {
        showLoadingProgress("正在提交")
        mHomeModel.getBonusAdd(pid,bid,amount,info,img, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                startActivity(
                    Intent(mContext, BonusApplyAnnalActivity::class.java)
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
                // The record screen is started first, then this screen is finished, so going back
                // from the records does not return to a filled form.
                ActivityStackManager.getInstances().finish(this@BonusApplyActivity)
                // The stored face value is cleared after a submit, whether it succeeded or failed.
                SharedPreferencesManager.putString("FaceRecognition", "")
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

                // Cleared on error too, so a retry goes through the face check again before a
                // value is stored.
                SharedPreferencesManager.putString("FaceRecognition", "")
            }
        })
    }

    /**
     * 返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        结果
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result or any other request code does nothing, and the form keeps its
        // entered values.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A null intent, a missing "type" extra or any other value matches no branch and is
            // ignored.
            when (data?.getStringExtra("type")) {
                "success" -> {
                    // The fields saved when submit was tapped are sent together with the stored
                    // face value.
                    getBonusAdd(projectId,BanZuId,price,info,SharedPreferencesManager.loadString("FaceRecognition",""))
                }
                "failure" -> {
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }
        }
    }
}
