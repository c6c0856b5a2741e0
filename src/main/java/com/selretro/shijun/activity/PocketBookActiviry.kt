/*
 * Records a ledger entry for one project: the user picks a project from a server list, which sets
 * its id and management-fee ratio, types a project payment and a wage payment, and picks a date,
 * which loads invoice amounts and a commission for that project and day. Text watchers and network
 * callbacks write into the shared amount fields and recompute the management fee and net total
 * each time one changes. A date can only be picked once a project is chosen. Submit sends the
 * stored numbers plus the displayed invoice texts and an optional Base64 photo, and closes the
 * screen on success.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.GctimeEntity
import com.selretro.shijun.bean.PocketProjectEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.Arith
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter
import com.selretro.shijun.utils.GlideEngine
import com.selretro.shijun.utils.TimeUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 记账本界面
 */
class PocketBookActiviry : BaseAppActivity() {

    /**
     * These amounts live only in memory: text watchers and network callbacks update them, and
     * submit reads them.
     */
    var GCK = 0.0 //工程款
    var YJ = 0.0 //佣金
    var GL = 0.0//管理费
    var DF = 0.0//工资代发
    var HJ = 0.0//合计
    /**
     * A fraction, not a percent: the server's percentage divided by 100. It stays 0 until a
     * project is picked, so the fee shows 0 before that.
     */
    var glfBL = 0.0 //管理费比例

    /**
     * All three network requests on this screen go through this one model instance.
     */
    val mPersonalCenterModel = PersonalCenterModel()

    /**
     * Empty until a project is picked; the date picker checks this before it opens.
     */
    var pid = "" //项目id
    /**
     * Base64 text of the chosen image. It stays empty if no image is picked and is sent that way.
     */
    var photoImg = ""

