/*
 * Shows a per-day attendance list for one summary record passed in by the caller, with the header
 * labels and totals chosen by a string "type" extra. bindEvent builds the empty RecyclerView
 * adapter, and initData fills the header, installs a row click listener and then loads the rows
 * into that adapter. Each branch of initData differs only in which labels it writes and which type
 * code it forwards. A tapped row opens PersonalAADActivity with the range and id extras this
 * screen received, plus the clicked row's name and id.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ADAAdapter
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_attendance_statistics.*

//考勤统计
class AttendanceStatisticsActivity : BaseAppActivity() {
    // Created in bindEvent and used in initData, so bindEvent must run first; reading the lateinit
    // field earlier throws UninitializedPropertyAccessException.
    private lateinit var mADAAdapter: ADAAdapter

    // Returns the layout resource for this screen; the synthetic view references such as rvList
    // and tvAllNum are looked up in this layout.
    override fun initView(): Int {
        return R.layout.activity_attendance_statistics
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    // Wires the back button and builds the list with an empty backing list; rows arrive only when
    // initData calls updateData.
    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // The adapter starts with a new empty ArrayList, so the list is blank until data is pushed
        // in.
        mADAAdapter = ADAAdapter(mContext, arrayListOf(), R.layout.adapter_aad)
        rvList.layoutManager = LinearLayoutManager(mContext)
        // A change duration of zero makes item change animations finish at once, so rows are
        // redrawn without a cross-fade when their content changes.
        rvList.itemAnimator?.changeDuration = 0
        rvList.adapter = mADAAdapter
    }

    override fun initData() {
        // The "data" extra must be present and be this nested bean type; a missing extra is null,
        // and casting null to this non-null type throws, so callers must always supply it.
        val bean = intent.getSerializableExtra("data") as PADEntity.DataBeanXX.DataBeanX
        // An unmatched or missing "type" falls through every branch: no labels are set and no
        // click listener is installed, but the rows are still loaded by the last line of this
        // method.
        when (intent.getStringExtra("type")) {
            "gz" -> {
                // The header total is the value concatenated with a unit suffix; for example, num
                // 12 and price 360 give "汇总：12 天" and "金额：360".
                tvAllNum.text = "汇总：" + bean.num + " 天"
                tvAllPrice.text = "金额：" + bean.price
                tvTime.text = "日期"
                tvNum.text = "工日"
                tvPrice.text = "金额"
                // Each branch installs its own listener, so only one listener is active and it
                // carries the type code of the branch that ran.
                mADAAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Inside the anonymous listener, intent still refers to this activity's
                        // launching intent, so start, end, pid and bid are passed on unchanged;
                        // name and id come from the adapter row at the tapped position, for
                        // example getItem(2) for the third row.
                        startActivity(
                            Intent(mContext, PersonalAADActivity::class.java)
                                .putExtra("start", intent.getStringExtra("start"))
                                .putExtra("end", intent.getStringExtra("end"))
                                .putExtra("pid", intent.getStringExtra("pid"))
                                .putExtra("bid", intent.getStringExtra("bid"))
                                .putExtra("name", mADAAdapter.getItem(position).name)
                                .putExtra("id", mADAAdapter.getItem(position).id)
                                .putExtra("type", "7")
                        )
                        // Called right after startActivity so the slide animations apply to this
                        // transition rather than to the default one.
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                })
            }
            "qj" -> {
                // In this branch the second header line puts bean.price after the count label.
                tvAllNum.text = "汇总：" + bean.num + " 时长"
                tvAllPrice.text = "次数：" + bean.price
                tvTime.text = "日期"
                tvNum.text = "请假时长"
                tvPrice.text = "扣除金额"
                mADAAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        startActivity(
                            Intent(mContext, PersonalAADActivity::class.java)
                                .putExtra("start", intent.getStringExtra("start"))
                                .putExtra("end", intent.getStringExtra("end"))
                                .putExtra("pid", intent.getStringExtra("pid"))
                                .putExtra("bid", intent.getStringExtra("bid"))
                                .putExtra("name", mADAAdapter.getItem(position).name)
                                .putExtra("id", mADAAdapter.getItem(position).id)
                                .putExtra("type", "4")
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                })
            }
            "zt" -> {
                // This branch reverses the header fields: bean.price goes into the total line with
                // the duration suffix and bean.num into the count line. The same layout is used by
                // the "cd" branch.
                tvAllNum.text = "汇总：" + bean.price + " 时长"
                tvAllPrice.text = "次数：" + bean.num
                tvTime.text = "日期"
                tvNum.text = "早退时长"
                tvPrice.text = "扣款金额"
                mADAAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        startActivity(
                            Intent(mContext, PersonalAADActivity::class.java)
                                .putExtra("start", intent.getStringExtra("start"))
                                .putExtra("end", intent.getStringExtra("end"))
                                .putExtra("pid", intent.getStringExtra("pid"))
                                .putExtra("bid", intent.getStringExtra("bid"))
                                .putExtra("name", mADAAdapter.getItem(position).name)
                                .putExtra("id", mADAAdapter.getItem(position).id)
                                .putExtra("type", "6")
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                })
            }
            "jb" -> {
                // Same header layout as the earlier amount-based branches, but with the duration
                // suffix on the total.
                tvAllNum.text = "汇总：" + bean.num + " 时长"
                tvAllPrice.text = "金额：" + bean.price
                tvTime.text = "日期"
                tvNum.text = "工时"
                tvPrice.text = "金额"
                mADAAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        startActivity(
                            Intent(mContext, PersonalAADActivity::class.java)
                                .putExtra("start", intent.getStringExtra("start"))
                                .putExtra("end", intent.getStringExtra("end"))
                                .putExtra("pid", intent.getStringExtra("pid"))
                                .putExtra("bid", intent.getStringExtra("bid"))
                                .putExtra("name", mADAAdapter.getItem(position).name)
                                .putExtra("id", mADAAdapter.getItem(position).id)
                                .putExtra("type", "3")
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                })
            }
            "cd" -> {
                // Like the "zt" branch, the total reads bean.price and the count reads bean.num;
                // only the column labels and the forwarded type code differ.
                tvAllNum.text = "汇总：" + bean.price + " 时长"
                tvAllPrice.text = "次数：" + bean.num
                tvTime.text = "日期"
                tvNum.text = "迟到时长"
                tvPrice.text = "扣款金额"
                mADAAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        startActivity(
                            Intent(mContext, PersonalAADActivity::class.java)
                                .putExtra("start", intent.getStringExtra("start"))
                                .putExtra("end", intent.getStringExtra("end"))
                                .putExtra("pid", intent.getStringExtra("pid"))
                                .putExtra("bid", intent.getStringExtra("bid"))
                                .putExtra("name", mADAAdapter.getItem(position).name)
                                .putExtra("id", mADAAdapter.getItem(position).id)
                                .putExtra("type", "5")
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                })
            }
            "kq" -> {
                // The header and column labels match the "gz" and "wq" branches; only the type
                // code sent on click tells these three apart.
                tvAllNum.text = "汇总：" + bean.num + " 天"
                tvAllPrice.text = "金额：" + bean.price
                tvTime.text = "日期"
                tvNum.text = "工日"
                tvPrice.text = "金额"
                mADAAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The extras are the same as in the other branches, only put in a
                        // different order; extras are keyed by name, so the order has no effect.
                        startActivity(
                            Intent(mContext, PersonalAADActivity::class.java)
                                .putExtra("start", intent.getStringExtra("start"))
                                .putExtra("end", intent.getStringExtra("end"))
                                .putExtra("pid", intent.getStringExtra("pid"))
                                .putExtra("bid", intent.getStringExtra("bid"))
                                .putExtra("id", mADAAdapter.getItem(position).id)
                                .putExtra("name", mADAAdapter.getItem(position).name)
                                .putExtra("type", "1")
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                })
            }
            "wq" -> {
                // Uses the same labels as the "gz" and "kq" branches, and forwards its own type
                // code on click.
                tvAllNum.text = "汇总：" + bean.num + " 天"
                tvAllPrice.text = "金额：" + bean.price
                tvTime.text = "日期"
                tvNum.text = "工日"
                tvPrice.text = "金额"
                mADAAdapter.setOnItemClickListener(object : MJBaseAdapter.MJItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        startActivity(
                            Intent(mContext, PersonalAADActivity::class.java)
                                .putExtra("start", intent.getStringExtra("start"))
                                .putExtra("end", intent.getStringExtra("end"))
                                .putExtra("pid", intent.getStringExtra("pid"))
                                .putExtra("bid", intent.getStringExtra("bid"))
                                .putExtra("name", mADAAdapter.getItem(position).name)
                                .putExtra("id", mADAAdapter.getItem(position).id)
                                .putExtra("type", "2")
                        )
                        mContext.overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                        )
                    }
                })
            }
        }
        // Runs after the when block regardless of type, so rows are shown even when no branch
        // matched. bean.data must be a non-null list of DataBean, because the unchecked cast
        // passes it straight to the adapter as its new contents.
        mADAAdapter.updateData(bean.data as MutableList<PADEntity.DataBeanXX.DataBeanX.DataBean>)
    }
}
