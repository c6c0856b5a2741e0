/*
 * Collects a resignation request. On start it shows today as the application date and loads the
 * user's name and join date. The user picks a project, then a team in that project, a leave date
 * and a reason. Submit checks these, stores the entered values in fields and opens a face-liveness
 * screen. When that screen reports success, the stored values go to the server with the string
 * saved under "FaceRecognition", and that saved string is cleared whether the submit works or
 * fails.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.QuitApplyInfoEntity
import com.selretro.shijun.bean.SalaryBanZuEntity
import com.selretro.shijun.bean.SelectProjectEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Project and team pickers write projectId and BanZuId directly, while the date, join time and
 * reason are read from views only when Submit is tapped.
 */
class QuitApplyActivity : BaseAppActivity() {

    /**
     * Every server request from this screen goes through this one model, and each result comes
     * back through a BaseCallback.
     */
    val mHomeModel: HomeModel = HomeModel()

    /**
     * An empty string means no project is chosen yet. Both the team picker and Submit refuse to go
     * on until the project picker has set it.
     */
    var projectId = ""
    /**
     * Cleared whenever a new project is picked, so a team from the previous project cannot be
     * submitted with the new project id.
     */
    var BanZuId = ""
    /**
     * This field and the next two are filled when Submit is tapped and read in onActivityResult,
     * so the request sends the values from that tap, not later edits.
     */
    var time = ""
    var rzTime = ""
    var cause = ""

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_quit_apply
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        findViewById<TextView>(R.id.tvApplyAnnal).setOnClickListener {
            startActivity(Intent(mContext, QuitApplyAnnalActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getLeaveProjectList()
        }

        findViewById<TextView>(R.id.tvBanZu).setOnClickListener {
            // The team list is fetched per project, so a project id is needed first.
            if (TextUtils.isEmpty(projectId)) {
                EasyToast.DEFAULT.show("请选择工程")
            } else
                getLeaveBanZu(projectId)
        }

        findViewById<TextView>(R.id.tvLeave).setOnClickListener {
            val selectedDate = Calendar.getInstance()
            // Sets year, month and day to today's values, so the picker opens on today each time,
            // not on the date picked before.
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
            pvTimeStart.setDate(selectedDate)
            pvTimeStart.show()
        }

        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Stores the current text of the date, join-time and reason views in fields before the
            // checks, because the request is sent later from onActivityResult.
            time = findViewById<TextView>(R.id.tvLeave).text.toString()
            rzTime = findViewById<TextView>(R.id.tvRZTime).text.toString()
            cause = findViewById<EditText>(R.id.etCause).text.toString()
            // Checks run in this order and only the first missing value is reported.
            if (TextUtils.isEmpty(projectId)) {
                EasyToast.DEFAULT.show("请选择工程")
            } else if (TextUtils.isEmpty(BanZuId)) {
                EasyToast.DEFAULT.show("请选择班组")
            } else if (TextUtils.isEmpty(time)) {
                EasyToast.DEFAULT.show("请选择离职日期")
            } else if (TextUtils.isEmpty(cause)) {
                EasyToast.DEFAULT.show("请选择离职事由")
            } else {
                val intent = Intent(mContext, FaceLivenessExpActivity::class.java)
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        }

    }

    override fun initData() {
        val date = Date(System.currentTimeMillis())
        findViewById<TextView>(R.id.tvApplyTime).text = getTime(date)
        getLeaveInfo()
    }

    /**
     * Built on first use, which is the first tap on the leave-date field. Only dates from today up
     * to the same day one year later can be picked.
     */
    private val pvTimeStart: TimePickerView by lazy {
        val s = Calendar.getInstance()
        val e = Calendar.getInstance()
        val year = e.get(Calendar.YEAR)
        val month = e.get(Calendar.MONTH)
        val day = e.get(Calendar.DAY_OF_MONTH)
        s.set(year, month, day)
        // The end of the range is the same month and day in the next year.
        e.set(year + 1, month, day)
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {//选中事件回调
                findViewById<TextView>(R.id.tvLeave).text = getTime(date)
                // Referring to pvTimeStart here works because the callback runs only after the
                // lazy value has been built and shown.
                pvTimeStart.dismiss()
            }
        })
            .setRangDate(s, e)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    /**
     * Loads the user's projects and opens a single-column picker of titles. The picked index,
     * options1, is used to look up the same position in result.data, because arr is built in that
     * order.
     */
    fun getLeaveProjectList() {
        showLoadingProgress("正在获取")
        mHomeModel.getUserProject(object : BaseCallback<SelectProjectEntity> {
            override fun onSuccess(result: SelectProjectEntity) {
                cancelLoadingProgress()
                val arr = ArrayList<String>()
                for (bean in result.data!!) {
                    arr.add(bean.title.toString())
                }
                // With no projects, a "no data" toast is shown instead of an empty picker.
                if (arr.isNotEmpty()) {
                    val pvOptions = OptionsPickerBuilder(this@QuitApplyActivity, OnOptionsSelectListener { options1, _, _, _ ->
                        findViewById<TextView>(R.id.tvProject).text = result.data?.get(options1)?.title.toString()
                        projectId = result.data?.get(options1)?.id.toString()
                        // Picking a project, even the same one again, clears the team shown and
                        // BanZuId, so the team must be picked again.
                        findViewById<TextView>(R.id.tvBanZu).text = ""
                        BanZuId = ""
                    }).build<Any>()
                    pvOptions.setPicker(arr)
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
     * Works like getLeaveProjectList, but lists the teams of project id and sets only the team
     * fields.
     */
    fun getLeaveBanZu(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getUserBanZu(id, object : BaseCallback<SalaryBanZuEntity> {
            override fun onSuccess(result: SalaryBanZuEntity) {
                cancelLoadingProgress()
                val arr = ArrayList<String>()
                for (bean in result.data!!) {
                    arr.add(bean.title.toString())
                }
                if (arr.isNotEmpty()) {
                    val pvOptions = OptionsPickerBuilder(this@QuitApplyActivity, OnOptionsSelectListener { options1, _, _, _ ->
                        findViewById<TextView>(R.id.tvBanZu).text = result.data?.get(options1)?.title.toString()
                        // Only the team is set here. The project stays as it was.
                        BanZuId = result.data?.get(options1)?.id.toString()
                    }).build<Any>()
                    pvOptions.setPicker(arr)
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
     * Fills in the name and join date. The join date shown here is what Submit later sends as
     * rzTime.
     */
    fun getLeaveInfo() {
        showLoadingProgress("正在获取")
        mHomeModel.getLeaveInfo(object : BaseCallback<QuitApplyInfoEntity> {
            override fun onSuccess(result: QuitApplyInfoEntity) {
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvName).text = result.data?.name.toString()
                findViewById<TextView>(R.id.tvRZTime).text = result.data?.rz_time.toString()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Sends the request with project, team, join date, leave date, reason and img. On success it
     * opens the records screen and closes this one. On error it shows the server message and stays
     * on this screen.
     */
    fun getLeaveAdd(pid: String, bid: String, rzTime: String, lzTime: String, info: String, img: String) {
        showLoadingProgress("正在提交")
        mHomeModel.getLeaveAdd(pid, bid, rzTime, lzTime, info, img, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Clears the stored face value after it has been sent, so the next request needs a
                // new capture.
                SharedPreferencesManager.putString("FaceRecognition", "")
                startActivity(Intent(mContext, QuitApplyAnnalActivity::class.java))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                ActivityStackManager.instances.finish()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
                // Cleared on failure too, so a retry cannot reuse the old stored value.
                SharedPreferencesManager.putString("FaceRecognition", "")
            }
        })
    }

    /**
     * Formats as four-digit year, two-digit month and two-digit day, joined by dashes. The
     * application date and the picked leave date are both shown this way.
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示、
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(date)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the liveness screen's OK result with request code 1 is handled. A cancel, or a type
        // other than "success" or "failure", does nothing, and the form stays as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val type = data?.getStringExtra("type")
            when (type) {
                "success" -> {
                    // The stored field values are sent with the image string read from
                    // SharedPreferences, using an empty string when none is stored.
                    getLeaveAdd(projectId, BanZuId, rzTime, time, cause, SharedPreferencesManager.loadString("FaceRecognition", ""))
                }
                "failure" -> {
                    EasyToast.DEFAULT.show("人脸采集超时")
                }
            }

        }
    }
}
