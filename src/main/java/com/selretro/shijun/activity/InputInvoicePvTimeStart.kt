/*
 * Builds the date picker for the start-time field of the input-invoice screen. Each call to invoke
 * creates a new picker limited to 1 January 2016 through the same day one year from now. When the
 * user confirms a date, it is formatted with the activity's getTime and written into tvStarTime,
 * and the picker the activity stores as pvTimeStart is then dismissed.
 */
package com.selretro.shijun.activity

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selretro.shijun.R
import java.util.Calendar
import java.util.Date

internal class InputInvoicePvTimeStart constructor(activity: InputInvoiceActivity) : Function0<TimePickerView> {
    private val activity: InputInvoiceActivity

    override fun invoke(): TimePickerView {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val currentYear = endDate[Calendar.YEAR]
        val currentMonth = endDate[Calendar.MONTH]
        val currentDay = endDate[Calendar.DAY_OF_MONTH]
        // Calendar months are zero-based, so month 0 is January and the earliest date that can be
        // picked is 1 January 2016.
        startDate[2016, 0] = 1
        // The upper limit keeps today's month and day but moves the year forward by one, so dates
        // up to one year ahead can be picked.
        endDate[currentYear + 1, currentMonth] = currentDay
        val builder =
            TimePickerBuilder(activity.mContext, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    val tvStarTime: TextView
                    tvStarTime = activity.findViewById(R.id.tvStarTime)
                    tvStarTime.text = activity.getTime(date)
                    // The dismiss call goes through the activity's pvTimeStart field, not through
                    // a reference kept by this builder.
                    activity.pvTimeStart.dismiss()
                }
            })
        return builder.setRangDate(startDate, endDate)
            .setCancelColor(ContextCompat.getColor(activity.mContext, R.color.color_green))
            .setSubmitColor(ContextCompat.getColor(activity.mContext, R.color.color_green))
            .build()
    }

    init {
        this.activity = activity
    }
}
