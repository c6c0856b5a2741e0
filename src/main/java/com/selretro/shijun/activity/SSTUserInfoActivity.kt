/*
 * Shows one worker's details, fetched with the "userId" intent extra, and lets the viewer pause or
 * resume that worker's clock-in and enable or disable the worker. initData sends the id to
 * WorkModel.getCollectUser; its success callback fills the views, stores zt and status, and only
 * then attaches the toggle listeners. Each toggle calls getCollectZt or getCollectJy, which write
 * the sent value back into zt or status on success, so the next tap reads the new state. A loading
 * indicator is shown before every request and cancelled in both its callbacks.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.SSTUserInfoEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_sst_userinfo.*

class SSTUserInfoActivity : BaseAppActivity() {

    // Single model instance shared by the detail load and both toggle requests.
    val mWorkModel = WorkModel()

    var zt = 0//0开启打卡//1暂停打卡
    var status = 0//1正常2冻结
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    // Only the back button is bound here; the toggle and image listeners are attached after the
    // detail load succeeds, so taps before then do nothing.
    override fun bindEvent(savedInstanceState: Bundle?) {
        ivReturn.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    // If the extra is absent, getStringExtra returns null.
    override fun initData() {
        val userId = intent.getStringExtra("userId")
        getCollectUser(userId)
    }


    //鉴工端_工人详情
    fun getCollectUser(id: String) {
        showLoadingProgress("")
        mWorkModel.getCollectUser(id, object : BaseCallback<SSTUserInfoEntity> {
            override fun onSuccess(result: SSTUserInfoEntity) {
                cancelLoadingProgress()
                // The label names the action a tap will take, not the current state: zt 0
                // (clock-in on) shows the pause label.
                zt = result.data?.zt!!
                if (zt == 0) {
                    tvEdit.text = "暂停打卡"
                } else {
                    tvEdit.text = "启用打卡"
                }


                // Any status other than 1 or 2 leaves tvLiZhi's text unchanged, and tapping it
                // sends no request.
                status = result.data?.status!!
                if (status == 1) {
                    tvLiZhi.text = "禁用"
                } else if (status == 2) {
                    tvLiZhi.text = "启用"
                }
                // These listeners read the zt and status fields when tapped, not the values from
                // this response, so they follow later toggles.
                tvLiZhi.setOnClickListener {
                    // 正常则禁用，冻结则启用
                    if (status == 1) {
                        getCollectJy(id, 2)

                    } else if (status == 2) {
                        getCollectJy(id, 1)
                    }
                }
                // Example: zt 0, tap sends 1; on success zt becomes 1 and the label switches to
                // the enable text.
                tvEdit.setOnClickListener {
                    if (zt == 0) {
                        getCollectZt(id, 1)
                    } else {
                        getCollectZt(id, 0)
                    }

                }



                // Kotlin's toString on a null value yields the text "null", so a missing field
                // shows that word instead of an empty view.
                tvWorkNum.text = result.data?.work_num.toString()
                tvName.text = result.data?.name.toString()
                tvIDCard.text = result.data?.id_card_code.toString()
                tvAddress.text = result.data?.address.toString()
                tvPhone.text = result.data?.phone.toString()
                tvWorkType.text = result.data?.type_name.toString()
                tvOpenBank.text = result.data?.open_bank.toString()
                tvCardNumber.text = result.data?.card_number.toString()
                tvWage.text = result.data?.wage.toString()
                tvJiaban.text = result.data?.jiaban.toString()
                tvBZName.text = result.data?.bz_name.toString()
                tvJGCardNumber.text = result.data?.jg_number.toString()
                tvJGBank.text = result.data?.jg_name.toString()
                tvJbYueAmount.text = result.data?.sq_mouth_wage.toString()

                // Any value but 1, including null, is shown as female.
                if (result.data?.sex == 1) {
                    tvSex.text = "男"
                } else {
                    tvSex.text = "女"
                }

                // Any value but 1, including null, is shown as not insured.
                if (result.data?.bx == 1) {
                    tvBx.text = "已参保"
                } else {
                    tvBx.text = "未参保"
                }

                // This label is set only here; the enable or disable toggle updates tvLiZhi but
                // not tvStatus.
                when (result.data?.status) {
                    1 -> {
                        tvStatus.text = "正常"

                    }
                    2 -> {
                        tvStatus.text = "冻结"
                    }
                    else -> {
                        tvStatus.text = "待审核"
                    }
                }


                // Each image path is appended to the same fixed prefix; a failed load shows the
                // launcher background drawable instead.
                Glide.with(mContext as Activity)
                    .load("https://img.example" + result.data?.is_card_img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(ivPhoto)

                // Tapping opens the same prefixed URL in the shared viewer dialog.
                ivPhoto.setOnClickListener {
                    ImageViewDialog("https://img.example" + result.data?.is_card_img)
                }

                Glide.with(mContext as Activity)
                    .load("https://img.example" + result.data?.the_card_img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(ivPhoto1)

                ivPhoto1.setOnClickListener {
                    ImageViewDialog(
                        "https://img.example" + result.data?.the_card_img
                    )

                }
                Glide.with(mContext as Activity)
                    .load("https://img.example" + result.data?.img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(ivFace)
                ivFace.setOnClickListener {
                    ImageViewDialog(
                        "https://img.example" + result.data?.img
                    )
                }

            }

            // Views keep their layout defaults when the load fails.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }

    // Created on first use and then reused for all three images.
    private var mImageViewDialog: ImageViewDialog? = null
    // The call below passes mContext, not a String, so it builds the dialog rather than recursing
    // into this method.
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }

    //修改是否启用打卡 鉴工端
    fun getCollectZt(id: String, zts: Int) {
        showLoadingProgress("")
        mWorkModel.getCollectZt(id, zts, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The field is updated only on success, so a failed request leaves both zt and the
                // label unchanged.
                zt = zts
                if (zt == 0) {
                    tvEdit.text = "暂停打卡"
                } else {
                    tvEdit.text = "启用打卡"
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }

    //启用禁用与用户
    fun getCollectJy(id: String, zts: Int) {
        showLoadingProgress("")
        mWorkModel.getCollectJy(id, zts, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Example: status 1, tap sends 2; on success status becomes 2 and the label
                // switches to the enable text.
                status = zts
                if (status == 1) {
                    tvLiZhi.text = "禁用"
                } else if (status == 2) {
                    tvLiZhi.text = "启用"
                }
            }

            // On failure status keeps its old value, so the next tap repeats the same request.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }


    // Layout whose view ids the synthetic imports resolve.
    override fun initView(): Int {
        return R.layout.activity_sst_userinfo
    }
}
