/*
 * Shows one team leader's profile, looked up by the id passed in the launching Intent. initData
 * sends that id to PersonalCenterModel, which reports back through a BaseCallback. A loading
 * indicator covers the request and is dismissed on both success and error, before the result is
 * shown as text or a toast.
 */
package com.selretro.shijun.activity

import android.os.Bundle

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.TeamLeaderDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_team_leader_details.*

class TeamLeaderDetailsActivity : BaseAppActivity() {

    override fun initView(): Int  = R.layout.activity_team_leader_details

    override fun initStatusBar() = statusBarColorForImageView()

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish(this) }
    }

    override fun initData() {
        // The Intent must carry a String extra named id; without it the !! throws.
        getLaborerBanzhuView(intent.getStringExtra("id")!!)
    }

    val mPersonalCenterModel = PersonalCenterModel()

    fun getLaborerBanzhuView(id: String) {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getLaborerBanzhuView(id, object : BaseCallback<TeamLeaderDetailsEntity> {
            override fun onSuccess(result: TeamLeaderDetailsEntity) {
                cancelLoadingProgress()
                // If data or a field is null, toString turns it into the literal text null.
                tvName.text = result.data?.name.toString()
                tvPhone.text = result.data?.tel.toString()
                tvIdCard.text = result.data?.id_card.toString()
                tvAddress.text = result.data?.address.toString()
                tvBank.text = result.data?.open_bank.toString()
                tvBankCard.text = result.data?.bank_card.toString()
            }

            // On failure the fields keep their layout text, and only the message is shown.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

}
