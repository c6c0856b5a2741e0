package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.FaceApprovalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.FaceApprovalEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_face_approval.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class FaceApprovalActivity : BaseAppActivity() {

     val mWorkModel: WorkModel = WorkModel()
     val mHomeModel: HomeModel = HomeModel()
    /**
     * Built on first use, with a fixed range from the first day of 2016 to one month past today.
     * Calendar is lenient, so month + 1 in December rolls over to January of the next year.
     */
    private val pvTimeStart:TimePickerView by lazy {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val mYear = endDate.get(Calendar.YEAR)
        val mMonth = endDate.get(Calendar.MONTH)
        val mDay = endDate.get(Calendar.DAY_OF_MONTH)
        startDate.set(2016, 0, 1)
        // selectable range ends one month after today
        endDate.set(mYear, mMonth+1, mDay)
        TimePickerBuilder(mContext,
                OnTimeSelectListener { date, v ->
                    tvStarTime.text =
                            getTime(date)
                    sTime = getTime(date)
                    if (eTime.isNotEmpty() && eTime < sTime) {
                        eTime = ""
                        tvEndTime.text = ""
                    }
                    pvTimeStart.dismiss()
                    // the end picker starts at the chosen start date
                    val sDate = Calendar.getInstance()
                    sDate.time = date
                    // The end picker is rebuilt on every start pick, so an end date before the
                    // start cannot be chosen. Until a start date is picked, pvTimeEnd stays null
                    // and tapping the end field does nothing.
                    pvTimeEnd = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
                        tvEndTime.text = getTime(date)
                        eTime = getTime(date)
                        pvTimeEnd?.dismiss()
                        // The list reloads only once an end date is picked. Picking a start date
                        // alone only stores sTime.
                        getFaceListes(sTime, eTime, pid,bid,iType,"")
                    })
                        .setRangDate(sDate,endDate)
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                        .build()
                })
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
                .build()
    }
    var pvTimeEnd: TimePickerView? = null
    private var list: MutableList<FaceApprovalEntity.DataBean> = ArrayList()
    private lateinit var mFaceApprovalAdapter: FaceApprovalAdapter
    var iType = ""
    var  pid=""
    var bid=""
    var sTime = ""
    var eTime = ""
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        tvTitle.text = "脸部采集审批"
        ivReturn.setOnClickListener { ActivityStackManager.getInstances().finish(this) }
        tvStarTime.setOnClickListener{
            val calendar = Calendar.getInstance()
        //时间选择器
        val currYear = calendar[Calendar.YEAR]
        val currMontn = calendar[Calendar.MONTH]
        val date3 = calendar[Calendar.DAY_OF_MONTH]
        // Sets year, month and day back to their current values, so the start picker opens on
        // today's date each time.
        calendar[currYear, currMontn] = date3
        pvTimeStart.setDate(calendar)
        pvTimeStart.show()}

        tvEndTime.setOnClickListener {
            pvTimeEnd?.show()
        }
        tvProject.setOnClickListener {
            getProjectName()
        }
        tvBanzu.setOnClickListener {
            // Teams are fetched per project, so a project must be chosen first.
            if (TextUtils.isEmpty(pid)) EasyToast.getDEFAULT().show("请选择工程名称")
            else getWorkBanZ(pid)
        }
        tvSearch.setOnClickListener {
            val name=etSearch.text.toString()
            getFaceListes(sTime, eTime, pid,bid,iType,name)
        }
        mFaceApprovalAdapter=FaceApprovalAdapter(mContext, ArrayList<FaceApprovalEntity.DataBean>(), R.layout.adapter_face_approval)
        mFaceApprovalAdapter.setOnItemBtnClickListener(object : FaceApprovalAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                // Approve and refuse send flow_id, while delete sends the record id.
                getFaceSu(mFaceApprovalAdapter.getItem(position).flow_id.toString(),position)
            }

            override fun onItemRefuseClick(view: View, position: Int) {
                getFaceNo(mFaceApprovalAdapter.getItem(position).flow_id.toString(),position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                getFaceDel(mFaceApprovalAdapter.getItem(position).id.toString(),position)
            }

            override fun onItemClick(view: View, position: Int) {
                // Request code 10 is matched in onActivityResult. The position comes back so the
                // same row can be removed there.
                startActivityForResult(Intent(mContext, FaceApprovalDetailsActivity::class.java)
                        .putExtra("id", mFaceApprovalAdapter.getItem(position).id.toString())
                        .putExtra("flow_id", mFaceApprovalAdapter.getItem(position).flow_id.toString())
                        .putExtra("position", position), 10)
                mContext.overridePendingTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity)
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mFaceApprovalAdapter
        // Removing the change cross-fade stops rows flickering when updateData rebinds them.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()
    }
   fun mTabLayouts(){
       var list: MutableList<String> = ArrayList()
       list.add(" 全部 ")
       list.add("待审批")
       list.add("已通过")
       list.add("已驳回")
       // The listener is registered before any tab is added. TabLayout selects the first tab added
       // to an empty layout, which fires onTabSelected for position 0 and performs the initial
       // load.
       mTabLayout.addOnTabSelectedListener (object :TabLayout.OnTabSelectedListener{
           override fun onTabReselected(tab: TabLayout.Tab?) {
           }

           override fun onTabUnselected(tab: TabLayout.Tab?) {
               // Drops any custom view, so the deselected tab falls back to its plain text.
               tab?.customView=null
           }

           override fun onTabSelected(tab: TabLayout.Tab?) {
              // Tab index maps to the status filter: 0 → "" (all), 1 → "1", 2 → "2", 3 → "3".
              // Reselecting the current tab does not reload.
              when(tab?.position){
                  0->{
                      iType = ""
                      getFaceListes(sTime, eTime, pid,bid,iType,"")
                  }
                  1->{
                      iType=  "1"
                      getFaceListes(sTime, eTime, pid,bid,iType,"")
                  }
                  2->{
                      iType= "2"
                      getFaceListes(sTime, eTime, pid,bid,iType,"")
                  }
                  3->{
                      iType="3"
                      getFaceListes(sTime, eTime, pid,bid,iType,"")
                  }
              }
           }

       })


    for (aList in list) {
        mTabLayout.addTab((mTabLayout.newTab().setText(aList)))
    }
        // The "type" extra picks the opening tab, defaulting to 0. Any index other than 0 causes a
        // second load. An out-of-range index returns null, so the tab stays at 0.
        val view= mTabLayout.getTabAt(intent.getIntExtra("type",0))
        view?.select()
    }
    fun getFaceListes(start: String, end: String, pid: String, bid: String, status: String, name: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getFaceListes(status, name, start, end, pid, bid,object : BaseCallback<FaceApprovalEntity> {
            override fun onSuccess(result: FaceApprovalEntity) {
            cancelLoadingProgress()
            // The search box is cleared after every load, so a name filter applies to one request
            // only. Dates, project, team and status persist in fields and are reused by later
            // loads.
            etSearch.setText("")
                // Shows "0.00" when the response carries no data or no money.
                tvPrice.text="合计："+(result.data?.money ?: "0.00")
            // Replaces the field that the removal callbacks index into, so row positions always
            // refer to the latest loaded list.
            list=(result.data?.list as MutableList<FaceApprovalEntity.DataBean>?) ?: mutableListOf()
            mFaceApprovalAdapter.updateData(list)
            mRecyclerView.smoothScrollToPosition(0)
        }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }
    fun getFaceSu(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getFaceSu(id,object  :BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Removes the row locally instead of reloading. The position must still match the
                // list as it was when the row was tapped.
                list.removeAt(position)
                mFaceApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }
    fun getFaceNo(id: String, position: Int) {
        showLoadingProgress("正在获取")
        mWorkModel.getFaceNo(id, object : BaseCallback<CommonEntity> {
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

            override fun onSuccess(result: CommonEntity) {
              cancelLoadingProgress()
                list.removeAt(position)
                mFaceApprovalAdapter.updateData(list)
            }

        })
    }
    fun getFaceDel(id: String, position: Int) {
        showLoadingProgress("")
        mHomeModel.getFaceDel(id, object :BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
               cancelLoadingProgress()
                list.removeAt(position)
                mFaceApprovalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }

    override fun initView(): Int = R.layout.activity_face_approval

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes from the detail screen are 1 approve, 2 refuse and 3 delete. The request is
        // repeated here with the id and position that screen returns.
        if (resultCode == 1 && requestCode == 10) {
            getFaceSu(data?.getStringExtra("id")!!, data.getIntExtra("position", -100))
        }
        if (resultCode == 2 && requestCode == 10) {
            getFaceNo(data?.getStringExtra("id")!!, data.getIntExtra("position", -100))
        }
        if (resultCode == 3 && requestCode == 10) {
            getFaceDel(data?.getStringExtra("id") ?: throw NullPointerException(), data.getIntExtra("position", -100))
        }
    }

    override fun initData() {

    }
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getBonusProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // If the list is empty, only a toast is shown and no picker opens.
                if (result.data?.isNotEmpty() == true) {
                    val list1: MutableList<String> = ArrayList()
                    for (dataBean in result.data ?: throw NullPointerException()) {
                        list1.add(dataBean.title.toString())
                    }
                    val singlePicker = OptionsPickerBuilder(this@FaceApprovalActivity, OnOptionsSelectListener { options1, options2, options3, v ->
                        tvProject.text = result.data?.get(options1)?.title.toString()
                        pid = result.data?.get(options1)?.id.toString()
                        // A new project clears the chosen team, since teams are fetched per
                        // project.
                        tvBanzu.text=""
                        bid=""
                        getFaceListes(sTime, eTime, pid,bid,iType,"")
                    }).build<Any>()
                    singlePicker.setPicker(list1)
                    singlePicker.show()
                } else {
                    EasyToast.getDEFAULT().show("工程列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }
     fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getWorkBanZ(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val list1: MutableList<String> = ArrayList()
                    for (dataBean in result.data ?: throw NullPointerException()) {
                        list1.add(dataBean.title.toString())
                    }
                    val singlePicker = OptionsPickerBuilder(this@FaceApprovalActivity, OnOptionsSelectListener { options1, options2, options3, v ->
                        tvBanzu.text = result.data?.get(options1)?.title.toString()
                        bid = result.data?.get(options1)?.id.toString()
                        getFaceListes(sTime, eTime, pid,bid,iType,"")
                    }).build<Any>()
                    singlePicker.setPicker(list1)
                    singlePicker.show()
                } else {
                    EasyToast.getDEFAULT().show("班组列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }
    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // This produces the zero-padded year-month-day string that is both displayed and sent as
        // the date filter.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
