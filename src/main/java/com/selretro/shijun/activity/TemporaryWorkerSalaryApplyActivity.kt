/*
 * Collects a project, a team and an amount, then sends them as one salary request. Tapping the
 * project or team field fetches options from the server and opens a single-column picker. A
 * selection writes the label into that field and stores the matching id in pid or bid. Submit
 * checks pid, then bid, then the amount text, and shows a prompt for the first empty one; it sends
 * the request only when all three are filled. On success it shows the server's message and closes
 * the screen, and on failure it keeps the inputs so the user can retry.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.TeamLeaderListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter

class TemporaryWorkerSalaryApplyActivity : BaseAppActivity() {
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Empty until a project is picked, and submit treats empty as not chosen; bid below follows
     * the same rule for the team.
     */
    var pid = ""
    var bid = ""

    override fun initView(): Int {
        return R.layout.activity_temporary_worker_salary_apply
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        val etPrice = findViewById<EditText>(R.id.etPrice)
        // Assigning the array replaces any filters already set on the field, leaving
        // ZeroEditInputFilter(2) as the only one.
        etPrice.filters = arrayOf<InputFilter>(ZeroEditInputFilter(2))
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.getInstances().finish() }
        findViewById<TextView>(R.id.tvProject).setOnClickListener { getProjectName() }
        findViewById<TextView>(R.id.tvBanZu).setOnClickListener { getLaborerBanzhuList() }
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Read at tap time, so the amount is whatever the field holds when submit is pressed.
            val price = findViewById<EditText>(R.id.etPrice).text.toString()
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程")
            } else if (TextUtils.isEmpty(bid)) {
                EasyToast.DEFAULT.show("请选择班组")
            } else if (TextUtils.isEmpty(price)) {
                EasyToast.DEFAULT.show("请选择金额")
            } else {
                getLaborerSalarySq(pid, bid, price)
            }
        }


    }

    override fun initData() {
    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getAttendanceProject(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // Comparing with true sends both a null list and an empty list to the else branch.
                if (result.data?.isNotEmpty() == true) {
                    val projectTitle = mutableListOf<String>()
                    // Titles are added in the same order as result.data, so the picker index
                    // options1 maps back to the same element.
                    result.data!!.forEach {
                        projectTitle.add(it.title.toString())
                    }
                    val pvCustomOptions =
                        OptionsPickerBuilder(this@TemporaryWorkerSalaryApplyActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                run {
                                    // The listener captures this result, so a selection always
                                    // reads from the list that was shown, even if a later lookup
                                    // runs.
                                    findViewById<TextView>(R.id.tvProject).text =
                                        result.data?.get(options1)?.title.toString()
                                    pid = result.data?.get(options1)?.id.toString()
                                }
                            }).build<String>()
                    pvCustomOptions.setPicker(projectTitle)
                    pvCustomOptions.show()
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

    fun getLaborerBanzhuList() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getLaborerBanzhuList(object : BaseCallback<TeamLeaderListEntity> {
            override fun onSuccess(result: TeamLeaderListEntity) {
                cancelLoadingProgress()
                val classTitle = mutableListOf<String>()
                // Names are collected before the size check, and a list with no entries falls
                // through to the no-data prompt.
                result.data!!.forEach {
                    classTitle.add(it.name.toString())
                }
                if (classTitle.size > 0) {
                    val pvCustomOptions =
                        OptionsPickerBuilder(this@TemporaryWorkerSalaryApplyActivity,
                            OnOptionsSelectListener { options1, option2, options3, v ->
                                run {
                                    findViewById<TextView>(R.id.tvBanZu).text =
                                        result.data?.get(options1)?.name.toString()
                                    bid = result.data?.get(options1)?.id.toString()
                                }
                            }).build<String>()
                    // Passing a single list gives a one-level picker, which is why option2 and
                    // options3 go unused.
                    pvCustomOptions.setPicker(classTitle)
                    pvCustomOptions.show()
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
     * The parameters shadow the pid and bid properties, and the amount is sent as the raw text
     * from the field.
     */
    fun getLaborerSalarySq(pid: String, bid: String, amount: String) {
        showLoadingProgress("正在提交")
        mPersonalCenterModel.getLaborerSalarySq(pid, bid, amount, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // The screen closes only after a successful submit, and the onError path keeps it
                // open.
                ActivityStackManager.getInstances().finish()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

}
