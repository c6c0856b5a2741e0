/*
 * Shows one person's bonus detail list, fetched from the server for the ids and date range in the
 * launching intent. bindEvent wires the back button and attaches an empty adapter. initData sets
 * the title, reads the five string extras and calls getJJLists. getJJLists shows a progress
 * indicator and asks WorkModel for the data. On success it fills the totals and the list, and on
 * error it shows a toast.
 */
package com.selretro.shijun.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.PersonalBonusDetailAdapter
import com.selretro.shijun.bean.PersonalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_personal_bonus_detail.*

class PersonalBonusDetailsActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    private lateinit var mPersonalBonusDetailAdapter: PersonalBonusDetailAdapter
    override fun bindEvent(savedInstanceState: Bundle?) {

        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }

        mPersonalBonusDetailAdapter = PersonalBonusDetailAdapter(mContext, mutableListOf(), R.layout.adapter_personal_bonus_detail)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter = mPersonalBonusDetailAdapter
    }

    override fun initData() {

        tvTitle.text = intent.getStringExtra("name") + "奖金明细"

        val start: String = intent.getStringExtra("start")
        val end: String = intent.getStringExtra("end")
        val pid: String = intent.getStringExtra("pid")
        val bid: String = intent.getStringExtra("bid")
        // The "id" extra is passed on as the userId argument of getJJLists.
        val id: String = intent.getStringExtra("id")

        getJJLists(start, end, pid, bid, id)
    }

    override fun initView(): Int {
        return R.layout.activity_personal_bonus_detail
    }


    // Each screen instance creates its own WorkModel, and getJJLists makes every request through
    // it.
    val mWorkModel = WorkModel()
    fun getJJLists(start: String, end: String, pid: String, bid: String, userId: String) {
        // The progress indicator is cancelled in both callbacks, so it is dismissed whether the
        // request succeeds or fails.
        showLoadingProgress("正在获取")
        mWorkModel.getJJLists(start, end, pid, bid, userId, object : BaseCallback<PersonalDetailsEntity> {
            override fun onSuccess(result: PersonalDetailsEntity) {
                cancelLoadingProgress()
                // A null result.data makes these labels read "null" and the list below empty.
                tvAllNum.text = "汇总：" + result.data?.num + " 笔"
                tvAllPrice.text = "金额：" + result.data?.price
                // If either result.data or its inner list is null, the adapter gets an empty list,
                // which clears any rows shown before.
                mPersonalBonusDetailAdapter.updateData((result.data?.data as MutableList<PersonalDetailsEntity.DataBeanX.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                // On failure the header labels and the list keep whatever they showed before the
                // request.
                EasyToast.DEFAULT.show(message)
            }

        })
    }

}
