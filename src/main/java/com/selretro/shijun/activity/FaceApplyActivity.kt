/*
 * Collects what a face application needs and submits it: the user picks a project, then a team
 * belonging to that project, optionally a photo, and then passes a liveness check. The project and
 * team lists are fetched through HomeModel and shown in a single-column picker, whose selection
 * sets projectId and BanZuId, and picking a new project clears the team. Submitting requires both
 * ids and launches FaceLivenessExpActivity with request code 10. onActivityResult reacts to that
 * screen's "type" extra by calling getAddFace. The face string travels through the
 * "FaceRecognition" shared-preference key, which getAddFace empties whether the request succeeds
 * or fails.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.SalaryBanZuEntity
import com.selretro.shijun.bean.SelectProjectEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.utils.GlideEngine
import com.selretro.shijun.utils.TimeUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.android.synthetic.main.activity_fase_apply.*

//人脸申请
class FaceApplyActivity : BaseAppActivity() {

    // One model instance serves all three requests made by this screen.
    val mHomeModel = HomeModel()
    // Holds the gallery photo as the string returned by TimeUtil.bitmapToBase64. It stays empty
    // until a photo is picked, and in that case onActivityResult sends the stored face string in
    // its place.
    var photoImg = ""
    // Id of the chosen project. While it is empty, both the team picker and submission are
    // blocked.
    var projectId=""
    // Id of the chosen team. It is reset to empty whenever a project is picked, so a team chosen
    // under an earlier project is not sent with a new one.
    var BanZuId=""

    override fun initData() {

    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        //申请记录
        tvApplyAnnal.setOnClickListener {
            startActivity(Intent(mContext, FaceApplyAnnalActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        tvProject.setOnClickListener {
            getLeaveProjectList()
        }

        tvBanZu.setOnClickListener {
            // Teams are fetched per project, so a project has to be chosen before this list can
            // load.
            if (TextUtils.isEmpty(projectId)){
                EasyToast.getDEFAULT().show("请选择工程")
            }else{
                getLeaveBanZu(projectId)
            }

        }

        ivImg.setOnClickListener {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(3)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .isGif(false)
                    .previewVideo(true)
                    .enablePreviewAudio(true)
                    .videoQuality(0)
                    .recordVideoSecond(60)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onCancel() {}
                        // Only the first result is read, which matches maxSelectNum(1). The
                        // decoded bitmap is shown in ivImg and then converted into photoImg.
                        override fun onResult(result: List<LocalMedia>?) {
                            var bitmap: Bitmap?=null
                            // On API 29 and later the image is decoded from androidQToPath; on
                            // earlier versions it is decoded from path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // api >= 29
                                val bitmap =BitmapFactory.decodeFile(result?.get(0)?.androidQToPath)
                                findViewById<ImageView>(R.id.ivImg)?.setImageBitmap(bitmap)
                                photoImg=TimeUtil.bitmapToBase64(bitmap)
                            } else {
                                bitmap =BitmapFactory.decodeFile(result?.get(0)?.path)
                                findViewById<ImageView>(R.id.ivImg)?.setImageBitmap(bitmap)
                                photoImg=TimeUtil.bitmapToBase64(bitmap)
                            }
                        }
                    })
        }

        tvSubmit.setOnClickListener {
            // Both ids are checked before the liveness check starts, because a successful check
            // leads straight to the upload that sends them.
            if (TextUtils.isEmpty(projectId)){
                EasyToast.getDEFAULT().show("请选择工程")
            }else if (TextUtils.isEmpty(BanZuId)){
                EasyToast.getDEFAULT().show("请选择班组")
            }else{
                // Request code 10 is the value onActivityResult matches to start the upload.
                startActivityForResult(Intent(mContext, FaceLivenessExpActivity::class.java), 10)
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        }

    }

    override fun initView(): Int {
        return R.layout.activity_fase_apply
    }

    //获取负责的工程
    fun getLeaveProjectList() {
        // The loading indicator is dismissed at the start of both onSuccess and onError.
        showLoadingProgress("正在获取")
        mHomeModel.getUserProject(object : BaseCallback<SelectProjectEntity> {
            override fun onSuccess(result: SelectProjectEntity) {
                cancelLoadingProgress()
                val options1Items:MutableList<String> = ArrayList()
                // One picker row is built from each project's title, so a row index is also the
                // index into result.data, which the selection handler relies on.
                for (bean: SelectProjectEntity.DataBean  in result.data!!) {
                    options1Items.add(bean.title.toString())
                }
                // When the list is empty, a toast is shown instead of an empty picker.
                if (options1Items.size>0){
                    // options1 is the chosen row. For example, picking the third row (options1 =
                    // 2) shows data[2]'s title, stores data[2]'s id as projectId, and then clears
                    // the team label and BanZuId.
                    val pvOptions = OptionsPickerBuilder(this@FaceApplyActivity, OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                        findViewById<TextView>(R.id.tvProject).text= result.data?.get(options1)?.title.toString()
                        projectId= result?.data?.get(options1)?.id.toString()
                        findViewById<TextView>(R.id.tvBanZu).text= ""
                        BanZuId= ""
                    }).build<Any>()
                    pvOptions.setPicker(options1Items as MutableList<String?>)
                    pvOptions.show()
                }else{
                    EasyToast.getDEFAULT().show("无数据")
                }
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)

            }
        })
    }

    //班组长
    fun getLeaveBanZu(id:String) {
        showLoadingProgress("正在获取")
        // The team list is requested for the given project id and turned into picker rows in the
        // same index-aligned way as projects.
        mHomeModel.getUserBanZu(id, object : BaseCallback<SalaryBanZuEntity> {
            override fun onSuccess(result: SalaryBanZuEntity) {
                cancelLoadingProgress()
                val options1Items:MutableList<String> = ArrayList()
                for (bean:SalaryBanZuEntity.DataBean  in result.data!!) {
                    options1Items.add(bean.title.toString())
                }
                if (options1Items.size>0){
                    // Choosing a team sets only the team label and BanZuId; the chosen project is
                    // left unchanged.
                    val pvOptions = OptionsPickerBuilder(this@FaceApplyActivity, OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                        findViewById<TextView>(R.id.tvBanZu).text= result.data?.get(options1)?.title.toString()
                        BanZuId= result?.data?.get(options1)?.id.toString()
                    }).build<Any>()
                    pvOptions.setPicker(options1Items as MutableList<String?>)
                    pvOptions.show()
                }else{
                    EasyToast.getDEFAULT().show("无数据")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)

            }
        })
    }

    //人脸识别
    fun getAddFace(
            faceImg:String,
            pid:String,
            bid:String,
            img:String
    ) {
        showLoadingProgress("正在申请")
        // Sends the face string, project id, team id and image in a single request.
        mHomeModel.getAddFace(faceImg,pid,bid,img, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The stored face string is cleared once the request returns, here on success and
                // in onError on failure.
                SharedPreferencesManager.putString("FaceRecognition","")
                EasyToast.getDEFAULT().show(result.msg)

                // On success, the records screen opens and this screen is closed through the stack
                // manager, so going back does not return to the filled-in form.
                startActivity(Intent(mContext, FaceApplyAnnalActivity::class.java))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                ActivityStackManager.getInstances().finish(this@FaceApplyActivity)

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
                SharedPreferencesManager.putString("FaceRecognition","")

            }
        })
    }


    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for request code 10 with RESULT_OK are handled. Cancelled results and any
        // other "type" value do nothing.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                val type = data?.getStringExtra("type")
                when (type) {
                    "success" -> {
                        // The stored face string is passed as faceImg and the chosen photo, or the
                        // face string when none was chosen, as img, together with the chosen
                        // project and team ids.
                        getAddFace(
                                SharedPreferencesManager.loadString("FaceRecognition",""),
                                projectId,
                                BanZuId,
                                photoImg.ifEmpty { SharedPreferencesManager.loadString("FaceRecognition","") }

                        )
                    }

                    "failure" -> {
                        // A "failure" result shows a timeout toast and sends nothing. The chosen
                        // project, team and photo stay in place, so submitting again starts a new
                        // liveness check.
                        EasyToast.getDEFAULT().show("人脸采集超时")
                    }
                }
            }
        }

    }
}
