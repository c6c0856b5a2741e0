/*
 * Collects a worker-hire request in a dialog-styled activity and hands it back to its caller.
 * initData starts three requests for team leaders, job types and projects. Each successful
 * response attaches a picker to its field, and that picker writes the shown name plus the matching
 * id into a field of the activity. The team list depends on the chosen project, so it is fetched
 * only when its field is tapped after a project is picked. On OK, the entered texts are checked in
 * a fixed order and bundled with the stored ids into the result intent.
 */
package com.selretro.shijun.dialog

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppDialogActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

class AddWithWorkersActivityDialog : BaseAppDialogActivity() {
    val mPersonalCenterModel = com.selretro.shijun.model.PersonalCenterModel()
    val mWorkModel = com.selretro.shijun.model.WorkModel()
    /**
     * Ids picked through the pickers. Each stays empty until its picker is used and is passed
     * unchanged to confirm.
     */
    var gzId = ""
    var bzId = ""
    var projectId = ""
    var banzuId = ""

    override fun initStatusBar() {

    }

    override fun initView(): Int {
        return R.layout.activity_dialog_add_with_workers
    }

    /**
     * Team leaders, job types and projects are requested here. The team list is not, because it
     * needs projectId, which only the project picker sets.
     */
    override fun initData() {
        getLaborerMerber()
        getLaborerBanzhuList()
        getProjectName()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        val etNum = findViewById<EditText>(R.id.etNum)
        etNum.filters = arrayOf(com.selretro.shijun.tools.ZeroEditInputFilter(2))
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            // The activity closes without calling setResult, so no data is returned to the caller.
            com.selretro.shijun.manager.ActivityStackManager.instances.finish(this)
        }

        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            // The team list is fetched again on every tap, always for the currently selected
            // projectId.
            if (TextUtils.isEmpty(projectId)) {
                com.selretro.shijun.tools.EasyToast.DEFAULT.show("请选择工程")
                return@setOnClickListener
            }
            getBanZuList(projectId)
        }

        // Checks run on the displayed texts in this order: project, team, team leader, job type,
        // count. The first empty one shows a toast and stops the handler, so confirm runs only
        // when all five are filled.
        findViewById<TextView>(R.id.btnOk).setOnClickListener {
            val num = etNum.text.toString()
            val bname = findViewById<TextView>(R.id.tvBz).text.toString()
            val tname = findViewById<TextView>(R.id.tvGz).text.toString()
            val projectName = findViewById<TextView>(R.id.tvProject).text.toString()
            val banzuName = findViewById<TextView>(R.id.tvBanzu).text.toString()

            if (TextUtils.isEmpty(projectName)) {
                com.selretro.shijun.tools.EasyToast.DEFAULT.show("请选择工程")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(banzuName)) {
                com.selretro.shijun.tools.EasyToast.DEFAULT.show("请选择班组")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(bname)) {
                com.selretro.shijun.tools.EasyToast.DEFAULT.show("请选择临时用班组长")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(tname)) {
                com.selretro.shijun.tools.EasyToast.DEFAULT.show("请输入工种名称")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(num)) {
                com.selretro.shijun.tools.EasyToast.DEFAULT.show("请输入用工数量")
                return@setOnClickListener
            }

            confirm(projectId, banzuId, projectName, banzuName, bzId, gzId, num, bname, tname)
        }
    }

    /**
     * Until this request succeeds, tvBz has no click listener, so tapping it does nothing. The
     * same holds after a failure.
     */
    fun getLaborerBanzhuList() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getLaborerBanzhuList(object : com.selretro.shijun.imp.BaseCallback<com.selretro.shijun.bean.TeamLeaderListEntity> {
            override fun onSuccess(result: com.selretro.shijun.bean.TeamLeaderListEntity) {
                cancelLoadingProgress()
                val list = ArrayList<String>()
                // Entries with a null name are skipped, so picker positions can differ from
                // positions in result.data.
                result.data!!.forEach {
                    it.name?.apply {
                        list.add(this)
                    }
                }
                findViewById<TextView>(R.id.tvBz).setOnClickListener {
                    OptionsPickerBuilder(
                        mContext,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            findViewById<TextView>(R.id.tvBz).text = list[options1]
                            // The same null-name filter is applied again so the picker index lines
                            // up. With data [A, null, C] the list is [A, C], and choosing index 1
                            // picks C's id from the filtered [A, C].
                            bzId = result.data?.filter { it.name != null }?.get(options1)?.id.toString()
                        })
                        .build<Any>()
                        .apply {
                            setPicker(list)
                            show()
                        }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                com.selretro.shijun.tools.EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getLaborerMerber() {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getLaborerMerber(object : com.selretro.shijun.imp.BaseCallback<com.selretro.shijun.bean.JobPricingEntity> {
            override fun onSuccess(result: com.selretro.shijun.bean.JobPricingEntity) {
                cancelLoadingProgress()
                val list = ArrayList<String>()
                // Same shape as the team-leader list: null names are dropped here and dropped
                // again when the id is looked up, which keeps gzId aligned with the chosen name.
                result.data!!.forEach {
                    it.name?.apply {
                        list.add(this)
                    }
                }
                findViewById<TextView>(R.id.tvGz).setOnClickListener {
                    OptionsPickerBuilder(
                        mContext,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            findViewById<TextView>(R.id.tvGz).text = list[options1]
                            // Uses the same index-alignment rule as bzId, but with the job-type
                            // entries.
                            gzId = result.data?.filter { it.name != null }?.get(options1)?.id.toString()
                        })
                        .build<Any>()
                        .apply {
                            setPicker(list)
                            show()
                        }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                com.selretro.shijun.tools.EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getProjectName(object : com.selretro.shijun.imp.BaseCallback<com.selretro.shijun.bean.ProjectListEntity> {
            override fun onSuccess(result: com.selretro.shijun.bean.ProjectListEntity) {
                cancelLoadingProgress()
                val list = ArrayList<String>()
                result.data!!.forEach {
                    // No entries are filtered out here, so picker index options1 maps directly to
                    // result.data[options1] below.
                    list.add(it.title.toString())
                }

                findViewById<TextView>(R.id.tvProject).setOnClickListener {
                    OptionsPickerBuilder(
                        this@AddWithWorkersActivityDialog,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            findViewById<TextView>(R.id.tvProject).text =
                                result.data?.get(options1)?.title.toString()
                            val newProjectId = result.data?.get(options1)?.id.toString()
                            // When the project changes, the earlier team choice is cleared,
                            // because teams are loaded per project. Reselecting the same project
                            // keeps the team.
                            if (newProjectId != projectId) {
                                findViewById<TextView>(R.id.tvBanzu).text = ""
                                banzuId = ""
                            }
                            // This is assigned after the comparison, so the check above compares
                            // against the previous project.
                            projectId = newProjectId
                        })
                        .build<Any>()
                        .apply {
                            setPicker(list)
                            show()
                        }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                com.selretro.shijun.tools.EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Unlike the other loaders, this one builds and shows the picker as soon as the response
     * arrives, not from a click listener.
     */
    fun getBanZuList(id: String) {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getBanZuList(id, object : com.selretro.shijun.imp.BaseCallback<com.selretro.shijun.bean.BanZuListEntity> {
            override fun onSuccess(result: com.selretro.shijun.bean.BanZuListEntity) {
                cancelLoadingProgress()
                val list = ArrayList<String>()
                // Every banzu entry is listed, so the picker index is used directly on
                // result.data.banzu when a choice is made.
                result.data?.banzu!!.forEach {
                    list.add(it.info_title.toString())
                }

                val pvOptions = OptionsPickerBuilder(
                    this@AddWithWorkersActivityDialog,
                    OnOptionsSelectListener { options1, option2, options3, v ->
                        findViewById<TextView>(R.id.tvBanzu).text =
                            result.data?.banzu!![options1]?.info_title.toString()
                        // The team name and banzuId come from the same entry, so the two stay
                        // consistent.
                        banzuId = result.data?.banzu!![options1].id.toString()
                    })
                    .build<Any>()
                pvOptions.setPicker(list)
                pvOptions.show()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                com.selretro.shijun.tools.EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun confirm(projectId: String, banzuId: String, projectName: String, banzuName: String, bid: String, tid: String, num: String, bname: String, tname: String) {
        // The ids and names are placed into the intent this activity was started with, under the
        // key "data".
        intent.putExtra("data", com.selretro.shijun.bean.WithWorkersEntity(projectId, banzuId, projectName, banzuName, bid, tid, num, bname, tname))
        // Result code 1 is what the caller receives on a confirmed request; the cancel path never
        // sets a result.
        setResult(1, intent)
        ActivityStackManager.instances.finish(this)
    }
}
