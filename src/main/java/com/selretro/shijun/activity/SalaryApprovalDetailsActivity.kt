package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReviewProcessAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.SalaryApplyAnnalDetailsEntity
import com.selretro.shijun.dialog.SalaryApprovalDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

class SalaryApprovalDetailsActivity : BaseAppActivity() {
    val mHomeModel: HomeModel = HomeModel()
    val mWorkModel: WorkModel = WorkModel()

    private lateinit var mReviewProcessAdapter: ReviewProcessAdapter
    override fun initView(): Int {
        return R.layout.activity_salary_approval_d
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { ActivityStackManager.getInstances().finish() }
        mReviewProcessAdapter = ReviewProcessAdapter(
            mContext,
            mutableListOf(),
            R.layout.adapter_review_process
        )

        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvList).adapter = mReviewProcessAdapter
        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false

        // A zero change duration stops the fade when updateData rebinds the rows.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0

    }

    override fun initData() {
        // The "id" extra is required; the cast throws if the caller did not pass it.
        val id = intent.getStringExtra("id")
        getSalarysGzview(id as String)
    }

    fun getSalarysGzview(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getSalarysGzview(id, object : BaseCallback<SalaryApplyAnnalDetailsEntity> {
            override fun onSuccess(result: SalaryApplyAnnalDetailsEntity) {
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvName).text = result?.data?.name.toString()
                findViewById<TextView>(R.id.tvIdCord).text = result?.data?.id_card_code.toString()
                findViewById<TextView>(R.id.tvAddress).text = result?.data?.address.toString()
                findViewById<TextView>(R.id.tvCode).text = result?.data?.l_code.toString()
                findViewById<TextView>(R.id.tvProject).text = result?.data?.pname.toString()
                findViewById<TextView>(R.id.tvBanZu).text = result?.data?.bname.toString()
                findViewById<TextView>(R.id.tvAllWage).text = result?.data?.xs_price.toString()
                findViewById<TextView>(R.id.tvJiangJin).text = result?.data?.jj_price.toString()
                findViewById<TextView>(R.id.tvFaKuan).text = result?.data?.fk_price.toString()
                findViewById<TextView>(R.id.tvYiZhiFu).text = result?.data?.yzf_price.toString()
                findViewById<TextView>(R.id.tvBalance).text = result?.data?.wzf_price.toString()
                findViewById<TextView>(R.id.tvAmount).text = result?.data?.amount.toString()
                findViewById<TextView>(R.id.tvCardNumber).text = result?.data?.card_number.toString()
                findViewById<TextView>(R.id.tvOpenBank).text = result?.data?.open_bank.toString()
                findViewById<TextView>(R.id.tvBanZuCard).text = result?.data?.b_card.toString()
                // The adapter's contents are replaced in full with the approval steps, none when the
                // list is null.
                mReviewProcessAdapter.updateData((result?.data?.list as MutableList<SalaryApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                Glide.with(mContext).load("https://api.example" + result?.data?.img.toString())
                    .apply(
                        RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()
                    )
                    .into(findViewById(R.id.ivPhoto))


                // The status code picks the label and the buttons: 1 is pending and shows approve
                // and reject, 2 is approved, 3 is rejected, and anything else shows no status.
                when(result?.data?.staticX){
                    1 ->{
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "同意"
                        findViewById<TextView>(R.id.tvButton1).text = "拒绝"
                        findViewById<TextView>(R.id.tvButton).setOnClickListener {
                            // The "amount" extra must be present (the !! throws otherwise) and is
                            // handed to the dialog. A missing "position" falls back to -100.
                            showPhotoDialog(intent.getStringExtra("amount")!!,intent.getIntExtra("position",-100))
                        }
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val intent2 = Intent()
                            intent2.putExtra("id", intent.getStringExtra("flow_id"))
                            intent2.putExtra("position", intent.getIntExtra("position", -100) as Int)
                            // Result code 2 reports a rejection and carries the "flow_id" extra
                            // back under the key "id", together with the list position, so the
                            // caller can update that row.
                            setResult(2, intent2)
                            ActivityStackManager.getInstances()
                                .finish()
                        }
                    }
                    2 ->{
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                    3 ->{
                        findViewById<TextView>(R.id.tvStatus).text = "已驳回"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).text = "删除"
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val intent2 = Intent()
                            intent2.putExtra("id", intent.getStringExtra("id"))
                            intent2.putExtra("position", intent.getIntExtra("position", -100) as Int)
                            // Result code 3 reports a deletion and returns the original "id" extra
                            // with the position.
                            setResult(3, intent2)
                            ActivityStackManager.getInstances()
                                .finish()
                        }

                    }
                    else->{
                        findViewById<TextView>(R.id.tvStatus).text = ""
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })

    }

    private var mSalaryApprovalDialog: SalaryApprovalDialog? = null

    /**
     * The dialog is built on first use and then reused. Each call registers a fresh callback bound
     * to the given position.
     */
    fun showPhotoDialog(text:String,position:Int) {
        if (mSalaryApprovalDialog == null) {
            mSalaryApprovalDialog =
                SalaryApprovalDialog(mContext)
        }

        mSalaryApprovalDialog?.showView(text,object :
            SalaryApprovalDialog.DialogEvent {
            override fun onStart(price: String) { //同意
                // The server call uses "flow_id", and the price is whatever the dialog returns,
                // not necessarily the amount it was shown.
                getSalarysSu(intent.getStringExtra("flow_id") as String,position,price)
            }

            override fun onCancel() {}
        })
    }

    /**
     * On success this finishes with result code 1, the original "id" extra and the position. On
     * error the screen stays open and shows the message.
     */
    fun getSalarysSu(id: String, position: Int,amount:String) {
        showLoadingProgress("正在获取")
        mWorkModel.getSalarysSu(id,amount, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                // Both callbacks dismiss the loading indicator first, so it never outlives the
                // request.
                cancelLoadingProgress()
                val intent2 = Intent()
                intent2.putExtra("id", intent.getStringExtra("id"))
                intent2.putExtra("position", position as Int)
                setResult(1, intent2)
                ActivityStackManager.getInstances().finish()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }


}
