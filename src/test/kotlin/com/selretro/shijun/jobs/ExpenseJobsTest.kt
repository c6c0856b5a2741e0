/*
 * Drives the app's expense screens end to end under Robolectric. Each test queues canned server
 * replies on backend, opens screens from the home screen or directly, and fills forms through
 * pickers, typing, photos and face capture. It then checks both the request fields the screens
 * sent and the text they show. The private helpers share one pattern: wait for the asynchronous UI
 * to reach a state, act, then run the main looper so posted work completes before the next
 * assertion. A screen started for a result only sees that result when returnTo hands it back, so
 * tests call it after each detail screen that finishes. The shared projects, teams, suppliers and
 * process lists supply the ids that the sent-field assertions expect.
 */
package com.selretro.shijun.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.AppTest
import com.selretro.shijun.R
import com.selretro.shijun.activity.CurrentAccountApplyAnnalActivity
import com.selretro.shijun.activity.CurrentAccountApprovalActivity
import com.selretro.shijun.activity.CurrentAccountApprovalDetailsActivity
import com.selretro.shijun.activity.CurrentAccountDetailsActivity
import com.selretro.shijun.activity.CurrentAccountRegisterActivity
import com.selretro.shijun.activity.CurrentAccountSlipActivity
import com.selretro.shijun.activity.CurrentAccountSlipDetailsActivity
import com.selretro.shijun.activity.DepartmentCostApplicationActivity
import com.selretro.shijun.activity.DepartmentalExpensesApplyDetailsActivity
import com.selretro.shijun.activity.DepartmentalExpensesApplyInfoActivity
import com.selretro.shijun.activity.DepartmentalExpensesApprovalActivity
import com.selretro.shijun.activity.DepartmentalExpensesPaymentSlipActivity
import com.selretro.shijun.activity.DepartmentalExpensesPaymentSlipInfoActivity
import com.selretro.shijun.activity.ReimburseApplyActivity
import com.selretro.shijun.activity.ReimburseApplyAnnalActivity
import com.selretro.shijun.activity.ReimburseApplyAnnalDetailsActivity
import com.selretro.shijun.activity.ReimburseApprovalActivity
import com.selretro.shijun.activity.ReimburseApprovalDetailsActivity
import com.selretro.shijun.activity.ReimbursementActivity
import com.selretro.shijun.activity.ReimbursementDetailsActivity
import com.selretro.shijun.activity.SupplierFeeApplyListActivity
import com.selretro.shijun.activity.SupplierFeeApprovalListActivity
import com.selretro.shijun.activity.SupplierFeeRegistrationActivity
import com.selretro.shijun.activity.SupplierPaymentApplicationActivity
import com.selretro.shijun.activity.SupplierPaymentApplyAnnalActivity
import com.selretro.shijun.activity.SupplierPaymentApprovalActivity
import com.selretro.shijun.activity.SupplierPaymentDetailsActivity
import com.selretro.shijun.activity.SupplierPaymentSlipActivity
import com.selretro.shijun.activity.SupplierPaymentSlipDetailsActivity
import com.selretro.shijun.activity.TotalExpensesDetailsActivity
import com.selretro.shijun.dialog.AddSupplierActivityDialog
import com.selretro.shijun.fragment.WorkFragment
import com.selretro.shijun.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import q.rorbin.badgeview.QBadgeView

/** Jobs #52-#62: reimbursement, petty cash, supplier fees and payments, current accounts. */
class ExpenseJobsTest : AppTest() {

    /**
     * Project picker source; option 0 has id 3 and option 1 has id 4, so picking option 1 makes
     * the screens send pid "4".
     */
    private val projects = listOf(mapOf("id" to 3, "title" to "一号楼"), mapOf("id" to 4, "title" to "二号楼"))
    /**
     * Team picker source; option 0 sends bid "8" and option 1 sends bid "9".
     */
    private val teams = listOf(mapOf("id" to 8, "title" to "木工班"), mapOf("id" to 9, "title" to "瓦工班"))
    /**
     * Supplier records with string ids; the supplier payment form copies yifa, sheng and zong into
     * tvPaid, tvRemaining and tvTotalAmount and back into its request, and the second entry's
     * sheng of 50 is the limit that supplierPaymentChecksFieldsAndRemainingBalance runs into.
     */
    private val suppliers = listOf(
            mapOf("id" to "61", "nickname" to "建材行", "name" to "赵六", "card_number" to "6222001", "open_bank" to "工商银行", "yifa" to "100", "sheng" to "900", "zong" to "1000"),
            mapOf("id" to "62", "nickname" to "五金店", "name" to "钱七", "card_number" to "6222002", "open_bank" to "农业银行", "yifa" to "0", "sheng" to "50", "zong" to "50"))
    /**
     * One-step approval flow; while static is 1, detail screens build their waiting status from
     * this entry's name.
     */
    private val process = listOf(mapOf("name" to "王经理", "static" to 1, "update_time" to "2024-05-02"))

    /**
     * Runs the tasks already queued on the paused main looper, so callbacks posted by clicks and
     * results handed to the main thread take effect before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps [id] and picks option [index] in the list dialog (picker or photo list) that it opens. */
    private fun choose(activity: Activity, id: Int, index: Int) {
        // Remembers the dialog showing before the tap, so the wait below can't be satisfied by an
        // earlier picker that is still the latest dialog.
        val before = ShadowDialog.getLatestDialog()
        click(activity, id)
        // Only a new AlertDialog that is showing counts; the wait is there because the dialog need
        // not be up when the click returns.
        waitFor { ShadowDialog.getLatestDialog().let { it !== before && it is AlertDialog && it.isShowing } }
        pickOption(index)
    }

    /** The view [viewId] in row [position] of the list [listId], once the list holds that row. */
    private fun row(activity: Activity, listId: Int, position: Int, viewId: Int): View {
        val list = activity.findViewById<RecyclerView>(listId)
        // Rows come from asynchronous loads, so the list is polled until the adapter holds more
        // than position items.
        waitFor { (list.adapter?.itemCount ?: 0) > position }
        // A fixed 1080 by 20000 measure and layout binds every row of these short lists, so
        // findViewHolderForAdapterPosition below returns a holder; with a smaller height, rows
        // past the bottom could stay unbound and the !! would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(viewId)
    }

    private fun rowText(activity: Activity, listId: Int, position: Int, viewId: Int) =
            (row(activity, listId, position, viewId) as TextView).text.toString()

