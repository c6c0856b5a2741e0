/*
 * Runs an Android screen for creating or editing a project record, switching on the "type" intent
 * extra: "0" starts an empty form and "1" loads an existing record by its "id" extra first. Every
 * network call goes through the shared PersonalCenterModel and reports back through a
 * BaseCallback, showing a loading dialog until the result or error arrives. The lookup loaders
 * fill labels and attach option pickers, and each pick writes the chosen id into one of the id
 * fields. Save reads the form, requires only name and address, then sends everything with those
 * ids and closes the screen on success. The end date picker is built only after a start date is
 * picked.
 */
package com.selretro.shijun.activity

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
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EventBean
import com.selretro.shijun.bean.KQUserEntity
import com.selretro.shijun.bean.ProjectDetailsEntity
import com.selretro.shijun.bean.ProjectXZListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus

class InfoEntryActivity : BaseAppActivity() {
    /**
     * Stays null until a start date is picked, because only the start picker's callback builds it.
     * Tapping tvEndTime before that does nothing through the safe call.
     */
    var pvTimeEnd: TimePickerView? = null
    /**
     * One model instance serves every request this screen makes: dropdown lists, attendance users,
     * details, add and edit.
     */
    val mPersonalCenterModel: PersonalCenterModel = PersonalCenterModel()
    /**
     * These id fields start empty and are filled either by a picker selection or by
     * lookOverProject in edit mode. Save sends them as they are, so any one the user never chose
     * goes out as an empty string.
     */
    var partnerId: String = ""
    var regionalManagerId: String = ""
    var produceId: String = ""
    var projectManagerId: String = ""
    var KQPeopleId: String = ""

