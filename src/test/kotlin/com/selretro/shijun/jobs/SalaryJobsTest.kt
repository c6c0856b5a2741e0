/*
 * Robolectric tests that drive the app's wage, bonus, fine, statistics and insurance screens
 * against a scripted backend. Each test registers canned replies per request path, opens the main
 * screen for a role, and clicks through the activities. It then asserts both the bodies the app
 * sent and the text it shows. The private helpers here cover the steps the tests repeat: waiting
 * for a picker filled by a reply, laying out a recycler list so its rows exist, reading a request
 * body once it has been answered, and handing a finished screen's result back to its caller by
 * hand. The backend and the main looper are shared by all steps. Helpers idle the looper so that
 * posted work has run before anything is asserted.
 */
package com.selretro.shijun.jobs

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.AppTest
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.fragment.WorkFragment
import com.selretro.shijun.waitFor
import com.selretro.shijun.activity.BonusAmountActivity
import com.selretro.shijun.activity.BonusApplyActivity
import com.selretro.shijun.activity.BonusApplyAnnalActivity
import com.selretro.shijun.activity.BonusApplyAnnalDetailsActivity
import com.selretro.shijun.activity.BonusApprovalActivity
import com.selretro.shijun.activity.BonusApprovalDetailsActivity
import com.selretro.shijun.activity.BonusDetailActivity
import com.selretro.shijun.activity.BonusReceiptActivity
import com.selretro.shijun.activity.BonusReceiptDetailsActivity
import com.selretro.shijun.activity.CompanyPaymentActivity
import com.selretro.shijun.activity.EmployeeInsuranceActivity
import com.selretro.shijun.activity.FineAmountActivity
import com.selretro.shijun.activity.FineDetailsActivity
import com.selretro.shijun.activity.GLPersonalAttendanceDetailsActivity
import com.selretro.shijun.activity.GrPersonalAttendanceDetailsActivity
import com.selretro.shijun.activity.GrSalaryAmountActivity
import com.selretro.shijun.activity.GrSalaryAmountDetailsActivity
import com.selretro.shijun.activity.NumberOfParticipantsActivity
import com.selretro.shijun.activity.PADActivity
import com.selretro.shijun.activity.PayrollInquiryActivity
import com.selretro.shijun.activity.PersonalAttendanceActivity
import com.selretro.shijun.activity.PersonalAttendanceDetailsActivity
import com.selretro.shijun.activity.PersonalBonusDetailsActivity
import com.selretro.shijun.activity.PersonalFineDetailsActivity
import com.selretro.shijun.activity.PersonalSalaryDetailsActivity
import com.selretro.shijun.activity.PersonalSalaryInquiryActivity
import com.selretro.shijun.activity.PersonalSalaryTotalActivity
import com.selretro.shijun.activity.SSTBonusDetailsActivity
import com.selretro.shijun.activity.SSTBonusListActivity
import com.selretro.shijun.activity.SSTFineDetailsActivity
import com.selretro.shijun.activity.SSTFineListActivity
import com.selretro.shijun.activity.SalaryAmountActivity
import com.selretro.shijun.activity.SalaryAmountDetailsActivity
import com.selretro.shijun.activity.SalaryAmountListActivity
import com.selretro.shijun.activity.SalaryApplyActivity
import com.selretro.shijun.activity.SalaryApplyAnnalActivity
import com.selretro.shijun.activity.SalaryApplyAnnalDetailsActivity
import com.selretro.shijun.activity.SalaryApprovalActivity
import com.selretro.shijun.activity.SalaryApprovalDetailsActivity
import com.selretro.shijun.activity.SalaryStatisticsActivity
import com.selretro.shijun.activity.SalarySummaryTableActivity
import com.selretro.shijun.activity.SalaryTableActivity
import com.selretro.shijun.activity.SupervisionPayActivity
import com.selretro.shijun.activity.TotalSalaryActivity
import com.selretro.shijun.activity.TotalSalaryDetailsActivity
import com.selretro.shijun.activity.TotalSalaryPersonalActivity
import com.selretro.shijun.activity.WageIssueCountActivity
import com.selretro.shijun.activity.WageIssueDetailActivity
import com.selretro.shijun.activity.WageIssueInquireActivity
import com.selretro.shijun.activity.WagePricingActivity
import com.selretro.shijun.activity.WagePricingApplyAnnalActivity
import com.selretro.shijun.activity.WagePricingApproveActivity
import com.selretro.shijun.activity.WagePricingApproveDetailsActivity
import com.selretro.shijun.activity.WagePricingDetailsActivity
import com.selretro.shijun.activity.WageReceiptActivity
import com.selretro.shijun.activity.WageReceiptDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import q.rorbin.badgeview.QBadgeView

/** Jobs #39-#51: wage pricing, salary, bonus, fines and pay statistics. */
class SalaryJobsTest : AppTest() {

    /** Waits for the options picker a reply opens, then picks [index]. */
    private fun choose(index: Int) {
        // The picker only appears after the reply that fills it has been handled, so picking at
        // once would hit no dialog. The safe cast turns any other kind of latest dialog into null,
        // which keeps the wait going. Pickers that open without a request use pickOption directly
        // instead.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // Both steps act on the latest picker, so this must run only after the wait above has seen
        // it showing.
        pickOption(index)
    }

