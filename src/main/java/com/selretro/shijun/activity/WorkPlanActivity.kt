/*
 * Builds a screen for composing and publishing a work plan for team members. On start it loads the
 * team, and only then does the add button work. That button opens AddWorkActivityDialog with the
 * members not yet assigned. Each result appends one item to dataList and removes the chosen
 * members from numberPeople, so later dialogs offer only the remaining people. Publishing checks
 * that a date and at least one item exist, stamps every item with the date, sends them, and clears
 * the list on success.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.WorkPlanListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.TeamMemberEntity
import com.selretro.shijun.bean.WorkPlanItemEntity
import com.selretro.shijun.dialog.AddWorkActivityDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 发布工作安排
 */
class WorkPlanActivity : BaseAppActivity(){

    private lateinit var mWorkPlanListAdapter: WorkPlanListAdapter
    val mWorkModel = WorkModel()
    /**
     * Built lazily on the first date tap. The range runs from now to the same day and time one
     * month later. Calendar is lenient by default, so from 31 January month + 1 gives 31 February,
     * which rolls over into early March.
     */
    private val pvTimeStart: TimePickerView by lazy {
        //时间选择器，可选范围为当前时间起一个月内
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = endDate.get(Calendar.YEAR)
        val month = endDate.get(Calendar.MONTH)
        val day = endDate.get(Calendar.DAY_OF_MONTH)
        val hour = endDate.get(Calendar.HOUR_OF_DAY)
        val minute = endDate.get(Calendar.MINUTE)
        startDate.set(year, month, day, hour, minute)
        endDate.set(year, month + 1, day, hour, minute)


        TimePickerBuilder(mContext) { date, v ->


            val tv_time = findViewById<TextView>(R.id.tvTime)

            // The picked date is formatted through getTime as yyyy-MM-dd, so only the date part is
            // kept.
            tv_time.text = getTime(date)

            // The listener can refer to pvTimeStart because it only runs after the lazy value has
            // been created.
            pvTimeStart.dismiss()

        }
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()

    }
    /**
     * Members still free to assign. It is filled by getTeamMember and shrunk by lastPeople.
     */
    val numberPeople = mutableListOf<TeamMemberEntity.DataBeanX.DataBean>()
    /**
     * Pending work items. The adapter displays this list and addWorkPlan submits it.
     */
    var dataList = mutableListOf<WorkPlanItemEntity>()

    override fun initView(): Int = R.layout.activity_work_plan

    override fun initStatusBar() = statusBarColorForImageView()

    override fun bindEvent(savedInstanceState: Bundle?) {


        findViewById<ImageView>(R.id.btnBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                ActivityStackManager.instances.finish()
            }
        })

        findViewById<TextView>(R.id.tvReleaseRecord).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                startActivity(Intent(mContext,ReleaseRecordActivity ::class.java))
                mContext.overridePendingTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity)
            }
        })

        // Starts empty and is refilled through updateData whenever dataList changes.
        mWorkPlanListAdapter = WorkPlanListAdapter(mContext, mutableListOf(),R.layout.adapter_work_plan_list)
        mWorkPlanListAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {

            }

        })
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(mContext)
        // A zero change duration stops rows from flashing when updateData refreshes them.
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter =  mWorkPlanListAdapter


        findViewById<TextView>(R.id.tvTime).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Setting only year, month and date keeps the current hour and minute. The picker
                // therefore always opens on today, not on an earlier choice.
                val celleder = Calendar.getInstance()
                celleder.set(
                    celleder.get(Calendar.YEAR),
                    celleder.get(Calendar.MONTH),
                    celleder.get(Calendar.DATE))
                pvTimeStart.setDate(celleder)
                pvTimeStart.show()
            }
        })


        findViewById<TextView>(R.id.tvPublish).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // The empty check matters only if tvTime was cleared, because initData already
                // fills in today.
                val time = findViewById<TextView>(R.id.tvTime).text.toString()
                if (TextUtils.isEmpty(time)){
                    EasyToast.DEFAULT.show("请选择工作时间")
                }else if (dataList.size<=0){
                    EasyToast.DEFAULT.show("请添加工作安排")
                }else{
                    addWorkPlan(time,dataList)
                }
            }
        })




    }

    override fun initData() {


        findViewById<TextView>(R.id.tvTime).text =getTime(Date(System.currentTimeMillis()))

        getTeamMember()
    }


    fun showAddDialog(list: MutableList<TeamMemberEntity.DataBeanX. DataBean>){
        val intent = Intent(mContext,AddWorkActivityDialog::class.java)

        // The member list goes to the dialog as an extra. Request code 1 is the one
        // onActivityResult checks for.
        intent.putExtra("list",list as Serializable)

        startActivityForResult(intent,1)
    }


    /**
     * 获取团队成员列表
     */
    fun getTeamMember(){
        showLoadingProgress("正在获取")
        mWorkModel.getTeamMember(object : BaseCallback<TeamMemberEntity>{
            override fun onSuccess(result: TeamMemberEntity) {

                cancelLoadingProgress()
                // A missing member list counts as a team without members.
                for(item in (result.data?.data
                    ?: emptyList())){
                    numberPeople.add(item)
                }

                // The listener is attached only on success, so tvAdd does nothing while loading or
                // after an error. It passes numberPeople itself, which lastPeople later trims.
                findViewById<TextView>(R.id.tvAdd).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View) {
                        showAddDialog(numberPeople)
                    }
                })

                // The total comes from the server's count field, not from the size of
                // numberPeople.
                findViewById<TextView>(R.id.tvAllNumber).text = "总人数 ${result.data?.count} 人"

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 1. The dialog must return the extras
        // "item" and "slit".
        if(requestCode == 1 && resultCode == 1 ){
            data?.let {
                dataList.add(it.getSerializableExtra("item") as WorkPlanItemEntity)
                mWorkPlanListAdapter.updateData(this.dataList)
                // Removing the returned members keeps one person from being assigned to two items.
                lastPeople(it.getSerializableExtra("slit") as MutableList<TeamMemberEntity.DataBeanX.DataBean>)
            }
        }
    }


    /**
     * 刷新人员数据
     */
    fun lastPeople(list:MutableList<TeamMemberEntity.DataBeanX.DataBean>){

        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // being walked. Example: ids [1, 2, 3] with list ids [2] leave [1, 3].
        val iterator = numberPeople.iterator()
        while(iterator.hasNext()){
            val aBeanList = iterator.next()
            for(bBean in list){
                if(aBeanList.id == bBean.id){
                    iterator.remove()
                }
            }
        }
    }


    /**
     * 发布工作计划
     */
    fun addWorkPlan(time:String,data:MutableList<WorkPlanItemEntity>){

        // This changes the entries of dataList itself, because the caller passes that list.
        for(entity in data){
            entity.kq_time = time
        }

        showLoadingProgress("正在发布")
        mWorkModel.addWorkPlan(time,data,object : BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // On error nothing is cleared, so the user can publish the same items again.
                dataList.clear()
                mWorkPlanListAdapter.updateData(dataList)

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }



    fun getTime(date: Date): String {
        // A new formatter with the default locale is created on each call.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
