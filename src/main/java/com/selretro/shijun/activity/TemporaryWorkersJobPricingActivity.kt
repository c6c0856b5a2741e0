/*
 * Lists job pricing records in two tabs, pending signature ("0") and signed ("1"), and lets the
 * user sign a record. Selecting a tab stores its status code in iType and loads that list from
 * PersonalCenterModel into the adapter. A row's button opens a shared SignatureDialog. The drawn
 * bitmap is converted to a string and sent with the row's id, and on success the current tab is
 * reloaded. The starting tab comes from the "type" intent extra.
 */
package com.selretro.shijun.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.TemporaryWorkersJobPricingAdapter
import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.bean.WorkerJobPricingEntity
import com.selretro.shijun.dialog.SignatureDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.utils.TimeUtil

class TemporaryWorkersJobPricingActivity : BaseAppActivity() {
    /**
     * Created on first use in showPhotoDialog and reused for every later signature.
     */
    private var mSignatureDialog: SignatureDialog? = null
    private lateinit var mTemporaryWorkersJobPricingAdapter: TemporaryWorkersJobPricingAdapter
    val mPersonalCenterModel = PersonalCenterModel();
    /**
     * Stays empty until a tab is selected. It holds the current tab's status so a reload after
     * signing fetches the same list.
     */
    var iType = "";
    override fun initView(): Int {
        return R.layout.activity_temporary_workers_job_pricing
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).setText("工种定价")
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.instances.finish(this);
        }
        mTemporaryWorkersJobPricingAdapter =
            TemporaryWorkersJobPricingAdapter(
                mContext,
                mutableListOf(),
                R.layout.adapter_workers_job_pricing
            )
        mTemporaryWorkersJobPricingAdapter.setOnItemBtnClickListener(object :
            TemporaryWorkersJobPricingAdapter.BtnClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item: WorkerJobPricingEntity.DataBean =
                    mTemporaryWorkersJobPricingAdapter.getItem(position)
                showPhotoDialog(item.id.toString())
            }
        })
        findViewById<RecyclerView>(R.id.mRecyclerView).setLayoutManager(LinearLayoutManager(mContext));
        findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(mTemporaryWorkersJobPricingAdapter);
        findViewById<RecyclerView>(R.id.mRecyclerView).setNestedScrollingEnabled(false);
        // Turns off the change animation so rows replaced by updateData do not cross-fade.
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration = 0

        // Must run after the adapter is assigned, because adding the first tab already triggers a
        // load that uses the lateinit adapter.
        mTabLayouts();
    }

    fun mTabLayouts() {
        val titles: MutableList<String> = java.util.ArrayList()
        titles.add("待签字")
        titles.add("已签字")
        // The listener is registered before any tab is added so that the automatic selection of
        // the first added tab is caught.
        findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.setCustomView(null)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or any position other than 0 or 1 loads nothing.
                when (tab?.position) {
                    0 -> {
                        iType = "0"
                        getLaborerSuList(iType)
                    }

                    1 -> {
                        iType = "1"
                        getLaborerSuList(iType)
                    }
                }
            }
        })

        // TabLayout selects the first tab added when nothing is selected yet, which fires
        // onTabSelected and loads list "0".
        for (title in titles) {
            findViewById<TabLayout>(R.id.mTabLayout).addTab(
                findViewById<TabLayout>(R.id.mTabLayout).newTab().setText(title)
            )
        }
        // With type=1, list "0" loads while the tabs are added, then this select loads list "1".
        // With type=0, the tab is already selected, so only onTabReselected runs and nothing
        // reloads. An index with no tab, such as 5, gives null and nothing happens.
        val intExtra = intent.getIntExtra("type", 0)
        findViewById<TabLayout>(R.id.mTabLayout).getTabAt(intExtra)?.select();
    }

    fun getLaborerSuList(static: String) {
        // The progress indicator is dismissed in both callbacks, so it closes on failure as well.
        showLoadingProgress("")
        mPersonalCenterModel.getLaborerSuList(static, object :
            BaseCallback<WorkerJobPricingEntity> {
            override fun onSuccess(result: WorkerJobPricingEntity) {
                cancelLoadingProgress()
                // A null data list becomes an empty list, which clears the rows instead of keeping
                // the previous tab's items.
                mTemporaryWorkersJobPricingAdapter.updateData((result.data as MutableList<WorkerJobPricingEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun showPhotoDialog(id: String) {
        if (null == mSignatureDialog) {
            mSignatureDialog = SignatureDialog(mContext);
        }
        // showView gets a new callback on each call, so the bitmap it delivers is tied to the id
        // of the row that was tapped.
        mSignatureDialog?.showView(object : SignatureDialog.DialogEvent {
            override fun onPhoto(bit: Bitmap) {
                // TimeUtil.bitmapToBase64 turns the drawn signature into the string that
                // getLaborerSuss sends along with the record id.
                val s1 = TimeUtil.bitmapToBase64(bit)
                getLaborerSuss(id, s1)
            }
        })
    }

    fun getLaborerSuss(id: String, sign: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getLaborerSuss(id, sign, object : BaseCallback<BaseResult> {
            override fun onSuccess(result: BaseResult) {
                cancelLoadingProgress()
                // Reloads with iType, so the record just signed is fetched again with the current
                // tab's status.
                getLaborerSuList(iType)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    /**
     * Left empty because the first load is started by tab selection in mTabLayouts.
     */
    override fun initData() {
    }
}
