/*
 * Builds a work screen: a grid of rows that each open their own screen, three sections shown or
 * hidden by a stored authority value, and red count badges filled from a request made through
 * WorkModel. bindEvent sets the section visibility and wires every tap to startActivity followed
 * by a slide transition. initData attaches 21 lazily built badges to their rows. Both methods go
 * through requireView, which throws while the fragment has no view, so they only work after the
 * view is created. getIndexShenhe runs on each resume and each time the fragment is marked
 * visible, and writes each returned count into the badge with the matching number.
 */
package com.selretro.shijun.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.selretro.shijun.BaseAppFragment
import com.selretro.shijun.R
import com.selretro.shijun.activity.ADActivity
import com.selretro.shijun.activity.ASupplyActivity
import com.selretro.shijun.activity.AuxiliaryMaterialActivity
import com.selretro.shijun.activity.BonusApprovalActivity
import com.selretro.shijun.activity.BonusReceiptActivity
import com.selretro.shijun.activity.CurrentAccountApprovalActivity
import com.selretro.shijun.activity.CurrentAccountRegisterActivity
import com.selretro.shijun.activity.CurrentAccountRegistrationActivity
import com.selretro.shijun.activity.CurrentAccountSlipActivity
import com.selretro.shijun.activity.DepartmentCostApplicationActivity
import com.selretro.shijun.activity.DepartmentalExpensesApprovalActivity
import com.selretro.shijun.activity.DepartmentalExpensesPaymentSlipActivity
import com.selretro.shijun.activity.EmployeeInsuranceActivity
import com.selretro.shijun.activity.EmployeeSchedulActivity
import com.selretro.shijun.activity.EmployeeStatisticsActivity
import com.selretro.shijun.activity.EntryApprovalActivity
import com.selretro.shijun.activity.FaceApprovalActivity
import com.selretro.shijun.activity.FinancialStatisticsActivity
import com.selretro.shijun.activity.FineBillActivity
import com.selretro.shijun.activity.InputInvoiceActivity
import com.selretro.shijun.activity.InvoiceRegistrationActivity
import com.selretro.shijun.activity.LeaveApprovalActivity
import com.selretro.shijun.activity.MaterialApplyActivity
import com.selretro.shijun.activity.MaterialApprovalActivity
import com.selretro.shijun.activity.QuitApprovalActivity
import com.selretro.shijun.activity.ReceiptRollsActivity
import com.selretro.shijun.activity.ReimburseApprovalActivity
import com.selretro.shijun.activity.ReimbursementActivity
import com.selretro.shijun.activity.ReplaceCardApproveActivity
import com.selretro.shijun.activity.SalaryApprovalActivity
import com.selretro.shijun.activity.SalaryStatisticsActivity
import com.selretro.shijun.activity.ServiceEntranceActivity
import com.selretro.shijun.activity.SupplierFeeApprovalListActivity
import com.selretro.shijun.activity.SupplierFeeRegistrationActivity
import com.selretro.shijun.activity.SupplierPaymentApplicationActivity
import com.selretro.shijun.activity.SupplierPaymentApprovalActivity
import com.selretro.shijun.activity.SupplierPaymentSlipActivity
import com.selretro.shijun.activity.WageIssueCountActivity
import com.selretro.shijun.activity.WagePricingApproveActivity
import com.selretro.shijun.activity.WageReceiptActivity
import com.selretro.shijun.activity.WorkOvertimeApproveActivity
import com.selretro.shijun.activity.WorkPlanActivity
import com.selretro.shijun.bean.SHRedDian
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.WorkModel

import q.rorbin.badgeview.QBadgeView

/**
 * Extends BaseAppFragment, whose mContext is used here both as a Context and as the Activity whose
 * overridePendingTransition follows each launch, so it has to be an Activity.
 */
class WorkFragment : BaseAppFragment() {
    /**
     * One WorkModel per fragment instance; every badge refresh goes through it. Each
     * getIndexShenhe call passes a new callback, and nothing here cancels or orders earlier
     * requests, so whichever success arrives last sets the badges.
     */
    val mWorkModel = WorkModel()
    /**
     * Returns only the layout resource id; inflating it happens outside this class, and every
     * findViewById below searches the tree built from fragment_work.
     */
    override fun initView(): Int {
        return R.layout.fragment_work
    }

