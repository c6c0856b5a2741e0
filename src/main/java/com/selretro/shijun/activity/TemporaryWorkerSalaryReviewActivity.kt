/*
 * Shows the salary review list for temporary laborers in three tabs, and lets a reviewer agree to,
 * reject, pay or attach a receipt image to each entry. Selecting a tab stores its code in iType
 * and loads that list into the adapter. A row button opens a confirm dialog carrying an action
 * code; confirming calls the matching model request, and each successful request reloads the list
 * for the current iType. The receipt path is different: it stores the row id in strId, then goes
 * through camera or gallery, a crop into a fixed file, and a Base64 upload in onActivityResult.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.TemporaryWorkerSalaryReviewAdapter
import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.bean.TemporaryWorkerSalaryReViewEntity
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.dialog.PhotoDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.utils.TimeUtil
import kotlinx.android.synthetic.main.activity_temporary_worker_salary_review.*
import java.io.File

/**
 * 临时工劳务工资审核
 */
class TemporaryWorkerSalaryReviewActivity : BaseAppActivity() {

    /**
     * Every network request goes through this model, and each one reports back through a
     * BaseCallback with onSuccess or onError.
     */
    val mPersonalCenterModel = PersonalCenterModel()

    /**
     * Created in bindEvent before mTabLayouts runs, because selecting a tab immediately calls
     * updateData on it.
     */
    private lateinit var mTemporaryWorkerSalaryReviewAdapter: TemporaryWorkerSalaryReviewAdapter

    /**
     * Both dialogs are created on first use and then reused. Each showView call passes a fresh
     * event object, so the latest action code and id apply.
     */
    private var mPhotoDialog: PhotoDialog? = null
    private var mBtnDialog: BtnDialog? = null
    /**
     * Fixed file name for the crop output, so every crop overwrites the same file.
     */
    val IMAGE_HEADER_NAME = "header.jpg"
    /**
     * Set by openCamera and read when the TAKE_PHOTO result arrives.
     */
    var photoUri: Uri? = null
    var outputUri: Uri? = null
    /**
     * Request codes 1, 2 and 3 route onActivityResult. Code 0 is not among them and is ignored
     * there.
     */
    val TAKE_PHOTO = 1
    val TAKE_PHOTO1 = 2
    val CROP_IMAGE = 3
    /**
     * Base64 of the last cropped receipt, cleared after a successful upload.
     */
    var photoImg: String = ""
    /**
     * Code of the selected tab, "0", "1" or "2", reused by every refresh after an action.
     */
    var iType: String = ""
    /**
     * Id of the row whose receipt is being uploaded. It is set when action 3 is confirmed, read
     * when the crop result arrives, and cleared only when the upload succeeds.
     */
    var strId: String = ""


    /**
     * 沉侵式状态栏
     */
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * 初始化View
     */
    override fun initView(): Int {
        return R.layout.activity_temporary_worker_salary_review
    }

    /**
     * 初始化数据
     */
    override fun initData() {
    }

