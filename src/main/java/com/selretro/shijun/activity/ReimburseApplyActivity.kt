/*
 * Runs a reimbursement request screen. The user picks a project, then a team within that project,
 * then a reimbursement category, types an amount and a purpose, and picks one photo that is kept
 * as Base64. Submit checks these six values and then starts the face liveness screen with request
 * code 10. On a "success" reply, onActivityResult sends everything through getClaimAdd, together
 * with the face value stored under "FaceRecognition". The pickers and handlers share their state
 * only through the string fields, and choosing a new project clears the chosen team.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.SalaryBanZuEntity
import com.selretro.shijun.bean.SelectProjectEntity
import com.selretro.shijun.bean.WriteOffEntity
import com.selretro.shijun.dialog.PhotoDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter
import com.selretro.shijun.utils.GlideEngine
import com.selretro.shijun.utils.TimeUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class ReimburseApplyActivity : BaseAppActivity() {

    /**
     * Every server request on this screen goes through this model, and each one reports back
     * through a BaseCallback with onSuccess or onError.
     */
    val mHomeModel = HomeModel()
    private var mPhotoDialog: PhotoDialog? = null

    /**
     * Holds the Base64 text of the chosen photo and stays empty until one is picked. Submit
     * rejects an empty value, and it is sent as the last argument of getClaimAdd.
     */
    var photoImg: String = ""
    var projectId: String = ""
    /**
     * Holds the id of the chosen team. The project picker resets it to empty, because the team
     * list is fetched for one project.
     */
    var BanZuId: String = ""
    /**
     * Holds the category title picked in sort(), not an id from the server, and is sent as the
     * third argument of getClaimAdd.
     */
    var baoxiaoId: String = ""
    /**
     * The amount and purpose are read from the inputs on submit and stored here. onActivityResult
     * runs later, after the face screen returns, and reads them from these fields.
     */
    var price: String = ""
    var cause: String = ""


    override fun initView(): Int {
        return R.layout.activity_reimburse_apply
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        val etPrice = findViewById<EditText>(R.id.etPrice)
        // This filter is the only limit on the amount text; submit only checks that the text is
        // not empty.
        etPrice.filters = arrayOf<InputFilter>(ZeroEditInputFilter(2))


        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            //返回
            ActivityStackManager.instances.finish()
        }

        findViewById<TextView>(R.id.tvApplyAnnal).setOnClickListener {
            //申请记录
            startActivity(Intent(mContext, ReimburseApplyAnnalActivity::class.java))
            mContext!!.overridePendingTransition(
                R.anim.move_right_in_activity, R.anim.move_left_out_activity
            )
        }

        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            //选择工程
            getLeaveProjectList()
        }

        // Teams are fetched per project, so the team picker stays blocked until projectId is set.
        findViewById<TextView>(R.id.tvBanZu).setOnClickListener {
            //选择班组
            if (TextUtils.isEmpty(projectId)) {
                EasyToast.DEFAULT.show("请选择工程")
                return@setOnClickListener
            }
            getLeaveBanZu(projectId)
        }

        findViewById<TextView>(R.id.tvType).setOnClickListener {
            //选择分类
            sort()
        }

        // Opens a gallery that takes exactly one image (min and max are both 1) and allows the
        // camera. The picked file is handled in onResult below.
        findViewById<ImageView>(R.id.ivImg).setOnClickListener {
            //添加图片
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(3)
                .isCamera(true)
                .isZoomAnim(true).glideOverride(160, 160).withAspectRatio(1, 1)
                .isGif(false)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .videoQuality(0)
                .recordVideoSecond(60)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>?) {
                        //结果回调
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val bitmap = BitmapFactory.decodeFile(result?.get(0)?.androidQToPath)
                            findViewById<ImageView>(R.id.ivImg)?.setImageBitmap(bitmap)
                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                        } else {
                            val bitmap = BitmapFactory.decodeFile(result?.get(0)?.path)
                            findViewById<ImageView>(R.id.ivImg)?.setImageBitmap(bitmap)
                            photoImg = TimeUtil.bitmapToBase64(bitmap)
                        }

                    }

                    override fun onCancel() {
                        //取消
                    }
                })
        }

        // Checks run in this order: project, team, category, amount, purpose, photo. The first
        // empty value shows its toast and stops the submit.
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            //提交申请
            price = findViewById<EditText>(R.id.etPrice).text.toString()
            cause = findViewById<EditText>(R.id.etCause).text.toString()
            if (TextUtils.isEmpty(projectId)) {
                EasyToast.DEFAULT.show("请选择工程")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(BanZuId)) {
                EasyToast.DEFAULT.show("请选择班组")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(baoxiaoId)) {
                EasyToast.DEFAULT.show("请选择报销类型")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(price)) {
                EasyToast.DEFAULT.show("请输入报销费用")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(cause)) {
                EasyToast.DEFAULT.show("请输入报销用途")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(photoImg)) {
                EasyToast.DEFAULT.show("请上传报销单")
                return@setOnClickListener
            }

            // Request code 10 must match the check in onActivityResult, or the face result is
            // ignored and nothing is submitted.
            startActivityForResult(
                Intent(mContext, FaceLivenessExpActivity::class.java), 10
            )
            mContext!!.overridePendingTransition(
                R.anim.move_right_in_activity, R.anim.move_left_out_activity
            )
        }

    }

    /**
     * Shows a loading dialog, fetches the user's projects, and lists their titles in server order.
     * The picker index options1 therefore points at the same entry in result.data. An empty list
     * shows "无数据" and opens no picker.
     */
    fun getLeaveProjectList() {
        showLoadingProgress("正在获取")
        mHomeModel.getUserProject(object : BaseCallback<SelectProjectEntity> {
            override fun onSuccess(result: SelectProjectEntity) {
                cancelLoadingProgress()
                val options1Items = arrayListOf<String>()
                for (item in result.data!!) {
                    options1Items.add(item.title.toString())
                }
                if (options1Items.size > 0) {
                    //弹出选择器
                    val pvOptions: OptionsPickerView<String> =
                        OptionsPickerBuilder(this@ReimburseApplyActivity,
                            object : OnOptionsSelectListener {
                                // Example: if the titles are ["A","B"] and the user picks index 1,
                                // the label becomes "B" and projectId becomes the id of
                                // result.data[1].
                                override fun onOptionsSelect(
                                    options1: Int, options2: Int, options3: Int, v: View?
                                ) {
                                    findViewById<TextView>(R.id.tvProject).text =
                                        result.data?.get(options1)?.title.toString()
                                    projectId = result.data?.get(options1)?.id.toString()
                                    // Changing the project clears the team label and BanZuId.
                                    // Without this, a team from the old project could be submitted
                                    // with the new one.
                                    findViewById<TextView>(R.id.tvBanZu).text = ""
                                    BanZuId = ""
                                }
                            }).build()

                    pvOptions.setPicker(options1Items)
                    pvOptions.show()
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

    /**
     * Works the same way as getLeaveProjectList, but the list comes from the project id passed in,
     * and picking an entry sets only the team label and BanZuId.
     */
    fun getLeaveBanZu(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getUserBanZu(id, object : BaseCallback<SalaryBanZuEntity> {
            override fun onSuccess(result: SalaryBanZuEntity) {
                cancelLoadingProgress()
                val options1Items = arrayListOf<String>()
                for (item in result.data!!) {
                    options1Items.add(item.title.toString())
                }
                if (options1Items.size > 0) {
                    //弹出选择器
                    val pvOptions: OptionsPickerView<String> =
                        OptionsPickerBuilder(this@ReimburseApplyActivity,
                            object : OnOptionsSelectListener {
                                override fun onOptionsSelect(
                                    options1: Int, options2: Int, options3: Int, v: View?
                                ) {
                                    findViewById<TextView>(R.id.tvBanZu).text =
                                        result.data?.get(options1)?.title.toString()
                                    BanZuId = result.data?.get(options1)?.id.toString()
                                }
                            }).build()

                    pvOptions.setPicker(options1Items)
                    pvOptions.show()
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

    /**
     * Fetches the reimbursement categories and fills a one-column picker. Unlike the other two
     * pickers, the selection is read back from options1Items, so only the title is kept.
     */
    fun sort() {
        showLoadingProgress("正在获取")
        mHomeModel.getClaimLev(object : BaseCallback<WriteOffEntity> {
            override fun onSuccess(result: WriteOffEntity) {
                cancelLoadingProgress()
                val options1Items = arrayListOf<String>()
                for (item in result.data!!) {
                    options1Items.add(item.title.toString())
                }
                if (options1Items.size > 0) {
                    val pvOptions: OptionsPickerView<String> =
                        OptionsPickerBuilder(this@ReimburseApplyActivity,
                            object : OnOptionsSelectListener {
                                override fun onOptionsSelect(
                                    options1: Int, options2: Int, options3: Int, v: View?
                                ) {
                                    findViewById<TextView>(R.id.tvType).text = options1Items[options1]
                                    // The stored value is the title string itself, the same text
                                    // shown in tvType.
                                    baoxiaoId = options1Items[options1]
                                }
                            }).build()
                    pvOptions.setPicker(options1Items)
                    pvOptions.show()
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

    /**
     * Passes the arguments to HomeModel.getClaimAdd in the same order. The caller in
     * onActivityResult supplies the stored face value as img and the Base64 photo as imgs.
     */
    fun getClaimAdd(pid: String, bid: String, le: String, amount: String, info: String, img: String, imgs: String) {
        showLoadingProgress("正在申请")
        mHomeModel.getClaimAdd(pid, bid, le, amount, info, img, imgs, object : BaseCallback<CommonEntity> {
               override fun onSuccess(result: CommonEntity) {
                   cancelLoadingProgress()
                   // The stored face value is cleared on success and also on error. Each attempt
                   // therefore starts with an empty "FaceRecognition" entry unless something
                   // writes it again.
                   SharedPreferencesManager.putString("FaceRecognition", "")
                   EasyToast.DEFAULT.show(result.msg)
                   // After a successful request, the records screen opens and this activity is
                   // finished, so pressing back does not return to the filled-in form.
                   startActivity(Intent(mContext, ReimburseApplyAnnalActivity::class.java))
                   mContext!!.overridePendingTransition(
                       R.anim.move_right_in_activity,
                       R.anim.move_left_out_activity
                   )
                   ActivityStackManager.instances.finish(this@ReimburseApplyActivity)
               }

               override fun onError(message: String) {
                   cancelLoadingProgress()
                   EasyToast.DEFAULT.show(message)
                   SharedPreferencesManager.putString("FaceRecognition", "")
               }

           })
        }


    /**
     * Only request code 10 with RESULT_OK is handled. A cancelled result, another request code, or
     * a "type" value other than "failure" or "success" does nothing.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            when (data?.getStringExtra("type")) {
                "failure" -> EasyToast.DEFAULT.show("人脸采集超时")
                "success" -> {
                    // All values come from fields set before the face screen opened. The face
                    // value is read from SharedPreferences at this moment, with an empty string as
                    // the default.
                    getClaimAdd(projectId, BanZuId, baoxiaoId, price, cause,SharedPreferencesManager.loadString("FaceRecognition", ""),photoImg)
                }
            }
        }
    }
}
