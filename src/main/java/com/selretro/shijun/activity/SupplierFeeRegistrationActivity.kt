/*
 * Collects a supplier fee registration (date, project, banzu, supplier, total, itemised fee rows,
 * optional photos and a note) and submits it through WorkModel. The project, banzu and supplier
 * pickers are each filled from a network callback and store the chosen ids in pid, bid and
 * partnerId. Fee rows come back from AddSupplierActivityDialog through onActivityResult, and every
 * row change rewrites the total field from the sum of dataList. Saving checks the fields, then
 * imageList compresses and base64-encodes the photos before getSupplierFee posts everything and
 * closes the screen on success. Picking a project clears the banzu, so the banzu must be chosen
 * after the project.
 */
package com.selretro.shijun.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.NewsAlbumAdapter
import com.selretro.shijun.adapter.SupplierFeeListAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.FinanceGysEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.SupplierFeeItemEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.dialog.AddSupplierActivityDialog
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.imp.BaseCallbackByCollections
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.CollectionUtil
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.FileUtils
import com.selretro.shijun.tools.KeyboardHelper
import com.selretro.shijun.tools.ZeroEditInputFilter
import com.selretro.shijun.utils.GlideEngine
import com.selretro.shijun.view.NoSlideGridView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zxy.tiny.Tiny
import com.zxy.tiny.callback.FileBatchCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SupplierFeeRegistrationActivity : BaseAppActivity() {

    private lateinit var mNewsAlbumAdapter: NewsAlbumAdapter
    private lateinit var mSupplierFeeListAdapter: SupplierFeeListAdapter

    val mPersonalCenterModel = PersonalCenterModel()
    val mWorkModel = WorkModel()

    /**
     * Paths of the chosen pictures, shared with mNewsAlbumAdapter; each gallery result and each
     * requestCodeImage result replaces the whole list, and the adapter's delete callback shrinks
     * it.
     */
    private var images = ArrayList<String>()
    /**
     * Compared only in onActivityResult, in the branch that reads the EXTRA_RESULT_SELECTION list.
     */
    private val requestCodeImage = 101

    /**
     * Fee rows in display order; they are added from the dialog result and removed after a
     * confirmed long press, and saving needs at least one.
     */
    var dataList = mutableListOf<SupplierFeeItemEntity>()
    /**
     * Set only by the project picker; the banzu picker refuses to open and saving is blocked while
     * it is empty.
     */
    var pid = ""
    var pName = ""
    /**
     * Set by the banzu picker and cleared with bName whenever a new project is picked, because the
     * banzu list is fetched per project.
     */
    var bid = ""
    var bName = ""
    /**
     * Id of the supplier chosen in getFinanceGysList; saving is blocked while it is empty.
     */
    var partnerId = ""

    override fun initView(): Int {
        return R.layout.activity_supplier_fee_registration
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Closes the screen through ActivityStackManager rather than calling finish() directly.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        mNewsAlbumAdapter = NewsAlbumAdapter(mContext, object : NewsAlbumAdapter.AdapterEvent {
            override fun onDelete(position: Int) {
                // The adapter position is used as the index into images, so the grid cells must
                // stay in the same order as the list.
                images.removeAt(position)
                mNewsAlbumAdapter.update(images)
            }
        })

        findViewById<NoSlideGridView>(R.id.albumResult).adapter = mNewsAlbumAdapter

        findViewById<NoSlideGridView>(R.id.albumResult).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // the last cell is the "add picture" slot
                    if (position == parent.getChildCount() - 1) {
                        // Nine matches maxSelectNum(9) in selectPic; with nine pictures already
                        // chosen, tapping the add cell does nothing.
                        if (images.size != 9) {
                            selectPic()
                        }
                    }
                }
            }

        mSupplierFeeListAdapter = SupplierFeeListAdapter(
            mContext,
            mutableListOf(),
            R.layout.adapter_supplier_fee_list
        )

        // A long press only opens the confirm dialog; the row is removed only if the user
        // confirms.
        mSupplierFeeListAdapter.setOnLongItemClickListener(object :
            MJBaseAdapter.MJLongItemClickListener {
            override fun onLongItemClick(view: View, position: Int) {
                showConfirmDialog("确定删除吗？", position)
            }
        })

        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(mContext)
        // With a zero change duration, updated rows redraw at once instead of cross-fading.
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mSupplierFeeListAdapter
        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            val beginCal = Calendar.getInstance()
            // Sets the calendar to its own year, month and day, so the picker always opens on
            // today's date, not on the date already shown in tvStarTime.
            beginCal[beginCal[Calendar.YEAR], beginCal[Calendar.MONTH]] =
                beginCal[Calendar.DAY_OF_MONTH]
            pvTimeStart.setDate(beginCal)
            pvTimeStart.show()
        }
        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName()

        }
        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            // The banzu list is requested by project id, so it cannot be fetched before a project
            // is chosen.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程名称")
            } else {
                getWorkBanZ(pid)
            }
        }
        findViewById<TextView>(R.id.tvPartner).setOnClickListener {
            getFinanceGysList()
        }
        findViewById<TextView>(R.id.tvTotalExpenses).setOnClickListener {
            startActivity(Intent(mContext, SupplierFeeApplyListActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            showAddDialog()
        }
        // Checks run in a fixed order (date, project, banzu, supplier, total, rows) and only the
        // first missing field is reported. The total is sent as typed, so a hand-edited total is
        // not recomputed from dataList.
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            val time = findViewById<TextView>(R.id.tvStarTime).text.toString()
            val allPrice = findViewById<EditText>(R.id.etAllPrice).text.toString()
            val info = findViewById<EditText>(R.id.etInfo).text.toString()
            if (TextUtils.isEmpty(time)) {
                EasyToast.DEFAULT.show("请选择日期")
            } else if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请选择工程")
            } else if (TextUtils.isEmpty(bid)) {
                EasyToast.DEFAULT.show("请选择班组")
            } else if (TextUtils.isEmpty(partnerId)) {
                EasyToast.DEFAULT.show("请选择供应商")
            } else if (TextUtils.isEmpty(allPrice)) {
                EasyToast.DEFAULT.show("请输入费用合计")
            } else if (dataList.size <= 0) {
                EasyToast.DEFAULT.show("请添加最少一条数据")
            } else {

                imageList(
                    time, partnerId, pid, bid, allPrice, dataList, info
                )
            }

        }
    }

    override fun initData() {
        // The date field starts at today, formatted by getTime as yyyy-MM-dd, so the date check
        // passes unless the text is cleared.
        findViewById<TextView>(R.id.tvStarTime).text = getTime(Date(System.currentTimeMillis()))

        val editText = findViewById<EditText>(R.id.etAllPrice)
        editText.setFilters(arrayOf(ZeroEditInputFilter(2)))


    }

    private fun selectPic() {
        // Hides the keyboard of the total field before the gallery opens on top of it.
        KeyboardHelper.hideKeyboard(findViewById<EditText>(R.id.etAllPrice))
        // Any gallery result arrives in the onResult callback below, not through onActivityResult.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_default_style)
            .maxSelectNum(9)// 最大图片选择数量 int
            .minSelectNum(1)
            .imageSpanCount(4)// 每行显示个数 int
            .selectionMode(3)// 选择模式
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
            .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .isGif(false)// 是否显示gif图片
            .previewVideo(true)// 是否可预览视频
            .enablePreviewAudio(true) // 是否可播放音频
            .videoQuality(0)// 视频录制质量 0 or 1
            .recordVideoSecond(60)//视频秒数录制 int
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The result replaces images instead of appending to it, so pictures picked
                // earlier stay only if they are selected again in the gallery.
                override fun onResult(it: MutableList<LocalMedia>?) {
                    // From Android Q on, the copied path from androidQToPath is stored; older
                    // versions keep the raw path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        images.clear()
                        it!!.forEach {
                            images.add(it.androidQToPath)
                        }
                        mNewsAlbumAdapter.update(images)
                    } else {
                        images.clear()
                        it!!.forEach {
                            images.add(it.path)
                        }
                        mNewsAlbumAdapter.update(images)
                    }

                }

                override fun onCancel() {

                }
            })
    }

    fun showAddDialog() {
        // Request code 1 is matched in onActivityResult, together with result code 1, to add the
        // returned fee row.
        startActivityForResult(Intent(mContext, AddSupplierActivityDialog::class.java), 1)
    }

    /**
     * Built lazily on the first tap on the date field. Selectable dates run from the first day of
     * 2016 (month 0 is January) to the same day one year after today: if today is day D of month M
     * in year Y, the last selectable day is day D of month M in year Y+1.
     */
    val pvTimeStart: TimePickerView by lazy {
        val calendar = Calendar.getInstance()
        val cYear = calendar[Calendar.YEAR]
        val cMonth = calendar[Calendar.MONTH]
        val cDay = calendar[Calendar.DAY_OF_MONTH]
        val startDate = Calendar.getInstance()
        //起始时间
        startDate[2016, 0] = 1
        val endDate = Calendar.getInstance()
        //结束时间
        endDate[cYear + 1, cMonth] = cDay
        TimePickerBuilder(
            mContext
        ) { date, v ->
            //选中事件回调
            findViewById<TextView>(R.id.tvStarTime).text = getTime(date)
            // The callback refers to pvTimeStart itself; the lazy value is already set by then,
            // because the callback only runs after show().
            pvTimeStart.dismiss()
        }
            .setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))//取消按钮文字颜色
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
            .build()
    }

    @SuppressLint("SimpleDateFormat")
    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // A new formatter on each call, using the device's default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Shows a loading dialog, fetches the project list and, on success, opens a single-column
     * picker of titles. The picker index options1 indexes result.data directly, because the label
     * list is built in the same order.
     */
    fun getProjectName() {
        showLoadingProgress("正在获取")
        mWorkModel.getGysProjectList(object : BaseCallback<ProjectListEntity> {
            override fun onSuccess(result: ProjectListEntity) {
                cancelLoadingProgress()
                // A null or empty data list only shows a toast and opens no
                // picker.
                if (result.data?.isNotEmpty() == true) {
                    val pvOptionsCustom = OptionsPickerBuilder(
                        this@SupplierFeeRegistrationActivity,
                        OnOptionsSelectListener { options1, options2, options3, v -> //返回的分别是三个级别的选中位置
                            findViewById<TextView>(R.id.tvProject).text =
                                result.data!![options1].title + ""
                            pid = "${result.data!![options1].id}"
                            pName = "${result.data!![options1].title}"
                            // The banzu belongs to the old project, so its text and ids are reset
                            // and must be picked again.
                            findViewById<TextView>(R.id.tvBanzu).text = ""
                            bid = ""
                            bName = ""
                        }).build<String>()

                    val data = ArrayList<String>()
                    result.data!!.forEach {
                        data.add(it.title + "")
                    }

                    //条件选择器
                    pvOptionsCustom.setPicker(data)
                    //弹出选择器
                    pvOptionsCustom.show()
                } else {
                    EasyToast.DEFAULT.show("工程列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })

    }

    /**
     * Works like getProjectName, but for the given project id; the selection fills tvBanzu, bid
     * and bName.
     */
    fun getWorkBanZ(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getGysBanzu(id, object : BaseCallback<WorkBanZuEntity> {
            override fun onSuccess(result: WorkBanZuEntity) {
                cancelLoadingProgress()
                // A null or empty banzu list only shows a toast.
                if (result.data?.isNotEmpty() == true) {
                    val pvOptionsCustom = OptionsPickerBuilder(
                        this@SupplierFeeRegistrationActivity,
                        OnOptionsSelectListener { options1, options2, options3, v ->
                            //返回的分别是三个级别的选中位置
                            findViewById<TextView>(R.id.tvBanzu).text =
                                result.data!![options1].title + ""
                            bid = "${result.data!![options1].id}"
                            bName = "${result.data!![options1].title}"

                        }).build<String>()

                    val data = ArrayList<String>()
                    result.data!!.forEach {
                        data.add(it.title + "")
                    }

                    //条件选择器
                    pvOptionsCustom.setPicker(data)
                    //弹出选择器
                    pvOptionsCustom.show()
                } else {
                    EasyToast.DEFAULT.show("班组列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }

        })

    }

    /**
     * Same pattern for suppliers: the picker lists nicknames, and a selection stores the id in
     * partnerId and shows the name in tvPartnerName.
     */
    fun getFinanceGysList() {
        showLoadingProgress("")
        mPersonalCenterModel.getFinanceGysList(object : BaseCallback<FinanceGysEntity> {
            override fun onSuccess(result: FinanceGysEntity) {
                cancelLoadingProgress()
                if (result.data?.isNotEmpty() == true) {
                    val pvOptionsCustom = OptionsPickerBuilder(
                        this@SupplierFeeRegistrationActivity,
                        OnOptionsSelectListener { options1, options2, options3, v ->
                            //返回的分别是三个级别的选中位置
                            findViewById<TextView>(R.id.tvPartner).text =
                                result.data!![options1].nickname + ""
                            partnerId = "${result.data!![options1].id}"
                            findViewById<TextView>(R.id.tvPartnerName).text =
                                "${result.data!![options1].name}"
                        }).build<String>()

                    val data = ArrayList<String>()
                    result.data!!.forEach {
                        data.add(it.nickname + "")
                    }
                    //条件选择器
                    pvOptionsCustom.setPicker(data)
                    //弹出选择器
                    pvOptionsCustom.show()
                } else {
                    EasyToast.DEFAULT.show("供应商列表为空")
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })

    }

    /**
     * Created on the first deletion and reused for every later one.
     */
    private var mBtnDialog: BtnDialog? = null
    /**
     * Confirming removes the row at position, refreshes the list and overwrites the total field
     * with the new sum.
     */
    fun showConfirmDialog(
        text: String,
        position: Int
    ) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext)
        }
        mBtnDialog?.showView(text, object : BtnDialog.DialogEvent {
            override fun onStart() {
                // Uses the position captured at long-press time, so the list must not change while
                // the dialog is open.
                dataList.removeAt(position)
                mSupplierFeeListAdapter.updateData(dataList)
                // Rows whose all_amount is null count as 0. For example, rows of 100.5 and 20 give
                // 120.5; deleting the first leaves the text "20.0", since a Double is printed.
                var allPrice = 0.0
                dataList.forEach {
                    allPrice += it.all_amount?.toDouble() ?: 0.0
                }
                findViewById<EditText>(R.id.etAllPrice).setText("${allPrice}")
            }

            override fun onCancel() {
            }

        })

    }

    //图片
    fun imageList(
        time: String,
        gysId: String,
        pid: String,
        bid: String,
        all_amount: String,
        cl: MutableList<SupplierFeeItemEntity>,
        info: String
    ) {
        // The progress shown here is replaced by getSupplierFee's own message; on the compression
        // error path it is dismissed directly.
        showLoadingProgress("正在提交")
        // Without pictures, the form is submitted at once with an empty image list.
        if (CollectionUtil.isEmpty(images)) {
            getSupplierFee(
                time, gysId, pid, bid, all_amount, cl, mutableListOf(), info
            )
        } else {
            compressImage(images.toTypedArray(),
                object : BaseCallbackByCollections<String> {
                    override fun onSuccess(result: MutableList<String>) {
                        val imgList = mutableListOf<String>()
                        result.forEach {
                            // A file that fails to encode only shows a toast and is skipped; the
                            // submission still goes ahead with the remaining images.
                            try {
                                val encodeBase64File = FileUtils.encodeBase64File(it)
                                imgList.add(encodeBase64File)
                            } catch (e: Exception) {
                                EasyToast.DEFAULT.show("未找到图像资源,请重新上传")
                            }
                        }
                        getSupplierFee(
                            time, gysId, pid, bid, all_amount, cl, imgList, info
                        )

                    }

                    // A failed compression stops the submission; the form and its data stay as
                    // they are, so the user can retry.
                    override fun onError(message: String) {
                        cancelLoadingProgress()
                        EasyToast.DEFAULT.show(message)
                    }
                })


        }
    }

    /**
     * Compresses all paths in one Tiny batch into new files with ARGB_8888 and reports the output
     * paths to listener. On failure only a fixed message is passed; the Throwable is dropped.
     */
    private fun compressImage(
        filePath: Array<String>,
        listener: BaseCallbackByCollections<String>
    ) {
        // apply makes this options object the receiver, so withOptions(this) passes the configured
        // options.
        Tiny.FileCompressOptions().apply {
            config = Bitmap.Config.ARGB_8888
            Tiny.getInstance().source(filePath).batchAsFile().withOptions(this)
                .batchCompress(object : FileBatchCallback {
                    override fun callback(
                        isSuccess: Boolean,
                        outfile: Array<out String>?,
                        t: Throwable?
                    ) {
                        if (isSuccess) {
                            listener.onSuccess(outfile!!.toMutableList())
                        } else {
                            listener.onError("图片处理失败,请重新选择")
                        }
                    }
                })
        }
    }

    /**
     * Posts the whole registration. On success it shows the server message and closes the screen;
     * on error the screen stays open with its data, so saving can be retried.
     */
    fun getSupplierFee(
        time: String,
        gysId: String,
        pid: String,
        bid: String,
        all_amount: String,
        cl: MutableList<SupplierFeeItemEntity>,
        imgs: MutableList<String>,
        info: String
    ) {
        showLoadingProgress("正在登记")
        mWorkModel.getSupplierFee(
            time, gysId, pid, bid, all_amount, cl, imgs, info,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(result.msg)
                    ActivityStackManager.getInstances().finish()

                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }

            })

    }

    /**
     * Handles two results: a fee row from AddSupplierActivityDialog (request and result code 1)
     * and a picture list for requestCodeImage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 1) {
            data?.let {
                // The dialog returns the row as the serializable extra "item". Adding it re-sums
                // every row into the total field, replacing any typed total.
                val entity = it.getSerializableExtra("item") as SupplierFeeItemEntity
                dataList.add(entity)
                mSupplierFeeListAdapter.updateData(dataList)
                var allPrice = 0.0
                dataList.forEach {
                    allPrice += it.all_amount?.toDouble() ?: 0.0
                }
                findViewById<EditText>(R.id.etAllPrice).setText("${allPrice}")
            }
        }

        // Replaces images with the returned selection and refreshes the grid, as the gallery
        // callback does.
        if (resultCode == RESULT_OK
            && requestCode == requestCodeImage
            && data != null
        ) {
            images = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION") as ArrayList<String>
            mNewsAlbumAdapter.update(images)
        }
    }
}
