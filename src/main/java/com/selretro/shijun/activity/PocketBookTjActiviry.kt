/*
 * Lists statistics entries fetched through PersonalCenterModel.getBzmoney, first with an empty
 * project and date, then with the user's choices. Tapping the project field fetches the project
 * list with getFinancePro and shows it in an options picker, and the picked entry's id is stored
 * in pid. The date field opens a time picker that writes a yyyy-MM-dd string into tvStarTime. The
 * inquiry button reads pid and that text and reloads the list. Tapping a row opens
 * PocketBookDetailsActiviry with that row's item as the "data" extra.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.PocketBookTjAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.PocketBookTjEntity
import com.selretro.shijun.bean.PocketProjectEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_pocket_book_tj.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

//小本本统计
class PocketBookTjActiviry : BaseAppActivity() {

	/**
	 * Assigned in bindEvent, and getBzmoney's success callback writes into it.
	 */
	private lateinit var mPocketBookTjAdapter: PocketBookTjAdapter
	val mPersonalCenterModel = PersonalCenterModel()
	/**
	 * Empty until a project is picked, and the inquiry click refuses to query while it is empty.
	 */
	var pid ="" //所在工程ID
	//时间选择器(工程开始时间)
	private val pvTimeStart: TimePickerView by lazy {
		// The picker is built lazily on the first date tap. Its lower bound comes from set(2016,
		// 0, 1), where Calendar months are zero-based. Its upper bound is today's month and day
		// one year ahead.
		val instance = Calendar.getInstance()
		val instance1 = Calendar.getInstance()
		val maxYear = instance1.get(Calendar.YEAR)
		val maxMonth = instance1.get(Calendar.MONTH)
		val maxDay = instance1.get(Calendar.DAY_OF_MONTH)
		instance.set(2016, 0, 1)
		instance1.set(maxYear + 1, maxMonth, maxDay)
		// The chosen date goes into tvStarTime, which the inquiry click then sends as the time
		// parameter.
		TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
			tvStarTime.text = getTime(date)
			pvTimeStart.dismiss()
		}).setRangDate(instance, instance1)
				.setCancelColor(ContextCompat.getColor(mContext, R.color.color_green))
				.setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green))
				.build()
	}

	override fun initView(): Int {
		return R.layout.activity_pocket_book_tj
	}

	override fun initStatusBar() {
		statusBarColorForImageView()
	}

	override fun bindEvent(savedInstanceState: Bundle?) {
		btnBack.setOnClickListener {
			ActivityStackManager.getInstances().finish()
		}
		tvProject.setOnClickListener {
			getProjectName()
		}
		tvStarTime.setOnClickListener {
			// Preselects today each time the picker opens, whatever was chosen before.
			val instance = Calendar.getInstance()
			var maxYear = instance.get(Calendar.YEAR)
			var maxMonth = instance.get(Calendar.MONTH)
			var maxDay = instance.get(Calendar.DAY_OF_MONTH)
			instance.set(maxYear, maxMonth, maxDay)
			pvTimeStart.setDate(instance)
			pvTimeStart.show()
		}
		val mContext = this@PocketBookTjActiviry.mContext
		mPocketBookTjAdapter = PocketBookTjAdapter(mContext, ArrayList(), R.layout.adapter_invoice_statidtic_list)
		mPocketBookTjAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
			override fun onItemClick(view: View, position: Int) {
				// The row's DataBean is passed as a Parcelable under "data", the key the details
				// screen reads.
				startActivity(Intent(mContext, PocketBookDetailsActiviry::class.java).putExtra("data", mPocketBookTjAdapter.getItem(position)))
				mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
			}
		})
		mRecyclerView.layoutManager = LinearLayoutManager(mContext)
		// With a zero change duration, rows refresh without a change animation.
		mRecyclerView.itemAnimator?.changeDuration = 0
		mRecyclerView.adapter = mPocketBookTjAdapter
		rlInquiry.setOnClickListener {
			val time = tvStarTime.text.toString()
			// Both the project and the date are needed before querying, unlike the first load in
			// initData.
			if (TextUtils.isEmpty(pid)) {
				EasyToast.DEFAULT.show("请选择工程")
				return@setOnClickListener
			}
			if (TextUtils.isEmpty(time)) {
				EasyToast.DEFAULT.show("请选择工程")
				return@setOnClickListener
			}
			getBzmoney(pid, time)
		}
	}

	override fun initData() {
		// The first load sends an empty project id and an empty date.
		getBzmoney("", "")
	}

	/**
	 * 获取工程名
	 */
	fun getProjectName() {
		showLoadingProgress("正在获取")
		mPersonalCenterModel.getFinancePro(object : BaseCallback<PocketProjectEntity> {
			override fun onSuccess(result: PocketProjectEntity) {
				cancelLoadingProgress()
				val list = ArrayList<String>()
				// When data is null or empty, a toast is shown instead of the picker.
				if (result.data?.isNotEmpty() == true) {
					for (s in result.data!!) {
						list.add(s.title.toString())
					}
					// options1 indexes both list and result.data, which share the same order. For
					// example, picking the third title (options1 = 2) sets pid to
					// result.data[2].id.
					val pickerBuilder: OptionsPickerView<String> = OptionsPickerBuilder(this@PocketBookTjActiviry, OnOptionsSelectListener { options1, option2, options3, v ->
						tvProject.text = result.data?.get(options1)?.title.toString()
						pid = result.data?.get(options1)?.id.toString()
						//返回的分别是三个级别的选中位置
					}).build<String>()
					pickerBuilder.setPicker(list)
					pickerBuilder.show()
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
	 * 获取小本本统计
	 */
	fun getBzmoney(pid: String, time: String) {
		// Both callbacks cancel this progress indicator before doing anything else.
		showLoadingProgress("")
		mPersonalCenterModel.getBzmoney(pid, time, object : BaseCallback<PocketBookTjEntity> {
			override fun onSuccess(result: PocketBookTjEntity) {
				cancelLoadingProgress()
				// Null data becomes an empty list, so the adapter is cleared rather than left
				// showing old rows.
				mPocketBookTjAdapter.updateData((result.data as MutableList<PocketBookTjEntity.DataBean>?) ?: mutableListOf())
			}

			override fun onError(message: String) {
				cancelLoadingProgress()
				EasyToast.DEFAULT.show(message)
			}
		})
	}

	fun getTime(date: Date): String {//可根据需要自行截取数据显示
		// Months and days are zero-padded, so month 3, day 5 gives "-03-05" after the year.
		val format = SimpleDateFormat("yyyy-MM-dd")
		return format.format(date)
	}
}
