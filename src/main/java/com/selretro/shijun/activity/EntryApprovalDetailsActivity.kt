/*
 * Shows the details of one entry record and lets the user act on it, returning the chosen action
 * to the screen that opened it. initData reads the "id" extra and fetches the record through
 * WorkModel. The success callback fills the text fields and two images, then uses the record's
 * status to decide which of three buttons are visible, what they say and what they return. Each
 * button puts the launch extras "id" or "flow_id" and "position" into a result intent, sets a
 * result code and finishes. The salary dialog path submits new prices through getEntryUpd and
 * returns code 2 in the same way.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EntryApprovalDetailsEntity
import com.selretro.shijun.dialog.EntrySalaryDialog
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

/**
 * Fields are filled only inside the fetch callback, so any view state before the fetch returns
 * comes from the layout.
 */
class EntryApprovalDetailsActivity : BaseAppActivity() {


    /**
     * Created on the first showVersionDialog call and reused after that, so repeated calls show
     * the same dialog instance.
     */
    private var mEntrySalaryDialog: EntrySalaryDialog? = null
    /**
     * Created on the first image tap and reused, so both images share one dialog.
     */
    private var mImageViewDialog: ImageViewDialog? = null
    /**
     * Runs the network requests; results come back through BaseCallback as onSuccess or onError.
     */
    val mWorkModel = WorkModel()
    override fun initView(): Int {
        // The layout id handed to the base activity.
        return R.layout.activity_entry_approval_d
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        // Back arrow closes this activity through the stack manager without setting a result.
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityStackManager.getInstances().finish(this@EntryApprovalDetailsActivity)
            }

        })

    }

    override fun initData() {
        // The !! throws NullPointerException if the caller did not put an "id" extra, so every
        // launcher must supply it.
        val mId = intent.getStringExtra("id")!!
        getEntryView(mId)
    }

    fun getEntryView(id: String) {
        // The progress indicator is dismissed in both onSuccess and onError, so each request path
        // closes it exactly once.
        showLoadingProgress("正在获取")
        mWorkModel.getEntryView(id, object : BaseCallback<EntryApprovalDetailsEntity> {
            override fun onSuccess(result: EntryApprovalDetailsEntity) {
                cancelLoadingProgress()
                // Kotlin's toString on a null receiver returns the text "null", so a missing data
                // object or field shows "null" rather than an empty label.
                findViewById<TextView>(R.id.tvCord).text = result.data?.work_num.toString()
                findViewById<TextView>(R.id.tvName).text = result.data?.name.toString()
                findViewById<TextView>(R.id.tvType).text = result.data?.user_type_id.toString()
                findViewById<TextView>(R.id.tvBankName).text = result.data?.open_bank.toString()
                findViewById<TextView>(R.id.tvcardNumber).text = result.data?.card_number.toString()
                findViewById<TextView>(R.id.tvIdCardCode).text = result.data?.id_card_code.toString()
                // Only 1 and 2 are mapped; any other value, including a null data object, leaves
                // the label empty.
                var sex = ""
                if (result.data?.sex == 1) {
                    sex = "男"
                } else if (result.data?.sex == 2) {
                    sex = "女"
                }
                findViewById<TextView>(R.id.tvSex).text = sex
                findViewById<TextView>(R.id.tvNation).text = result.data?.nation.toString()
                findViewById<TextView>(R.id.tvBirthday).text = result.data?.day.toString()
                findViewById<TextView>(R.id.tvAddress).text = result.data?.address.toString()
                findViewById<TextView>(R.id.tvIssue).text = result.data?.qfjg.toString()
                findViewById<TextView>(R.id.tvExpirationDate).text =
                    result.data?.card_time.toString()
                findViewById<TextView>(R.id.tvPhone).text = result.data?.phone.toString()

                // The image path is appended to a fixed host prefix; a null path becomes the text
                // "null" in the URL, the load fails and the error drawable is shown. dontAnimate
                // shows the image without a fade.
                Glide.with(mContext)
                    .load("https://img.example" + result.data?.sign)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(findViewById<ImageView>(R.id.ivQianZi))

                Glide.with(mContext)
                    .load("https://img.example" + result.data?.img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(findViewById<ImageView>(R.id.ivPhoto))

                // Tapping an image opens it larger, using the same URL string that was loaded into
                // the thumbnail.
                findViewById<ImageView>(R.id.ivQianZi).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Inside this listener the call resolves to the activity's
                        // ImageViewDialog(url) function, not the dialog class constructor, so the
                        // cached dialog field is used.
                        ImageViewDialog("https://img.example" + result.data?.sign)
                    }
                })

                findViewById<ImageView>(R.id.ivPhoto).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View?) {
                        ImageViewDialog("https://img.example" + result.data?.img)
                    }
                })
                // Converting to a string first means a null status becomes "null" and falls
                // through to the else branch.
                var status = result.data?.staticX.toString()
                // Each success run sets new listeners, and setOnClickListener replaces any earlier
                // one, so a button's action always matches the latest status.
                when (status) {
                    "1" -> {
                        // Pending status: tvBtn1 is hidden and only the approve and reject actions
                        // are offered.
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"

                        findViewById<TextView>(R.id.tvBtn1).visibility = View.GONE
                        findViewById<TextView>(R.id.tvBtn2).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvBtn3).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tvBtn2).text = "同意"
                        findViewById<TextView>(R.id.tvBtn3).text = "拒绝"

                        // Result codes tell the caller which action was taken: 2 approve, 3
                        // reject, 4 modify, 5 stop, 6 enable, 7 delete. Each result carries the
                        // "position" this screen was opened with; approve and reject return its
                        // "flow_id" under "id", the others its "id".
                        findViewById<TextView>(R.id.tvBtn2).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                val intent = Intent()
                                intent.putExtra(
                                    "id",
                                    getIntent().getStringExtra("flow_id")
                                )
                                intent.putExtra(
                                    "position",
                                    getIntent().getIntExtra("position", -100)
                                )
                                // The result must be set before finishing so the caller receives
                                // it when this screen closes.
                                setResult(2, intent);
                                ActivityStackManager.getInstances().finish()

                            }

                        })

                        findViewById<TextView>(R.id.tvBtn3).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                val intent = Intent()
                                intent.putExtra(
                                    "id",
                                    getIntent().getStringExtra("flow_id")
                                )
                                intent.putExtra(
                                    "position",
                                    getIntent().getIntExtra("position", -100)
                                )
                                setResult(3, intent);
                                ActivityStackManager.getInstances().finish()

                            }

                        })
                    }
                    "2" -> {
                        // Approved status: all three buttons show, for modify, stop and enable.
                        findViewById<TextView>(R.id.tvStatus).text = "已通过"

                        findViewById<TextView>(R.id.tvBtn1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvBtn2).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvBtn3).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tvBtn1).text = "修改"
                        findViewById<TextView>(R.id.tvBtn2).text = "停用"
                        findViewById<TextView>(R.id.tvBtn3).text = "启用"

                        findViewById<TextView>(R.id.tvBtn1).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                val intent = Intent()
                                intent.putExtra(
                                    "id",
                                    getIntent().getStringExtra("id")
                                )
                                intent.putExtra(
                                    "position",
                                    getIntent().getIntExtra("position", -100)
                                )
                                setResult(4, intent);
                                ActivityStackManager.getInstances().finish()
                            }

                        })

                        findViewById<TextView>(R.id.tvBtn2).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                val intent = Intent()
                                intent.putExtra(
                                    "id",
                                    getIntent().getStringExtra("id")
                                )
                                intent.putExtra(
                                    "position",
                                    getIntent().getIntExtra("position", -100)
                                )
                                setResult(5, intent);
                                ActivityStackManager.getInstances().finish()
                            }

                        })

                        findViewById<TextView>(R.id.tvBtn3).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                val intent = Intent()
                                intent.putExtra(
                                    "id",
                                    getIntent().getStringExtra("id")
                                )
                                intent.putExtra(
                                    "position",
                                    getIntent().getIntExtra("position", -100)
                                )
                                setResult(6, intent);
                                ActivityStackManager.getInstances().finish()
                            }

                        })
                    }
                    "3" -> {
                        // Rejected status: only tvBtn3 remains, relabelled as delete.
                        findViewById<TextView>(R.id.tvStatus).text = "已驳回"

                        findViewById<TextView>(R.id.tvBtn1).visibility = View.GONE
                        findViewById<TextView>(R.id.tvBtn2).visibility = View.GONE
                        findViewById<TextView>(R.id.tvBtn3).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tvBtn3).text = "删除"

                        findViewById<TextView>(R.id.tvBtn3).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                val intent = Intent()
                                intent.putExtra(
                                    "id",
                                    getIntent().getStringExtra("id")
                                )
                                intent.putExtra(
                                    "position",
                                    getIntent().getIntExtra("position", -100)
                                )
                                setResult(7, intent);
                                ActivityStackManager.getInstances().finish()
                            }

                        })
                    }
                    else -> {
                        // Any other status, such as "0" or "null", clears the label and hides
                        // every action, so nothing can be returned except by the back arrow.
                        findViewById<TextView>(R.id.tvStatus).text = ""
                        findViewById<TextView>(R.id.tvBtn1).visibility = View.GONE
                        findViewById<TextView>(R.id.tvBtn2).visibility = View.GONE
                        findViewById<TextView>(R.id.tvBtn3).visibility = View.GONE
                    }
                }
            }

            // On failure the message is shown as a toast and the screen stays open with whatever
            // the layout shows by default.
            override fun onError(msg: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(msg)
            }

        })
    }

    /**
     * Prefills the dialog with the "wage" and "jiaban" extras; the !! throws NullPointerException
     * if either is missing. The dialog's onStart hands the entered day and overtime prices to
     * getEntryUpd; onCancel does nothing.
     */
    fun showVersionDialog(id: String) {
        if (null == mEntrySalaryDialog) {
            mEntrySalaryDialog = EntrySalaryDialog(mContext)
        }
        mEntrySalaryDialog?.let {
            it.showView(
                intent.getStringExtra("wage")!!,
                intent.getStringExtra("jiaban")!!,
                object : EntrySalaryDialog.DialogEvent {
                    override fun onStart(dayPrice: String, overTimePrice: String) {
                        getEntryUpd(id, dayPrice, overTimePrice)
                    }

                    override fun onCancel() {

                    }
                })
        }
    }


    /**
     * Submits the new day and overtime prices for the given id. On success it returns result code
     * 2 with the launch "id" extra and "position", the same code the approve button uses but with
     * "id" in place of "flow_id", so the caller cannot tell the two apart by code alone.
     */
    fun getEntryUpd(id: String, dayPrice: String, jbPrice: String) {
        showLoadingProgress("正在录入")
        mWorkModel.getEntryUpd(
            id,
            dayPrice,
            jbPrice,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    val intent = Intent()
                    intent.putExtra(
                        "id",
                        getIntent().getStringExtra("id")
                    )
                    intent.putExtra(
                        "position",
                        getIntent().getIntExtra("position", -100)
                    )
                    setResult(2, intent);
                    ActivityStackManager.getInstances().finish()
                }

                // On failure the screen stays open, so the user can try again from the dialog.
                override fun onError(msg: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(msg)
                }

            })
    }

    /**
     * Reuses one dialog instance and only swaps the URL, e.g. tapping the signature and then the
     * photo shows both in the same dialog.
     */
    fun ImageViewDialog(url: String) {
        if (null == mImageViewDialog) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.let {
            it.showView(url)
        }
    }
}