    /**
     * Does two jobs in order: sets the visibility of three sections from the saved authority, then
     * registers one click listener per row. setOnClickListener keeps a single listener per view,
     * so running this again replaces listeners rather than stacking them.
     */
    override fun bindEvent() {
        // Show or hide the finance sections depending on the user's authority level
        when (SharedPreferencesManager.loadString("Authority", "")) {
            "1" -> {
                // The stored value is compared as a string, so "1" matches here but a stored "01"
                // or " 1" falls through to the else branch and hides all three sections.
                requireView().findViewById<RelativeLayout>(R.id.rlEmployeeInsurance).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llFinancialRegistration).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llFinancialPayment).visibility=View.VISIBLE
            }
            "5" -> {
                // With "5", only llFinancialPayment stays visible; the other two are set to GONE,
                // so they take no space in the layout and receive no taps.
                requireView().findViewById<RelativeLayout>(R.id.rlEmployeeInsurance).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFinancialRegistration).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFinancialPayment).visibility=View.VISIBLE
            }
            "6" -> {
                // "6" is the mirror of "5" for the last two views: insurance and registration are
                // shown, payment is hidden.
                requireView().findViewById<RelativeLayout>(R.id.rlEmployeeInsurance).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llFinancialRegistration).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llFinancialPayment).visibility=View.GONE
            }
            else->{
                // Any other value, including the fallback returned when the key was never saved,
                // hides all three. Every branch sets all three views explicitly, so a state left
                // over from an earlier run of bindEvent never carries into the new one.
                requireView().findViewById<RelativeLayout>(R.id.rlEmployeeInsurance).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFinancialRegistration).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFinancialPayment).visibility=View.GONE
            }
        }
        // Listeners are attached whatever the authority; a view set to GONE, or one inside a GONE
        // container, cannot be tapped while hidden. Each block has the same two steps: start one
        // activity with a plain Intent that carries no extras, then choose the animation.
        requireView().findViewById<TextView>(R.id.tvServiceEntrance).setOnClickListener {
            startActivity(
                Intent(mContext, ServiceEntranceActivity::class.java)
            )
            // overridePendingTransition must come right after startActivity to apply to that
            // launch: the new screen slides in from the right while this one slides out to the
            // left. It is an Activity method, which is why it goes through mContext.
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // Every block from here on follows the same shape. To add a row, add its id to
        // fragment_work and copy a block; to give it a count, also add a badge, bind it in
        // initData and set it in onSuccess.
        requireView().findViewById<LinearLayout>(R.id.llWorkPlan).setOnClickListener {
            startActivity(
                Intent(mContext, WorkPlanActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // The row id and the screen name differ here: llEmployeeInOut opens
        // EmployeeSchedulActivity.
        requireView().findViewById<LinearLayout>(R.id.llEmployeeInOut).setOnClickListener {
            startActivity(
                Intent(mContext, EmployeeSchedulActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // llAS opens ADActivity.
        requireView().findViewById<LinearLayout>(R.id.llAS).setOnClickListener {
            startActivity(
                Intent(mContext, ADActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // From this row on, several rows also carry a badge bound in initData. The badge is bound
        // to the same view that holds this listener; badge 1 sits on llEntryApproval.
        requireView().findViewById<LinearLayout>(R.id.llEntryApproval).setOnClickListener {
            startActivity(
                Intent(mContext, EntryApprovalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llLeaveApproval).setOnClickListener {
            startActivity(
                Intent(mContext, LeaveApprovalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llQuitApproval).setOnClickListener {
            startActivity(
                Intent(mContext, QuitApprovalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llSalaryApproval).setOnClickListener {
            startActivity(
                Intent(mContext, SalaryApprovalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llReimburseApproval).setOnClickListener {
            startActivity(
                Intent(mContext, ReimburseApprovalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llMaterialApproval).setOnClickListener {
            startActivity(
                Intent(mContext, MaterialApprovalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llBonusApproval).setOnClickListener {
            startActivity(
                Intent(mContext, BonusApprovalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llReplaceCardApprove).setOnClickListener {
            startActivity(
                Intent(mContext, ReplaceCardApproveActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // llWorkOvertime opens WorkOvertimeApproveActivity and carries badge 17, filled from
        // jb_num.
        requireView().findViewById<LinearLayout>(R.id.llWorkOvertime).setOnClickListener {
            startActivity(
                Intent(mContext, WorkOvertimeApproveActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llMaterialApply).setOnClickListener {
            startActivity(
                Intent(mContext, MaterialApplyActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llSupplierPaymentApproval).setOnClickListener {
            startActivity(
                Intent(mContext, SupplierPaymentApprovalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // The id is spelled llDeparmentalExpensesApproval, exactly as in the layout; badge 20 is
        // bound to this row.
        requireView().findViewById<LinearLayout>(R.id.llDeparmentalExpensesApproval).setOnClickListener {
            startActivity(
                Intent(mContext, DepartmentalExpensesApprovalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // llFeeRegistration opens SupplierFeeApprovalListActivity and carries badge 18.
        // SupplierFeeRegistrationActivity is opened by the separate llSupplierFeeRegistration row
        // further down.
        requireView().findViewById<LinearLayout>(R.id.llFeeRegistration).setOnClickListener {
            startActivity(
                Intent(mContext, SupplierFeeApprovalListActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // llFaceApproval carries badge 19, filled from by2_num.
        requireView().findViewById<LinearLayout>(R.id.llFaceApproval).setOnClickListener {
            startActivity(
                Intent(mContext, FaceApprovalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llSupplierPaymentApplication).setOnClickListener {
            startActivity(
                Intent(mContext, SupplierPaymentApplicationActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llDepartmentCostApplication).setOnClickListener {
            startActivity(
                Intent(mContext, DepartmentCostApplicationActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // llCurrentAccounRegister, spelled as in the layout, opens CurrentAccountRegisterActivity.
        // That is a different screen from CurrentAccountRegistrationActivity, which
        // llCurrentAccountRegistration opens below.
        requireView().findViewById<LinearLayout>(R.id.llCurrentAccounRegister).setOnClickListener {
            startActivity(
                Intent(mContext, CurrentAccountRegisterActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llCurrentAccountApproval).setOnClickListener {
            startActivity(
                Intent(mContext, CurrentAccountApprovalActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llCurrentAccountSlip).setOnClickListener {
            startActivity(
                Intent(mContext, CurrentAccountSlipActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llWageIssueCount).setOnClickListener {
            startActivity(
                Intent(mContext, WageIssueCountActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llSalaryStatistics).setOnClickListener {
            startActivity(
                Intent(mContext, SalaryStatisticsActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // llEmployeeData opens EmployeeStatisticsActivity.
        requireView().findViewById<LinearLayout>(R.id.llEmployeeData).setOnClickListener {
            startActivity(
                Intent(mContext, EmployeeStatisticsActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // This listener is on llEmployeeInsurance, while the authority switch changes
        // rlEmployeeInsurance. They are looked up by different ids, so renaming one in the layout
        // does not affect the other's lookup.
        requireView().findViewById<LinearLayout>(R.id.llEmployeeInsurance).setOnClickListener {
            startActivity(
                Intent(mContext, EmployeeInsuranceActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // llWageReceipt carries badge 11, filled from fk_num1.
        requireView().findViewById<LinearLayout>(R.id.llWageReceipt).setOnClickListener {
            startActivity(
                Intent(mContext, WageReceiptActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // llBonusReceipt carries badge 15, filled from fk_num5.
        requireView().findViewById<LinearLayout>(R.id.llBonusReceipt).setOnClickListener {
            startActivity(
                Intent(mContext, BonusReceiptActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llReimbursement).setOnClickListener {
            startActivity(
                Intent(mContext, ReimbursementActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llSupplierPaymentSlip).setOnClickListener {
            startActivity(
                Intent(mContext, SupplierPaymentSlipActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llInvoiceRegistration).setOnClickListener {
            startActivity(
                Intent(mContext, InvoiceRegistrationActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llInputInvoice).setOnClickListener {
            startActivity(
                Intent(mContext, InputInvoiceActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llReceiptRolls).setOnClickListener {
            startActivity(
                Intent(mContext, ReceiptRollsActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llFinancialStatistics).setOnClickListener {
            startActivity(
                Intent(mContext, FinancialStatisticsActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // llSupplierFeeRegistration opens SupplierFeeRegistrationActivity, not the approval list
        // reached from llFeeRegistration.
        requireView().findViewById<LinearLayout>(R.id.llSupplierFeeRegistration).setOnClickListener {
            startActivity(
                Intent(mContext, SupplierFeeRegistrationActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llCurrentAccountRegistration).setOnClickListener {
            startActivity(
                Intent(mContext, CurrentAccountRegistrationActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llASupply).setOnClickListener {
            startActivity(
                Intent(mContext, ASupplyActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // llFuCai opens AuxiliaryMaterialActivity.
        requireView().findViewById<LinearLayout>(R.id.llFuCai).setOnClickListener {
            startActivity(
                Intent(mContext, AuxiliaryMaterialActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llFineBill).setOnClickListener {
            startActivity(
                Intent(mContext, FineBillActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llWagePricingApprove).setOnClickListener {
            startActivity(
                Intent(mContext, WagePricingApproveActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        // llDepartmentPaymentSlip opens DepartmentalExpensesPaymentSlipActivity.
        requireView().findViewById<LinearLayout>(R.id.llDepartmentPaymentSlip).setOnClickListener {
            startActivity(
                Intent(mContext, DepartmentalExpensesPaymentSlipActivity::class.java)
            )
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
    }

    /**
     * There are 21 badge properties, each built on first access with mContext. Kotlin's lazy is
     * synchronized by default, so each property yields one instance per fragment. The number in
     * the name is the only link between the row a badge is bound to in initData and the count it
     * gets in onSuccess.
     */
    private val mQBadgeView1: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView2: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView3: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView4: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    /**
     * Like the others, this is only constructed when initData or getIndexShenhe first reads it;
     * until initData binds it, it is attached to no row.
     */
    private val mQBadgeView5: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView6: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView7: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView8: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView9: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView10: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView11: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView12: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView13: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView14: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView15: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView16: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView17: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView18: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView19: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView20: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }
    private val mQBadgeView21: QBadgeView by lazy {
        QBadgeView(
            mContext
        )
    }

    /**
     * Gives each badge a red background and binds it to its row. Each statement is a chain:
     * setBadgeBackgroundColor returns the badge, so bindTarget runs on the same instance. It needs
     * the view to exist, because requireView throws otherwise.
     */
    override fun initData() {
        // Each line here pairs with one line in onSuccess by number. For example, badge 1 on
        // llEntryApproval takes rz_num, and badge 10 on llWagePricingApprove takes gzdj_num.
        mQBadgeView1.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llEntryApproval))
        mQBadgeView2.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llLeaveApproval))
        mQBadgeView3.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llQuitApproval))
        mQBadgeView4.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llSalaryApproval))
        mQBadgeView5.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llReimburseApproval))
        // Badge 6 sits on llCurrentAccountApproval and takes clsq_num, even though the row order
        // here differs from the order of the click listeners above.
        mQBadgeView6.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llCurrentAccountApproval))
        mQBadgeView7.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llBonusApproval))
        mQBadgeView8.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llSupplierPaymentApproval))
        mQBadgeView9.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llReplaceCardApprove))
        mQBadgeView10.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llWagePricingApprove))
        // Badges 11 to 16 take fk_num1 to fk_num6 in turn, so 11 on llWageReceipt gets fk_num1 and
        // 16 on llCurrentAccountSlip gets fk_num6; badge 21 gets fk_num7.
        mQBadgeView11.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llWageReceipt))
        mQBadgeView12.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llSupplierPaymentSlip))
        mQBadgeView13.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llDepartmentPaymentSlip))
        mQBadgeView14.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llReimbursement))
        mQBadgeView15.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llBonusReceipt))
        mQBadgeView16.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llCurrentAccountSlip))
        mQBadgeView17.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llWorkOvertime))
        // Badges 18, 19 and 20 take by1_num, by2_num and by3_num, on llFeeRegistration,
        // llFaceApproval and llDeparmentalExpensesApproval respectively.
        mQBadgeView18.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llFeeRegistration))
        mQBadgeView19.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llFaceApproval))
        mQBadgeView20.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llDeparmentalExpensesApproval))
        mQBadgeView21.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById(R.id.llDepartmentPaymentSlip))
    }

    /**
     * The counts are refreshed on every resume, so coming back from any screen launched above
     * re-reads them.
     */
    override fun onResume() {
        super.onResume()
        getIndexShenhe()
    }

    /**
     * This is the older pager visibility signal, deprecated in AndroidX. It can arrive in addition
     * to onResume, so one appearance of the fragment may start two requests.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a change to visible triggers a refresh; becoming hidden does nothing.
        if (isVisibleToUser) {
            getIndexShenhe()
        }
    }

    /**
     * Hands a callback to WorkModel and returns; the badges change only when onSuccess runs. It is
     * not private, so code outside the class can call it to force a refresh.
     */
    fun getIndexShenhe() {
        mWorkModel.getIndexShenhe(object : BaseCallback<SHRedDian> {
            // Every badge is overwritten on each success, never incremented. Each count is read
            // through result.data with a safe call and falls back to 0. So if data is null, all 21
            // badges get 0; if data has qj_num 3 and no rz_num, badge 2 shows 3 and badge 1 gets
            // 0. Views may only be changed on the main thread, so the callback has to be delivered
            // there.
            override fun onSuccess(result: SHRedDian) {
                mQBadgeView1.badgeNumber = result.data?.rz_num ?: 0
                mQBadgeView2.badgeNumber = result.data?.qj_num ?: 0
                mQBadgeView3.badgeNumber = result.data?.lz_num ?: 0
                mQBadgeView4.badgeNumber = result.data?.gz_num ?: 0
                mQBadgeView5.badgeNumber = result.data?.bx_num ?: 0
                mQBadgeView6.badgeNumber = result.data?.clsq_num ?: 0
                mQBadgeView7.badgeNumber = result.data?.jj_num ?: 0
                // Badge 8, bound to llSupplierPaymentApproval, takes clck_num; field names are
                // used as the server bean defines them.
                mQBadgeView8.badgeNumber = result.data?.clck_num ?: 0
                mQBadgeView9.badgeNumber = result.data?.bk_num ?: 0
                mQBadgeView10.badgeNumber = result.data?.gzdj_num ?: 0
                mQBadgeView11.badgeNumber = result.data?.fk_num1 ?: 0
                mQBadgeView12.badgeNumber = result.data?.fk_num2 ?: 0
                mQBadgeView13.badgeNumber = result.data?.fk_num3 ?: 0
                mQBadgeView14.badgeNumber = result.data?.fk_num4 ?: 0
                mQBadgeView15.badgeNumber = result.data?.fk_num5 ?: 0
                mQBadgeView16.badgeNumber = result.data?.fk_num6 ?: 0
                // Badge 17 breaks the numeric field pattern: it reads jb_num for llWorkOvertime,
                // placed between the fk_num6 and by1_num lines.
                mQBadgeView17.badgeNumber = result.data?.jb_num ?: 0
                mQBadgeView18.badgeNumber = result.data?.by1_num ?: 0
                mQBadgeView19.badgeNumber = result.data?.by2_num ?: 0
                mQBadgeView20.badgeNumber = result.data?.by3_num ?: 0
                mQBadgeView21.badgeNumber = result.data?.fk_num7 ?: 0
            }

            // Failures change nothing: the badges keep whatever numbers the last success left. No
            // retry is made until the next resume or the next time the fragment becomes visible.
            override fun onError(message: String) {

            }
        })
    }
}