    /**
     * 事件处理
     */
    override fun bindEvent(savedInstanceState: Bundle?) {
        //标题
        tvTitle.text = "临时工劳务薪酬审核"

        //点击事件
        ivReturn.setOnClickListener {
            ActivityStackManager.instances.finish(this)
        }

        //临时工劳务工资审核列表
        mTemporaryWorkerSalaryReviewAdapter = TemporaryWorkerSalaryReviewAdapter(
            mContext, ArrayList(), R.layout.adapter_temporary_worker_salary_review
        )
        // Each button resolves its position to the item's id through getItem and passes an action
        // code 0–3 to showOutDialog. Only the agree action carries a price.
        mTemporaryWorkerSalaryReviewAdapter.setOnItemBtnClickListener(object : TemporaryWorkerSalaryReviewAdapter.BtnClickListener {
            override fun onItemAgreeClick(mView: View, position: Int, price: String) {
                //确认同意申请
                showOutDialog("确认同意申请吗？", 0, price, mTemporaryWorkerSalaryReviewAdapter.getItem(position).id.toString())
            }

            override fun onItemDeleteClick(mView: View, position: Int) {
                //确认拒绝申请
                showOutDialog("确认拒绝申请吗？", 1, "", mTemporaryWorkerSalaryReviewAdapter.getItem(position).id.toString())
            }

            override fun onItemPaymentClick(mView: View, position: Int) {
                //打款
                showOutDialog("确认打款吗？", 2, "", mTemporaryWorkerSalaryReviewAdapter.getItem(position).id.toString())
            }

            override fun onItemUPdataClick(mView: View, position: Int) {
                //上传回单
                showOutDialog("确认上传回单吗？", 3, "", mTemporaryWorkerSalaryReviewAdapter.getItem(position).id.toString())
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mTemporaryWorkerSalaryReviewAdapter
        //去掉嵌套滑动
        mRecyclerView.isNestedScrollingEnabled = false
        // A zero change duration means rows redraw at once after updateData instead of
        // cross-fading.
        mRecyclerView.itemAnimator?.changeDuration = 0

        // Runs last because selecting a tab triggers a load into the adapter set up above.
        mTabLayouts()
    }

    fun mTabLayouts() {
        val arrays = ArrayList<String>()
        arrays.add("待审核")
        arrays.add("已审核")
        arrays.add("已付款")
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab position maps to an iType of the same digit; a null tab matches no
                // branch and loads nothing.
                when (tab?.position) {
                    0 -> {
                        iType = "0"
                        getLaborerSalaryList(iType)
                    }
                    1 -> {
                        iType = "1"
                        getLaborerSalaryList(iType)
                    }
                    2 -> {
                        iType = "2"
                        getLaborerSalaryList(iType)
                    }
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clears the custom view of the deselected tab. The tabs added below only set
                // text.
                tab?.customView = null
            }
        })
        // The listener is registered before the tabs are added, so TabLayout's automatic selection
        // of the first added tab already loads list "0".
        for (view in arrays) {
            mTabLayout.addTab(mTabLayout.newTab().setText(view))
        }
        // The "type" extra defaults to 0, and selecting tab 0 again only reaches the empty
        // onTabReselected, so no second load happens. For 1 or 2 the list is loaded a second time
        // for that tab; an out-of-range index gives null and the first tab stays.
        mTabLayout.getTabAt(intent.getIntExtra("type", 0))?.select()
    }

    /**
     * 临时工劳务工资审核列表
     */
    fun getLaborerSalaryList(iType: String) {
        mPersonalCenterModel.getLaborerSalaryList(iType, object : BaseCallback<TemporaryWorkerSalaryReViewEntity> {
            override fun onSuccess(result: TemporaryWorkerSalaryReViewEntity) {
                // A null data field becomes an empty list, so the adapter clears instead of
                // keeping the old rows.
                mTemporaryWorkerSalaryReviewAdapter.updateData((result.data as MutableList<TemporaryWorkerSalaryReViewEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 确认弹框
     */
    fun showOutDialog(text: String, type: Int, price: String, id: String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext)
        }
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                // The codes match the listener order in bindEvent: 0 agree, 1 reject, 2 pay, 3
                // receipt. Any other code does nothing.
                when (type) {
                    0 -> {
                        //确认同意申请
                        getLaborerSalarySuc(id, price)
                    }
                    1 -> {
                        //确认拒绝申请
                        getLaborerSalaryNo(id)
                    }
                    2 -> {
                        //打款
                        getLaborerSalarySign(id)
                    }
                    // No request here; the id is kept in strId until the cropped image is ready.
                    3 -> {
                        //上传回单
                        strId = id
                        showPhotoDialog()
                    }
                }

            }

            override fun onCancel() {}
        })
    }

    /**
     * 劳务工资单同意通过
     */
    fun getLaborerSalarySuc(id: String, fAmount: String) {
        // Each action follows the same pattern: show progress, hide it on both outcomes, and on
        // success reload the list for the current iType, where the handled row may no longer
        // appear.
        showLoadingProgress("")
        mPersonalCenterModel.getLaborerSalarySuc(id, fAmount, object : BaseCallback<BaseResult> {
            override fun onSuccess(result: BaseResult) {
                cancelLoadingProgress()
                getLaborerSalaryList(iType)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 拒绝同意申请
     */
    fun getLaborerSalaryNo(id: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getLaborerSalaryNo(id, object : BaseCallback<BaseResult> {
            override fun onSuccess(result: BaseResult) {
                cancelLoadingProgress()
                getLaborerSalaryList(iType)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 打款
     */
    fun getLaborerSalarySign(id: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getLaborerSalarySign(id, object : BaseCallback<BaseResult> {
            override fun onSuccess(result: BaseResult) {
                cancelLoadingProgress()
                getLaborerSalaryList(iType)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 上传回单
     */
    fun getLaborerSalaryImg(id: String, img: String) {
        showLoadingProgress("")
        mPersonalCenterModel.getLaborerSalaryImg(id, img, object : BaseCallback<BaseResult> {
            override fun onSuccess(result: BaseResult) {
                cancelLoadingProgress()
                // Clearing both fields keeps a later receipt from reusing this row's id or image.
                strId = ""
                photoImg = ""
                getLaborerSalaryList(iType)
            }

            // On failure strId and photoImg are kept, so the row id remains set.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 选择回单图片
     */
    fun showPhotoDialog() {
        if (mPhotoDialog == null) {
            mPhotoDialog = PhotoDialog(mContext)
        }
        mPhotoDialog?.showView(object : PhotoDialog.DialogEvent {
            override fun onPhoto() {
                //拍照
                openCamera(TAKE_PHOTO)
            }

            override fun onAlbum() {
                //图库
                openAlbum(TAKE_PHOTO1)
            }
        })
    }

    //拍照
    private fun openCamera(TAKE_PHOTO: Int) {
        // The name uses the current millisecond time, so each shot gets a new file under
        // /pocket/picture/ on external storage. mkdirs creates the folder if it is missing.
        val outputImage = File(
            Environment.getExternalStorageDirectory().absolutePath,
            "/pocket/picture/" + System.currentTimeMillis() + ".jpg"
        )
        outputImage.parentFile.mkdirs()

        photoUri = if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(mContext, "com.selretro.shijun.fileprovider", outputImage)
        } else {
            Uri.fromFile(outputImage)
        }

        //启动系统相机
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(intent, TAKE_PHOTO)
    }

    //图库
    private fun openAlbum(TAKE_PHOTO1: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        startActivityForResult(intent, TAKE_PHOTO1)
    }

    /**
     * Sends the source image to a crop activity that writes into desUri and returns with request
     * code type. The callers pass 1, 1, 300, 300, which asks for a square 300×300 image.
     */
    fun cropImageUri(oriUri: Uri, desUri: Uri, aspectX: Int, aspectY: Int, width: Int, height: Int, type: Int) {
        val intent = Intent("com.android.camera.action.CROP")
        if (Build.VERSION.SDK_INT >= 24) {
            // The crop app needs read access to a content URI source and write access to the
            // destination.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        intent.setDataAndType(oriUri, "image/*")
        intent.putExtra("crop", "true")
        // 设置宽高比例
        intent.putExtra("aspectX", aspectX)
        intent.putExtra("aspectY", aspectY)
        // 设置裁剪图片宽高
        intent.putExtra("outputX", width)
        intent.putExtra("outputY", height)
        intent.putExtra("scale", true)
        //裁剪结果保存到desUri，不通过返回数据传递
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri)
        // The result is read from desUri, not from the returned intent's extras.
        intent.putExtra("return-data", false)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)

        startActivityForResult(intent, type)
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 0 is not used by this screen and returns early; the superclass handler is
        // not called.
        if (requestCode == 0) {
            return
        }
        // Recomputed on every result, but always to the same path, so the CROP_IMAGE branch reads
        // the file that the crop request was given.
        outputUri = getOutputHeaderUri(IMAGE_HEADER_NAME)
        when (requestCode) {
            TAKE_PHOTO -> {
                if (resultCode == RESULT_OK) {
                    cropImageUri(photoUri!!, outputUri!!, 1, 1, 300, 300, CROP_IMAGE)
                }
            }
            TAKE_PHOTO1 -> {
                if (resultCode == RESULT_OK) {
                    // A cancelled or empty gallery pick starts no crop.
                    if (data != null && data.data != null) {
                        cropImageUri(data.data!!, outputUri!!, 1, 1, 300, 300, CROP_IMAGE)
                    }
                }
            }
            CROP_IMAGE -> {
                if (resultCode == RESULT_OK) {
                    //上传回单图片
                    try {
                        // The whole cropped image is decoded and Base64-encoded before upload. Any
                        // failure is printed and shown as a toast, and strId stays set.
                        val bitmap = contentResolver.openInputStream(outputUri!!).use { BitmapFactory.decodeStream(it) }
                        // The Base64 string is kept in photoImg and sent along with strId.
                        photoImg = TimeUtil.bitmapToBase64(bitmap)
                        getLaborerSalaryImg(strId, photoImg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        EasyToast.DEFAULT.show("回单图片读取失败")
                    }
                }
            }
        }
    }

    /**
     * 获取图片路径uri
     */
    fun getOutputHeaderUri(name: String): Uri {
        return Uri.parse("file:///" + Environment.getExternalStorageDirectory().path + "/" + name)
    }
}