    /**
     * 日期选择器 - 开始时间
     */
    private val pvTimeStart: TimePickerView by lazy {
        // The lazy delegate builds the picker on its first show. By the time its listener runs,
        // the property is already initialized, so the listener can call pvTimeStart.dismiss() on
        // itself.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val currentYear =endDate.get(Calendar.YEAR)
        val currentMonth =endDate.get(Calendar.MONTH)
        val currentDay = endDate.get(Calendar.DATE)
        // The selectable range starts at the first day of 2016, since Calendar months are
        // zero-based and 0 means January.
        startDate.set(2016, 0, 1)
        // The upper bound is today's month and day ten years ahead, so a current year Y gives a
        // limit in year Y+10. The end picker below reuses this bound.
        endDate.set(currentYear+10,currentMonth,currentDay)
        //时间选择器
        TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调

                findViewById<TextView>(R.id.tvStarTime).text =getTime(date)
                val tvEnd = findViewById<TextView>(R.id.tvEndTime)
                // This compares strings, which works because getTime pads every part with zeros.
                // For example, month "09" sorts before "10" just as the dates do. An empty end
                // text is below any date, so this check never clears it.
                if (tvEnd.text.toString() < getTime(date)) tvEnd.text = ""
                pvTimeStart.dismiss()
                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                /**选择两个时间点*/
                val selectedEndDate = Calendar.getInstance()
                // Holds the chosen start date and becomes the lower bound of the end picker's
                // range.
                selectedEndDate.time=date


                // The end picker's range runs from the chosen start date to today plus ten years,
                // so an end date can never be earlier than the start. Text already in tvEndTime is
                // cleared when it falls before the new start.
                pvTimeEnd= TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {//选中事件回调

                        findViewById<TextView>(R.id.tvEndTime).text =getTime(date)
                        // Dismisses through the field. It already points at this picker, because
                        // the field is assigned before the picker can be shown.
                        pvTimeEnd?.dismiss()
                        // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                    } }).setRangDate(selectedEndDate,endDate)
                    .setCancelColor(ContextCompat.getColor(mContext,R.color.color_green))
                    .setSubmitColor(ContextCompat.getColor(mContext,R.color.color_green))
                    .build()


                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
            } })
            .setRangDate(startDate,endDate)//设置可以选择的时间范围
            .setCancelColor(ContextCompat.getColor(mContext,R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext,R.color.color_green))
            .build()
    }


    override fun initStatusBar() {
        // Sets the status bar style through a helper inherited from BaseAppActivity.
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            // Back closes the screen through the activity stack manager rather than calling finish
            // directly.
            ActivityStackManager.getInstances().finish()
        }
    }

    override fun initData() {

        // If the extra is missing or is any other value, no branch runs. The save button then
        // keeps its layout visibility and gets no click handler.
        when (intent.getStringExtra("type")) {
            "0" -> {
                findViewById<TextView>(R.id.tvTitle).text = "工程信息录入"
                findViewById<TextView>(R.id.tvSave).visibility = View.VISIBLE
                // Empty ids mean nothing is pre-selected. The call only loads the lists and
                // attaches the pickers.
                getDropDownList("", "", "", "")

                //工程启动
                findViewById<TextView>(R.id.tvSave).setOnClickListener {
                    val tvProjectName = findViewById<EditText>(R.id.etProjectName).text.toString()
                    val etProjectAddress = findViewById<EditText>(R.id.etProjectAddress).text.toString()
                    val etManagementFee =findViewById<EditText>(R.id.etManagementFee).text.toString()
                    val useStartTime =findViewById<TextView>(R.id.tvStarTime).text.toString()
                    val useEndTime = findViewById<TextView>(R.id.tvEndTime).text.toString()
                    val etRemark = findViewById<EditText>(R.id.etRemark).text.toString()
                    // Checks run in order, so a missing name is reported before a missing address.
                    // Times, fee, remark and all ids may be empty and are sent anyway.
                    when {
                        TextUtils.isEmpty(tvProjectName) -> //判断名称是否输入
                            EasyToast.getDEFAULT().show("请输入公司名称")
                        TextUtils.isEmpty(etProjectAddress) -> //判断工程地点是否输入
                            EasyToast.getDEFAULT().show("请输入工程地点")
                        else -> addProject(
                            tvProjectName,
                            etProjectAddress,
                            useStartTime,
                            useEndTime,
                            etManagementFee,
                            partnerId,
                            regionalManagerId,
                            produceId,
                            etRemark,
                            projectManagerId,
                            KQPeopleId


                        )
                    }
                }

                //开始时间
                findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
                    // Setting year, month and day to their own current values leaves the time of
                    // day untouched. The picker therefore always opens on today, not on the date
                    // already shown in tvStarTime.
                    val selectedStarTime = Calendar.getInstance()//系统当前时间
                    selectedStarTime.set(
                        selectedStarTime.get(Calendar.YEAR),
                        selectedStarTime.get(Calendar.MONTH),
                        selectedStarTime.get(Calendar.DATE)
                    )
                    // The picker opens on today's date. Any date already shown in tvStarTime is
                    // ignored here.
                    pvTimeStart.setDate(selectedStarTime)//TimePickerView显示之前调用此方法，传入当前的时间，会直接定位到到对应的时间。
                    pvTimeStart.show()
                }
                //结束时间
                findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
                    pvTimeEnd?.show()
                }
                // An empty id means no attendance person is shown at first. The call only loads
                // the list and attaches its picker.
                getKQUser("")
            }
            "1" -> {
                findViewById<TextView>(R.id.tvTitle).text = "工程信息修改"
                findViewById<TextView>(R.id.tvSave).visibility = View.VISIBLE
                // The !! makes a missing "id" extra throw here, before any request starts.
                val id = intent.getStringExtra("id")
                //获取工程详情
                lookOverProject(id!!,"1")
                //开始时间
                findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
                    val selectedStarTime = Calendar.getInstance()//系统当前时间
                    selectedStarTime.set(
                        selectedStarTime.get(Calendar.YEAR),
                        selectedStarTime.get(Calendar.MONTH),
                        selectedStarTime.get(Calendar.DATE)
                    )
                    pvTimeStart.setDate(selectedStarTime)//TimePickerView显示之前调用此方法，传入当前的时间，会直接定位到到对应的时间。
                    pvTimeStart.show()
                }
                //结束时间
                findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
                    pvTimeEnd?.show()
                }
                //工程修改
                findViewById<TextView>(R.id.tvSave).setOnClickListener {
                    val tvProjectName = findViewById<EditText>(R.id.etProjectName).text.toString()
                    val etProjectAddress = findViewById<EditText>(R.id.etProjectAddress).text.toString()
                    val etManagementFee =findViewById<EditText>(R.id.etManagementFee).text.toString()
                    val useStartTime =findViewById<TextView>(R.id.tvStarTime).text.toString()
                    val useEndTime = findViewById<TextView>(R.id.tvEndTime).text.toString()
                    val etRemark = findViewById<EditText>(R.id.etRemark).text.toString()
                    when {
                        TextUtils.isEmpty(tvProjectName) -> //判断名称是否输入
                            EasyToast.getDEFAULT().show("请输入公司名称")
                        TextUtils.isEmpty(etProjectAddress) -> //判断工程地点是否输入
                            EasyToast.getDEFAULT().show("请输入工程地点")
                        else -> {
                            // Reads the same "id" extra again at save time, so the edit targets
                            // the record that was loaded.
                            val editId = intent.getStringExtra("id")
                            editProject(
                                editId!!,
                                tvProjectName,
                                etProjectAddress,
                                useStartTime,
                                useEndTime,
                                etManagementFee,
                                partnerId,
                                regionalManagerId,
                                produceId,
                                etRemark,
                                projectManagerId,
                                KQPeopleId


                            )
                        }
                    }
                }

            }
        }
    }


    /**
     * 获取下拉列表
     */
    fun getDropDownList(spartnerId: String, sregionalManagerId: String, sproduceId: String, sprojectManagerId: String) {
        // The four arguments are ids to show as labels when the list arrives. Labels are matched
        // by comparing each entry's id.toString() to the argument. The label click handlers are
        // attached only on success, so until then, or after an error, tapping a label does
        // nothing.
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getDropDownList(object : BaseCallback<ProjectXZListEntity> {
            override fun onSuccess(result: ProjectXZListEntity) {
                cancelLoadingProgress()
                if (!TextUtils.isEmpty(spartnerId)){
                    // When an id is given, the !! throws if the response has no data or no partner
                    // list. An id that matches no entry leaves the label unchanged.
                    val bean = result.data?.hezuo!!.firstOrNull { it.id.toString() == spartnerId }
                    if (bean != null) {
                        findViewById<TextView>(R.id.tvPartner).text = bean.title
                    }
                }
                if (!TextUtils.isEmpty(sregionalManagerId)){
                    val bean = result.data?.quyu!!.firstOrNull { it.id.toString() == sregionalManagerId }
                    if (bean != null) {
                        findViewById<TextView>(R.id.tvRegionalManager).text = bean.name
                    }
                }
                if (!TextUtils.isEmpty(sproduceId)){
                    val bean = result.data?.shigong!!.firstOrNull { it.id.toString() == sproduceId }
                    if (bean != null) {
                        findViewById<TextView>(R.id.tvProduce).text = bean.name
                    }
                }
                if (!TextUtils.isEmpty(sprojectManagerId)){
                    val bean = result.data?.xiangmu!!.firstOrNull { it.id.toString() == sprojectManagerId }
                    if (bean != null) {
                        findViewById<TextView>(R.id.tvProjectManager).text = bean.name
                    }
                }
                //合作方
                findViewById<TextView>(R.id.tvPartner).setOnClickListener {
                    // The result captured here is reused on every tap, so the picker always shows
                    // the list from this response. A null list throws at the !!, and an empty list
                    // makes the tap do nothing.
                    if (result.data?.hezuo?.isNotEmpty()!!) {
                        val list = ArrayList<String>()
                        for (entry in result.data?.hezuo!!) {
                            list.add(entry.title.toString())
                        }
                        // A new picker is built on every tap. options1 indexes the same list the
                        // labels were built from, so the index points at the matching entry.
                        val pvOptions =
                            OptionsPickerBuilder(this@InfoEntryActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                                when {

                                    else -> {
                                        findViewById<TextView>(R.id.tvPartner).text = "${result.data?.hezuo?.get(
                                            options1
                                        )?.title}"
                                        // The template turns a null id into the text "null", which
                                        // would then be sent as the partner id.
                                        partnerId = "${result.data?.hezuo?.get(options1)?.id}"
                                    }
                                }
                            }).build<Any>()
                        pvOptions.setPicker(list as List<Any>?)
                        pvOptions.show()
                    }
                }
                //区域经理
                findViewById<TextView>(R.id.tvRegionalManager).setOnClickListener {
                    if (result.data?.quyu?.isNotEmpty()!!) {
                        val list = ArrayList<String>()
                        for (entry in result.data?.quyu!!) {
                            list.add(entry.name.toString())
                        }
                        val pvOptions =
                            OptionsPickerBuilder(this@InfoEntryActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                                when {

                                    else -> {
                                        // Same flow as the partner picker, using the regional
                                        // manager list and its name field.
                                        findViewById<TextView>(R.id.tvRegionalManager).text ="${result.data?.quyu?.get(options1)?.name}"
                                        regionalManagerId = "${result.data?.quyu?.get(options1)?.id}"
                                    }
                                }
                            }).build<Any>()
                        pvOptions.setPicker(list as List<Any>?)
                        pvOptions.show()
                    }
                }
                //施工经理
                findViewById<TextView>(R.id.tvProduce).setOnClickListener {
                    if (result.data?.shigong?.isNotEmpty()!!) {
                        val list = ArrayList<String>()
                        for (entry in result.data?.shigong!!) {
                            list.add(entry.name.toString())
                        }
                        val pvOptions =
                            OptionsPickerBuilder(this@InfoEntryActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                                when {

                                    else -> {
                                        // Same flow, for the construction manager list.
                                        findViewById<TextView>(R.id.tvProduce).text ="${result.data?.shigong?.get(options1)?.name}"
                                        produceId = "${result.data?.shigong?.get(options1)?.id}"
                                    }
                                }
                            }).build<Any>()
                        pvOptions.setPicker(list as List<Any>?)
                        pvOptions.show()
                    }
                }
                //项目经理
                findViewById<TextView>(R.id.tvProjectManager).setOnClickListener {
                    if (result.data?.xiangmu?.isNotEmpty()!!) {
                        val list = ArrayList<String>()
                        for (entry in result.data?.xiangmu!!) {
                            list.add(entry.name.toString())
                        }
                        val pvOptions =
                            OptionsPickerBuilder(this@InfoEntryActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                                when {

                                    else -> {
                                        // Same flow, for the project manager list. The selection
                                        // is stored in projectManagerId.
                                        findViewById<TextView>(R.id.tvProjectManager).text ="${result.data?.xiangmu?.get(options1)?.name}"
                                        projectManagerId = "${result.data?.xiangmu?.get(options1)?.id}"
                                    }
                                }
                            }).build<Any>()
                        pvOptions.setPicker(list as List<Any>?)
                        pvOptions.show()
                    }
                }

            }

            override fun onError(msg: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(msg)
            }
        })
    }


    /**
     * 获取考勤人员
     */
    fun getKQUser(kq: String) {
        // Works like getDropDownList, but for the single list of attendance people. The kq
        // argument chooses which name to show first.
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getKQUser(object : BaseCallback<KQUserEntity> {
            override fun onSuccess(result: KQUserEntity) {
                cancelLoadingProgress()
                if (!TextUtils.isEmpty(kq)){
                    // When kq is given, a null data list throws here.
                    val bean = result.data!!.firstOrNull { it.id.toString() == kq }
                    if (bean != null) {
                        findViewById<TextView>(R.id.tvKQPeople).text = bean.name
                    }
                }
                //考勤专员
                findViewById<TextView>(R.id.tvKQPeople).setOnClickListener {
                    // Unlike the other pickers, a null list is treated like an empty one here,
                    // because of the == true check.
                    if (result.data?.isNotEmpty() == true) {
                        val list = ArrayList<String>()
                        for (entry in result.data!!) {
                            list.add(entry.name.toString())
                        }
                        val pvOptions =
                            OptionsPickerBuilder(this@InfoEntryActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                                when {

                                    else -> {
                                        findViewById<TextView>(R.id.tvKQPeople).text ="${result.data?.get(options1)?.name}"
                                        // A missing id becomes the text "null", just as in the
                                        // other pickers.
                                        KQPeopleId = "${result.data?.get(options1)?.id}"
                                    }
                                }
                            }).build<Any>()
                        pvOptions.setPicker(list as List<Any>?)
                        pvOptions.show()
                    }
                }
            }
            override fun onError(msg: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(msg)
            }
        })
    }

    /**
     * 工程启动
     */
    fun addProject(
        title: String,
        address: String,
        startTime: String,
        endTime: String,
        guanlifei: String,
        partnerId: String,
        qyjingliId: String,
        scjingliId: String,
        note: String,
        xmjingliId: String,
        kqId: String
    ) {
        // The loading dialog stays up until one of the two callbacks runs.
        showLoadingProgress("正在保存")
        mPersonalCenterModel.addProject(title,
            address,
            startTime,
            endTime,
            guanlifei,
            partnerId,
            qyjingliId,
            scjingliId,
            note,
            xmjingliId,
            kqId,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.getDEFAULT().show(result.msg)
                    // The screen closes only on success. On error the form stays filled so the
                    // user can try again.
                    ActivityStackManager.getInstances().finish()
                }

                override fun onError(msg: String) {
                    cancelLoadingProgress()
                    EasyToast.getDEFAULT().show(msg)
                }
            })
    }

    /**
     * 工程修改
     */
    fun editProject(
        id: String,
        title: String,
        address: String,
        startTime: String,
        endTime: String,
        guanlifei: String,
        partnerId: String,
        qyjingliId: String,
        scjingliId: String,
        note: String,
        xmjingliId: String,
        kqId: String
    ) {
        // Takes the same fields as addProject plus the record id, and follows the same loading and
        // toast flow.
        showLoadingProgress("正在保存")
        mPersonalCenterModel.editProject(id,title,
            address,
            startTime,
            endTime,
            guanlifei,
            partnerId,
            qyjingliId,
            scjingliId,
            note,
            xmjingliId,
            kqId,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.getDEFAULT().show(result.msg)
                    //修改成功并返回后需要刷新页面    90005
                    EventBus.getDefault().post(EventBean(90005, ""))
                    // The event is posted before finish, so any registered listener receives it as
                    // this screen closes.
                    ActivityStackManager.getInstances().finish()
                }

                override fun onError(msg: String) {
                    cancelLoadingProgress()
                    EasyToast.getDEFAULT().show(msg)
                }
            })
    }



    /**
     * 根据id查看工程详情
     */
    fun lookOverProject(id: String,type:String) {
        // The type argument is not read in this method.
        showLoadingProgress("正在获取")
        mPersonalCenterModel.lookOverProject(id, object : BaseCallback<ProjectDetailsEntity> {
            override fun onSuccess(result: ProjectDetailsEntity) {
                cancelLoadingProgress()
                // String templates turn a null field into the text "null", and that text is what
                // gets shown in the inputs.
                findViewById<EditText>(R.id.etProjectName).setText("${result.data?.title}")
                findViewById<EditText>(R.id.etProjectAddress).setText("${result.data?.address}")
                findViewById<EditText>(R.id.etManagementFee).setText("${result.data?.guanlifei}")
                findViewById<EditText>(R.id.etRemark).setText("${result.data?.note}")
                // The loaded ids are stored in the fields first. If the user never opens a picker,
                // save sends these same ids back.
                partnerId= "${result.data?.partner_id}"
                regionalManagerId= "${result.data?.qyjingli_id}"
                produceId= "${result.data?.scjingli_id}"
                projectManagerId= "${result.data?.xmjingli_id}"
                KQPeopleId= "${result.data?.kq_id}"
                findViewById<TextView>(R.id.tvStarTime).text = "${result.data?.start_time}"
                findViewById<TextView>(R.id.tvEndTime).text =  "${result.data?.end_time}"
                // Both loaders start only after the details arrive, and each one shows and cancels
                // its own loading dialog.
                getDropDownList(partnerId,regionalManagerId,produceId,projectManagerId)
                getKQUser(KQPeopleId)
            }

            override fun onError(msg: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(msg)
            }
        })
    }

    /**
     * 获取时间
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // A new formatter is made on each call with the default locale. Its zero-padded
        // year-month-day output is what the end-date string comparison depends on.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }


    override fun initView(): Int {
        // Supplies the layout resource that BaseAppActivity uses for this screen.
        return R.layout.activity_info_entry
    }


}