    /**
     * Counts adapter items, not laid-out views, so it sees a removal as soon as the adapter
     * reports it; the !! throws if the list has no adapter yet.
     */
    private fun rows(activity: Activity, listId: Int = R.id.mRecyclerView) = activity.findViewById<RecyclerView>(listId).adapter!!.itemCount

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Hands the result [screen] finished with back to [caller], which started it for a result. */
    private fun returnTo(caller: Activity, screen: Activity) {
        // The result code and intent are read only after the screen has called finish, so they are
        // final.
        waitFor { screen.isFinishing }
        // Takes the intent the caller started for a result and delivers the finished screen's code
        // and data to it, which is how onActivityResult runs in these tests; the caller must have
        // such a pending intent.
        shadowOf(caller).receiveResult(shadowOf(caller).nextStartedActivityForResult.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Lets the caller's reaction to the result, such as reloading its list, run before the
        // test goes on.
        idle()
    }

    /** Pays on a payment-slip detail: picks 公司账户支付, a receipt photo, and confirms "确认付款吗？". */
    private fun pay(detail: Activity) {
        // The status text appears only after the detail has loaded, so the pay controls are
        // touched only then.
        waitFor { text(detail, R.id.tvStatus) == "未付款" }
        // Option 1 is the method that the tests expect back as fk_type "公司账户支付".
        choose(detail, R.id.tvPayType, 1)
        // First entry of the photo list; each test that pays first calls devicePhoto, and the
        // payment requests then carry a non-empty f_img or fk_img.
        choose(detail, R.id.ivSingleReceipt, 0)
        click(detail, R.id.tvButton)
        // The confirmation is a custom dialog whose message sits in R.id.description and whose
        // confirm control is R.id.tvStart.
        val confirm = latestDialog()
        assertEquals("确认付款吗？", confirm.findViewById<TextView>(R.id.description).text.toString())
        confirm.findViewById<View>(R.id.tvStart).performClick()
        idle()
    }

    /** Agrees in the amount dialog of the V$ lists with [amount]. */
    private fun agreeAmount(amount: String) {
        // Acts on whatever dialog is latest, so a row's agree control must already have opened the
        // amount dialog; nothing here waits for it.
        val dialog = latestDialog()
        // The text is set directly; an empty string exercises the 请输入金额 check.
        dialog.findViewById<TextView>(R.id.etPrice).text = amount
        // roundBtn submits; the dialog compares the amount with the applied sum shown in its
        // tvPrice before anything is sent.
        dialog.findViewById<View>(R.id.roundBtn).performClick()
        idle()
    }

    /** The detail reply shared by the reimbursement screens. */
    private fun claimDetail(static: Int, fk: Int = 0) = mapOf("id" to 21, "name" to "李四", "l_code" to "BX001", "pname" to "一号楼",
            "bname" to "木工班", "le" to "交通费", "amount" to "120", "info" to "打车", "shenhe" to "王经理", "static" to static, "fk" to fk,
            "fk_type" to "公司账户支付", "list" to process)

    /**
     * Worker flow: fills the reimbursement form, submits through face capture and checks the
     * Claim/add fields, then opens the first record and revokes it.
     */
    @Test
    fun workerAppliesForReimbursementAndRevokesIt() {
        backend.reply("index/getUser_project", "1", "ok", projects)
                .reply("index/getUser_banzu", "1", "ok", teams)
                .reply("Claim/lev", "1", "ok", listOf(mapOf("title" to "交通费"), mapOf("title" to "餐费")))
                .reply("Claim/add", "1", "提交成功")
                .reply("Claim/lists", "1", "ok", listOf(
                        mapOf("id" to 21, "amount" to "120", "pid" to "一号楼", "bid" to "木工班", "add_time" to "2024-05-01", "static" to 1),
                        mapOf("id" to 22, "amount" to "80", "pid" to "二号楼", "bid" to "瓦工班", "add_time" to "2024-05-02", "static" to 2)))
                .reply("Claim/cl_view", "1", "ok", claimDetail(1))
                .reply("Claim/del", "1", "已撤销")
        // Gives the ivImg photo pick below an image to return; img and imgs are later asserted to
        // be non-empty.
        devicePhoto()
        val main = main("0")
        click(main, R.id.llReimburseApply)
        val apply = follow(main, ReimburseApplyActivity::class.java)
        choose(apply, R.id.tvProject, 1)
        choose(apply, R.id.tvBanZu, 0)
        choose(apply, R.id.tvType, 1)
        type(apply, R.id.etPrice, "120")
        type(apply, R.id.etCause, "打车")
        choose(apply, R.id.ivImg, 0)
        click(apply, R.id.tvSubmit)
        captureFace(apply)
        val sent = sentOnce("Claim/add")
        // Traced values: pid "4" is the id of projects[1], bid "8" is teams[0], and le "餐费" is the
        // second Claim/lev title.
        assertEquals(listOf("5", "4", "8", "餐费", "120", "打车"), listOf("uid", "pid", "bid", "le", "amount", "info").map { sent[it] })
        assertTrue((sent["img"] as String).isNotEmpty() && (sent["imgs"] as String).isNotEmpty())
        // The team list is requested once, for the chosen project id 4.
        assertEquals("4", backend.sent("index/getUser_banzu").single()["id"])
        waitFor { toast() == "提交成功" }

        // After the success toast, the apply screen opens its records list without a tap.
        val records = follow(apply, ReimburseApplyAnnalActivity::class.java)
        // Row 0 is the first Claim/lists entry, shown as "报销金额：" plus its amount.
        assertEquals("报销金额：120", rowText(records, R.id.mRecyclerView, 0, R.id.tvCost))
        assertEquals("工程名称：二号楼", rowText(records, R.id.mRecyclerView, 1, R.id.tvProjectName))
        // The records list loads with an empty static, the same value the unfiltered first tab
        // sends in approvalListFiltersByDatesProjectTeamNameAndTab.
        assertEquals("", backend.sent("Claim/lists").first()["static"])
        // tlItem is the tappable row container that opens the detail for that record.
        row(records, R.id.mRecyclerView, 0, R.id.tlItem).performClick()
        val detail = follow(records, ReimburseApplyAnnalDetailsActivity::class.java)
        // claimDetail(1) gives static 1, so the status reads as waiting on the flow's approver and
        // the button offers 撤销.
        waitFor { text(detail, R.id.tvStatus) == "等待王经理审批" }
        assertEquals("报销类型：交通费", text(detail, R.id.tvType))
        assertEquals("撤销", text(detail, R.id.tvButton))
        click(detail, R.id.tvButton)
        // The detail finishes after the revoke and reports back; the records screen reacts only
        // once that result is delivered.
        returnTo(records, detail)
        assertEquals("21", sentOnce("Claim/del")["id"])
        // Claim/lists still replies with two entries, yet one row is expected once the revoke
        // result is back.
        waitFor { rows(records) == 1 }
    }

    /**
     * Approver flow: agrees to one row straight from the list, then refuses the next one from its
     * detail screen. Requests carry the flow_id, not the record id: agreeing to row 0 sends 31,
     * and refusing the row that then moved into position 0 sends 32.
     */
    @Test
    fun managerApprovesReimbursementsFromListAndDetail() {
        backend.reply("Claim/listes", "1", "ok", mapOf("money" to "200", "list" to listOf(
                mapOf("id" to 21, "flow_id" to 31, "name" to "李四", "pid" to "一号楼", "bid" to "木工班", "amount" to "120", "static" to "1"),
                mapOf("id" to 22, "flow_id" to 32, "name" to "王五", "pid" to "二号楼", "bid" to "瓦工班", "amount" to "80", "static" to "1"))))
                .reply("Claim/su", "1", "已同意").reply("Claim/nos", "1", "已拒绝")
                .reply("Claim/cl_view", "1", "ok", claimDetail(1))
        val main = main("2")
        click(main, R.id.llReimburseApproval)
        val list = follow(main, ReimburseApprovalActivity::class.java)
        // "合计：" shows the money field of the listes reply, so this also waits for the first load.
        waitFor { text(list, R.id.tvPrice) == "合计：200" }
        assertEquals("劳务工人名称：王五", rowText(list, R.id.mRecyclerView, 1, R.id.tvName))
        // The first list request sends uid 5 and an empty static.
        assertEquals(mapOf("uid" to "5", "static" to ""), backend.sent("Claim/listes").first().filterKeys { it == "uid" || it == "static" })
        row(list, R.id.mRecyclerView, 0, R.id.btn_agree).performClick()
        // saas_id is left out of the comparison; the agree control sends user_id 5 and id 31, the
        // flow_id of row 0.
        assertEquals(mapOf("user_id" to "5", "id" to "31"), sentOnce("Claim/su").filterKeys { it != "saas_id" })
        // The agreed row leaves the list, so the former row 1 now sits at position 0.
        waitFor { rows(list) == 1 }

        row(list, R.id.mRecyclerView, 0, R.id.tlItem).performClick()
        val detail = follow(list, ReimburseApprovalDetailsActivity::class.java)
        waitFor { text(detail, R.id.tvStatus) == "待审核" }
        assertEquals("李四", text(detail, R.id.tvName))
        // tvButton1 is the refuse control here; Claim/nos then gets id 32, the flow of the
        // remaining row.
        click(detail, R.id.tvButton1)
        returnTo(list, detail)
        assertEquals("32", sentOnce("Claim/nos")["id"])
        waitFor { rows(list) == 0 }
    }

    /**
     * Bookkeeper payment: the list tells paid and unpaid rows apart by fk, and the detail won't
     * pay until both a method and a receipt photo are given. Authority "5" is one that shows
     * llReimbursement, as authorityShowsOnlyItsFinanceSections checks.
     */
    @Test
    fun bookkeeperPaysReimbursementAfterItsChecks() {
        backend.reply("Claim/kj_lists", "1", "ok", mapOf("money" to "200", "list" to listOf(
                mapOf("id" to "21", "l_code" to "BX001", "name" to "李四", "pid" to "一号楼", "bid" to "木工班", "amount" to "120", "fk" to 0),
                mapOf("id" to "22", "l_code" to "BX002", "name" to "王五", "pid" to "二号楼", "bid" to "瓦工班", "amount" to "80", "fk" to 1))))
                .reply("Claim/cl_view", "1", "ok", claimDetail(2, fk = 0))
                .reply("Claim/kj_upd", "1", "已付款")
        devicePhoto()
        val main = main("2", authority = "5")
        click(main, R.id.llReimbursement)
        val list = follow(main, ReimbursementActivity::class.java)
        waitFor { text(list, R.id.tvPrice) == "合计：200" }
        // Row 0 has fk 0 and is marked 待付款; row 1 has fk 1, and its btn_agree reads 查看详情 instead.
        assertEquals("待付款", rowText(list, R.id.mRecyclerView, 0, R.id.tvState))
        assertEquals("查看详情", rowText(list, R.id.mRecyclerView, 1, R.id.btn_agree))
        row(list, R.id.mRecyclerView, 0, R.id.btn_agree).performClick()
        val detail = follow(list, ReimbursementDetailsActivity::class.java)
        // claimDetail(2, fk = 0) is the approved but unpaid state, shown as 未付款.
        waitFor { text(detail, R.id.tvStatus) == "未付款" }
        assertEquals("120", text(detail, R.id.tvAmount))
        // The checks run in order: the method first, then the receipt photo.
        click(detail, R.id.tvButton)
        assertEquals("请选择付款方式", toast())
        choose(detail, R.id.tvPayType, 1)
        click(detail, R.id.tvButton)
        assertEquals("上传回执单", toast())
        // pay picks the method again, adds the receipt and confirms.
        pay(detail)
        val sent = sentOnce("Claim/kj_upd")
        // id is the record id "21" from the list, not a flow id.
        assertEquals(listOf("21", "公司账户支付"), listOf(sent["id"], sent["fk_type"]))
        assertTrue((sent["f_img"] as String).isNotEmpty())
        // The list reloads when the paid detail reports back, which makes a second kj_lists
        // request.
        returnTo(list, detail)
        waitFor { backend.sent("Claim/kj_lists").size == 2 }
    }

    /**
     * Petty-cash application: the form prefills the applicant's name and bank details from
     * index/getUser and sends them along with the chosen project, amount and reason. The finished
     * screen closes, so a fresh launch reaches the records list through tvApplyAnnal, where the
     * first record is opened and revoked.
     */
    @Test
    fun managerAppliesForPettyCashAndRevokesIt() {
        backend.reply("index/getUser", "1", "ok", mapOf("name" to "张三", "card_number" to "6222000", "open_bank" to "建设银行"))
                .reply("gys/project_list", "1", "ok", projects)
                .reply("bmsq/add", "1", "申请成功")
                .reply("bmsq/lists", "1", "ok", listOf(
                        mapOf("id" to "41", "sq_name" to "张三", "amount" to "500", "add_time" to "2024-05-01", "static" to 1),
                        mapOf("id" to "42", "sq_name" to "张三", "amount" to "300", "add_time" to "2024-05-02", "static" to 2)))
                .reply("bmsq/clsq_view", "1", "ok", mapOf("id" to "41", "l_code" to "BY001", "sq_name" to "张三", "yh_code" to "6222000",
                        "yh_name" to "建设银行", "amount" to "500", "info" to "差旅", "static" to 1, "list" to process))
                .reply("bmsq/del", "1", "已撤销")
        val main = main("2")
        click(main, R.id.llDepartmentCostApplication)
        val apply = follow(main, DepartmentCostApplicationActivity::class.java)
        // Waiting on the card number is waiting for the index/getUser reply to be applied.
        waitFor { text(apply, R.id.tvBankCard) == "6222000" }
        assertEquals("张三", text(apply, R.id.tvPartnerName))
        choose(apply, R.id.tvProject, 1)
        type(apply, R.id.etPrice, "500")
        type(apply, R.id.etInfo, "差旅")
        click(apply, R.id.tvSubmit)
        captureFace(apply)
        val sent = sentOnce("bmsq/add")
        // sq_name, yh_code and yh_name come from the prefilled user data; add_time must equal
        // whatever the form shows in tvStarTime, which the test never sets.
        assertEquals(listOf("5", "4", "张三", "6222000", "建设银行", "500", "差旅", text(apply, R.id.tvStarTime)),
                listOf("uid", "pid", "sq_name", "yh_code", "yh_name", "amount", "info", "add_time").map { sent[it] })
        assertTrue((sent["img"] as String).isNotEmpty())
        // Unlike reimbursement, the petty-cash form finishes itself after success instead of
        // opening its records.
        waitFor { toast() == "申请成功" && apply.isFinishing }

        // A new instance is launched because the first one is finishing.
        val again = launch(DepartmentCostApplicationActivity::class.java)
        click(again, R.id.tvApplyAnnal)
        val records = follow(again, DepartmentalExpensesApplyDetailsActivity::class.java)
        assertEquals("申请金额：300", rowText(records, R.id.mRecyclerView, 1, R.id.tvPrice))
        // This list sends its filter as status rather than static, empty on the first load.
        assertEquals("", backend.sent("bmsq/lists").first()["status"])
        row(records, R.id.mRecyclerView, 0, R.id.tlItem).performClick()
        val info = follow(records, DepartmentalExpensesApplyInfoActivity::class.java)
        // static 1 shows here as 审核中.
        waitFor { text(info, R.id.tvStatus) == "审核中" }
        assertEquals("差旅", text(info, R.id.tvCause))
        click(info, R.id.tvButton)
        returnTo(records, info)
        assertEquals("41", sentOnce("bmsq/del")["id"])
        // One row remains after the revoke result is handed back.
        waitFor { rows(records) == 1 }
    }

    /**
     * Approval with an amount: the applicant filter re-queries listes with the chosen name, and
     * agreeing opens an amount dialog whose value is sent with the flow id. Picking option 1 of
     * bmsq/user_list sends the second user's name; agreeing to row 1 with 200 sends id "52", its
     * flow_id, and amount "200".
     */
    @Test
    fun managerApprovesPettyCashWithAmount() {
        backend.reply("bmsq/listes", "1", "ok", mapOf("money" to "800", "list" to listOf(
                mapOf("id" to "41", "flow_id" to "51", "sq_name" to "张三", "amount" to "500", "add_time" to "2024-05-01", "static" to 1),
                mapOf("id" to "42", "flow_id" to "52", "sq_name" to "李四", "amount" to "300", "add_time" to "2024-05-02", "static" to 1))))
                .reply("bmsq/user_list", "1", "ok", listOf(mapOf("id" to "5", "name" to "张三"), mapOf("id" to "6", "name" to "李四")))
                .reply("bmsq/su", "1", "已同意")
        val main = main("2")
        click(main, R.id.llDeparmentalExpensesApproval)
        val list = follow(main, DepartmentalExpensesApprovalActivity::class.java)
        waitFor { text(list, R.id.tvPrice) == "合计：800" }
        assertEquals("申请人：李四", rowText(list, R.id.mRecyclerView, 1, R.id.tvUserName))
        choose(list, R.id.tvPartner, 1)
        // Picking an applicant triggers a second listes request.
        waitFor { backend.sent("bmsq/listes").size == 2 }
        settle()
        assertEquals("李四", backend.sent("bmsq/listes")[1]["name"])
        // Row 1 is flow 52; its tvAgree opens the dialog that agreeAmount fills.
        row(list, R.id.mRecyclerView, 1, R.id.tvAgree).performClick()
        agreeAmount("200")
        val sent = sentOnce("bmsq/su")
        assertEquals(listOf("5", "52", "200"), listOf(sent["user_id"], sent["id"], sent["amount"]))
        waitFor { rows(list) == 1 }
    }

    /**
     * Cashier payment of petty cash, then the read-only view of a record already paid. The
     * clsq_view reply is swapped between the two visits so each detail sees its own record.
     */
    @Test
    fun cashierPaysPettyCash() {
        backend.reply("bmsq/kj_lists", "1", "ok", mapOf("money" to "800", "list" to listOf(
                mapOf("id" to "41", "name" to "张三", "amount" to "500", "add_time" to "2024-05-01", "fk" to 0),
                mapOf("id" to "42", "name" to "李四", "amount" to "300", "add_time" to "2024-05-02", "fk" to 1))))
                .reply("bmsq/clsq_view", "1", "ok", mapOf("id" to "41", "sq_name" to "张三", "amount" to "500", "fk" to 0, "list" to process))
                .reply("bmsq/kj_upd", "1", "已付款")
        devicePhoto()
        val main = main("2", authority = "5")
        click(main, R.id.llDepartmentPaymentSlip)
        val list = follow(main, DepartmentalExpensesPaymentSlipActivity::class.java)
        waitFor { text(list, R.id.tvPrice) == "合计：800" }
        assertEquals("申请人：李四", rowText(list, R.id.mRecyclerView, 1, R.id.tvUserName))
        // tvGo on row 0, which has fk 0, opens the payable detail.
        row(list, R.id.mRecyclerView, 0, R.id.tvGo).performClick()
        val detail = follow(list, DepartmentalExpensesPaymentSlipInfoActivity::class.java)
        pay(detail)
        val sent = sentOnce("bmsq/kj_upd")
        assertEquals(listOf("41", "公司账户支付"), listOf(sent["id"], sent["fk_type"]))
        // This endpoint names the receipt field fk_img, where Claim/kj_upd uses f_img.
        assertTrue((sent["fk_img"] as String).isNotEmpty())
        returnTo(list, detail)
        waitFor { backend.sent("bmsq/kj_lists").size == 2 }
        settle()

        // Replaces the detail reply before the second visit; fk 1 together with its fk_type makes
        // the detail show the paid state.
        backend.reply("bmsq/clsq_view", "1", "ok", mapOf("id" to "42", "sq_name" to "李四", "amount" to "300", "fk" to 1, "fk_type" to "监管账户支付", "list" to process))
        row(list, R.id.mRecyclerView, 1, R.id.tvGo).performClick()
        val paid = follow(list, DepartmentalExpensesPaymentSlipInfoActivity::class.java)
        waitFor { text(paid, R.id.tvStatus) == "已付款" }
        assertEquals("监管账户支付", text(paid, R.id.tvPayType))
        // A paid record hides the pay button entirely.
        assertEquals(View.GONE, paid.findViewById<View>(R.id.tvButton).visibility)
    }

    /**
     * Supplier fee registration: first checks the records list and one detail, then builds a form
     * with two fee items added through AddSupplierActivityDialog, two photos and a note. Each
     * item's total is the count times the unit price, 2 × 50.5 = 101.0 and 3 × 100 = 300.0, and
     * etAllPrice shows their sum 401.0; gys/add sends the items in cl with all_amount as a decimal
     * string.
     */
    @Test
    fun accountantRegistersSupplierFeesWithItemsAndPhotos() {
        backend.reply("gys/project_list", "1", "ok", projects)
                .reply("gys/banzu", "1", "ok", teams)
                .reply("Finance/getGysList", "1", "ok", suppliers)
                .reply("gys/add", "1", "登记成功")
                .reply("gys/lists", "1", "ok", mapOf("sum" to "2", "data" to listOf(
                        mapOf("id" to "71", "title" to "建材行", "name" to "赵六", "sum_price" to "401", "add_time" to "2024-05-01", "static" to 1),
                        mapOf("id" to "72", "title" to "五金店", "name" to "钱七", "sum_price" to "60", "add_time" to "2024-05-02", "static" to 2))))
                .reply("gys/clsq_view", "1", "ok", mapOf("id" to "71", "gys_name" to "建材行", "name" to "赵六", "sum_price" to "401", "static" to 1,
                        "img" to listOf("/a.jpg"), "list" to process, "lists" to listOf(mapOf("type_name" to "材料费", "num" to "2", "amount" to "50.5", "all_amount" to "101"))))
        // Two device photos, so the multi-select album dialog below offers two entries.
        devicePhoto("a.jpg")
        devicePhoto("b.jpg")
        val main = main("2")
        click(main, R.id.llSupplierFeeRegistration)
        val reg = follow(main, SupplierFeeRegistrationActivity::class.java)

        click(reg, R.id.tvTotalExpenses)
        val records = follow(reg, SupplierFeeApplyListActivity::class.java)
        assertEquals("五金店", rowText(records, R.id.mRecyclerView, 1, R.id.tvSupplierName))
        // The rowText call above has already laid out the list, so the holder for row 0 exists;
        // here the whole item view is the tap target.
        records.findViewById<RecyclerView>(R.id.mRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = follow(records, TotalExpensesDetailsActivity::class.java)
        waitFor { text(detail, R.id.tvSupplier) == "建材行" }
        assertEquals("审核中", text(detail, R.id.tvStatus))
        // Backs out of the detail and then the records list to reach the form again.
        click(detail, R.id.btnBack)
        click(records, R.id.btnBack)

        choose(reg, R.id.tvProject, 0)
        choose(reg, R.id.tvBanzu, 1)
        choose(reg, R.id.tvPartner, 0)
        // Choosing supplier option 0 fills tvPartnerName with that supplier's name field.
        assertEquals("赵六", text(reg, R.id.tvPartnerName))
        // Fee type option 7 is 材料费 and option 0 is 电工, as the cl assertion below confirms.
        for ((kind, num, price) in listOf(Triple(7, "2", "50.5"), Triple(0, "3", "100"))) {
            click(reg, R.id.tvAdd)
            // The item dialog is an activity started for a result; returnTo delivers each item to
            // the form's list.
            val item = follow(reg, AddSupplierActivityDialog::class.java)
            choose(item, R.id.tvName, kind)
            type(item, R.id.etNum, num)
            type(item, R.id.etUnitPrice, price)
            click(item, R.id.btnOk)
            returnTo(reg, item)
        }
        assertEquals(2, rows(reg))
        // 101.0 + 300.0 = 401.0, formatted as a Double.
        assertEquals("401.0", text(reg, R.id.etAllPrice))
        val grid = reg.findViewById<GridView>(R.id.albumResult)
        // The grid is measured and laid out by hand so that getChildAt(0) exists to receive the
        // item click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        // The first cell opens a multi-choice photo dialog.
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        waitFor { ShadowDialog.getLatestDialog().let { it is AlertDialog && it.isShowing } }
        // Ticks both options before the positive button confirms the selection, so img holds two
        // entries.
        pickOption(0)
        pickOption(1)
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        type(reg, R.id.etInfo, "五月")
        click(reg, R.id.tvSave)
        val sent = sentOnce("gys/add")
        // gys_id 61 is suppliers[0], pid 3 is projects[0] and bid 9 is teams[1].
        assertEquals(listOf("5", "61", "3", "9", "401.0", "五月", text(reg, R.id.tvStarTime)),
                listOf("uid", "gys_id", "pid", "bid", "all_amount", "info", "time").map { sent[it] })
        // The unit price goes out as typed ("100"), while all_amount is the computed Double.
        assertEquals(listOf(mapOf("type_name" to "材料费", "num" to "2", "amount" to "50.5", "all_amount" to "101.0"),
                mapOf("type_name" to "电工", "num" to "3", "amount" to "100", "all_amount" to "300.0")), sent["cl"])
        assertEquals(2, (sent["img"] as List<*>).size)
        waitFor { toast() == "登记成功" && reg.isFinishing }
    }

    /**
     * Supplier fee approval: picking a supplier reloads the list with that supplier's id as type,
     * and agreeing to a row sends its flow id. The supplier picker is filled from gyfk/yuer,
     * requested with an empty bid because this screen has no team choice.
     */
    @Test
    fun managerApprovesSupplierFeesFilteredBySupplier() {
        backend.reply("gys/listes", "1", "ok", mapOf("money" to "461", "list" to listOf(
                mapOf("id" to "71", "flow_id" to "81", "title" to "建材行", "name" to "赵六", "sum_price" to "401", "static" to 1),
                mapOf("id" to "72", "flow_id" to "82", "title" to "五金店", "name" to "钱七", "sum_price" to "60", "static" to 1))))
                .reply("gyfk/yuer", "1", "ok", suppliers)
                .reply("gys/su", "1", "已同意")
        val main = main("2")
        click(main, R.id.llFeeRegistration)
        val list = follow(main, SupplierFeeApprovalListActivity::class.java)
        waitFor { text(list, R.id.tvPrice) == "合计：461" }
        assertEquals("五金店", rowText(list, R.id.mRecyclerView, 1, R.id.tvSupplierName))
        choose(list, R.id.tvPartner, 1)
        // The picker writes the supplier's nickname, not the contact name.
        assertEquals("五金店", text(list, R.id.tvPartner))
        assertEquals("", backend.sent("gyfk/yuer").single()["bid"])
        waitFor { backend.sent("gys/listes").size == 2 }
        settle()
        // "62" is the id of suppliers[1].
        assertEquals("62", backend.sent("gys/listes")[1]["type"])
        row(list, R.id.mRecyclerView, 1, R.id.tvAgree).performClick()
        // No amount dialog here; the agree control sends flow 82 at once.
        assertEquals("82", sentOnce("gys/su")["id"])
        waitFor { rows(list) == 1 }
    }

    /**
     * Supplier payment application: picking project, team and supplier fills the bank and balance
     * fields from gyfk/yuer, and the request repeats them with the amount and remark. The records
     * list and one detail are then checked from a fresh instance.
     */
    @Test
    fun managerRequestsSupplierPaymentAndSeesRecords() {
        backend.reply("gys/project_list", "1", "ok", projects)
                .reply("gys/banzu", "1", "ok", teams)
                .reply("gyfk/yuer", "1", "ok", suppliers)
                .reply("gyfk/add", "1", "申请成功")
                .reply("gyfk/lists", "1", "ok", listOf(
                        mapOf("id" to "91", "gys_name" to "建材行", "pid" to "一号楼", "bid" to "木工班", "amount" to "300", "add_time" to "2024-05-01", "static" to 1),
                        mapOf("id" to "92", "gys_name" to "五金店", "pid" to "二号楼", "bid" to "瓦工班", "amount" to "50", "update_time" to "2024-05-03", "static" to 2)))
                .reply("gyfk/jjview", "1", "ok", mapOf("id" to "91", "gys_name" to "建材行", "amount" to "300", "sheng" to "900", "static" to 1, "list" to process))
        val main = main("2")
        click(main, R.id.llSupplierPaymentApplication)
        val apply = follow(main, SupplierPaymentApplicationActivity::class.java)
        choose(apply, R.id.tvProject, 0)
        choose(apply, R.id.tvBanzu, 0)
        choose(apply, R.id.tvPartner, 0)
        // The supplier balances are fetched for the chosen team, bid 8.
        assertEquals("8", backend.sent("gyfk/yuer").single()["bid"])
        // All five values come from suppliers[0]: card_number, open_bank, yifa, sheng and zong.
        assertEquals(listOf("6222001", "工商银行", "100", "900", "1000"),
                listOf(R.id.tvBankCard, R.id.tvBank, R.id.tvPaid, R.id.tvRemaining, R.id.tvTotalAmount).map { text(apply, it) })
        type(apply, R.id.etPrice, "300")
        type(apply, R.id.etInfo, "水泥款")
        click(apply, R.id.tvSubmit)
        captureFace(apply)
        val sent = sentOnce("gyfk/add")
        // yifa, sheng and zong go back out exactly as the form shows them.
        assertEquals(listOf("5", "3", "8", "61", "工商银行", "6222001", "300", "水泥款", "100", "900", "1000"),
                listOf("uid", "pid", "bid", "gys_id", "bank_title", "bank_card", "amount", "remark", "yifa", "sheng", "zong").map { sent[it] })
        assertTrue((sent["img"] as String).isNotEmpty())
        waitFor { toast() == "申请成功" && apply.isFinishing }

        val again = launch(SupplierPaymentApplicationActivity::class.java)
        click(again, R.id.tvApplyAnnal)
        val records = follow(again, SupplierPaymentApplyAnnalActivity::class.java)
        assertEquals("供应商名称：五金店", rowText(records, R.id.mRecyclerView, 1, R.id.tvSupplierName))
        row(records, R.id.mRecyclerView, 0, R.id.tlItem).performClick()
        val detail = follow(records, SupplierPaymentDetailsActivity::class.java)
        waitFor { text(detail, R.id.tvStatus) == "审核中" }
        assertEquals("建材行", text(detail, R.id.tvSupplier))
    }

    /**
     * Two roles in one run: the approver agrees to a payment with a lower amount, then the cashier
     * pays the first slip from the home screen.
     */
    @Test
    fun managerApprovesAndCashierPaysSupplierPayment() {
        backend.reply("gyfk/listes", "1", "ok", mapOf("money" to "350", "list" to listOf(
                mapOf("id" to "91", "flow_id" to "95", "gys_name" to "建材行", "amount" to "300", "static" to 1),
                mapOf("id" to "92", "flow_id" to "96", "gys_name" to "五金店", "amount" to "50", "static" to 1))))
                .reply("gyfk/su", "1", "已同意")
                .reply("gyfk/kj_lists", "1", "ok", mapOf("money" to "350", "list" to listOf(
                        mapOf("id" to "91", "gys_name" to "建材行", "name" to "赵六", "amount" to "300", "fk" to 0),
                        mapOf("id" to "92", "gys_name" to "五金店", "name" to "钱七", "amount" to "50", "fk" to 1))))
                .reply("gyfk/jjview", "1", "ok", mapOf("id" to "91", "gys_name" to "建材行", "amount" to "300", "fk" to 0, "list" to process))
                .reply("gyfk/kj_upd", "1", "已付款")
        devicePhoto()
        val main = main("2")
        click(main, R.id.llSupplierPaymentApproval)
        val approval = follow(main, SupplierPaymentApprovalActivity::class.java)
        waitFor { text(approval, R.id.tvPrice) == "合计：350" }
        assertEquals("供应商名称：五金店", rowText(approval, R.id.mRecyclerView, 1, R.id.tvSupplierName))
        row(approval, R.id.mRecyclerView, 0, R.id.btnAgree).performClick()
        // 250 is below the applied 300, so the dialog accepts it and sends it as amount.
        agreeAmount("250")
        // id is flow 95, from row 0.
        assertEquals(listOf("95", "250"), sentOnce("gyfk/su").let { listOf(it["id"], it["amount"]) })
        waitFor { rows(approval) == 1 }
        // ivReturn closes the approval list so the home screen is in front again.
        click(approval, R.id.ivReturn)

        click(main, R.id.llSupplierPaymentSlip)
        val slips = follow(main, SupplierPaymentSlipActivity::class.java)
        // Row 1 has fk 1 and shows 已付款.
        assertEquals("已付款", rowText(slips, R.id.mRecyclerView, 1, R.id.tvStatus))
        row(slips, R.id.mRecyclerView, 0, R.id.tvBtn).performClick()
        val detail = follow(slips, SupplierPaymentSlipDetailsActivity::class.java)
        pay(detail)
        val sent = sentOnce("gyfk/kj_upd")
        assertEquals(listOf("91", "公司账户支付"), listOf(sent["id"], sent["fk_type"]))
        assertTrue((sent["fk_img"] as String).isNotEmpty())
        returnTo(slips, detail)
        waitFor { backend.sent("gyfk/kj_lists").size == 2 }
    }

    /**
     * Current-account registration through every field, including the date dialog and the amount
     * written out in capital Chinese numerals, then the records list and one detail.
     */
    @Test
    fun managerRegistersCurrentAccountEntry() {
        backend.reply("gys/project_list", "1", "ok", projects)
                .reply("gys/banzu", "1", "ok", teams)
                .reply("flz/add", "1", "提交成功")
                .reply("flz/lists", "1", "ok", listOf(
                        mapOf("id" to "101", "amount" to "1000", "pid" to "一号楼", "bid" to "木工班", "add_time" to "2024-05-01", "static" to 1),
                        mapOf("id" to "102", "amount" to "20", "pid" to "二号楼", "bid" to "瓦工班", "update_time" to "2024-05-03", "static" to 3)))
                .reply("flz/jjview", "1", "ok", mapOf("id" to "101", "type" to "入款", "amount" to "1000", "bank_name" to "孙八", "shenhe" to "王经理", "static" to 1, "list" to process))
        val main = main("2")
        click(main, R.id.llCurrentAccounRegister)
        val reg = follow(main, CurrentAccountRegisterActivity::class.java)
        // Category option 0 goes out as type 入款, and use option 0 as info 借款.
        choose(reg, R.id.tvCategory, 0)
        choose(reg, R.id.tvProject, 1)
        choose(reg, R.id.tvBanzu, 1)
        type(reg, R.id.etName, "孙八")
        type(reg, R.id.etBankCard, "6222003")
        type(reg, R.id.etBank, "中国银行")
        click(reg, R.id.tvStarTime)
        // add_time in the request takes the picked date in year-month-day form with two-digit
        // month and day.
        pickDate(2024, 5, 6)
        type(reg, R.id.etAmountX, "1000")
        // Typing 1000 into etAmountX fills etAmountD with 壹仟元整 at once, before any submit.
        assertEquals("壹仟元整", text(reg, R.id.etAmountD))
        choose(reg, R.id.tvUse, 0)
        type(reg, R.id.etInfo, "周转")
        click(reg, R.id.tvSubmit)
        captureFace(reg)
        val sent = sentOnce("flz/add")
        // The text typed in etInfo goes out as remark, while the chosen use goes out as info.
        assertEquals(listOf("5", "4", "9", "入款", "1000", "借款", "周转", "孙八", "中国银行", "6222003", "2024-05-06"),
                listOf("uid", "pid", "bid", "type", "amount", "info", "remark", "bank_name", "bank_title", "bank_card", "add_time").map { sent[it] })
        assertTrue((sent["img"] as String).isNotEmpty())
        waitFor { toast() == "提交成功" }

        val records = follow(reg, CurrentAccountApplyAnnalActivity::class.java)
        // static 3 shows as 已驳回.
        assertEquals("已驳回", rowText(records, R.id.mRecyclerView, 1, R.id.tvState))
        row(records, R.id.mRecyclerView, 0, R.id.tlItem).performClick()
        val detail = follow(records, CurrentAccountDetailsActivity::class.java)
        waitFor { text(detail, R.id.tvStatus) == "等待王经理审批" }
        assertEquals("孙八", text(detail, R.id.tvBankName))
    }

    /**
     * Approval then payment of current accounts. Agreeing on the detail only closes it; the amount
     * dialog then opens on the list once the result is handed back, and it sends flow 106 of row 1
     * with amount 20.
     */
    @Test
    fun managerApprovesAndCashierPaysCurrentAccount() {
        backend.reply("flz/listes", "1", "ok", mapOf("money" to "1020", "list" to listOf(
                mapOf("id" to "101", "flow_id" to "105", "bank_name" to "孙八", "amount" to "1000", "static" to 1),
                mapOf("id" to "102", "flow_id" to "106", "bank_name" to "周九", "amount" to "20", "static" to 1))))
                .reply("flz/su", "1", "已同意")
                .reply("flz/kj_lists", "1", "ok", mapOf("money" to "1020", "list" to listOf(
                        mapOf("id" to "101", "bank_name" to "孙八", "amount" to "1000", "fk" to 0),
                        mapOf("id" to "102", "bank_name" to "周九", "amount" to "20", "fk" to 1))))
                .reply("flz/jjview", "1", "ok", mapOf("id" to "102", "bank_name" to "周九", "amount" to "20", "static" to 1, "fk" to 0, "list" to process))
                .reply("flz/kj_upd", "1", "已付款")
        devicePhoto()
        val main = main("2")
        click(main, R.id.llCurrentAccountApproval)
        val approval = follow(main, CurrentAccountApprovalActivity::class.java)
        waitFor { text(approval, R.id.tvPrice) == "合计：1020" }
        assertEquals("户名：周九", rowText(approval, R.id.mRecyclerView, 1, R.id.tvUserName))
        row(approval, R.id.mRecyclerView, 1, R.id.tlItem).performClick()
        val request = follow(approval, CurrentAccountApprovalDetailsActivity::class.java)
        waitFor { text(request, R.id.tvStatus) == "待审核" }
        click(request, R.id.tvButton)
        // The returned result is what opens the amount dialog on the list, so agreeAmount has to
        // come after returnTo.
        returnTo(approval, request)
        agreeAmount("20")
        assertEquals(listOf("106", "20"), sentOnce("flz/su").let { listOf(it["id"], it["amount"]) })
        waitFor { rows(approval) == 1 }
        click(approval, R.id.ivReturn)

        // Swaps the detail reply so the slip opened from row 0 shows record 101.
        backend.reply("flz/jjview", "1", "ok", mapOf("id" to "101", "bank_name" to "孙八", "amount" to "1000", "fk" to 0, "list" to process))
        click(main, R.id.llCurrentAccountSlip)
        val slips = follow(main, CurrentAccountSlipActivity::class.java)
        assertEquals("户名：周九", rowText(slips, R.id.mRecyclerView, 1, R.id.tvUserName))
        row(slips, R.id.mRecyclerView, 0, R.id.tvAgree).performClick()
        val detail = follow(slips, CurrentAccountSlipDetailsActivity::class.java)
        pay(detail)
        val sent = sentOnce("flz/kj_upd")
        assertEquals(listOf("101", "公司账户支付"), listOf(sent["id"], sent["fk_type"]))
        assertTrue((sent["fk_img"] as String).isNotEmpty())
        returnTo(slips, detail)
        waitFor { backend.sent("flz/kj_lists").size == 2 }
    }

    /**
     * Validation order of the reimbursement form: each submit toasts the first missing field, the
     * step fills it, and the next submit reaches the next check. With every field set, a failed
     * face capture toasts 人脸采集超时 and nothing reaches Claim/add.
     */
    @Test
    fun reimbursementChecksItsFieldsInOrderAndFaceTimeout() {
        backend.reply("index/getUser_project", "1", "ok", projects)
                .reply("index/getUser_banzu", "1", "ok", teams)
                .reply("Claim/lev", "1", "ok", listOf(mapOf("title" to "交通费")))
        devicePhoto()
        loggedIn("0")
        val apply = launch(ReimburseApplyActivity::class.java)
        // The team picker needs a project first and shows a toast instead of opening.
        click(apply, R.id.tvBanZu)
        assertEquals("请选择工程", toast())
        val steps = listOf<Pair<String, () -> Unit>>(
                "请选择工程" to { choose(apply, R.id.tvProject, 0) },
                "请选择班组" to { choose(apply, R.id.tvBanZu, 0) },
                "请选择报销类型" to { choose(apply, R.id.tvType, 0) },
                "请输入报销费用" to { type(apply, R.id.etPrice, "10") },
                "请输入报销用途" to { type(apply, R.id.etCause, "餐") },
                "请上传报销单" to { choose(apply, R.id.ivImg, 0) })
        // Each pair holds the toast expected now and the action that clears it.
        for ((message, fill) in steps) {
            click(apply, R.id.tvSubmit)
            assertEquals(message, toast())
            fill()
        }
        click(apply, R.id.tvSubmit)
        // success = false makes the face step fail.
        captureFace(apply, success = false)
        assertEquals("人脸采集超时", toast())
        assertEquals(0, backend.sent("Claim/add").size)
    }

    /**
     * The item dialog checks type, count and unit price in that order and shows count times price;
     * cancel closes it without adding an item. The form then checks date, project, team, supplier
     * and total, and finally won't save with no items.
     */
    @Test
    fun supplierFeeFormAndItemDialogCheckInOrder() {
        backend.reply("gys/project_list", "1", "ok", projects)
                .reply("gys/banzu", "1", "ok", teams)
                .reply("Finance/getGysList", "1", "ok", suppliers)
        loggedIn("2")
        val reg = launch(SupplierFeeRegistrationActivity::class.java)
        click(reg, R.id.tvAdd)
        val item = follow(reg, AddSupplierActivityDialog::class.java)
        val itemSteps = listOf<Pair<String, () -> Unit>>(
                "请选择费用类型" to { choose(item, R.id.tvName, 2) },
                "请输入数量" to { type(item, R.id.etNum, "4") },
                "请输入单价" to { type(item, R.id.etUnitPrice, "2.5") })
        for ((message, fill) in itemSteps) {
            click(item, R.id.btnOk)
            assertEquals(message, toast())
            fill()
        }
        // 4 × 2.5 = 10.0, shown before the item is confirmed.
        assertEquals("10.0", text(item, R.id.etPrice))
        click(item, R.id.btnCancel)
        assertTrue(item.isFinishing)

        // The form opens with a date already filled, so it is cleared to reach the date check.
        type(reg, R.id.tvStarTime, "")
        val steps = listOf<Pair<String, () -> Unit>>(
                "请选择日期" to { type(reg, R.id.tvStarTime, "2024-05-06") },
                "请选择工程" to { choose(reg, R.id.tvProject, 0) },
                "请选择班组" to { choose(reg, R.id.tvBanzu, 0) },
                "请选择供应商" to { choose(reg, R.id.tvPartner, 0) },
                "请输入费用合计" to { type(reg, R.id.etAllPrice, "10") })
        for ((message, fill) in steps) {
            click(reg, R.id.tvSave)
            assertEquals(message, toast())
            fill()
        }
        click(reg, R.id.tvSave)
        // The only item was cancelled, so the list is empty and gys/add is never sent.
        assertEquals("请添加最少一条数据", toast())
        assertEquals(0, backend.sent("gys/add").size)
    }

    /**
     * Supplier payment checks, ending with the remaining-balance rule: supplier option 1 has sheng
     * 50, so an amount of 60 is refused with 剩余额度不足 and 50 passes.
     */
    @Test
    fun supplierPaymentChecksFieldsAndRemainingBalance() {
        backend.reply("gys/project_list", "1", "ok", projects)
                .reply("gys/banzu", "1", "ok", teams)
                .reply("gyfk/yuer", "1", "ok", suppliers)
        loggedIn("2")
        val apply = launch(SupplierPaymentApplicationActivity::class.java)
        click(apply, R.id.tvPartner)
        // Picking a supplier needs a team first; this toast reads 请选择班组名称, unlike the submit
        // check's 请选择班组.
        assertEquals("请选择班组名称", toast())
        val steps = listOf<Pair<String, () -> Unit>>(
                "请选择工程" to { choose(apply, R.id.tvProject, 0) },
                "请选择班组" to { choose(apply, R.id.tvBanzu, 0) },
                "请选择供应商" to { choose(apply, R.id.tvPartner, 1) },
                "请输入申请金额" to { type(apply, R.id.etPrice, "60") },
                "剩余额度不足" to { type(apply, R.id.etPrice, "50") })
        for ((message, fill) in steps) {
            click(apply, R.id.tvSubmit)
            assertEquals(message, toast())
            fill()
        }
        click(apply, R.id.tvSubmit)
        // With every check passed, only the failed face step stops the send.
        captureFace(apply, success = false)
        assertEquals("人脸采集超时", toast())
        assertEquals(0, backend.sent("gyfk/add").size)
    }

    /**
     * Both forms in one test: current-account checks up to the amount, with 12.5 written out as
     * 壹拾贰元伍角, then petty-cash checks on date, amount and note. No submit follows the last fill of
     * either form, so flz/add and bmsq/add both stay unsent.
     */
    @Test
    fun currentAccountAndPettyCashCheckTheirFieldsInOrder() {
        backend.reply("gys/project_list", "1", "ok", projects).reply("gys/banzu", "1", "ok", teams)
                .reply("index/getUser", "1", "ok", mapOf("name" to "张三"))
        loggedIn("2")
        val reg = launch(CurrentAccountRegisterActivity::class.java)
        val steps = listOf<Pair<String, () -> Unit>>(
                "请选择类别" to { choose(reg, R.id.tvCategory, 1) },
                "请选择工程" to { choose(reg, R.id.tvProject, 0) },
                "请选择班组" to { choose(reg, R.id.tvBanzu, 0) },
                "请输入户名" to { type(reg, R.id.etName, "孙八") },
                "请输入银行卡号" to { type(reg, R.id.etBankCard, "6222003") },
                "请输入开户行" to { type(reg, R.id.etBank, "中国银行") },
                "请选择申请时间" to { click(reg, R.id.tvStarTime); pickDate(2024, 5, 6) },
                "请输入金额" to { type(reg, R.id.etAmountX, "12.5") })
        for ((message, fill) in steps) {
            click(reg, R.id.tvSubmit)
            assertEquals(message, toast())
            fill()
        }
        assertEquals("壹拾贰元伍角", text(reg, R.id.etAmountD))

        val cash = launch(DepartmentCostApplicationActivity::class.java)
        // Clears the prefilled date so that the date check comes first.
        type(cash, R.id.tvStarTime, "")
        val cashSteps = listOf<Pair<String, () -> Unit>>(
                "请选择时间" to { click(cash, R.id.tvStarTime); pickDate(2024, 5, 6) },
                "请输入申请金额" to { type(cash, R.id.etPrice, "5") },
                "请输入费用说明" to { type(cash, R.id.etInfo, "车费") })
        for ((message, fill) in cashSteps) {
            click(cash, R.id.tvSubmit)
            assertEquals(message, toast())
            fill()
        }
        // The date picker writes its result back into tvStarTime.
        assertEquals("2024-05-06", text(cash, R.id.tvStarTime))
        assertEquals(0, backend.sent("flz/add").size + backend.sent("bmsq/add").size)
    }

    /**
     * Amount dialog rules: an empty amount is refused, more than the applied 500 is refused, and
     * exactly 500 is sent. The server then answers with code "0", and the screen shows that
     * message and keeps the row. A second screen shows the message of a list reply with code "0".
     */
    @Test
    fun approvalAmountDialogChecksAndRefusedReplyShowsItsMessage() {
        backend.reply("bmsq/listes", "1", "ok", mapOf("money" to "500", "list" to listOf(
                mapOf("id" to "41", "flow_id" to "51", "sq_name" to "张三", "amount" to "500", "static" to 1))))
                .reply("bmsq/su", "0", "审批流程已结束")
        loggedIn("2")
        val list = launch(DepartmentalExpensesApprovalActivity::class.java)
        row(list, R.id.mRecyclerView, 0, R.id.tvAgree).performClick()
        val dialog = latestDialog()
        // The dialog shows the row's applied amount, "500".
        assertEquals("500", dialog.findViewById<TextView>(R.id.tvPrice).text.toString())
        agreeAmount("")
        assertEquals("请输入金额", toast())
        agreeAmount("600")
        assertEquals("同意金额不可大于申请金额", toast())
        agreeAmount("500")
        waitFor { toast() == "审批流程已结束" }
        // The refused approval leaves the single row in place.
        assertEquals(1, rows(list))

        // The reply changes before the launch, so the screen's first listes fetch gets code 0.
        backend.reply("gyfk/listes", "0", "没有权限")
        launch(SupplierPaymentApprovalActivity::class.java)
        waitFor { toast() == "没有权限" }
    }

    /**
     * Filters on the reimbursement approval list: dates, project, team and name all travel in
     * later listes requests, and picking a tab replaces static with that tab's value and sends an
     * empty name.
     */
    @Test
    fun approvalListFiltersByDatesProjectTeamNameAndTab() {
        backend.reply("Claim/listes", "1", "ok", mapOf("list" to listOf<Any>()))
                .reply("bonus/project_list", "1", "ok", projects)
                .reply("bonus/banzu", "1", "ok", teams)
        loggedIn("2")
        val list = launch(ReimburseApprovalActivity::class.java)
        // With no money field in the reply, the total falls back to 0.00.
        waitFor { text(list, R.id.tvPrice) == "合计：0.00" }
        click(list, R.id.tvBanzu)
        // The team picker needs a project first, as in the forms.
        assertEquals("请选择工程名称", toast())
        click(list, R.id.tvStarTime)
        pickDate(2024, 5, 1)
        click(list, R.id.tvEndTime)
        pickDate(2024, 5, 31)
        choose(list, R.id.tvProject, 1)
        choose(list, R.id.tvBanzu, 0)
        // The team list is requested with project id 4, from option 1.
        assertEquals("4", backend.sent("bonus/banzu").single()["id"])
        type(list, R.id.etSearch, "李四")
        click(list, R.id.tvSearch)
        // The search is the fifth listes request, counting the first load, so at least one of the
        // filter changes above sent none.
        waitFor { backend.sent("Claim/listes").size == 5 }
        settle()
        // Selecting tab 2 sends static "2".
        list.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(2)!!.select()
        idle()
        waitFor { backend.sent("Claim/listes").size == 6 }
        val keys = listOf("start", "end", "pid", "bid", "name", "static")
        // Index 4 is the search request and index 5 the tab change.
        assertEquals(listOf("2024-05-01", "2024-05-31", "4", "8", "李四", ""), backend.sent("Claim/listes")[4].let { b -> keys.map { b[it] } })
        assertEquals(listOf("2024-05-01", "2024-05-31", "4", "8", "", "2"), backend.sent("Claim/listes")[5].let { b -> keys.map { b[it] } })
    }

    /**
     * Badge counts from index/shenhe land on the work items of the home screen. The badges are
     * read by reflection from the WorkFragment's Lazy fields, each holding a QBadgeView, and are
     * keyed by the id of the view each badge is attached to.
     */
    @Test
    fun workTabBadgesShowTheExpenseCounts() {
        backend.reply("index/shenhe", "1", "ok", mapOf("bx_num" to 1, "by3_num" to 2, "clck_num" to 3, "clsq_num" to 4, "by1_num" to 5,
                "fk_num2" to 6, "fk_num4" to 7, "fk_num6" to 8))
        val main = main("2")
        val work = main.supportFragmentManager.fragments.first { it is WorkFragment }
        // Reading value initializes each Lazy, so badges that weren't created yet are created
        // here.
        val badges = work.javaClass.declaredFields.filter { it.type == Lazy::class.java }
                .map { it.isAccessible = true; (it.get(work) as Lazy<*>).value as QBadgeView }
        // Waits until the counts have reached at least one badge.
        waitFor { backend.sent("index/shenhe").isNotEmpty() && badges.any { it.badgeNumber > 0 } }
        // Badges showing 0 are left out, so only the counted items are compared.
        val shown = badges.filter { it.badgeNumber > 0 }.associate { it.targetView.id to it.badgeNumber }
        // Pairs by number: bx_num 1 goes to reimbursement approval, by3_num 2 to petty-cash
        // approval, clck_num 3 to supplier payment approval, and so on up to fk_num6 8 on the
        // current-account slip.
        assertEquals(mapOf(R.id.llReimburseApproval to 1, R.id.llDeparmentalExpensesApproval to 2, R.id.llSupplierPaymentApproval to 3,
                R.id.llCurrentAccountApproval to 4, R.id.llFeeRegistration to 5, R.id.llSupplierPaymentSlip to 6,
                R.id.llReimbursement to 7, R.id.llCurrentAccountSlip to 8), shown)
    }

    /**
     * Home-screen sections per authority: "1" shows both the payment and registration items, "5"
     * only payment, "6" only registration and "3" neither, while reimbursement approval shows in
     * every case.
     */
    @Test
    fun authorityShowsOnlyItsFinanceSections() {
        for ((authority, payment, registration) in listOf(Triple("1", true, true), Triple("5", true, false), Triple("6", false, true), Triple("3", false, false))) {
            val main = main("2", authority = authority)
            // The authority is passed as the assertion message, so a failure names the case that
            // failed.
            assertEquals(authority, payment, main.findViewById<View>(R.id.llReimbursement).isShown)
            assertEquals(authority, payment, main.findViewById<View>(R.id.llCurrentAccountSlip).isShown)
            assertEquals(authority, registration, main.findViewById<View>(R.id.llSupplierFeeRegistration).isShown)
            assertTrue(main.findViewById<View>(R.id.llReimburseApproval).isShown)
            // Each home screen is finished before the next authority opens its own.
            main.finish()
        }
    }
}
