/*
 * Shows the details of one bonus record. initData reads the "id" extra and passes it to
 * getBonusJjview, which shows a loading indicator and asks HomeModel for the record. On success it
 * fills the text fields, the approval-step list, the photo and a payment section chosen by fk. On
 * error it hides the indicator and toasts the message. onSuccess uses the lateinit
 * mBonusProcessAdapter, which only bindEvent assigns, so bindEvent must run before a response is
 * handled. Tapping either image opens one shared, lazily created preview dialog.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.BonusProcessAdapter
import com.selretro.shijun.bean.BonusApplyAnnalSetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class SSTBonusDetailsActivity : BaseAppActivity() {
    val mHomeModel = HomeModel();
    private lateinit var mBonusProcessAdapter: BonusProcessAdapter //审批进度适配器
    override fun initView(): Int {
        return R.layout.activity_sst_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()//设置状态栏颜色
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvTitle).text = "奖金详情"
        // The extra is the record key that the detail request sends.
        var id = intent.getStringExtra("id")
        getBonusJjview(id)
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish();
        }
        //审批进度
        mBonusProcessAdapter = BonusProcessAdapter(
            getMContext(),
            mutableListOf(),
            R.layout.adapter_review_process
        )
        findViewById<RecyclerView>(R.id.rvList).layoutManager =
            LinearLayoutManager(getMContext());
        findViewById<RecyclerView>(R.id.rvList).adapter = mBonusProcessAdapter
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false;
        // A zero change duration makes item changes appear at once when updateData refreshes the
        // steps, instead of cross-fading.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
    }

    fun getBonusJjview(id: String) {
        // Both callbacks cancel the indicator first, so it is hidden whichever way the request
        // ends.
        showLoadingProgress("")
        mHomeModel.getBonusJJView(id, object : BaseCallback<BonusApplyAnnalSetailsEntity> {
            override fun onSuccess(result: BonusApplyAnnalSetailsEntity) {
                cancelLoadingProgress()
                // Each ?.toString() turns a null data object or a null field into the text "null",
                // not an empty label.
                findViewById<TextView>(R.id.tvName).text = result.data?.name.toString()//姓名
                findViewById<TextView>(R.id.tvIdCord).text =
                    result.data?.id_card_code.toString()//身份证号
                findViewById<TextView>(R.id.tvAddress).text = result.data?.address.toString()//地址
                findViewById<TextView>(R.id.tvCode).text = result.data?.l_code.toString()//编号
                findViewById<TextView>(R.id.tvProject).text = result.data?.pname.toString()//所属项目
                findViewById<TextView>(R.id.tvBanZu).text = result.data?.bname.toString()//所属班组
                findViewById<TextView>(R.id.tvAmount).text = result.data?.amount.toString()//金额
                findViewById<TextView>(R.id.tvCause).text = result.data?.info.toString()//事由
                // A null list shows no steps.
                mBonusProcessAdapter.updateData((result.data?.list as MutableList<BonusApplyAnnalSetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                //获取图片
                Glide.with(getMContext())
                    .load("https://images.example" + result.data?.img)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(findViewById(R.id.ivPhoto))

                // A tap opens the full image through the shared dialog, using the same address
                // that the thumbnail was loaded from.
                findViewById<ImageView>(R.id.ivPhoto).setOnClickListener {
                    ImageViewDialog("https://images.example" + result.data?.img)
                }
                // fk picks the payment state. 0 shows unpaid. 1 shows paid and also loads the
                // receipt image and the pay type. Any other value, including a null data object,
                // clears the status text. The receipt and pay-type views are only set in the paid
                // branch.
                when (result.data?.fk) {
                    0 -> {//未付款
                        findViewById<TextView>(R.id.tvStatus).text = "未付款"
                    }
                    1 -> {//已付款
                        findViewById<TextView>(R.id.tvStatus).text = "已付款"

                        Glide.with(getMContext())
                            .load("https://images.example" + result.data?.fk_img)
                            .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                            .into(findViewById(R.id.ivSingleReceipt))

                        findViewById<ImageView>(R.id.ivSingleReceipt).setOnClickListener {
                            ImageViewDialog("https://images.example" + result.data?.fk_img)
                        }

                        findViewById<TextView>(R.id.tvPayType).text =
                            result.data?.type.toString()//支付类型
                    }
                    else -> {
                        findViewById<TextView>(R.id.tvStatus).text = ""
                    }
                }


            }

            // Only the indicator and a toast change here, so the views keep their layout defaults.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Held across calls so that every image tap reuses one dialog instead of stacking new ones.
     */
    private var mImageViewDialog: ImageViewDialog? = null
    /**
     * The first call builds the dialog with the activity context. Later calls only hand the new
     * address to showView, so the photo and the receipt share the same dialog.
     */
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(getMContext())
        }
        mImageViewDialog?.showView(url)
    }
}