    /** Lays out the list [id] of [activity] once it has [count] rows, and gives those rows. */
    private fun rows(activity: Activity, id: Int, count: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(id)
        // This waits for an exact count, not a minimum. Calling it with 0 therefore also waits
        // until the last row is gone. The non-null assertion throws if the list has no adapter
        // yet.
        waitFor { list.adapter!!.itemCount == count }
        // Robolectric does not lay views out on its own, and RecyclerView binds view holders only
        // during layout. The exact 1080 by 6000 size is tall enough for the few rows these tests
        // use. A row outside that height would have no holder, and the assertion below would
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // Positions run from 0 to count minus 1. With count 2 this returns the item views of rows
        // 0 and 1 in adapter order.
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Reads a TextView inside a list row by id and gives its text as a String, so it can be
     * compared with expected strings.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Same as the row version, but reads from the whole screen.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun tab(activity: Activity, position: Int) {
        // Selecting the tab fires the screen's tab listener, which sends a new list request with
        // that tab's filter. The non-null assertion throws if the position is past the last tab.
        activity.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(position)!!.select()
        // Idling the main looper runs the work the selection posted, so the next sent call can
        // find the new body.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Body number [count] sent to [path] (without the base request's saas_id), once it has been sent and answered. */
    private fun sent(path: String, count: Int = 1): Map<String, Any?> {
        // This waits for at least count bodies on that path. Then settle lets the reply be handled
        // before the caller reads the screen.
        waitFor { backend.sent(path).size >= count }
        settle()
        // count is 1-based: sent(path, 2) gives the second body recorded for that path in the
        // current test. Removing the saas_id key leaves only the fields the screen adds, so whole
        // maps can be compared.
        return backend.sent(path)[count - 1] - "saas_id"
    }

    /** Hands the result of [screen], started by [from] for a result, back to [from]. */
    private fun returnTo(from: Activity, screen: Activity) {
        // A screen sets its result and then finishes, so waiting for isFinishing makes sure the
        // result code and data below are final.
        waitFor { screen.isFinishing }
        // This consumes the caller's recorded start-for-result. receiveResult needs that intent so
        // it can match the request to the caller.
        val request = shadowOf(from).nextStartedActivityForResult
        // Delivers the finished screen's code and data to the caller's onActivityResult, which is
        // how the list screens learn that a record changed.
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Runs whatever the caller posted on receiving the result, such as a list reload or row
        // removal, before the test checks the list.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the face step [from] started, and drops that start if it is still the screen [from] opened last. */
    private fun face(from: Activity) {
        // The face step has to succeed before the submit request is sent. Its image goes into the
        // img field the tests check.
        captureFace(from)
        // peekNextStartedActivity does not consume the start. The face start is dropped only when
        // it is next in line, so a screen started after the face step stays for the next follow
        // call.
        if (shadowOf(from).peekNextStartedActivity()?.component?.className == FaceLivenessExpActivity::class.java.name) {
            // Reading nextStartedActivity consumes it and leaves the next started screen, such as
            // the records list, at the head.
            shadowOf(from).nextStartedActivity
        }
    }

    @Test
    fun workerAppliesForWagePricing() {
        // Code "1" is the success reply, and its message is the text the app later shows as a
        // toast.
        backend.reply("money/add", "1", "提交成功")
        val main = main("0")
        click(main, R.id.llWagePricing)
        val pricing = follow(main, WagePricingActivity::class.java)
        type(pricing, R.id.etDayPrice, "300")
        type(pricing, R.id.etJBPrice, "40")
        type(pricing, R.id.etYuePrice, "9000")
        type(pricing, R.id.etInfo, "木工")
        click(pricing, R.id.tvSubmit)
        // The add request goes out only after the face step. The assertions below wait for it
        // rather than reading it at once.
        captureFace(pricing)
        waitFor { backend.sent("money/add").isNotEmpty() }
        val sent = backend.sent("money/add").single()
        // The keys are read in the same order as the expected list. The uid of 5 is the same user
        // id every body in these tests carries. The typed values arrive as strings.
        assertEquals(listOf("5", "300", "40", "9000", "木工"), listOf("uid", "wage", "jb_price", "sq_mouth_wage", "info").map { sent[it] })
        assertEquals(true, (sent["img"] as String).isNotEmpty())
        // The toast shows the reply's message, not fixed text from the app.
        waitFor { toast() == "提交成功" }
    }

    @Test
    fun wagePricingChecksFieldsInOrderAndFaceTimeout() {
        val main = main("0")
        click(main, R.id.llWagePricing)
        val pricing = follow(main, WagePricingActivity::class.java)
        click(pricing, R.id.tvSubmit)
        // With nothing typed, the daily wage is the first field checked.
        assertEquals("请输入日劳务薪酬", toast())
        type(pricing, R.id.etDayPrice, "300")
        click(pricing, R.id.tvSubmit)
        assertEquals("请输入加班劳务薪酬（小时）", toast())
        type(pricing, R.id.etJBPrice, "40")
        click(pricing, R.id.tvSubmit)
        assertEquals("请输入约定月支付劳务薪酬", toast())
        type(pricing, R.id.etYuePrice, "9000")
        click(pricing, R.id.tvSubmit)
        // With all three amounts typed, the fourth submit reaches the face step. A failed capture
        // here stands for a timeout.
        captureFace(pricing, success = false)
        assertEquals("人脸采集超时", toast())
        // This counts recorded requests without waiting. sent would block here, since the failed
        // face step means the add is never sent.
        assertEquals(0, backend.requests.count { it.path == "money/add" })
    }

    @Test
    fun workerTracksWagePricingRecords() {
        // Two records, with static 1 and static 2, check both status labels. The first means under
        // review, the second approved.
        backend.reply("money/lists", "1", "ok", listOf(
                mapOf("id" to "31", "wage" to "300", "jb_price" to "40", "sq_mouth_wage" to "9000", "static" to 1, "add_time" to "2025-03-01"),
                mapOf("id" to "32", "wage" to "280", "jb_price" to "35", "sq_mouth_wage" to "8500", "static" to 2, "update_time" to "2025-03-02")))
                .reply("money/view", "1", "ok", mapOf("static" to 1, "shenhe" to "李经理", "name" to "张三", "l_code" to "DJ001",
                        "pname" to "一号楼", "bname" to "木工班", "wage" to "300", "jb_price" to "40", "sq_mouth_wage" to "9000",
                        "list" to listOf(mapOf("name" to "李经理", "static" to 1))))
        val main = main("0")
        click(main, R.id.llWagePricing)
        val pricing = follow(main, WagePricingActivity::class.java)
        click(pricing, R.id.tvApplyAnnal)
        val records = follow(pricing, WagePricingApplyAnnalActivity::class.java)
        // The records screen first asks with blank status and name filters.
        assertEquals(mapOf("uid" to "5", "status" to "", "name" to ""), sent("money/lists"))
        val shown = rows(records, R.id.mRecyclerView, 2)
        assertEquals(listOf("日劳务薪酬：300元", "审核中"), listOf(shown[0].text(R.id.tvSalary), shown[0].text(R.id.tvAuditing)))
        assertEquals(listOf("日劳务薪酬：280元", "审核通过"), listOf(shown[1].text(R.id.tvSalary), shown[1].text(R.id.tvAuditing)))
        // Neither worker-side record shows the agree button, whatever its status.
        assertEquals(listOf(View.GONE, View.GONE), shown.map { it.findViewById<View>(R.id.btnAgree).visibility })
        // Tab position 2 sends status "2". That is the second lists body of this test, read below.
        tab(records, 2)
        assertEquals("2", sent("money/lists", 2)["status"])
        // The tab reload returns the same two rows, and row 0 maps to record id 31 in the view
        // request.
        rows(records, R.id.mRecyclerView, 2)[0].performClick()
        val details = follow(records, WagePricingDetailsActivity::class.java)
        assertEquals("31", sent("money/view")["id"])
        // The status line is built from the reply's shenhe field, so the wait ends once the view
        // reply has been drawn.
        waitFor { details.text(R.id.tvStatus) == "等待李经理审批" }
        assertEquals("约定月支付劳务薪酬：9000元", details.text(R.id.tvMouth))
    }

    @Test
    fun managerApprovesWagePricing() {
        // Each pending row has an id and a separate flow_id. The actions send the flow_id.
        backend.reply("money/listes", "1", "ok", listOf(
                mapOf("id" to "41", "flow_id" to "71", "name" to "张三", "wage" to "300", "static" to 1),
                mapOf("id" to "42", "flow_id" to "72", "name" to "李四", "wage" to "280", "static" to 1)))
                .reply("money/su", "1", "ok").reply("money/nos", "1", "ok")
                .reply("money/view", "1", "ok", mapOf("static" to 1, "wage" to "280", "list" to emptyList<Any>()))
        val main = main("2")
        click(main, R.id.llWagePricingApprove)
        val approve = follow(main, WagePricingApproveActivity::class.java)
        // The approve list starts with a blank status filter.
        assertEquals("", sent("money/listes")["status"])
        val shown = rows(approve, R.id.mRecyclerView, 2)
        assertEquals(listOf("劳务工人名称：张三", "劳务工人名称：李四"), shown.map { it.text(R.id.tvName) })
        // Agreeing on row 0, whose record id is 41, sends its flow_id 71 together with the
        // approver's user_id.
        shown[0].findViewById<View>(R.id.btnAgree).performClick()
        assertEquals(mapOf("user_id" to "5", "id" to "71"), sent("money/su"))
        // The listes reply still holds two rows, yet the list shrinks to one. The approved row is
        // removed on the screen, not by a reload.
        val left = rows(approve, R.id.mRecyclerView, 1)
        left[0].findViewById<View>(R.id.tlItem).performClick()
        val details = follow(approve, WagePricingApproveDetailsActivity::class.java)
        assertEquals("42", sent("money/view")["id"])
        // The details screen's buttons are filled after its view reply. Clicking before this wait
        // could hit an unfilled button.
        waitFor { details.text(R.id.tvButton1) == "拒绝" }
        click(details, R.id.tvButton1)
        // Rejecting finishes the details screen, and its result goes back to the approve list.
        returnTo(approve, details)
        // The reject request carries flow_id 72 of record 42, not the record id.
        assertEquals(mapOf("user_id" to "5", "id" to "72"), sent("money/nos"))
        // Both rows are gone after the two actions, even though the reply still lists two.
        rows(approve, R.id.mRecyclerView, 0)
    }

    @Test
    fun workerAppliesForWagePayout() {
        // add_list supplies the wage figures, the bank cards and the project choices. gz_list
        // supplies the totals for the chosen team.
        backend.reply("Salarys/add_list", "1", "ok", mapOf("gz" to "5000", "jz" to "200", "fk" to "50", "card_number" to "6222",
                "open_bank" to "工商银行", "b_card" to "6333", "jg_open_bank" to "建设银行", "jg_card_number" to "6444",
                "project" to listOf(mapOf("id" to 11, "title" to "一号楼"), mapOf("id" to 12, "title" to "二号楼"))))
                .reply("index/getUser_banzu", "1", "ok", listOf(mapOf("id" to 21, "title" to "木工班"), mapOf("id" to 22, "title" to "钢筋班")))
                .reply("Salarys/gz_list", "1", "ok", mapOf("zong" to "10000", "yifa" to "2000", "shenqing" to "1000", "shen" to "7000"))
                .reply("Salarys/add", "1", "申请成功")
                .reply("Salarys/lists", "1", "ok", listOf(mapOf("id" to 51, "amount" to "1500", "static" to 1), mapOf("id" to 52, "amount" to "900", "static" to 3)))
        val main = main("0")
        click(main, R.id.llSalaryApply)
        val apply = follow(main, SalaryApplyActivity::class.java)
        // Amounts are shown with a 元 suffix. Waiting for the wage means the add_list reply has
        // been applied.
        waitFor { apply.text(R.id.tvWage) == "5000元" }
        assertEquals(listOf("200元", "6222", "6444"), listOf(apply.text(R.id.tvBonus), apply.text(R.id.tvCardNumber), apply.text(R.id.tvJGCardNumber)))
        click(apply, R.id.tvProject)
        // The project options come from the add_list reply already held, so the picker opens at
        // once without choose. Index 1 is the project with id 12.
        pickOption(1)
        assertEquals("二号楼", apply.text(R.id.tvProject))
        click(apply, R.id.tvBanzu)
        // The team request carries the chosen project's id 12, which shows the project pick took
        // effect.
        assertEquals(mapOf("user_id" to "5", "id" to "12"), sent("index/getUser_banzu"))
        // The team picker needs the reply above, so choose waits for it. Index 0 is team 21.
        choose(0)
        // Choosing a team at once requests that team's totals, keyed by team id and uid.
        assertEquals(mapOf("id" to "21", "uid" to "5"), sent("Salarys/gz_list"))
        // The surplus shown is the shen field of gz_list, 7000. Later amounts are checked against
        // it.
        waitFor { apply.text(R.id.tvSurplusWage) == "7000元" }
        type(apply, R.id.etPrice, "1500")
        click(apply, R.id.tvSubmit)
        // The face step here is followed by a start of the records screen, which face leaves for
        // follow below.
        face(apply)
        val add = sent("Salarys/add")
        // The add body mixes three sources. The picked ids are 12 and 21, and the typed amount is
        // 1500. From add_list come gz 5000, jz 200 and fk 50. From gz_list come zong 10000, yifa
        // 2000 and shen 7000. The shenqing figure is not sent.
        assertEquals(listOf("5", "12", "21", "1500", "5000", "200", "50", "10000", "2000", "7000"),
                listOf("uid", "pid", "bid", "amount", "gz_price", "jj_price", "fk_price", "xs_price", "yzf_price", "wzf_price").map { add[it] })
        assertEquals(true, (add["img"] as String).isNotEmpty())
        // After a successful add, the apply screen opens the records screen, and the toast shows
        // the add reply's message.
        val records = follow(apply, SalaryApplyAnnalActivity::class.java)
        assertEquals("申请成功", toast())
        // The records list first asks with a blank static filter.
        assertEquals(mapOf("static" to "", "uid" to "5"), sent("Salarys/lists"))
        val shown = rows(records, R.id.mRecyclerView, 2)
        assertEquals(listOf("申请劳务薪酬：1500", "申请劳务薪酬：900"), shown.map { it.text(R.id.tvSalaryPrice) })
        // static 1 shows under review and static 3 shows rejected.
        assertEquals(listOf("审核中", "已驳回"), shown.map { it.text(R.id.tvApplyState) })
    }

    @Test
    fun wagePayoutChecksFieldsInOrder() {
        // Minimal replies are enough here. The surplus of 1200 is the value the last check
        // compares against.
        backend.reply("Salarys/add_list", "1", "ok", mapOf("gz" to "5000", "project" to listOf(mapOf("id" to 11, "title" to "一号楼"))))
                .reply("index/getUser_banzu", "1", "ok", listOf(mapOf("id" to 21, "title" to "木工班")))
                .reply("Salarys/gz_list", "1", "ok", mapOf("zong" to "10000", "shen" to "1200"))
        val main = main("0")
        click(main, R.id.llSalaryApply)
        val apply = follow(main, SalaryApplyActivity::class.java)
        waitFor { apply.text(R.id.tvWage) == "5000元" }
        // Asking for teams before a project gives a toast instead of a request.
        click(apply, R.id.tvBanzu)
        assertEquals("请先选择工程", toast())
        // Submit checks the project first, then the team, then the amount, and finally whether the
        // amount fits the surplus.
        click(apply, R.id.tvSubmit)
        assertEquals("请选择工程", toast())
        click(apply, R.id.tvProject)
        pickOption(0)
        click(apply, R.id.tvSubmit)
        assertEquals("请选择班组", toast())
        click(apply, R.id.tvBanzu)
        choose(0)
        waitFor { apply.text(R.id.tvSurplusWage) == "1200元" }
        click(apply, R.id.tvSubmit)
        assertEquals("请输入金额", toast())
        // 1500.5 is more than the surplus of 1200, so the amount check fails even though the field
        // is filled.
        type(apply, R.id.etPrice, "1500.5")
        click(apply, R.id.tvSubmit)
        assertEquals("劳务薪酬金额不足", toast())
        // Every check failed before the face step, so no screen was started at all.
        assertEquals(null, shadowOf(apply).peekNextStartedActivity())
    }

    @Test
    fun workerRevokesWagePayoutFromRecordsAndDetails() {
        // Both records are pending, so both can be revoked from the list and from details.
        backend.reply("Salarys/lists", "1", "ok", listOf(mapOf("id" to 51, "amount" to "1500", "static" to 1), mapOf("id" to 52, "amount" to "900", "static" to 1)))
                .reply("Salarys/del", "1", "ok")
                .reply("Salarys/gzview", "1", "ok", mapOf("static" to 1, "shenhe" to "王会计", "amount" to "900", "pname" to "一号楼", "list" to emptyList<Any>()))
        val main = main("0")
        click(main, R.id.llSalaryApply)
        val apply = follow(main, SalaryApplyActivity::class.java)
        click(apply, R.id.tvApplyAnnal)
        val records = follow(apply, SalaryApplyAnnalActivity::class.java)
        // On the records list, tvAgree revokes a record. It sends only the record id, 51.
        rows(records, R.id.mRecyclerView, 2)[0].findViewById<View>(R.id.tvAgree).performClick()
        assertEquals(mapOf("id" to "51"), sent("Salarys/del"))
        // The revoked row is dropped at once, and the remaining row opens details for record 52.
        rows(records, R.id.mRecyclerView, 1)[0].findViewById<View>(R.id.tlItem).performClick()
        val details = follow(records, SalaryApplyAnnalDetailsActivity::class.java)
        // The details request adds the viewer's user_id to the record id.
        assertEquals(mapOf("id" to "52", "user_id" to "5"), sent("Salarys/gzview"))
        waitFor { details.text(R.id.tvStatus) == "等待王会计审批" }
        assertEquals("本次申请金额：900", details.text(R.id.tvAmount))
        // The details button revokes too. The result goes back to the list, and the second del
        // body carries 52.
        click(details, R.id.tvButton)
        returnTo(records, details)
        assertEquals(mapOf("id" to "52"), sent("Salarys/del", 2))
        // The list ends empty although the lists reply still has two rows, so both revoked rows
        // were removed on the screen.
        rows(records, R.id.mRecyclerView, 0)
    }

    @Test
    fun managerApprovesWagePayoutWithAmount() {
        // listes wraps its rows with a money total. The screen shows that total as given.
        backend.reply("Salarys/listes", "1", "ok", mapOf("money" to "3000.00", "list" to listOf(
                mapOf("id" to 61, "flow_id" to 81, "name" to "张三", "amount" to "1000", "static" to 1),
                mapOf("id" to 62, "flow_id" to 82, "name" to "李四", "amount" to "2000", "static" to 1))))
                .reply("Salarys/su", "1", "ok")
                .reply("Salarys/gzview", "1", "ok", mapOf("static" to 1, "name" to "李四", "amount" to "2000", "list" to emptyList<Any>()))
        val main = main("2")
        click(main, R.id.llSalaryApproval)
        val approval = follow(main, SalaryApprovalActivity::class.java)
        assertEquals("", sent("Salarys/listes")["static"])
        // The total is shown exactly as the reply's string, keeping 3000.00 with its decimals.
        waitFor { approval.text(R.id.tvPrice) == "合计：3000.00" }
        val shown = rows(approval, R.id.mRecyclerView, 2)
        assertEquals(listOf("申请金额：1000", "申请金额：2000"), shown.map { it.text(R.id.tvSalaryNumber) })
        shown[0].findViewById<View>(R.id.tvAgree).performClick()
        // Agreeing opens an amount dialog filled with the row's requested amount, 1000.
        val dialog = latestDialog()
        assertEquals("1000", dialog.findViewById<EditText>(R.id.etPrice).text.toString())
        // An empty amount is refused with a toast asking for an amount, and nothing is sent.
        dialog.findViewById<EditText>(R.id.etPrice).setText("")
        dialog.findViewById<View>(R.id.btnStart).performClick()
        assertEquals("请输入金额", toast())
        // 1200 is more than the requested 1000, so it is refused because the agreed amount may not
        // exceed the request.
        dialog.findViewById<EditText>(R.id.etPrice).setText("1200")
        dialog.findViewById<View>(R.id.btnStart).performClick()
        assertEquals("同意金额不可大于申请金额", toast())
        // 800 is within 1000. It is sent as amount with the row's flow_id 81.
        dialog.findViewById<EditText>(R.id.etPrice).setText("800")
        dialog.findViewById<View>(R.id.btnStart).performClick()
        assertEquals(mapOf("user_id" to "5", "id" to "81", "amount" to "800"), sent("Salarys/su"))
        // The agreed row is removed, so the one row left is record 62.
        rows(approval, R.id.mRecyclerView, 1)[0].findViewById<View>(R.id.tlItem).performClick()
        val details = follow(approval, SalaryApprovalDetailsActivity::class.java)
        assertEquals("62", sent("Salarys/gzview")["id"])
        waitFor { details.text(R.id.tvStatus) == "待审核" }
        click(details, R.id.tvButton)
        // The details button opens the same dialog, filled from the view reply's amount of 2000.
        // Confirming it unchanged sends 2000.
        latestDialog().findViewById<View>(R.id.btnStart).performClick()
        assertEquals(mapOf("user_id" to "5", "id" to "82", "amount" to "2000"), sent("Salarys/su", 2))
        // The approval closes the details screen. After its result is handed back, the list is
        // empty.
        returnTo(approval, details)
        rows(approval, R.id.mRecyclerView, 0)
    }

    @Test
    fun accountantPaysWageSlip() {
        // fk 0 and fk 1 mark a slip as unpaid and paid. The list labels both.
        backend.reply("Salarys/kj_lists", "1", "ok", mapOf("money" to "2500", "list" to listOf(
                mapOf("id" to 91, "name" to "张三", "amount" to "1500", "fk" to 0),
                mapOf("id" to 92, "name" to "李四", "amount" to "1000", "fk" to 1))))
                .reply("Salarys/gzview", "1", "ok", mapOf("id" to 91, "fk" to 0, "name" to "张三", "amount" to "1500", "list" to emptyList<Any>()))
                .reply("Salarys/kj_upd", "1", "ok")
        // Authority "1" is one of the roles shown the payment entries in the visibility test
        // below.
        val main = main("2", authority = "1")
        click(main, R.id.llWageReceipt)
        val slips = follow(main, WageReceiptActivity::class.java)
        assertEquals("", sent("Salarys/kj_lists")["static"])
        val shown = rows(slips, R.id.mRecyclerView, 2)
        assertEquals(listOf("待付款", "已付款"), shown.map { it.text(R.id.tvAuditing) })
        // Tab 1 sends static "0" as the second kj_lists body.
        tab(slips, 1)
        assertEquals("0", sent("Salarys/kj_lists", 2)["static"])
        // On a slip row, btnAgree opens the slip details instead of acting directly.
        rows(slips, R.id.mRecyclerView, 2)[0].findViewById<View>(R.id.btnAgree).performClick()
        val details = follow(slips, WageReceiptDetailsActivity::class.java)
        assertEquals("91", sent("Salarys/gzview")["id"])
        // The view reply's fk 0 is shown as unpaid.
        waitFor { details.text(R.id.tvStatus) == "未付款" }
        // Paying checks the pay type first and then the receipt image, each with its own toast.
        click(details, R.id.tvButton)
        assertEquals("请选择付款方式", toast())
        click(details, R.id.tvPayType)
        // Option 1 is the company-account payment, whose label is sent below as the type.
        pickOption(1)
        click(details, R.id.tvButton)
        assertEquals("上传回执单", toast())
        // The device photo is prepared before the image slot is tapped, and option 0 of the source
        // picker takes it.
        devicePhoto()
        click(details, R.id.ivSingleReceipt)
        pickOption(0)
        click(details, R.id.tvButton)
        // With both set, the button asks for confirmation in a dialog, and tvStart confirms.
        assertEquals("确认付款吗？", latestDialog().findViewById<TextView>(R.id.description).text.toString())
        latestDialog().findViewById<View>(R.id.tvStart).performClick()
        val paid = sent("Salarys/kj_upd")
        assertEquals(listOf("91", "公司账户支付"), listOf(paid["id"], paid["type"]))
        // Wage slips send the receipt image as f_img. Bonus slips use fk_img.
        assertEquals(true, (paid["f_img"] as String).isNotEmpty())
        returnTo(slips, details)
        // After the result is handed back, the list reloads with the same tab filter as its third
        // body.
        assertEquals("0", sent("Salarys/kj_lists", 3)["static"])
    }

    @Test
    fun workerAppliesForBonus() {
        // Here the projects come from their own request, unlike the wage payout screen, so both
        // pickers use choose.
        backend.reply("index/getUser_project", "1", "ok", listOf(mapOf("id" to 11, "title" to "一号楼"), mapOf("id" to 12, "title" to "二号楼")))
                .reply("index/getUser_banzu", "1", "ok", listOf(mapOf("id" to 21, "title" to "木工班"), mapOf("id" to 22, "title" to "钢筋班")))
                .reply("bonus/add", "1", "申请成功")
                .reply("bonus/lists", "1", "ok", listOf(mapOf("id" to 101, "amount" to "300", "info" to "全勤", "static" to 1),
                        mapOf("id" to 102, "amount" to "100", "info" to "加班", "static" to 2)))
        val main = main("0")
        click(main, R.id.llBonusApply)
        val apply = follow(main, BonusApplyActivity::class.java)
        click(apply, R.id.tvProject)
        // The project list is asked for by the user's id alone.
        assertEquals(mapOf("user_id" to "5"), sent("index/getUser_project"))
        choose(0)
        click(apply, R.id.tvBanZu)
        assertEquals(mapOf("user_id" to "5", "id" to "11"), sent("index/getUser_banzu"))
        // Index 1 picks the team with id 22 under project 11.
        choose(1)
        assertEquals(listOf("一号楼", "钢筋班"), listOf(apply.text(R.id.tvProject), apply.text(R.id.tvBanZu)))
        type(apply, R.id.etPrice, "300")
        type(apply, R.id.etInfo, "全勤")
        click(apply, R.id.tvSubmit)
        face(apply)
        val add = sent("bonus/add")
        // The type field is always "1" here, and the ids are the picked project 11 and team 22.
        assertEquals(listOf("5", "11", "22", "1", "300", "全勤"), listOf("uid", "pid", "bid", "type", "amount", "info").map { add[it] })
        assertEquals(true, (add["img"] as String).isNotEmpty())
        // A successful add opens the bonus records, which first ask with a blank static filter.
        val records = follow(apply, BonusApplyAnnalActivity::class.java)
        assertEquals("申请成功", toast())
        assertEquals(mapOf("uid" to "5", "static" to ""), sent("bonus/lists"))
        val shown = rows(records, R.id.mRecyclerView, 2)
        assertEquals(listOf("奖金金额：300", "奖金金额：100"), shown.map { it.text(R.id.tvMoney) })
        assertEquals(listOf("审核中", "审核通过"), shown.map { it.text(R.id.tvTag) })
    }

    @Test
    fun bonusApplyChecksFieldsAndRecordsRevoke() {
        // An empty project list is used first, to check the no-data path.
        backend.reply("index/getUser_project", "1", "ok", emptyList<Any>())
                .reply("bonus/lists", "1", "ok", listOf(mapOf("id" to 101, "amount" to "300", "static" to 1), mapOf("id" to 102, "amount" to "100", "static" to 1)))
                .reply("bonus/del", "1", "ok")
                .reply("bonus/jjview", "1", "ok", mapOf("static" to 1, "shenhe" to "李经理", "amount" to "100", "info" to "加班", "list" to emptyList<Any>()))
        val main = main("0")
        click(main, R.id.llBonusApply)
        val apply = follow(main, BonusApplyActivity::class.java)
        // Asking for teams before a project is refused with the choose-a-project toast.
        click(apply, R.id.tvBanZu)
        assertEquals("请选择工程", toast())
        click(apply, R.id.tvProject)
        // The empty reply gives a no-data toast and leaves the project unset, so submit still asks
        // for a project.
        waitFor { toast() == "无数据" }
        click(apply, R.id.tvSubmit)
        assertEquals("请选择工程", toast())
        // Registering the paths again replaces the earlier replies, so the next project click gets
        // the two-project list.
        backend.reply("index/getUser_project", "1", "ok", listOf(mapOf("id" to 11, "title" to "一号楼"), mapOf("id" to 12, "title" to "二号楼")))
                .reply("index/getUser_banzu", "1", "ok", listOf(mapOf("id" to 21, "title" to "木工班")))
        click(apply, R.id.tvProject)
        choose(0)
        click(apply, R.id.tvSubmit)
        assertEquals("请选择班组", toast())
        click(apply, R.id.tvBanZu)
        choose(0)
        // Picking another project after a team clears the team, so the next submit asks for a team
        // again.
        click(apply, R.id.tvProject)
        choose(1)
        click(apply, R.id.tvSubmit)
        assertEquals("请选择班组", toast())
        click(apply, R.id.tvBanZu)
        choose(0)
        click(apply, R.id.tvSubmit)
        // Then the amount check runs, and then the reason check, each before any face step.
        assertEquals("请选择金额", toast())
        type(apply, R.id.etPrice, "300")
        click(apply, R.id.tvSubmit)
        assertEquals("请输入事由", toast())
        // The records screen opens straight from the apply screen without submitting.
        click(apply, R.id.tvApplyAnnal)
        val records = follow(apply, BonusApplyAnnalActivity::class.java)
        // On bonus records, btnAgree revokes a record and sends just its id.
        rows(records, R.id.mRecyclerView, 2)[0].findViewById<View>(R.id.btnAgree).performClick()
        assertEquals(mapOf("id" to "101"), sent("bonus/del"))
        rows(records, R.id.mRecyclerView, 1)[0].findViewById<View>(R.id.tlItem).performClick()
        val details = follow(records, BonusApplyAnnalDetailsActivity::class.java)
        // The details request adds user_id, and the status line is built from the shenhe field.
        assertEquals(mapOf("id" to "102", "user_id" to "5"), sent("bonus/jjview"))
        waitFor { details.text(R.id.tvStatus) == "等待李经理审批" }
        assertEquals("申请事由：加班", details.text(R.id.tvCause))
        // Revoking from details finishes that screen. The second del body carries 102, and the
        // list ends empty.
        click(details, R.id.tvButton)
        returnTo(records, details)
        assertEquals(mapOf("id" to "102"), sent("bonus/del", 2))
        rows(records, R.id.mRecyclerView, 0)
    }

    @Test
    fun managerApprovesBonus() {
        // The bonus approval list has the same money and list shape as the wage approval list.
        backend.reply("bonus/listes", "1", "ok", mapOf("money" to "400", "list" to listOf(
                mapOf("id" to 111, "flow_id" to 121, "name" to "张三", "amount" to "300", "static" to 1),
                mapOf("id" to 112, "flow_id" to 122, "name" to "李四", "amount" to "100", "static" to 1))))
                .reply("bonus/su", "1", "ok").reply("bonus/nos", "1", "ok")
                .reply("bonus/jjview", "1", "ok", mapOf("static" to 1, "name" to "李四", "amount" to "100", "list" to emptyList<Any>()))
        val main = main("2")
        click(main, R.id.llBonusApproval)
        val approval = follow(main, BonusApprovalActivity::class.java)
        assertEquals("", sent("bonus/listes")["static"])
        waitFor { approval.text(R.id.tvPrice) == "合计：400" }
        val shown = rows(approval, R.id.mRecyclerView, 2)
        assertEquals(listOf("申请人：张三", "申请人：李四"), shown.map { it.text(R.id.tvUserName) })
        // Bonus approval sends at once with flow_id 121. There is no amount dialog here.
        shown[0].findViewById<View>(R.id.btnAgree).performClick()
        assertEquals(mapOf("user_id" to "5", "id" to "121"), sent("bonus/su"))
        rows(approval, R.id.mRecyclerView, 1)[0].findViewById<View>(R.id.tlItem).performClick()
        val details = follow(approval, BonusApprovalDetailsActivity::class.java)
        assertEquals("112", sent("bonus/jjview")["id"])
        waitFor { details.text(R.id.tvStatus) == "待审核" }
        // tvButton1 rejects from details. After the result is handed back, the reject request
        // carries flow_id 122.
        click(details, R.id.tvButton1)
        returnTo(approval, details)
        assertEquals(mapOf("user_id" to "5", "id" to "122"), sent("bonus/nos"))
        rows(approval, R.id.mRecyclerView, 0)

        // Switching to tab 1 reloads from the unchanged reply, so both rows come back.
        tab(approval, 1)
        rows(approval, R.id.mRecyclerView, 2)
        // A reply with a money total but no list field leaves the list with zero rows on the next
        // tab.
        backend.reply("bonus/listes", "1", "ok", mapOf("money" to "0"))
        tab(approval, 3)
        rows(approval, R.id.mRecyclerView, 0)
    }

    @Test
    fun accountantPaysBonusSlip() {
        // The bonus slips list has the same shape as the wage slips list.
        backend.reply("bonus/kj_lists", "1", "ok", mapOf("money" to "400", "list" to listOf(
                mapOf("id" to 131, "name" to "张三", "amount" to "300", "fk" to 0),
                mapOf("id" to 132, "name" to "李四", "amount" to "100", "fk" to 1))))
                .reply("bonus/jjview", "1", "ok", mapOf("id" to 131, "fk" to 0, "name" to "张三", "amount" to "300", "list" to emptyList<Any>()))
                .reply("Bonus/kj_upd", "1", "ok")
        // Authority "5" is a role shown the payment entries in the visibility test below.
        val main = main("2", authority = "5")
        click(main, R.id.llBonusReceipt)
        val slips = follow(main, BonusReceiptActivity::class.java)
        assertEquals("", sent("bonus/kj_lists")["static"])
        val shown = rows(slips, R.id.mRecyclerView, 2)
        assertEquals(listOf("申请金额：300", "申请金额：100"), shown.map { it.text(R.id.tvTotalWages) })
        // btnAgree on a bonus slip opens its details, keyed by record id 131.
        shown[0].findViewById<View>(R.id.btnAgree).performClick()
        val details = follow(slips, BonusReceiptDetailsActivity::class.java)
        assertEquals("131", sent("bonus/jjview")["id"])
        waitFor { details.text(R.id.tvStatus) == "未付款" }
        click(details, R.id.tvPayType)
        // Option 0 is the supervision-account payment, whose label is sent as the type.
        pickOption(0)
        devicePhoto()
        click(details, R.id.ivSingleReceipt)
        pickOption(0)
        click(details, R.id.tvButton)
        // tvStart in the confirm dialog sends the payment. Its image goes in fk_img, not f_img.
        latestDialog().findViewById<View>(R.id.tvStart).performClick()
        val paid = sent("Bonus/kj_upd")
        assertEquals(listOf("131", "监管账户支付"), listOf(paid["id"], paid["type"]))
        assertEquals(true, (paid["fk_img"] as String).isNotEmpty())
        returnTo(slips, details)
        // Only waits for the list reload that follows the handed-back result, the second kj_lists
        // body.
        sent("bonus/kj_lists", 2)
    }

    @Test
    fun managerReadsSalaryStatisticsAndSummaryTable() {
        // One reply feeds all seven dashboard figures. The summary table reuses them below.
        backend.reply("collect/index", "1", "ok", mapOf("sum_gz" to "20000", "gz" to "18000", "jj_gz" to "2500", "fk_gz" to "500",
                "yf_gz" to "15000", "gs_yf_gz" to "9000", "jg_yf_gz" to "6000", "sur_gz" to "5000"))
                .reply("collect/sum", "1", "ok", listOf(mapOf("id" to "141", "name" to "张三", "sum_gz" to "12000", "yf_gz" to "9000", "sy_gz" to "3000"),
                        mapOf("id" to "142", "name" to "李四", "sum_gz" to "8000", "yf_gz" to "6000", "sy_gz" to "2000")))
                .reply("collect/gz_sum", "1", "ok", mapOf("price" to "12000", "jj_price" to "300", "fk_price" to "100",
                        "nq" to mapOf("num" to "20", "price" to "6000"), "wq" to mapOf("num" to "5", "price" to "1500"), "jb" to mapOf("num" to "12", "price" to "480")))
        val main = main("2")
        click(main, R.id.llSalaryStatistics)
        val stats = follow(main, SalaryStatisticsActivity::class.java)
        // The dashboard first asks with the user's id and blank project, team and date filters.
        assertEquals(mapOf("id" to "5", "pid" to "", "bid" to "", "start" to "", "end" to ""), sent("collect/index"))
        waitFor { stats.text(R.id.tvTotalWages) == "20000" }
        // Each reply field maps to one view, in the order listed. The statistics screen adds no
        // unit suffix.
        assertEquals(listOf("18000", "2500", "500", "15000", "9000", "6000", "5000"), listOf(R.id.tvPriceWage, R.id.tvBonusAmount,
                R.id.tvFineAmount, R.id.tvTotalSalary, R.id.tvCompanyPayment, R.id.tvSupervisionPay, R.id.tvBalance).map { stats.text(it) })
        click(stats, R.id.tvSalarySummaryTable)
        val table = follow(stats, SalarySummaryTableActivity::class.java)
        // The table heads show the dashboard's sum_gz 20000, yf_gz 15000 and sur_gz 5000.
        assertEquals(listOf("20000", "15000", "5000"), listOf(table.text(R.id.tvHz), table.text(R.id.tvZf), table.text(R.id.tvYue)))
        // The table's first sum request has a blank user_name.
        assertEquals("", sent("collect/sum")["user_name"])
        val shown = rows(table, R.id.mRecyclerView, 2)
        assertEquals(listOf("张三", "李四"), shown.map { it.text(R.id.tvUserName) })
        assertEquals(listOf("3000", "2000"), shown.map { it.text(R.id.tvWageBalance) })
        type(table, R.id.etSearch, "李四")
        click(table, R.id.tvSearch)
        // Searching sends the typed name in the second sum body.
        assertEquals("李四", sent("collect/sum", 2)["user_name"])
        // The reply is unchanged, so row 0 is still the person with id 141. Their total opens the
        // personal screen for that user_id.
        rows(table, R.id.mRecyclerView, 2)[0].findViewById<View>(R.id.tvSalaryAll).performClick()
        val person = follow(table, PersonalAttendanceActivity::class.java)
        assertEquals("141", sent("collect/gz_sum")["user_id"])
        waitFor { person.text(R.id.tvBalance) == "12000" }
        // The title is the row's name followed by the 考勤 suffix.
        assertEquals("张三考勤", person.text(R.id.tvTitle))
        // num and price of nq, wq and jb fill the attendance, fieldwork and overtime pairs.
        assertEquals(listOf("20", "6000", "5", "1500", "12", "480"), listOf(R.id.tvAttendanceNum, R.id.tvAttendance,
                R.id.tvFieldworkNum, R.id.tvFieldwork, R.id.tvOvertimeNum, R.id.tvOvertime).map { person.text(it) })
    }

    @Test
    fun managerQueriesPayrollByProjectTeamAndDates() {
        // Projects, teams, totals and the table each have their own reply for the inquiry path.
        backend.reply("collect/project_list", "1", "ok", listOf(mapOf("id" to 11, "title" to "一号楼"), mapOf("id" to 12, "title" to "二号楼")))
                .reply("bonus/banzu", "1", "ok", listOf(mapOf("id" to 21, "title" to "木工班"), mapOf("id" to 22, "title" to "钢筋班")))
                .reply("collect/index", "1", "ok", mapOf("sum_gz" to "8000", "yf_gz" to "6000", "sur_gz" to "2000"))
                .reply("collect/sum", "1", "ok", listOf(mapOf("id" to "141", "name" to "张三", "sum_gz" to "5000"), mapOf("id" to "142", "name" to "李四", "sum_gz" to "3000")))
        val main = main("2")
        click(main, R.id.llSalaryStatistics)
        val stats = follow(main, SalaryStatisticsActivity::class.java)
        click(stats, R.id.rlInquiry)
        val inquiry = follow(stats, PayrollInquiryActivity::class.java)
        click(inquiry, R.id.tvBanzu)
        // The team picker is refused until a project is chosen.
        assertEquals("请选择工程名称", toast())
        click(inquiry, R.id.tvProject)
        assertEquals(mapOf("id" to "5"), sent("collect/project_list"))
        // Index 1 picks project 12, and the team list is then asked for by that id.
        choose(1)
        click(inquiry, R.id.tvBanzu)
        assertEquals(mapOf("id" to "12"), sent("bonus/banzu"))
        choose(0)
        click(inquiry, R.id.tvStarTime)
        pickDate(2025, 3, 1)
        click(inquiry, R.id.tvEndTime)
        pickDate(2025, 3, 31)
        click(inquiry, R.id.rlInquiry)
        // The inquiry repeats the dashboard request as the second collect/index body, now with the
        // picked ids and both picked days in year-month-day form.
        assertEquals(mapOf("id" to "5", "pid" to "12", "bid" to "21", "start" to "2025-03-01", "end" to "2025-03-31"), sent("collect/index", 2))
        waitFor { inquiry.text(R.id.tvTotalWages) == "8000" }
        click(inquiry, R.id.tvSalarySummaryTable)
        val table = follow(inquiry, SalaryTableActivity::class.java)
        // The table heads echo the picked project and team names, the start day and the filtered
        // total.
        assertEquals(listOf("二号楼", "木工班", "2025-03-01", "8000"), listOf(table.text(R.id.tvPName), table.text(R.id.tvBName), table.text(R.id.tvStart), table.text(R.id.tvHz)))
        // The table's sum request carries the same filters and a blank user_name. It is the first
        // sum body in this test.
        assertEquals(mapOf("id" to "5", "pid" to "12", "bid" to "21", "start" to "2025-03-01", "end" to "2025-03-31", "user_name" to ""), sent("collect/sum", 1))
        assertEquals(listOf("张三", "李四"), rows(table, R.id.mRecyclerView, 2).map { it.text(R.id.tvUserName) })
    }

    /** The salary statistics screen, from the 管理 tab, with its dashboard reply given. */
    private fun salaryStatistics(): SalaryStatisticsActivity {
        // Same dashboard reply as the statistics test, so each tile's figure is known.
        backend.reply("collect/index", "1", "ok", mapOf("sum_gz" to "20000", "gz" to "18000", "jj_gz" to "2500", "fk_gz" to "500",
                "yf_gz" to "15000", "gs_yf_gz" to "9000", "jg_yf_gz" to "6000", "sur_gz" to "5000"))
        val main = main("2")
        click(main, R.id.llSalaryStatistics)
        val stats = follow(main, SalaryStatisticsActivity::class.java)
        // Waiting for the total means the dashboard reply has been applied before any tile is
        // clicked.
        waitFor { stats.text(R.id.tvTotalWages) == "20000" }
        return stats
    }

    @Test
    fun managerDrillsIntoPricedWagesDownToPunchTimes() {
        // Three nested levels follow: person list, day list and punch details, each with its own
        // reply.
        backend.reply("collect/gz_list", "1", "ok", mapOf("price" to "18000", "nq" to mapOf("num" to "40", "price" to "12000"),
                "wq" to mapOf("num" to "10", "price" to "3000"), "jb" to mapOf("num" to "75", "price" to "3000")))
                .reply("collect/gz_kq", "1", "ok", mapOf("num" to "10", "price" to "3000", "data" to listOf(
                        mapOf("id" to "141", "name" to "张三", "time" to "6", "day_price" to "1800"),
                        mapOf("id" to "142", "name" to "李四", "time" to "4", "day_price" to "1200"))))
                .reply("collect/gz_kq_list", "1", "ok", mapOf("num" to "4", "price" to "1200", "data" to listOf(
                        mapOf("sid" to "151", "gz_time" to "2025-03-03", "time" to "1", "day_price" to "300"),
                        mapOf("sid" to "152", "gz_time" to "2025-03-04", "time" to "1", "day_price" to "300"))))
                .reply("collect/kq_list_info", "1", "ok", mapOf("morning_start_time" to "07:58", "morning_end_time" to "12:01"))
        val stats = salaryStatistics()
        click(stats, R.id.tvPriceWage)
        val amount = follow(stats, SalaryAmountActivity::class.java)
        // The priced-wage screen repeats the dashboard's blank filters.
        assertEquals(mapOf("id" to "5", "pid" to "", "bid" to "", "start" to "", "end" to ""), sent("collect/gz_list"))
        waitFor { amount.text(R.id.tvBalance) == "18000" }
        // Shows nq.num 40, wq.num 10 and jb.price 3000.
        assertEquals(listOf("40", "10", "3000"), listOf(amount.text(R.id.tvAttendanceNum), amount.text(R.id.tvFieldworkNum), amount.text(R.id.tvOvertime)))
        click(amount, R.id.tvFieldwork)
        val list = follow(amount, SalaryAmountListActivity::class.java)
        // The fieldwork tile asks for type "2".
        assertEquals("2", sent("collect/gz_kq")["type"])
        val people = rows(list, R.id.mRecyclerView, 2)
        assertEquals(listOf("张三", "李四"), people.map { it.text(R.id.tvUserName) })
        // The summary shows the gz_kq reply's num, 10.
        assertEquals("汇总：10", list.text(R.id.tvAllNum))
        // The count on row 1 opens that person's day list for user_id 142.
        people[1].findViewById<View>(R.id.tvSalaryNumber).performClick()
        val days = follow(list, SalaryAmountDetailsActivity::class.java)
        // The day list repeats all the filters and adds the type and the user_id it was opened
        // with.
        assertEquals(mapOf("id" to "5", "pid" to "", "bid" to "", "start" to "", "end" to "", "type" to "2", "user_id" to "142"), sent("collect/gz_kq_list"))
        // The title is the person's name followed by the 明细 suffix.
        assertEquals("李四明细", days.text(R.id.tvTitle))
        val shown = rows(days, R.id.mRecyclerView, 2)
        assertEquals(listOf("2025-03-03", "2025-03-04"), shown.map { it.text(R.id.tvTime) })
        // Day 2 opens its punch details by sid 152.
        shown[1].performClick()
        val punches = follow(days, GLPersonalAttendanceDetailsActivity::class.java)
        assertEquals(mapOf("sid" to "152"), sent("collect/kq_list_info"))
        // The header joins the name and the day with ->.
        assertEquals("李四->2025-03-04考勤", punches.text(R.id.tvNameTime))
        waitFor { punches.text(R.id.tvMST) == "07:58" }
        // Times missing from the reply show the 暂无 placeholder: afternoon start and overtime end
        // here.
        assertEquals(listOf("12:01", "暂无", "暂无"), listOf(punches.text(R.id.tvMET), punches.text(R.id.tvAST), punches.text(R.id.tvJBET)))
    }

    @Test
    fun managerDrillsIntoBonusesAndFines() {
        // jj_list serves both the bonus and the fine tiles, told apart by type. jj_list_sq is
        // reused for both detail lists.
        backend.reply("collect/jj_list", "1", "ok", mapOf("num" to "2", "price" to "400", "data" to listOf(
                mapOf("id" to 141, "name" to "张三", "amount" to "300"), mapOf("id" to 142, "name" to "李四", "amount" to "100"))))
                .reply("collect/jj_list_sq", "1", "ok", mapOf("num" to "2", "price" to "300", "data" to listOf(
                        mapOf("id" to "161", "time" to "2025-03-05", "info" to "全勤", "amount" to "200"),
                        mapOf("id" to "162", "time" to "2025-03-09", "info" to "加班", "amount" to "100"))))
                .reply("bonus/jjview", "1", "ok", mapOf("name" to "张三", "amount" to "100", "info" to "加班", "fk" to 0, "list" to emptyList<Any>()))
                .reply("collect/fk", "1", "ok", mapOf("name" to "张三", "l_code" to "FK01", "price" to "50", "remark" to "迟到"))
        val stats = salaryStatistics()
        click(stats, R.id.tvBonusAmount)
        val bonuses = follow(stats, BonusAmountActivity::class.java)
        // The bonus tile sends type "1".
        assertEquals("1", sent("collect/jj_list")["type"])
        val people = rows(bonuses, R.id.mRecyclerView, 2)
        assertEquals(listOf("300", "100"), people.map { it.text(R.id.tvNum) })
        // Row 0's amount opens that person's bonus list with type "1" and user_id 141.
        people[0].findViewById<View>(R.id.tvNum).performClick()
        val bonusList = follow(bonuses, SSTBonusListActivity::class.java)
        assertEquals(listOf("1", "141"), sent("collect/jj_list_sq").let { listOf(it["type"], it["user_id"]) })
        assertEquals("张三明细", bonusList.text(R.id.tvTitle))
        val items = rows(bonusList, R.id.mRecyclerView, 2)
        assertEquals(listOf("全勤", "加班"), items.map { it.text(R.id.tvType) })
        // Item 2 opens bonus record 162. The view reply's fk 0 shows as unpaid.
        items[1].findViewById<View>(R.id.tvTotalWages).performClick()
        val bonus = follow(bonusList, SSTBonusDetailsActivity::class.java)
        assertEquals("162", sent("bonus/jjview")["id"])
        waitFor { bonus.text(R.id.tvStatus) == "未付款" }
        assertEquals("加班", bonus.text(R.id.tvCause))
        // The statistics activity is still alive, so its fine tile can be clicked without going
        // back. The fine tile sends type "2" as the second jj_list body.
        click(stats, R.id.tvFineAmount)
        val fines = follow(stats, FineAmountActivity::class.java)
        assertEquals("2", sent("collect/jj_list", 2)["type"])
        // Row 1 opens the fine list for user_id 142.
        rows(fines, R.id.mRecyclerView, 2)[1].findViewById<View>(R.id.tvNum).performClick()
        val fineList = follow(fines, SSTFineListActivity::class.java)
        assertEquals(listOf("2", "142"), sent("collect/jj_list_sq", 2).let { listOf(it["type"], it["user_id"]) })
        // The fine list's row 0 opens the fine request for id 161. Only that id is sent.
        rows(fineList, R.id.mRecyclerView, 2)[0].findViewById<View>(R.id.tvName).performClick()
        val fine = follow(fineList, SSTFineDetailsActivity::class.java)
        assertEquals(mapOf("id" to "161"), sent("collect/fk"))
        waitFor { fine.text(R.id.tvPrice) == "50" }
        assertEquals("迟到", fine.text(R.id.tvCause))
    }

    @Test
    fun managerDrillsIntoPaidWagesByPayer() {
        // collect/gz serves the total, company and supervision screens, told apart by type.
        backend.reply("collect/gz", "1", "ok", mapOf("price" to "15000", "data" to listOf(
                mapOf("id" to 141, "name" to "张三", "amount" to "9000"), mapOf("id" to 142, "name" to "李四", "amount" to "6000"))))
                .reply("collect/gz_index", "1", "ok", mapOf("num" to "2", "price" to "6000", "data" to listOf(
                        mapOf("id" to "171", "add_time" to "2025-03-10", "type" to "公司账户支付", "amount" to "4000"),
                        mapOf("id" to "172", "add_time" to "2025-03-20", "type" to "监管账户支付", "amount" to "2000"))))
                .reply("Salarys/gzview", "1", "ok", mapOf("name" to "李四", "amount" to "2000", "fk" to 1, "type" to "监管账户支付", "list" to emptyList<Any>()))
        val stats = salaryStatistics()
        click(stats, R.id.tvTotalSalary)
        val total = follow(stats, TotalSalaryActivity::class.java)
        // The total-paid tile sends a blank type.
        assertEquals("", sent("collect/gz")["type"])
        // The total is prefixed with 金额：.
        waitFor { total.text(R.id.tvAllPrice) == "金额：15000" }
        val people = rows(total, R.id.mRecyclerView, 2)
        assertEquals(listOf("张三", "李四"), people.map { it.text(R.id.tvName) })
        people[1].findViewById<View>(R.id.tvTotalWages).performClick()
        val personal = follow(total, TotalSalaryPersonalActivity::class.java)
        // The person's payments keep the blank type and carry user_id 142.
        assertEquals(listOf("", "142"), sent("collect/gz_index").let { listOf(it["type"], it["user_id"]) })
        assertEquals("李四明细", personal.text(R.id.tvTitle))
        val payments = rows(personal, R.id.mRecyclerView, 2)
        assertEquals(listOf("4000", "2000"), payments.map { it.text(R.id.tvTotalWages) })
        payments[1].findViewById<View>(R.id.tvTotalWages).performClick()
        val details = follow(personal, TotalSalaryDetailsActivity::class.java)
        assertEquals("172", sent("Salarys/gzview")["id"])
        // fk 1 shows as paid, and the pay type comes from the view reply.
        waitFor { details.text(R.id.tvStatus) == "已付款" }
        assertEquals("监管账户支付", details.text(R.id.tvPayType))
        click(stats, R.id.tvCompanyPayment)
        val company = follow(stats, CompanyPaymentActivity::class.java)
        // The company tile sends type "1". Its person list passes that type on in the second
        // gz_index body.
        assertEquals("1", sent("collect/gz", 2)["type"])
        rows(company, R.id.mRecyclerView, 2)[0].findViewById<View>(R.id.tvTotalWages).performClick()
        // Called only to consume the started screen so the later follow calls read the right
        // starts.
        follow(company, TotalSalaryPersonalActivity::class.java)
        assertEquals(listOf("1", "141"), sent("collect/gz_index", 2).let { listOf(it["type"], it["user_id"]) })
        click(stats, R.id.tvSupervisionPay)
        val supervision = follow(stats, SupervisionPayActivity::class.java)
        // The supervision tile sends type "2" as the third collect/gz body.
        assertEquals("2", sent("collect/gz", 3)["type"])
        assertEquals(listOf("张三", "李四"), rows(supervision, R.id.mRecyclerView, 2).map { it.text(R.id.tvName) })
    }

    /** A wage-issue figure: [num] entries of [price] in all, paid to 张三 (181) and 李四 (182). */
    private fun issued(num: Int, price: Int) = mapOf("num" to num, "price" to price, "data" to listOf(
            mapOf("id" to "181", "name" to "张三", "amount" to "${price - 100}"), mapOf("id" to "182", "name" to "李四", "amount" to "100")))

    @Test
    fun managerQueriesWageIssueAndPaidDetails() {
        // Each nested figure is built by issued. For example, issued(2, 600) gives a price of 600
        // split as 500 and 100.
        backend.reply("attendance/gz_lists", "1", "ok", mapOf("zgz" to "20000", "gz_jr" to "18000", "sy_gz" to "4000",
                "jj_gz" to issued(2, 600), "fk_gz" to issued(2, 200), "yf_gz" to issued(3, 16000)))
                .reply("project/index", "1", "ok", listOf(mapOf("id" to 11, "title" to "一号楼"), mapOf("id" to 12, "title" to "二号楼")))
                .reply("bonus/banzu", "1", "ok", listOf(mapOf("id" to 21, "title" to "木工班"), mapOf("id" to 22, "title" to "钢筋班")))
                .reply("user/member", "1", "ok", listOf(mapOf("id" to 181, "name" to "张三"), mapOf("id" to 182, "name" to "李四")))
                .reply("attendance/yf_lists", "1", "ok", mapOf("num" to 2, "price" to 100, "data" to listOf(
                        mapOf("amount" to "60", "add_time" to "2025-03-10"), mapOf("amount" to "40", "add_time" to "2025-03-20"))))
        val main = main("2")
        click(main, R.id.llWageIssueCount)
        val count = follow(main, WageIssueCountActivity::class.java)
        // The count screen first asks with the user's id and blank filters.
        assertEquals(mapOf("id" to "5", "start" to "", "end" to "", "pid" to "", "bid" to "", "user_id" to ""), sent("attendance/gz_lists"))
        waitFor { count.text(R.id.tvTotalWages) == "20000" }
        // The tiles show gz_jr 18000, the bonus and fine figures' prices 600 and 200, yf_gz price
        // 16000 and sy_gz 4000.
        assertEquals(listOf("18000", "600", "200", "16000", "4000"), listOf(R.id.tvPriceWage, R.id.tvBonusAmount, R.id.tvPenalty,
                R.id.tvPayAmount, R.id.tvBalance).map { count.text(it) })
        click(count, R.id.tvInquiry)
        val inquire = follow(count, WageIssueInquireActivity::class.java)
        // The person picker is refused until both a project and a team are chosen.
        click(inquire, R.id.tvName)
        assertEquals("请选择工程名称", toast())
        click(inquire, R.id.tvProject)
        choose(0)
        click(inquire, R.id.tvName)
        assertEquals("请选择班组", toast())
        click(inquire, R.id.tvBanzu)
        // The team list is asked for by project 11.
        assertEquals(mapOf("id" to "11"), sent("bonus/banzu"))
        choose(1)
        click(inquire, R.id.tvName)
        // The member list is asked for with the project, the team and the user's id. Index 1 is
        // user 182.
        assertEquals(mapOf("pid" to "11", "bid" to "22", "id" to "5"), sent("user/member"))
        choose(1)
        click(inquire, R.id.tvStarTime)
        pickDate(2025, 3, 1)
        click(inquire, R.id.tvEndTime)
        pickDate(2025, 3, 31)
        // The reply is replaced before the search so the filtered figures can be told apart from
        // the unfiltered ones.
        backend.reply("attendance/gz_lists", "1", "ok", mapOf("zgz" to "1000", "yf_gz" to issued(3, 900)))
        click(inquire, R.id.rlInquiry)
        // This is the third gz_lists body. The count screen sent the first and the inquire screen
        // loads once on opening, so the search is third.
        assertEquals(mapOf("id" to "5", "start" to "2025-03-01", "end" to "2025-03-31", "pid" to "11", "bid" to "22", "user_id" to "182"),
                sent("attendance/gz_lists", 3))
        // The paid tile shows the filtered yf_gz price, 900.
        waitFor { inquire.text(R.id.tvPayAmount) == "900" }
        click(inquire, R.id.tvPayAmount)
        val paid = follow(inquire, WageIssueDetailActivity::class.java)
        // The summary shows yf_gz num 3 with the 天 unit.
        assertEquals("汇总：3 天", paid.text(R.id.tvAllNum))
        val people = rows(paid, R.id.rvList, 2)
        assertEquals(listOf("张三", "李四"), people.map { it.text(R.id.tvName) })
        people[1].performClick()
        val personal = follow(paid, PersonalSalaryDetailsActivity::class.java)
        // The personal request sends the person as id, not user_id, along with the inquiry's
        // filters.
        assertEquals(mapOf("start" to "2025-03-01", "end" to "2025-03-31", "pid" to "11", "bid" to "22", "id" to "182"), sent("attendance/yf_lists"))
        // The summary shows num 2 with the 笔 unit.
        waitFor { personal.text(R.id.tvAllNum) == "汇总：2 笔" }
        assertEquals("李四劳务薪酬明细", personal.text(R.id.tvTitle))
        // Amounts in the personal list are shown as the bare strings from the reply.
        assertEquals(listOf("60", "40"), rows(personal, R.id.rvList, 2).map { it.text(R.id.tvMoney) })
    }

    @Test
    fun managerOpensWageIssueBonusAndFineDetails() {
        // The inquire screen loads on opening, so its tiles can be waited on without a search.
        backend.reply("attendance/gz_lists", "1", "ok", mapOf("zgz" to "20000", "jj_gz" to issued(2, 600), "fk_gz" to issued(2, 200), "yf_gz" to issued(3, 16000)))
                .reply("attendance/jj_lists", "1", "ok", mapOf("num" to 1, "price" to 500, "data" to listOf(mapOf("amount" to "500"))))
                .reply("attendance/fk_lists", "1", "ok", mapOf("num" to 2, "price" to 100, "data" to listOf(mapOf("amount" to "60"), mapOf("amount" to "40"))))
        val main = main("2")
        click(main, R.id.llWageIssueCount)
        val count = follow(main, WageIssueCountActivity::class.java)
        click(count, R.id.tvInquiry)
        val inquire = follow(count, WageIssueInquireActivity::class.java)
        waitFor { inquire.text(R.id.tvBonusAmount) == "600" }
        click(inquire, R.id.tvBonusAmount)
        val bonuses = follow(inquire, BonusDetailActivity::class.java)
        // Row 0 of the bonus list opens that person's bonus records by id 181.
        rows(bonuses, R.id.rvList, 2)[0].performClick()
        val bonus = follow(bonuses, PersonalBonusDetailsActivity::class.java)
        assertEquals("181", sent("attendance/jj_lists")["id"])
        waitFor { bonus.text(R.id.tvAllNum) == "汇总：1 笔" }
        // The title is the name followed by the 奖金明细 suffix.
        assertEquals("张三奖金明细", bonus.text(R.id.tvTitle))
        click(inquire, R.id.tvPenalty)
        val fines = follow(inquire, FineDetailsActivity::class.java)
        // The fine total uses the fk_gz figure's price, 200.
        assertEquals("罚款金额：200", fines.text(R.id.tvAllPrice))
        rows(fines, R.id.rvList, 2)[1].performClick()
        val fine = follow(fines, PersonalFineDetailsActivity::class.java)
        // Row 1 opens the fine records for id 182. The header shows their price, 100.
        assertEquals("182", sent("attendance/fk_lists")["id"])
        waitFor { fine.text(R.id.tvAllPrice) == "金额：100" }
        assertEquals(2, rows(fine, R.id.rvList, 2).size)
    }

    @Test
    fun managerReadsEmployeeInsurance() {
        // The index reply supplies the five counts the insurance screen shows with the 人 suffix.
        backend.reply("insur/index", "1", "ok", mapOf("zong" to "10", "cb" to "6", "wcb" to "2", "lz" to "1", "sh" to "1"))
                .reply("insur/info", "1", "ok", listOf(mapOf("id" to 181, "name" to "张三", "work_num" to "20", "id_card_code" to "1101"),
                        mapOf("id" to 182, "name" to "李四", "work_num" to "15", "id_card_code" to "1102")))
                .reply("project/index", "1", "ok", listOf(mapOf("id" to 11, "title" to "一号楼")))
                .reply("bonus/banzu", "1", "ok", listOf(mapOf("id" to 21, "title" to "木工班")))
                .reply("user/member", "1", "ok", listOf(mapOf("id" to 181, "name" to "张三"), mapOf("id" to 182, "name" to "李四")))
        // Authority "6" is a role shown the insurance entry in the visibility test below.
        val main = main("2", authority = "6")
        click(main, R.id.llEmployeeInsurance)
        val insurance = follow(main, EmployeeInsuranceActivity::class.java)
        // Only waits for the index request, so the counts below can then be awaited.
        sent("insur/index")
        waitFor { insurance.text(R.id.tvAllPeople) == "10人" }
        assertEquals(listOf("6人", "2人", "1人", "1人"), listOf(R.id.tvNumberParticipants, R.id.tvNoNumberParticipants,
                R.id.tvAbsenteeismNum, R.id.tvUnreviewedPeople).map { insurance.text(it) })
        click(insurance, R.id.tvNoNumberParticipants)
        val people = follow(insurance, NumberOfParticipantsActivity::class.java)
        // The not-insured tile sends static "2" with blank filters.
        assertEquals(mapOf("pid" to "", "bid" to "", "uid" to "", "static" to "2"), sent("insur/info"))
        assertEquals("未参保人员数据", people.text(R.id.tvTitle))
        assertEquals(listOf("张三", "李四"), rows(people, R.id.mRecyclerView, 2).map { it.text(R.id.tvJobName) })
        assertEquals("2人", people.text(R.id.tvNumberParticipants))
        // The person picker needs a project and then a team first, as on the other inquiry
        // screens.
        click(people, R.id.tvName)
        assertEquals("请选择工程名称", toast())
        click(people, R.id.tvProject)
        choose(0)
        click(people, R.id.tvName)
        assertEquals("请选择班组", toast())
        click(people, R.id.tvBanzu)
        choose(0)
        click(people, R.id.tvName)
        choose(1)
        click(people, R.id.rlInquiry)
        // The search keeps static "2" and adds project 11, team 21 and the picked user 182.
        assertEquals(mapOf("pid" to "11", "bid" to "21", "uid" to "182", "static" to "2"), sent("insur/info", 2))
    }

    @Test
    fun authorityShowsInsuranceAndPaymentEntries() {
        // Each authority opens its own main screen. The pair records whether the insurance and
        // payment entries are visible.
        val shown = listOf("1", "5", "6", "2").map { role ->
            val main = main("2", authority = role)
            listOf(R.id.rlEmployeeInsurance, R.id.llFinancialPayment).map { main.findViewById<View>(it).visibility == View.VISIBLE }
        }
        // Authority 1 shows both, 5 only payment, 6 only insurance, and 2 neither.
        assertEquals(listOf(listOf(true, true), listOf(false, true), listOf(true, false), listOf(false, false)), shown)
    }

    /** The worker's pay overview, from the 首页 tab, with its overview reply given. */
    private fun payOverview(): PADActivity {
        // The same two days are reused in every figure, so any detail list shows them.
        val days = listOf(mapOf("sid" to "191", "gz_time" to "2025-03-03", "time" to "1", "day_price" to "300"),
                mapOf("sid" to "192", "gz_time" to "2025-03-04", "time" to "0.5", "day_price" to "150"))
        // One record reply feeds the whole overview and all its nested figures.
        backend.reply("attendance/record", "1", "ok", mapOf("zgz" to "9000", "gz_jr" to "8500", "jj_gz" to "600", "fk_gz" to "100",
                "yf_gz" to "5000", "yf_gs_gz" to "3000", "yf_jg_gz" to "2000", "sy_gz" to "4000",
                "gz" to mapOf("num" to "30", "price" to "8500", "data" to days), "kq" to mapOf("num" to "20", "price" to "6000", "data" to days),
                "wq" to mapOf("num" to "5", "price" to "1500", "data" to days), "jb" to mapOf("num" to "25", "price" to "1000", "data" to days),
                "qj" to mapOf("num" to "1", "price" to "0", "data" to days), "cd" to mapOf("num" to "2", "price" to "1", "data" to days),
                "zt" to mapOf("num" to "0", "price" to "0", "data" to emptyList<Any>())))
        val main = main("0")
        click(main, R.id.llPAD)
        val pad = follow(main, PADActivity::class.java)
        // The overview adds a space before 元, unlike the apply screen.
        waitFor { pad.text(R.id.tvTotalWages) == "9000 元" }
        return pad
    }

    @Test
    fun workerReadsPayOverviewDownToPunchTimes() {
        backend.reply("collect/kq_list_info", "1", "ok", mapOf("morning_start_time" to "07:55", "afternoon_end_time" to "17:30"))
        val pad = payOverview()
        // The overview asks with the user's id and blank project, team and range.
        assertEquals(mapOf("user_id" to "5", "pid" to "", "bid" to "", "range" to ""), sent("attendance/record"))
        assertEquals(listOf("8500 元", "600 元", "100 元", "5000 元", "3000 元", "2000 元", "4000 元"), listOf(R.id.tvPriceWage, R.id.tvBonusAmount,
                R.id.tvPenalty, R.id.tvPayAmount, R.id.tvGSPayAmount, R.id.tvJGPayAmount, R.id.tvBalance).map { pad.text(it) })
        click(pad, R.id.tvPriceWage)
        val amount = follow(pad, GrSalaryAmountActivity::class.java)
        // The amount screen shows gz.price 8500, kq num and price, wq.num and jb.num.
        assertEquals(listOf("8500", "20", "6000", "5", "25"), listOf(R.id.tvBalance, R.id.tvAttendanceNum, R.id.tvAttendance,
                R.id.tvFieldworkNum, R.id.tvOvertimeNum).map { amount.text(it) })
        // The attendance tile opens the kq days, whose num 20 is the summary.
        click(amount, R.id.tvAttendance)
        val days = follow(amount, GrSalaryAmountDetailsActivity::class.java)
        assertEquals("汇总：20", days.text(R.id.tvAllNum))
        val shown = rows(days, R.id.mRecyclerView, 2)
        assertEquals(listOf("2025-03-03", "2025-03-04"), shown.map { it.text(R.id.tvTime) })
        // Day 1 opens its punches by sid 191.
        shown[0].performClick()
        val punches = follow(days, GrPersonalAttendanceDetailsActivity::class.java)
        assertEquals(mapOf("sid" to "191"), sent("collect/kq_list_info"))
        // The worker's own header shows only the day with the 考勤 suffix, without a name.
        assertEquals("2025-03-03考勤", punches.text(R.id.tvNameTime))
        waitFor { punches.text(R.id.tvMST) == "07:55" }
        // The morning end is missing from the reply, so it shows the placeholder.
        assertEquals(listOf("17:30", "暂无"), listOf(punches.text(R.id.tvAET), punches.text(R.id.tvMET)))
    }

    @Test
    fun workerQueriesPayByPeriod() {
        backend.reply("project/index", "1", "ok", listOf(mapOf("id" to 11, "title" to "一号楼"), mapOf("id" to 12, "title" to "二号楼")))
                .reply("bonus/banzu", "1", "ok", listOf(mapOf("id" to 21, "title" to "木工班")))
                .reply("attendance/yff_gz", "1", "ok", mapOf("num" to "2", "price" to "3000", "data" to listOf(
                        mapOf("id" to "201", "add_time" to "2025-03-10", "amount" to "2000"), mapOf("id" to "202", "add_time" to "2025-03-25", "amount" to "1000"))))
                .reply("Salarys/gzview", "1", "ok", mapOf("name" to "张三", "amount" to "1000", "fk" to 0, "list" to emptyList<Any>()))
        val pad = payOverview()
        // The period inquiry repeats the overview request with filters.
        click(pad, R.id.tvInquiry)
        val inquiry = follow(pad, PersonalSalaryInquiryActivity::class.java)
        click(inquiry, R.id.tvBanzu)
        // The team picker is refused until a project is chosen.
        assertEquals("请选择工程名称", toast())
        click(inquiry, R.id.tvProject)
        choose(1)
        click(inquiry, R.id.tvBanzu)
        assertEquals(mapOf("id" to "12"), sent("bonus/banzu"))
        choose(0)
        click(inquiry, R.id.tvStarTime)
        pickDate(2025, 3, 1)
        click(inquiry, R.id.tvEndTime)
        pickDate(2025, 3, 31)
        click(inquiry, R.id.rlInquiry)
        // The range joins the start and end days with = in one field, unlike the start and end
        // fields of other screens.
        assertEquals(mapOf("user_id" to "5", "pid" to "12", "bid" to "21", "range" to "2025-03-01=2025-03-31"), sent("attendance/record", 2))
        // The days figure is kq.num with 工日. The rest are wq.num in days, jb.num in hours and
        // cd.num as a count.
        waitFor { inquiry.text(R.id.tvAttendanceDays) == "20 工日" }
        assertEquals(listOf("8500 元", "5 天", "25 小时", "2 次"), listOf(R.id.tvPriceWage, R.id.tvOutAttendance, R.id.tvOvertimeAttendance,
                R.id.tvNumberOfLate).map { inquiry.text(it) })
        click(inquiry, R.id.llAttendanceDays)
        val days = follow(inquiry, PersonalAttendanceDetailsActivity::class.java)
        // The attendance days screen shows kq.num as its total.
        assertEquals(listOf("汇总：20 天", "工日"), listOf(days.text(R.id.tvAllNum), days.text(R.id.tvNum)))
        assertEquals(listOf("300", "150"), rows(days, R.id.rvList, 2).map { it.text(R.id.tvMoney) })
        click(inquiry, R.id.llGSPriceWage)
        val company = follow(inquiry, PersonalSalaryTotalActivity::class.java)
        // The company-paid entry sends type "1" with separate start and end fields.
        assertEquals(mapOf("user_id" to "5", "pid" to "12", "bid" to "21", "start" to "2025-03-01", "end" to "2025-03-31", "type" to "1"), sent("attendance/yff_gz"))
        val payments = rows(company, R.id.mRecyclerView, 2)
        assertEquals(listOf("2000", "1000"), payments.map { it.text(R.id.tvTotalWages) })
        // Payment row 2 opens payment record 202. fk 0 shows as unpaid.
        payments[1].findViewById<View>(R.id.tvTotalWages).performClick()
        val details = follow(company, TotalSalaryDetailsActivity::class.java)
        assertEquals("202", sent("Salarys/gzview")["id"])
        waitFor { details.text(R.id.tvStatus) == "未付款" }
        // The inquiry activity is still alive, so its supervision entry can be clicked. It sends
        // type "2".
        click(inquiry, R.id.llJGPriceWage)
        follow(inquiry, PersonalSalaryTotalActivity::class.java)
        assertEquals("2", sent("attendance/yff_gz", 2)["type"])
    }

    @Test
    fun unpricedWorkerIsSentToWagePricingFromHomeTiles() {
        // With wage set to "0", the attendance tile shows a dialog asking for wage pricing instead
        // of opening attendance.
        val main = main("0", wage = "0")
        click(main, R.id.ivAttendance)
        assertEquals("您还未申请劳务薪酬定价！", latestDialog().findViewById<TextView>(R.id.description).text.toString())
        // tvStart on that dialog opens the wage pricing screen.
        latestDialog().findViewById<View>(R.id.tvStart).performClick()
        follow(main, WagePricingActivity::class.java)
        // The pricing screen is started for a result from main.
        assertEquals(WagePricingActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun approvalListFiltersAndErrorReply() {
        // A reply with code "0" shows its message as a toast.
        backend.reply("Salarys/listes", "0", "暂无权限")
                .reply("bonus/project_list", "1", "ok", listOf(mapOf("id" to 11, "title" to "一号楼"), mapOf("id" to 12, "title" to "二号楼")))
                .reply("bonus/banzu", "1", "ok", listOf(mapOf("id" to 21, "title" to "木工班")))
        val main = main("2")
        click(main, R.id.llSalaryApproval)
        val approval = follow(main, SalaryApprovalActivity::class.java)
        waitFor { toast() == "暂无权限" }
        // After the reply is replaced with success, the next reload gets an empty list.
        backend.reply("Salarys/listes", "1", "ok", mapOf("list" to emptyList<Any>()))
        tab(approval, 1)
        // Tab 1 sends static "1" as the second listes body.
        assertEquals("1", sent("Salarys/listes", 2)["static"])
        click(approval, R.id.tvBanzu)
        assertEquals("请选择工程名称", toast())
        click(approval, R.id.tvProject)
        // This list's projects come from bonus/project_list, asked for by the user's id.
        assertEquals(mapOf("id" to "5"), sent("bonus/project_list"))
        choose(1)
        // Every filter change reloads the list. The project pick is the third body, with pid 12.
        assertEquals("12", sent("Salarys/listes", 3)["pid"])
        click(approval, R.id.tvBanzu)
        choose(0)
        // The team pick is the fourth body, with bid 21.
        assertEquals("21", sent("Salarys/listes", 4)["bid"])
        click(approval, R.id.tvStarTime)
        pickDate(2025, 3, 1)
        click(approval, R.id.tvEndTime)
        pickDate(2025, 3, 31)
        // Picking only the start day sends nothing. The fifth body comes after the end day.
        assertEquals("2025-03-31", sent("Salarys/listes", 5)["end"])
        type(approval, R.id.etSearch, "李四")
        click(approval, R.id.tvSearch)
        // The search keeps the tab's static and every filter, and adds the typed name.
        assertEquals(mapOf("uid" to "5", "static" to "1", "name" to "李四", "start" to "2025-03-01", "end" to "2025-03-31", "pid" to "12", "bid" to "21"),
                sent("Salarys/listes", 6))
        // A reply with no money field shows a total of 0.00.
        waitFor { approval.text(R.id.tvPrice) == "合计：0.00" }
    }

    @Test
    fun approvalBadgesShowTheirCountsOnTheirEntries() {
        // index/shenhe supplies one count per approval entry. The badges are checked against
        // these.
        backend.reply("index/shenhe", "1", "ok", mapOf("gzdj_num" to 3, "gz_num" to 2, "jj_num" to 1, "fk_num1" to 4, "fk_num5" to 5))
        val main = main("2")
        // The badges belong to the WorkFragment inside main, which single requires to be there
        // exactly once.
        val work = main.supportFragmentManager.fragments.single { it is WorkFragment }
        // Each slot number completes a getter name, such as getMQBadgeView10. The getter is
        // reached by reflection with accessibility turned on.
        val badges = mapOf(10 to R.id.llWagePricingApprove, 4 to R.id.llSalaryApproval, 7 to R.id.llBonusApproval,
                11 to R.id.llWageReceipt, 15 to R.id.llBonusReceipt).map { (slot, entry) ->
            val badge = WorkFragment::class.java.getDeclaredMethod("getMQBadgeView$slot").apply { isAccessible = true }.invoke(work) as QBadgeView
            // The counts arrive with the shenhe reply, so each badge is awaited until it is
            // non-zero.
            waitFor { badge.badgeNumber != 0 }
            // Each badge must be attached to its own entry view, not just carry a count.
            assertEquals(main.findViewById<View>(entry), badge.targetView)
            badge.badgeNumber
        }
        // In order, gzdj_num 3, gz_num 2, jj_num 1, fk_num1 4 and fk_num5 5 land on slots 10, 4,
        // 7, 11 and 15.
        assertEquals(listOf(3, 2, 1, 4, 5), badges)
    }
}