    override fun initStatusBar() {
        statusBarColorForImageView()
    }


    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.activity_pocket_book
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        findViewById<TextView>(R.id.tvTJ).setOnClickListener {
            startActivity(Intent(mContext, PocketBookTjActiviry::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<EditText>(R.id.etGCK).apply {
            filters = arrayOf(ZeroEditInputFilter(2))
        }

        findViewById<EditText>(R.id.etGZDF).apply {
            filters = arrayOf(ZeroEditInputFilter(2))
        }

        findViewById<EditText>(R.id.etGZDF).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Clearing the field counts as 0, so the wage deduction drops out of the total and
                // an empty string is never parsed.
                DF = if (TextUtils.isEmpty(findViewById<EditText>(R.id.etGZDF).text.toString())) {
                    0.00
                } else {
                    findViewById<EditText>(R.id.etGZDF).text.toString().toDouble()
                }
                // The total is always GCK - YJ - GL - DF, and the same formula is repeated in the
                // GCK watcher, the project picker and the date lookup. Keep them all in step. For example,
                // 10000 - 200 - 500 - 1000 = 8300.
                HJ = GCK - YJ - GL - DF
                // Only the shown value is rounded to two places; HJ itself stays unrounded and is
                // the value sent on submit.
                findViewById<TextView>(R.id.tvHJ).text = Arith.round(HJ, 2).toString()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // The payment amount drives both the management fee and the total, so this watcher
        // recomputes the fee before the total.
        findViewById<EditText>(R.id.etGCK).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                GCK = if (TextUtils.isEmpty(findViewById<EditText>(R.id.etGCK).text.toString())) {
                    0.00
                } else {
                    findViewById<EditText>(R.id.etGCK).text.toString().toDouble()
                }
                /**
                 * 管理费
                 */
                GL = (Arith.round(GCK * glfBL, 2))
                findViewById<TextView>(R.id.tvGLF).text = GL.toString()

                HJ = GCK - YJ - GL - DF
                findViewById<TextView>(R.id.tvHJ).text = Arith.round(HJ, 2).toString()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        findViewById<TextView>(R.id.tvProject).setOnClickListener {
            getProjectName() //请求项目名称
        }

        findViewById<TextView>(R.id.tvStarTime).setOnClickListener {
            // The date lookup needs the project id, so a date cannot be picked before a project.
            if (TextUtils.isEmpty(pid)) {
                EasyToast.DEFAULT.show("请先选择工程")
            } else {
                // Each time the picker opens it resets to today, not to the last picked date.
                val selectedDate = Calendar.getInstance()
                selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
                pvTimeStart.setDate(selectedDate)
                pvTimeStart.show()
            }
        }

        findViewById<ImageView>(R.id.ivImg).setOnClickListener {  //图片
            // Opens the gallery for exactly one image; picking it shows it in the same ImageView
            // and keeps its Base64 form.
            PictureSelector.create(this@PocketBookActiviry)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(3)// 选择模式
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .videoQuality(0)// 视频录制质量 0 or 1
                .recordVideoSecond(60)//视频录制秒数
                .forResult(object : OnResultCallbackListener<LocalMedia?> {

                    override fun onResult(result: MutableList<LocalMedia?>?) {
                        // 图片选择结果回调
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val selectImg = BitmapFactory.decodeFile(result?.get(0)?.androidQToPath)
                            findViewById<ImageView>(R.id.ivImg)?.setImageBitmap(selectImg)
                            photoImg = TimeUtil.bitmapToBase64(selectImg)
                        } else {
                            val selectImg = BitmapFactory.decodeFile(result?.get(0)?.path)
                            findViewById<ImageView>(R.id.ivImg)?.setImageBitmap(selectImg)
                            photoImg = TimeUtil.bitmapToBase64(selectImg)
                        }
                    }

                    override fun onCancel() {
                        // 取消
                    }
                })
        }

        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {   //提交
            // Arguments follow getPocketBook's parameter order. YJ goes in as syInvoice, and the
            // commission label's text goes in as yjInvoice. The invoice values are sent as the
            // label strings, not re-parsed.
            getPocketBook(pid, findViewById<TextView>(R.id.tvStarTime).text.toString(), GCK, findViewById<TextView>(R.id.tvYK).text.toString(), findViewById<TextView>(R.id.tvJX).text.toString(), YJ, findViewById<TextView>(R.id.tvSKYJ).text.toString(), DF, GL, HJ, photoImg)
        }
    }


    /**
     * Built on first use. The listener refers to pvTimeStart inside its own lazy block, which
     * works because the listener runs only after the build has finished.
     */
    private val pvTimeStart: TimePickerView by lazy {  //开始时间选择器
        //设置范围
        val endCalendar = Calendar.getInstance() //当前时间
        val startCalendar = Calendar.getInstance() //当前时间
        val currentYear = startCalendar[Calendar.YEAR]
        val currentMonth = startCalendar[Calendar.MONTH]
        val currentDate = startCalendar[Calendar.DATE]
        val startCurrentYear = 2016

        // Month index 0 is January, so the earliest selectable day is January 1 of 2016. The
        // latest is today's month and day one year ahead.
        startCalendar[startCurrentYear, 0] = 1 // 开始时间为2016-01-01
        endCalendar[currentYear + 1, currentMonth] = currentDate // 结束时间为一年后的今天

        // The label is set first because the lookup reads the date back from it, already formatted
        // by getTime.
        TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            findViewById<TextView>(R.id.tvStarTime).text = getTime(date)

            pvTimeStart.dismiss()

            getFinanceProDate(pid, findViewById<TextView>(R.id.tvStarTime).text.toString())

        })
            .setRangDate(startCalendar, endCalendar) //起始终止年月日设定
            .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green)) //设置取消按钮颜色
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green)) //设置确定按钮颜色
            .build()
    }


    /**
     * 项目名称
     */
    fun getProjectName() {
        // Picker rows are built in the same order as result.data, so the chosen index maps
        // straight back to the project's title, id and fee.
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getFinancePro(object : BaseCallback<PocketProjectEntity> {
            override fun onSuccess(result: PocketProjectEntity) {
                cancelLoadingProgress()

                if (result.data?.isNotEmpty() == true) {
                    val datas: MutableList<String> = mutableListOf()

                    for (role in result.data!!) {
                        datas.add(role.title.toString())
                    }

                    val pvOptions = OptionsPickerBuilder(this@PocketBookActiviry,
                        OnOptionsSelectListener { options, option2, options2, v ->
                            findViewById<TextView>(R.id.tvProject).text = result.data?.get(options)?.title.toString()
                            pid = result.data?.get(options)?.id.toString()
                            // A null fee counts as 0. A value of 5 gives a ratio of 0.05, so a
                            // payment of 10000 gives a fee of 500.
                            glfBL = (result.data?.get(options)?.guanlifei ?: 0.0) / 100

                            // With no payment entered the fee and total stay as they are; the
                            // payment watcher recomputes them once an amount is typed.
                            if(GCK>0){ //若用户已输入工程款，选择项目后更新显示的管理费/合计
                                GL = (Arith.round(GCK * glfBL, 2))
                                findViewById<TextView>(R.id.tvGLF).text = GL.toString()

                                HJ = GCK - YJ - GL - DF
                                findViewById<TextView>(R.id.tvHJ).text = Arith.round(HJ, 2).toString()
                            }

                        })
                        .build<Any>()
                    pvOptions.setPicker(datas)
                    pvOptions.show()
                } else {
                    // An empty or null list shows this message, and no picker opens.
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
     * 获取所选日期的已开发票、进项发票及佣金
     */
    fun getFinanceProDate(pid: String, time: String) {
        showLoadingProgress("正在获取")
        // Null fields in the response show as 0.0. Both commission labels get sy_invoice, and that
        // value becomes YJ, which is taken off the total. For example, 10000 − 300 − 500 − 0 =
        // 9200.
        mPersonalCenterModel.getFinanceProDate(pid, time, object : BaseCallback<GctimeEntity> {
            override fun onSuccess(result: GctimeEntity) {
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvYK).text = (result.data?.yk_invoice ?: 0.0).toString()
                findViewById<TextView>(R.id.tvJX).text = (result.data?.jx_invoice ?: 0.0).toString()
                findViewById<TextView>(R.id.tvDKYJ).text = (result.data?.sy_invoice ?: 0.0).toString()
                findViewById<TextView>(R.id.tvSKYJ).text = (result.data?.sy_invoice ?: 0.0).toString()
                YJ = result.data?.sy_invoice ?: 0.00

                HJ = GCK - YJ - GL - DF
                findViewById<TextView>(R.id.tvHJ).text = Arith.round(HJ, 2).toString()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }


    /**
     * 添加账本
     */
    fun getPocketBook(pid: String,
                      time: String,
                      gcMoney: Double,
                      ykInvoice: String,
                      jxInvoice: String,
                      syInvoice: Double,
                      yjInvoice: String,
                      gzMoney: Double,
                      glMoney: Double,
                      money: Double,
                      img: String) {
        // Shows the server message and closes the screen only on success. On error the screen
        // stays open with its input, so the user can submit again.
        showLoadingProgress("")
        mPersonalCenterModel.getPocketBook(pid, time, gcMoney, ykInvoice, jxInvoice, syInvoice, yjInvoice, gzMoney, glMoney,
            money, img, object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(result.msg)
                    ActivityStackManager.instances.finish()
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }


    /**
     * 日期格式化为 yyyy-MM-dd
     */
    fun getTime(date: Date): String {
        // Makes a new formatter on every call in the default locale, giving a zero-padded
        // year-month-day string that the date lookup and submit both reuse.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
