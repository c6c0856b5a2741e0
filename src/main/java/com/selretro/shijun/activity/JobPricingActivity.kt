/*
 * Builds a publish screen. The user picks one person from a server-fetched list, collects
 * job-price entries returned from a dialog activity, and submits them together. The chosen
 * person's id is held in bid and the entries in dataList. The publish click checks both, then
 * sends them through PersonalCenterModel. The RecyclerView adapter is refreshed from dataList
 * whenever an entry comes back.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.JobPriceListAdapter
import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.bean.JobPriceEntity
import com.selretro.shijun.bean.TeamLeaderListEntity
import com.selretro.shijun.dialog.AddJobPricingActivityDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_job_price.*

class JobPricingActivity : BaseAppActivity() {

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    // The publish check runs in order: an empty bid is reported before an empty list, so with
    // neither set only the selection prompt appears.
    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener() {
            ActivityStackManager.instances.finish(this)
        }

        tvAdd.setOnClickListener() {
            // Request code 1 must match the check in onActivityResult, or returned entries are
            // dropped.
            startActivityForResult(
                Intent(mContext, AddJobPricingActivityDialog::class.java),
                1
            )
        }

        tvPublish.setOnClickListener() {
            if (TextUtils.isEmpty(bid)) {
                EasyToast.DEFAULT.show("请选择班组长")
            } else if (dataList.size == 0) {
                EasyToast.DEFAULT.show("请添加工种！");
            } else {
                getLaborerAddMerber(bid, dataList)
            }
        }

        tvBanZu.setOnClickListener() {
            getLaborerBanzhuList()
        }
    }

    override fun initView(): Int {
        return R.layout.activity_job_price
    }

    val mPersonalCenterModel = PersonalCenterModel()
    private lateinit var mJobPriceListAdapter: JobPriceListAdapter
    // This is the single list both shown by the adapter and sent on publish; it only grows.
    val dataList: MutableList<JobPriceEntity> = ArrayList();
    // An empty string means nothing has been picked yet; only the picker callback assigns it.
    var bid: String = ""

    override fun initData() {
        // The adapter starts empty and is filled through updateData after each returned entry.
        mJobPriceListAdapter =
            JobPriceListAdapter(mContext, ArrayList(), R.layout.adapter_job_price_list)
        rvList.layoutManager = LinearLayoutManager(mContext)
        // Zero change duration makes updates appear without a change animation.
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter = mJobPriceListAdapter;
    }

    // Loading is cancelled in both callbacks. On error the screen stays open with dataList intact,
    // so publish can be pressed again.
    fun getLaborerAddMerber(bid: String, list: List<JobPriceEntity>) {
        showLoadingProgress("正在提交")
        mPersonalCenterModel.getLaborerAddMerber(bid, list, object : BaseCallback<BaseResult> {
            override fun onSuccess(result: BaseResult) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                ActivityStackManager.instances.finish(this@JobPricingActivity)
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
                var list = ArrayList<String>()
                // The !! throws if the response carries no data list.
                for (data in result.data!!) {
                    list.add(data.name.toString())
                }
                if (list.size > 0) {
                    // Names were added in result.data order, so options1 indexes the same entry.
                    // Picking the third name sets the label and bid from the third element.
                    var optionsPickerView = OptionsPickerBuilder(this@JobPricingActivity,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            tvBanZu.text = result.data?.get(options1)?.name.toString()
                            bid = result.data?.get(options1)?.id.toString()
                        }).build<String>()
                    optionsPickerView.setPicker(list)
                    optionsPickerView.show()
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1 with result code 1 and a non-null intent is handled. Each accepted entry
        // is appended, duplicates included, and the whole list is pushed to the adapter.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            dataList.add(data.getSerializableExtra("data") as JobPriceEntity)
            mJobPriceListAdapter.updateData(dataList)
        }
    }
}
