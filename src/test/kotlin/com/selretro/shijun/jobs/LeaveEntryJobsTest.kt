/*
 * Drives the leave, overtime, resignation, entry-approval, transfer and worker-profile screens end
 * to end under Robolectric, against replies registered on the shared backend before the tap that
 * sends each request. Each test opens the home screen for a role, taps a tile and follows the
 * started activity. It fills forms through the picker helpers, then checks both the request bodies
 * the backend captured and what the screens show. The private helpers lay a RecyclerView out so
 * its rows can be read and tapped, and hand a finished screen's result back to its caller by hand.
 * Some paths, such as Entry/rzview, are registered again mid-test so that the next request gets a
 * different answer.
 */
package com.selretro.shijun.jobs

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.AppTest
import com.selretro.shijun.R
import com.selretro.shijun.activity.EmployeeInActivity
import com.selretro.shijun.activity.EmployeeInsuranceActivity
import com.selretro.shijun.activity.EmployeeOutActivity
import com.selretro.shijun.activity.EmployeeSchedulActivity
import com.selretro.shijun.activity.EntryApprovalActivity
import com.selretro.shijun.activity.EntryApprovalDetailsActivity
import com.selretro.shijun.activity.EntryApprovalEditActivity
import com.selretro.shijun.activity.LeaveApplyActivity
import com.selretro.shijun.activity.LeaveApplyAnnalActivity
import com.selretro.shijun.activity.LeaveApplyAnnalDetailsActivity
import com.selretro.shijun.activity.LeaveApprovalActivity
import com.selretro.shijun.activity.LeaveApprovalDetailsActivity
import com.selretro.shijun.activity.NumberOfParticipantsActivity
import com.selretro.shijun.activity.QuitApplyActivity
import com.selretro.shijun.activity.QuitApplyAnnalActivity
import com.selretro.shijun.activity.QuitApplyAnnalDetailsActivity
import com.selretro.shijun.activity.QuitApprovalActivity
import com.selretro.shijun.activity.QuitApprovalDetailsActivity
import com.selretro.shijun.activity.SSTUserInfoActivity
import com.selretro.shijun.activity.WorkOvertimeActivity
import com.selretro.shijun.activity.WorkOvertimeApplyRecordActivity
import com.selretro.shijun.activity.WorkOvertimeApproveActivity
import com.selretro.shijun.activity.WorkOvertimeApproveDetailsActivity
import com.selretro.shijun.activity.WorkOvertimeDetailsActivity
import com.selretro.shijun.fragment.WorkFragment
import com.selretro.shijun.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import q.rorbin.badgeview.QBadgeView
import java.time.LocalDate

/** Jobs #28-#38: leave, overtime and resignation, entry approval, transfers and the worker profile. */
class LeaveEntryJobsTest : AppTest() {

    /**
     * Reads a TextView's current text as a String, so assertions compare plain strings rather than
     * CharSequence values.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The list [id] of [activity] once it shows [count] rows, laid out so each row has a view. */
    private fun rows(activity: Activity, count: Int, id: Int = R.id.mRecyclerView): RecyclerView {
        val list = activity.findViewById<RecyclerView>(id)
        // Waiting for the adapter count comes first; a layout pass made before the data arrives
        // would bind no rows, and findViewHolderForAdapterPosition would return null.
        waitFor { list.adapter!!.itemCount == count }
        // Measuring and laying out by hand at a fixed 1080 by 6000 pixels makes the list bind view
        // holders for its visible rows, which row and clickRow then read by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list
    }

    /**
     * The !! makes the test fail at once if that position was not laid out by rows.
     */
    private fun row(list: RecyclerView, position: Int, id: Int): String =
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    /** Taps view [id] of the row at [position], or the row itself when no id is given. */
    private fun clickRow(list: RecyclerView, position: Int, id: Int? = null) {
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) item else item.findViewById<View>(id)).performClick()
        // Idling the main looper runs whatever the click posted, such as a request callback or a
        // dialog, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks option [index] once the options picker a request fills is showing. */
    private fun pickLoaded(index: Int) {
        // An AlertDialog only has a listView when it was built with items, so this waits until the
        // picker filled from the reply is showing rather than picking from an earlier or empty
        // dialog.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.listView != null } == true }
        pickOption(index)
    }

    /** Hands the result [screen] finished with back to [from], which started it for a result. */
    private fun returnTo(from: Activity, screen: Activity) {
        // The result code and result intent are only final once the screen has called finish.
        waitFor { screen.isFinishing }
        // receiveResult calls the caller's onActivityResult with the screen's starting intent,
        // result code and result data; this is how the list screens below learn of a revoke,
        // approve, refuse or delete done on a details screen.
        shadowOf(from).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** [follow] for a screen [from] opens on a reply, once it is the last one started (the face step stays listed below it). */
    private fun <T : Activity> followReply(from: Activity, cls: Class<T>): T {
        // Peeking does not consume the started intent, so this only waits until cls is the one
        // reported; follow then takes it.
        waitFor { shadowOf(from).peekNextStartedActivity()?.component?.className == cls.name }
        return follow(from, cls)
    }

    /**
     * JUnit creates a fresh instance for each test, so this is recomputed per test and any date
     * picked from it stays in the future whatever day the suite runs.
     */
    private val tomorrow: LocalDate = LocalDate.now().plusDays(1)

    @Test
    fun workerAppliesForLeaveAndRevokesItFromTheRecords() {
        // The list reply puts a pending record (status 1, id 11) ahead of an approved one (status
        // 2, id 12), and the detail reply describes record 11 with the same times that are picked
        // below.
        backend.reply("audits/qingjia", "1", "提交成功")
                .reply("audits/lists", "1", "ok", listOf(
                        mapOf("id" to 11, "start_time" to "$tomorrow 08", "end_time" to "${tomorrow.plusDays(1)} 20", "shichang" to "1.5天", "status" to 1),
                        mapOf("id" to 12, "start_time" to "2026-11-02 08", "end_time" to "2026-11-02 18", "shichang" to "0.42天", "status" to 2)))
                .reply("audits/qjview", "1", "ok", mapOf("id" to 11, "name" to "张三", "shenhe" to "李四", "l_code" to "QJ001", "pname" to "一号工程",
                        "bname" to "木工班", "qingjia_type" to 2, "start_time" to "$tomorrow 08", "end_time" to "${tomorrow.plusDays(1)} 20",
                        "shichang" to "1.5天", "note" to "发烧", "status" to 1, "list" to emptyList<Any>()))
                .reply("audits/del", "1", "ok")
        // Role "0" is the worker home screen; the last test shows it has no approval tiles.
        val main = main("0")
        click(main, R.id.llLeaveApply)
        val apply = follow(main, LeaveApplyActivity::class.java)
        click(apply, R.id.tvType)
        // Option 1 of the type picker is what goes out below as type "2", and a detail reply with
        // qingjia_type 2 renders the same label on the details screen.
        pickOption(1)
        click(apply, R.id.tvStarTime)
        pickDate(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 8)
        val after = tomorrow.plusDays(1)
        click(apply, R.id.tvEndTime)
        pickDate(after.year, after.monthValue, after.dayOfMonth, 20)
        // From 08 tomorrow to 20 the day after, the form is expected to show 1.5 days before
        // anything is sent.
        assertEquals("1.5天", text(apply, R.id.tvTime))
        type(apply, R.id.etInfo, "发烧")
        click(apply, R.id.tvSave)
        // Submitting first runs face capture; only after it succeeds does the leave request go
        // out, and its img field must carry the captured image.
        captureFace(apply)
        val sent = sentOnce("audits/qingjia")
        // Fields are read by key, so the assertion pins both each value and the key it travels
        // under; user_id "5" is the signed-in user and the dates keep the yyyy-MM-dd HH form.
        assertEquals(listOf("5", "$tomorrow 08", "$after 20", "2", "发烧"),
                listOf("user_id", "start_time", "end_time", "type", "note").map { sent[it] })
        assertTrue((sent["img"] as String).isNotEmpty())

        // After a successful submit the form opens the records screen itself; followReply waits
        // past the face-capture screen that was started earlier.
        val records = followReply(apply, LeaveApplyAnnalActivity::class.java)
        var list = rows(records, 2)
        // saas_id is left out of every compared body so only the request's own fields are pinned;
        // the list asks with an empty status.
        assertEquals(mapOf("user_id" to "5", "status" to ""), sentOnce("audits/lists").filterKeys { it != "saas_id" })
        assertEquals(listOf("审核中", "审核通过"), (0..1).map { row(list, it, R.id.tvStatus) })
        assertEquals("时长：0.42天", row(list, 1, R.id.tvTime))
        // The tap goes to tlItem inside the row, not to the row view, to open the details for
        // record 11.
        clickRow(list, 0, R.id.tlItem)
        val details = follow(records, LeaveApplyAnnalDetailsActivity::class.java)
        // The type label only appears once the qjview reply arrives, so the wait keys on it before
        // the other fields are read.
        waitFor { text(details, R.id.tvQJType) == "请假类型：病假" }
        assertEquals("11", sentOnce("audits/qjview")["id"])
        assertEquals(listOf("等待李四审批", "请假时长：1.5天", "请假事由：发烧", "撤销"),
                listOf(R.id.tvStatus, R.id.tvDuration, R.id.tvCause, R.id.tvButton).map { text(details, it) })
        // For a pending record tvButton revokes it; the details screen finishes with a result that
        // the records screen needs in order to drop the row.
        click(details, R.id.tvButton)
        returnTo(records, details)
        assertEquals("11", sentOnce("audits/del")["id"])
        // Only the approved record 12 remains after the revoke.
        list = rows(records, 1)
        assertEquals("审核通过", row(list, 0, R.id.tvStatus))
    }

    @Test
    fun managerApprovesRefusesAndDeletesLeave() {
        // Three rows: two pending, and record 23 with status 3, whose action view reads as delete
        // instead of refuse.
        backend.reply("audits/listes", "1", "ok", listOf(
                mapOf("id" to 21, "flow_id" to 121, "name" to "王五", "start_time" to "2026-12-01 08", "end_time" to "2026-12-02 08", "shichang" to "1天", "status" to 1),
                mapOf("id" to 22, "flow_id" to 122, "name" to "赵六", "start_time" to "2026-12-03 08", "end_time" to "2026-12-03 18", "shichang" to "0.42天", "status" to 1),
                mapOf("id" to 23, "flow_id" to 123, "name" to "钱七", "start_time" to "2026-12-04 08", "end_time" to "2026-12-04 18", "shichang" to "0.42天", "status" to 3)))
                .reply("audits/qjview", "1", "ok", mapOf("id" to 22, "name" to "赵六", "l_code" to "QJ022", "qingjia_type" to 4, "note" to "探亲", "status" to 1))
                .reply("audits/su", "1", "ok").reply("audits/nos", "1", "ok").reply("audits/del", "1", "ok")
        // Role "2" is the manager home screen, which has the approval tiles and no apply tiles.
        val main = main("2")
        click(main, R.id.llLeaveApproval)
        val approval = follow(main, LeaveApprovalActivity::class.java)
        assertEquals("请假审批", text(approval, R.id.tvTitle))
        var list = rows(approval, 3)
        assertEquals(mapOf("user_id" to "5", "status" to "", "name" to "", "start" to "", "end" to "", "pid" to "", "bid" to ""),
                sentOnce("audits/listes").filterKeys { it != "saas_id" })
        assertEquals(listOf("劳务工人名称：王五", "劳务工人名称：赵六", "劳务工人名称：钱七"), (0..2).map { row(list, it, R.id.tvJobName) })
        assertEquals("删除", row(list, 2, R.id.tvRefuse))
        // Approving from the row sends the flow_id 121, not the record id 21, and the row then
        // leaves the list.
        clickRow(list, 0, R.id.tvAgree)
        assertEquals(mapOf("user_id" to "5", "id" to "121"), sentOnce("audits/su").filterKeys { it != "saas_id" })
        list = rows(approval, 2)

        // With record 21 gone, row 0 is now record 22.
        clickRow(list, 0, R.id.tlItem)
        val details = follow(approval, LeaveApprovalDetailsActivity::class.java)
        waitFor { text(details, R.id.tvQJType) == "回家" }
        // Details load by record id 22, while the refusal below goes out with its flow_id 122.
        assertEquals("22", sentOnce("audits/qjview")["id"])
        assertEquals(listOf("赵六", "QJ022", "探亲", "同意", "拒绝"),
                listOf(R.id.tvName, R.id.tvCode, R.id.tvCause, R.id.tvButton, R.id.tvButton1).map { text(details, it) })
        // tvButton1 refuses; the result returned to the list removes that row.
        click(details, R.id.tvButton1)
        returnTo(approval, details)
        assertEquals("122", sentOnce("audits/nos")["id"])
        list = rows(approval, 1)

        // On the status-3 row the same tvRefuse view deletes instead, keyed by record id 23 rather
        // than flow_id 123.
        clickRow(list, 0, R.id.tvRefuse)
        assertEquals("23", sentOnce("audits/del")["id"])
        // Waits until the list has no rows.
        rows(approval, 0)
    }

    @Test
    fun rejectedLeaveIsDeletedFromItsDetails() {
        // A single record that was already rejected (status 3).
        backend.reply("audits/listes", "1", "ok", listOf(mapOf("id" to 23, "flow_id" to 123, "name" to "钱七", "status" to 3)))
                .reply("audits/qjview", "1", "ok", mapOf("id" to 23, "name" to "钱七", "status" to 3))
                .reply("audits/del", "1", "ok")
        val main = main("2")
        click(main, R.id.llLeaveApproval)
        val approval = follow(main, LeaveApprovalActivity::class.java)
        clickRow(rows(approval, 1), 0, R.id.tlItem)
        val details = follow(approval, LeaveApprovalDetailsActivity::class.java)
        waitFor { text(details, R.id.tvStatus) == "已驳回" }
        // A rejected record hides the approve button and keeps tvButton1 visible, which on this
        // record deletes.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.tvButton, R.id.tvButton1).map { details.findViewById<View>(it).visibility })
        click(details, R.id.tvButton1)
        returnTo(approval, details)
        assertEquals("23", sentOnce("audits/del")["id"])
        rows(approval, 0)
    }

    /** The work plan the message tab loads on start; without a reply it toasts an error over the tests' toasts. */
    @Before
    fun quietWorkPlan() {
        backend.reply("attendance/kaoqin", "1", "ok")
    }

    /**
     * Registers a project list with ids 31 and 32 on [path]; picker index 0 selects 31 and index 1
     * selects 32, as the sent pid values below show.
     */
    private fun projects(path: String) = backend.reply(path, "1", "ok", listOf(mapOf("id" to 31, "title" to "一号工程"), mapOf("id" to 32, "title" to "二号工程")))

    /**
     * Registers a team list with ids 41 and 42 on [path], in the same index-to-id order.
     */
    private fun teams(path: String) = backend.reply(path, "1", "ok", listOf(mapOf("id" to 41, "title" to "木工班"), mapOf("id" to 42, "title" to "钢筋班")))

    @Test
    fun workerAppliesForOvertimeAndRevokesItFromTheRecords() {
        // Overtime is claimed for yesterday; check/dates answers with the day before that.
        val day = LocalDate.now().minusDays(1)
        projects("index/getUser_project")
        teams("index/getUser_banzu")
        backend.reply("check/dates", "1", "ok", "${day.minusDays(1)}")
                .reply("over/add", "1", "申请成功")
                .reply("over/lists", "1", "ok", listOf(
                        mapOf("id" to "51", "pid" to "二号工程", "bid" to "木工班", "start_time" to "$day 18:00", "end_time" to "$day 22:30", "static" to 1),
                        mapOf("id" to "52", "pid" to "一号工程", "bid" to "钢筋班", "start_time" to "2026-11-01 18:00", "end_time" to "2026-11-01 20:00", "static" to 3)))
                .reply("over/jjview", "1", "ok", mapOf("id" to "52", "name" to "张三", "l_code" to "JB052", "pname" to "一号工程", "bname" to "钢筋班",
                        "info" to "赶工", "start_time" to "2026-11-01 18:00", "end_time" to "2026-11-01 20:00", "static" to 3, "list" to emptyList<Any>()))
                .reply("over/del", "1", "ok")
        val main = main("0")
        click(main, R.id.llWorkOvertime)
        val apply = follow(main, WorkOvertimeActivity::class.java)
        // The form sends check/dates once on opening; asserting it here also makes sure the
        // request has gone out before the pickers are used.
        sentOnce("check/dates")
        click(apply, R.id.tvProject)
        // The project list loads on tap; index 1 picks id 32, which the team request then sends as
        // its id.
        pickLoaded(1)
        assertEquals("5", sentOnce("index/getUser_project")["user_id"])
        click(apply, R.id.tvBanZu)
        pickLoaded(0)
        assertEquals(mapOf("user_id" to "5", "id" to "32"), sentOnce("index/getUser_banzu").filterKeys { it != "saas_id" })
        click(apply, R.id.tvWorkOverTimeStart)
        // Start 18:00 and end 22:30 on the same day; both go out as yyyy-MM-dd HH:mm.
        pickDate(day.year, day.monthValue, day.dayOfMonth, 18, 0)
        click(apply, R.id.tvWorkOverTimeEnd)
        pickDate(day.year, day.monthValue, day.dayOfMonth, 22, 30)
        type(apply, R.id.etInfo, "赶工")
        click(apply, R.id.tvSubmit)
        captureFace(apply)
        val sent = sentOnce("over/add")
        assertEquals(listOf("5", "32", "41", "$day 18:00", "$day 22:30", "赶工"),
                listOf("uid", "pid", "bid", "start_time", "end_time", "info").map { sent[it] })
        assertTrue((sent["img"] as String).isNotEmpty())
        // The success toast shown here is the message of the over/add reply.
        waitFor { toast() == "申请成功" }

        val records = followReply(apply, WorkOvertimeApplyRecordActivity::class.java)
        var list = rows(records, 2)
        assertEquals(mapOf("uid" to "5", "status" to ""), sentOnce("over/lists").filterKeys { it != "saas_id" })
        // static 1 shows as pending and static 3 as rejected in the row tag.
        assertEquals(listOf("审核中", "已驳回"), (0..1).map { row(list, it, R.id.tvTag) })
        assertEquals("加班开始时间：$day 18:00", row(list, 0, R.id.tvStartTime))
        // Row 1 is the rejected request 52; its details show a visible delete button.
        clickRow(list, 1, R.id.tlItem)
        val details = follow(records, WorkOvertimeDetailsActivity::class.java)
        waitFor { text(details, R.id.tvCode) == "审核编码：JB052" }
        assertEquals(listOf("申请事由：赶工", "加班结束时间：2026-11-01 20:00"), listOf(R.id.tvCause, R.id.tvEndTime).map { text(details, it) })
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.tvButton).visibility)
        assertEquals("删除", text(details, R.id.tvButton))
        // The records screen is still live beneath the details, so the delete view on its row 0
        // (request 51) is tapped straight on the list; the request goes by id and the row leaves.
        clickRow(list, 0, R.id.btnAgree)
        assertEquals("51", sentOnce("over/del")["id"])
        list = rows(records, 1)
        assertEquals("已驳回", row(list, 0, R.id.tvTag))
    }

    @Test
    fun managerApprovesAndRefusesOvertime() {
        // Two pending rows; approve and refuse go out with flow_id 161 and 162, while details load
        // by record id 62.
        backend.reply("over/listes", "1", "ok", listOf(
                mapOf("id" to "61", "flow_id" to "161", "name" to "王五", "pid" to "一号工程", "bid" to "木工班", "start_time" to "2026-12-01 18:00", "static" to 1),
                mapOf("id" to "62", "flow_id" to "162", "name" to "赵六", "pid" to "二号工程", "bid" to "钢筋班", "start_time" to "2026-12-02 18:00", "static" to 1)))
                .reply("over/jjview", "1", "ok", mapOf("id" to "62", "l_code" to "JB062", "pname" to "二号工程", "info" to "抢修", "static" to 1, "list" to emptyList<Any>()))
                .reply("over/su", "1", "ok").reply("over/nos", "1", "ok")
        val main = main("2")
        click(main, R.id.llWorkOvertime)
        val approve = follow(main, WorkOvertimeApproveActivity::class.java)
        assertEquals("加班补卡审批", text(approve, R.id.tvTitle))
        var list = rows(approve, 2)
        // This list request uses uid for the user, while the approve request below uses user_id.
        assertEquals(mapOf("uid" to "5", "status" to "", "name" to "", "start" to "", "end" to "", "pid" to "", "bid" to ""),
                sentOnce("over/listes").filterKeys { it != "saas_id" })
        assertEquals(listOf("劳务工人名称：王五", "劳务工人名称：赵六"), (0..1).map { row(list, it, R.id.tvUserName) })
        // Approving row 0 sends flow_id 161 and removes the row.
        clickRow(list, 0, R.id.btnAgree)
        assertEquals(mapOf("user_id" to "5", "id" to "161"), sentOnce("over/su").filterKeys { it != "saas_id" })
        list = rows(approve, 1)
        clickRow(list, 0, R.id.tlItem)
        val details = follow(approve, WorkOvertimeApproveDetailsActivity::class.java)
        // The status line fills only once jjview replies.
        waitFor { text(details, R.id.tvStatus) == "审核状态：待审核" }
        assertEquals("62", sentOnce("over/jjview")["id"])
        assertEquals(listOf("审核编码：JB062", "备注：抢修", "拒绝"), listOf(R.id.tvCode, R.id.tvCause, R.id.tvButton1).map { text(details, it) })
        // A refusal made on the details screen comes back through the result and empties the list.
        click(details, R.id.tvButton1)
        returnTo(approve, details)
        assertEquals("162", sentOnce("over/nos")["id"])
        rows(approve, 0)
    }

    @Test
    fun workerAppliesToResignAndRevokesItFromItsDetails() {
        projects("index/getUser_project")
        teams("index/getUser_banzu")
        // leave/add_list prefills the applicant's name and entry date; the form copies rz_time
        // into the request.
        backend.reply("leave/add_list", "1", "ok", mapOf("name" to "张三", "rz_time" to "2025-03-01"))
                .reply("leave/add", "1", "ok")
                .reply("leave/lists", "1", "ok", listOf(
                        mapOf("id" to 71, "add_time" to "2026-12-17", "lz_time" to "$tomorrow", "static" to 1),
                        mapOf("id" to 72, "add_time" to "2026-10-01", "lz_time" to "2026-10-05", "static" to 3)))
                .reply("leave/le_view", "1", "ok", mapOf("id" to 71, "name" to "张三", "shenhe" to "李四", "l_code" to "LZ071", "pname" to "一号工程",
                        "rz_time" to "2025-03-01", "lz_time" to "$tomorrow", "info" to "回老家", "static" to 1, "list" to emptyList<Any>()))
                .reply("leave/del", "1", "ok")
        val main = main("0")
        click(main, R.id.llQuitApply)
        val apply = follow(main, QuitApplyActivity::class.java)
        // The entry date arrives by reply, so the form is waited on before the pickers are used.
        waitFor { text(apply, R.id.tvRZTime) == "2025-03-01" }
        assertEquals("张三", text(apply, R.id.tvName))
        assertEquals("5", sentOnce("leave/add_list")["id"])
        click(apply, R.id.tvProject)
        // Project index 0 is id 31 and team index 1 is id 42, as the sent pid and bid confirm.
        pickLoaded(0)
        click(apply, R.id.tvBanZu)
        pickLoaded(1)
        click(apply, R.id.tvLeave)
        // This date picker is given no hour, so lz_time goes out as a bare yyyy-MM-dd.
        pickDate(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth)
        type(apply, R.id.etCause, "回老家")
        click(apply, R.id.tvSubmit)
        captureFace(apply)
        val sent = sentOnce("leave/add")
        assertEquals(listOf("5", "31", "42", "2025-03-01", "$tomorrow", "回老家"),
                listOf("uid", "pid", "bid", "rz_time", "lz_time", "info").map { sent[it] })
        assertTrue((sent["img"] as String).isNotEmpty())

        val records = followReply(apply, QuitApplyAnnalActivity::class.java)
        var list = rows(records, 2)
        // This records list filters with an empty static rather than status.
        assertEquals(mapOf("uid" to "5", "static" to ""), sentOnce("leave/lists").filterKeys { it != "saas_id" })
        assertEquals(listOf("审核中", "已驳回"), (0..1).map { row(list, it, R.id.tvStatus) })
        assertEquals("离职时间：2026-10-05", row(list, 1, R.id.tvStaffTime))
        clickRow(list, 0, R.id.tlItem)
        val details = follow(records, QuitApplyAnnalDetailsActivity::class.java)
        waitFor { text(details, R.id.tvCode) == "审核编码：LZ071" }
        assertEquals(listOf("等待李四审批", "入职时间：2025-03-01", "离职原因：回老家", "撤销"),
                listOf(R.id.tvStatus, R.id.tvRZTime, R.id.tvInfo, R.id.tvButton).map { text(details, it) })
        // Revoking the pending record 71 sends its id, and the row is dropped once the result is
        // handed back.
        click(details, R.id.tvButton)
        returnTo(records, details)
        assertEquals("71", sentOnce("leave/del")["id"])
        list = rows(records, 1)
        assertEquals("已驳回", row(list, 0, R.id.tvStatus))
    }

    @Test
    fun managerRefusesAndApprovesResignations() {
        // Refuse and approve go by flow_id 181 and 182; leave/le_view loads record 82.
        backend.reply("leave/listes", "1", "ok", listOf(
                mapOf("id" to 81, "flow_id" to 181, "name" to "王五", "pid" to "一号工程", "bid" to "木工班", "lz_time" to "2026-12-20", "static" to 1),
                mapOf("id" to 82, "flow_id" to 182, "name" to "赵六", "pid" to "二号工程", "bid" to "钢筋班", "lz_time" to "2026-12-25", "static" to 1)))
                .reply("leave/le_view", "1", "ok", mapOf("id" to 82, "name" to "赵六", "l_code" to "LZ082", "lz_time" to "2026-12-25", "info" to "转行", "static" to 1))
                .reply("leave/su", "1", "ok").reply("leave/nos", "1", "ok")
        val main = main("2")
        click(main, R.id.llQuitApproval)
        val approval = follow(main, QuitApprovalActivity::class.java)
        assertEquals("离职审批", text(approval, R.id.tvTitle))
        var list = rows(approval, 2)
        assertEquals(mapOf("uid" to "5", "status" to "", "name" to "", "start" to "", "end" to "", "pid" to "", "bid" to ""),
                sentOnce("leave/listes").filterKeys { it != "saas_id" })
        assertEquals(listOf("劳务工人名称：王五", "劳务工人名称：赵六"), (0..1).map { row(list, it, R.id.tvType) })
        assertEquals("离职时间：2026-12-25", row(list, 1, R.id.tvTime))
        // Refusing row 0 straight from the list sends flow_id 181 through leave/nos.
        clickRow(list, 0, R.id.tvRefuse)
        assertEquals(mapOf("user_id" to "5", "id" to "181"), sentOnce("leave/nos").filterKeys { it != "saas_id" })
        list = rows(approval, 1)
        clickRow(list, 0, R.id.tlItem)
        val details = follow(approval, QuitApprovalDetailsActivity::class.java)
        waitFor { text(details, R.id.tvStatus) == "待审核" }
        assertEquals(listOf("赵六", "LZ082", "2026-12-25", "转行", "同意"),
                listOf(R.id.tvName, R.id.tvCode, R.id.tvLZTime, R.id.tvInfo, R.id.tvButton).map { text(details, it) })
        // On a pending record tvButton approves; the result handed back empties the list.
        click(details, R.id.tvButton)
        returnTo(approval, details)
        assertEquals("182", sentOnce("leave/su")["id"])
        rows(approval, 0)
    }

    /**
     * A complete approved (static 2) entry record with user_type_id "3" and sex 1; tests override
     * fields with Map plus, where the right-hand keys win and every other field is kept.
     */
    private val entryRecord = mapOf("id" to 92, "work_num" to "G092", "name" to "赵六", "user_type_id" to "3", "user_position_id" to 0,
            "open_bank" to "工商银行", "card_number" to "6222000011112222", "id_card_code" to "110101199202021234", "sex" to 1, "nation" to "汉",
            "day" to "1992-02-02", "address" to "北京市", "qfjg" to "北京市公安局", "card_time" to "2036-01-01", "phone" to "13900000000", "static" to 2)

    @Test
    fun managerApprovesEntriesAndStopsAndRestartsAWorker() {
        // Entry statuses come as strings: "1" is pending and "2" is approved.
        backend.reply("Entry/listes", "1", "ok", listOf(
                mapOf("id" to 91, "flow_id" to 191, "work_num" to "G091", "name" to "王五", "type" to "木工", "id_card_code" to "110101199101011234", "static" to "1"),
                mapOf("id" to 92, "flow_id" to 192, "work_num" to "G092", "name" to "赵六", "type" to "钢筋工", "id_card_code" to "110101199202021234", "static" to "2")))
                .reply("Entry/su", "1", "ok").reply("Entry/jin", "1", "已停用").reply("Entry/qi", "1", "已启用")
        val main = main("2")
        click(main, R.id.llEntryApproval)
        val approval = follow(main, EntryApprovalActivity::class.java)
        assertEquals("入职审批", text(approval, R.id.tvTitle))
        var list = rows(approval, 2)
        assertEquals(mapOf("uid" to "5", "static" to "", "name" to "", "start" to "", "end" to "", "pid" to "", "bid" to ""),
                sentOnce("Entry/listes").filterKeys { it != "saas_id" })
        assertEquals(listOf("劳务工人姓名：王五", "劳务工人姓名：赵六"), (0..1).map { row(list, it, R.id.tvName) })
        assertEquals(listOf("待审核", "已通过"), (0..1).map { row(list, it, R.id.tvState) })
        // Registered just before the tap so record 91 opens as pending; entryRecord plus this map
        // replaces id, name and static and keeps the rest.
        backend.reply("Entry/rzview", "1", "ok", entryRecord + mapOf("id" to 91, "name" to "王五", "static" to 1))
        clickRow(list, 0, R.id.rlItem)
        val pending = follow(approval, EntryApprovalDetailsActivity::class.java)
        waitFor { text(pending, R.id.tvStatus) == "待审核" }
        assertEquals(listOf("同意", "拒绝"), listOf(R.id.tvBtn2, R.id.tvBtn3).map { text(pending, it) })
        // On a pending entry tvBtn2 approves, by flow_id 191.
        click(pending, R.id.tvBtn2)
        returnTo(approval, pending)
        assertEquals(mapOf("user_id" to "5", "id" to "191"), sentOnce("Entry/su").filterKeys { it != "saas_id" })
        list = rows(approval, 1)
        // Registered again with the approved record for the stop and restart passes.
        backend.reply("Entry/rzview", "1", "ok", entryRecord)
        // On an approved entry tvBtn2 stops the worker and tvBtn3 restarts them; each pass reopens
        // the details, taps one button and hands the result back, so both share the same row and
        // setup.
        for ((button, path) in listOf(R.id.tvBtn2 to "Entry/jin", R.id.tvBtn3 to "Entry/qi")) {
            clickRow(list, 0, R.id.rlItem)
            val details = follow(approval, EntryApprovalDetailsActivity::class.java)
            waitFor { text(details, R.id.tvStatus) == "已通过" }
            // The details request carries id 92 with both user_id and uid set to the signed-in
            // user; last() reads the newest, since each pass sends one.
            assertEquals(mapOf("user_id" to "5", "id" to "92", "uid" to "5"), backend.sent("Entry/rzview").last().filterKeys { it != "saas_id" })
            // sex 1 shows as 男, and an approved entry offers modify, stop and start together.
            assertEquals(listOf("G092", "赵六", "工商银行", "男", "北京市公安局", "13900000000", "修改", "停用", "启用"),
                    listOf(R.id.tvCord, R.id.tvName, R.id.tvBankName, R.id.tvSex, R.id.tvIssue, R.id.tvPhone, R.id.tvBtn1, R.id.tvBtn2, R.id.tvBtn3)
                            .map { text(details, it) })
            click(details, button)
            returnTo(approval, details)
            assertEquals("92", sentOnce(path)["id"])
        }
        // Only the restart's message is waited on, as the latest toast.
        waitFor { toast() == "已启用" }
        // Stopping and restarting leave the worker's row in the list.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun managerCorrectsAWorkersEntryData() {
        backend.reply("Entry/listes", "1", "ok", listOf(mapOf("id" to 92, "flow_id" to 192, "name" to "赵六", "static" to "2")))
                .reply("Entry/rzview", "1", "ok", entryRecord)
                .reply("attendance/user_type", "1", "ok", listOf(mapOf("id" to 3, "name" to "木工"), mapOf("id" to 4, "name" to "钢筋工")))
                .reply("Entry/edit", "1", "ok")
        val main = main("2")
        click(main, R.id.llEntryApproval)
        val approval = follow(main, EntryApprovalActivity::class.java)
        clickRow(rows(approval, 1), 0, R.id.rlItem)
        val details = follow(approval, EntryApprovalDetailsActivity::class.java)
        waitFor { text(details, R.id.tvBtn1) == "修改" }
        // The approval list, not the details screen, starts the edit form, so the result is handed
        // back before following the edit screen.
        click(details, R.id.tvBtn1)
        returnTo(approval, details)
        val edit = follow(approval, EntryApprovalEditActivity::class.java)
        // The form fills from the rzview reply asynchronously.
        waitFor { text(edit, R.id.etName) == "赵六" }
        // Before any pick, tvWorkType shows the raw user_type_id "3" rather than a name, and sex 1
        // shows as 男.
        assertEquals(listOf("3", "男", "1992-02-02", "2036-01-01"),
                listOf(R.id.tvWorkType, R.id.etSex, R.id.tvdateOfBirth, R.id.tvValidityPeriod).map { text(edit, it) })
        type(edit, R.id.etName, "赵六一")
        type(edit, R.id.etPhone, "13900000001")
        click(edit, R.id.tvSubmit)
        // The typed name and phone replace the loaded ones, user_type_id stays "3", and sex goes
        // out as the text shown, not as 1.
        var sent = sentOnce("Entry/edit")
        assertEquals(listOf("92", "赵六一", "3", "工商银行", "6222000011112222", "110101199202021234", "男", "汉", "1992-02-02", "北京市", "北京市公安局", "2036-01-01", "13900000001"),
                listOf("id", "name", "user_type_id", "open_bank", "card_number", "id_card_code", "sex", "nation", "day", "address", "qfjg", "card_time", "phone")
                        .map { sent[it] })
        // A successful edit closes the form.
        waitFor { edit.isFinishing }
    }

    @Test
    fun managerTransfersWorkersIntoATeam() {
        // The transfer-in screen loads projects from project/index and teams from bonus/banzu.
        projects("project/index")
        teams("bonus/banzu")
        backend.reply("user/user", "1", "ok", listOf(mapOf("id" to 101, "work_num" to "G101", "name" to "王五"), mapOf("id" to 102, "work_num" to "G102", "name" to "赵六")))
                .reply("user/joins", "1", "ok")
        val main = main("2")
        click(main, R.id.llEmployeeInOut)
        val schedule = follow(main, EmployeeSchedulActivity::class.java)
        click(schedule, R.id.tvEmployeeIn)
        val transferIn = follow(schedule, EmployeeInActivity::class.java)
        // The transfer lists use rlOut as their RecyclerView id.
        var list = rows(transferIn, 2, R.id.rlOut)
        assertEquals(listOf("王五", "赵六"), (0..1).map { row(list, it, R.id.tvName) })
        assertEquals("G102", row(list, 1, R.id.tvCode))
        // Transferring before a project is chosen only toasts the project prompt.
        clickRow(list, 1, R.id.tvOperating)
        assertEquals("请选择工程", toast())
        click(transferIn, R.id.tvProject)
        pickLoaded(1)
        click(transferIn, R.id.tvBanzu)
        pickLoaded(0)
        // The team list is requested with the chosen project id 32.
        assertEquals("32", sentOnce("bonus/banzu")["id"])
        clickRow(list, 1, R.id.tvOperating)
        // The join sends the row's worker id 102 with the chosen team 41 and project 32, and that
        // row then leaves.
        assertEquals(mapOf("uid" to "102", "bid" to "41", "pid" to "32"), sentOnce("user/joins").filterKeys { it != "saas_id" })
        list = rows(transferIn, 1, R.id.rlOut)
        assertEquals("王五", row(list, 0, R.id.tvName))
    }

    @Test
    fun managerTransfersWorkersOutOfATeam() {
        projects("project/index")
        teams("bonus/banzu")
        backend.reply("user/member", "1", "ok", listOf(mapOf("id" to 111, "work_num" to "G111", "name" to "王五"), mapOf("id" to 112, "work_num" to "G112", "name" to "赵六")))
                .reply("user/tichu", "1", "ok")
        val main = main("2")
        click(main, R.id.llEmployeeInOut)
        val schedule = follow(main, EmployeeSchedulActivity::class.java)
        click(schedule, R.id.tvEmployeeOut)
        val transferOut = follow(schedule, EmployeeOutActivity::class.java)
        assertEquals("劳务工人调出", text(transferOut, R.id.tvTitle))
        click(transferOut, R.id.tvProject)
        pickLoaded(0)
        click(transferOut, R.id.tvBanzu)
        pickLoaded(1)
        // rlInquiry runs the member query with the picked project 31 and team 42; id is the
        // signed-in user.
        click(transferOut, R.id.rlInquiry)
        var list = rows(transferOut, 2, R.id.rlOut)
        assertEquals(mapOf("pid" to "31", "bid" to "42", "id" to "5"), sentOnce("user/member").filterKeys { it != "saas_id" })
        assertEquals(listOf("王五", "赵六"), (0..1).map { row(list, it, R.id.tvName) })
        // Removing row 0 sends worker 111 to user/tichu and drops that row, leaving the other
        // worker.
        clickRow(list, 0, R.id.tvOperating)
        assertEquals("111", sentOnce("user/tichu")["id"])
        list = rows(transferOut, 1, R.id.rlOut)
        assertEquals("赵六", row(list, 0, R.id.tvName))
    }

    @Test
    fun workerProfileShowsDataAndTogglesClockingAndAccount() {
        // cb "2" in the summary reply is expected to show as two people on tvNumberParticipants.
        backend.reply("insur/index", "1", "ok", mapOf("zong" to "3", "cb" to "2", "wcb" to "1", "lz" to "0", "sh" to "0"))
                .reply("insur/info", "1", "ok", listOf(mapOf("id" to 121, "name" to "王五", "work_num" to "G121"), mapOf("id" to 122, "name" to "赵六", "work_num" to "G122")))
                .reply("collect/user", "1", "ok", mapOf("id" to 122, "work_num" to "G122", "name" to "赵六", "type_name" to "钢筋工", "bz_name" to "钢筋班",
                        "wage" to "300", "jiaban" to "40", "sex" to 2, "bx" to 1, "zt" to 0, "status" to 1))
                .reply("collect/zt", "1", "ok").reply("collect/jy", "1", "ok")
        // This flow opens the manager home with authority "1".
        val main = main("2", authority = "1")
        click(main, R.id.llEmployeeInsurance)
        val insurance = follow(main, EmployeeInsuranceActivity::class.java)
        waitFor { text(insurance, R.id.tvNumberParticipants) == "2人" }
        click(insurance, R.id.tvNumberParticipants)
        val insured = follow(insurance, NumberOfParticipantsActivity::class.java)
        // Tapping row 1 (worker 122) opens that worker's profile; the list was requested with
        // static "1" and empty filters.
        clickRow(rows(insured, 2), 1)
        assertEquals(mapOf("static" to "1", "pid" to "", "bid" to "", "uid" to ""), sentOnce("insur/info").filterKeys { it != "saas_id" })
        val profile = follow(insured, SSTUserInfoActivity::class.java)
        waitFor { text(profile, R.id.tvName) == "赵六" }
        assertEquals("122", sentOnce("collect/user")["id"])
        // Each code in the collect/user reply maps to a label: sex 2, bx 1 and status 1 each get
        // their text, and zt 0 offers the pause-clocking action.
        assertEquals(listOf("G122", "钢筋工", "钢筋班", "女", "已参保", "正常", "暂停打卡", "禁用"),
                listOf(R.id.tvWorkNum, R.id.tvWorkType, R.id.tvBZName, R.id.tvSex, R.id.tvBx, R.id.tvStatus, R.id.tvEdit, R.id.tvLiZhi).map { text(profile, it) })
        // Each tap flips the clocking state: the first sends zt 1 and relabels to resume, and the
        // second sends zt 0 and restores the label.
        click(profile, R.id.tvEdit)
        waitFor { text(profile, R.id.tvEdit) == "启用打卡" }
        click(profile, R.id.tvEdit)
        waitFor { text(profile, R.id.tvEdit) == "暂停打卡" }
        // Numbers in the captured bodies compare as doubles, hence 1.0 and 0.0.
        assertEquals(listOf(1.0, 0.0), backend.sent("collect/zt").map { it["zt"] })
        // The account toggle sends zt 2 to disable and then zt 1 to enable again, each time with
        // the profile id "122".
        click(profile, R.id.tvLiZhi)
        waitFor { text(profile, R.id.tvLiZhi) == "启用" }
        click(profile, R.id.tvLiZhi)
        waitFor { text(profile, R.id.tvLiZhi) == "禁用" }
        assertEquals(listOf(mapOf("id" to "122", "zt" to 2.0), mapOf("id" to "122", "zt" to 1.0)),
                backend.sent("collect/jy").map { it.filterKeys { k -> k != "saas_id" } })
    }

    @Test
    fun leaveApplyChecksItsFieldsInOrderAndStopsOnAFailedFace() {
        val main = main("0")
        click(main, R.id.llLeaveApply)
        val apply = follow(main, LeaveApplyActivity::class.java)
        // Each step fills one more field, and the next submit must toast the next missing one:
        // type, start, end, then reason.
        checksInOrder(apply, R.id.tvSave, listOf(
                {} to "请选择请假类型",
                { click(apply, R.id.tvType); pickOption(0) } to "请选择开始时间",
                { click(apply, R.id.tvStarTime); pickDate(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 8) } to "请选择结束时间",
                { click(apply, R.id.tvEndTime); pickDate(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 18) } to "请输入请假事由"))
        type(apply, R.id.etInfo, "事")
        click(apply, R.id.tvSave)
        // A failed face capture toasts a timeout, and no leave request may go out.
        captureFace(apply, success = false)
        assertEquals("人脸采集超时", toast())
        assertEquals(0, backend.sent("audits/qingjia").size)
        // tvApplyAnnal opens the records screen directly from the form.
        click(apply, R.id.tvApplyAnnal)
        follow(apply, LeaveApplyAnnalActivity::class.java)
    }

    /** Taps [button] of [activity] after each step in turn, checking the toast each one leaves. */
    private fun checksInOrder(activity: Activity, button: Int, steps: List<Pair<() -> Unit, String>>) {
        // Steps build on each other: each fill adds to what the earlier ones left, so a step
        // passes only when every field checked before it is already set.
        for ((fill, message) in steps) {
            fill()
            click(activity, button)
            assertEquals(message, toast())
        }
    }

    @Test
    fun overtimeAndResignationFormsCheckProjectTeamAndDatesInOrder() {
        val yesterday = LocalDate.now().minusDays(1)
        // Only teams are registered up front; the project list first answers with no rows.
        teams("index/getUser_banzu")
        backend.reply("check/dates", "1", "ok", "${yesterday.minusDays(1)}")
                .reply("leave/add_list", "1", "ok", mapOf("name" to "张三", "rz_time" to "2025-03-01"))
                .reply("index/getUser_project", "1", "ok", emptyList<Any>())
        val main = main("0")
        click(main, R.id.llWorkOvertime)
        val overtime = follow(main, WorkOvertimeActivity::class.java)
        sentOnce("check/dates")
        // Tapping team before project only toasts the project prompt.
        click(overtime, R.id.tvBanZu)
        assertEquals("请选择工程", toast())
        click(overtime, R.id.tvProject)
        // With an empty project list the form toasts instead of opening a picker.
        waitFor { toast() == "无数据" }
        // A full project list is registered before the first step taps the project picker again.
        projects("index/getUser_project")
        checksInOrder(overtime, R.id.tvSubmit, listOf(
                {} to "请选择工程",
                { click(overtime, R.id.tvProject); pickLoaded(0) } to "请选择班组",
                { click(overtime, R.id.tvBanZu); pickLoaded(0) } to "请选择开始时间",
                { click(overtime, R.id.tvWorkOverTimeStart); pickDate(yesterday.year, yesterday.monthValue, yesterday.dayOfMonth, 18) } to "请选择结束时间"))

        // The home screen is still reachable, so the resignation form opens from it in the same
        // test.
        click(main, R.id.llQuitApply)
        val quit = follow(main, QuitApplyActivity::class.java)
        waitFor { text(quit, R.id.tvRZTime) == "2025-03-01" }
        checksInOrder(quit, R.id.tvSubmit, listOf(
                {} to "请选择工程",
                { click(quit, R.id.tvProject); pickLoaded(1) } to "请选择班组",
                { click(quit, R.id.tvBanZu); pickLoaded(1) } to "请选择离职日期",
                { click(quit, R.id.tvLeave); pickDate(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth) } to "请选择离职事由"))
        // None of the submits got past the checks to send an add request.
        assertEquals(0, backend.requests.count { it.path == "over/add" || it.path == "leave/add" })
    }

    @Test
    fun entryEditChecksEveryFieldInOrder() {
        backend.reply("Entry/listes", "1", "ok", listOf(mapOf("id" to 92, "flow_id" to 192, "name" to "赵六", "static" to "2")))
                .reply("Entry/rzview", "1", "ok", entryRecord)
                .reply("attendance/user_type", "1", "ok", listOf(mapOf("id" to 3, "name" to "木工"), mapOf("id" to 4, "name" to "钢筋工")))
                .reply("Entry/edit", "1", "ok")
        val main = main("2")
        click(main, R.id.llEntryApproval)
        val approval = follow(main, EntryApprovalActivity::class.java)
        clickRow(rows(approval, 1), 0, R.id.rlItem)
        val details = follow(approval, EntryApprovalDetailsActivity::class.java)
        waitFor { text(details, R.id.tvBtn1) == "修改" }
        // A failing rzview reply makes the edit form open empty, so every field must be filled by
        // hand.
        backend.reply("Entry/rzview", "0", "记录不存在")
        click(details, R.id.tvBtn1)
        returnTo(approval, details)
        val edit = follow(approval, EntryApprovalEditActivity::class.java)
        waitFor { toast() == "记录不存在" }
        // The checks run from name down to phone, each toast naming the next empty field.
        checksInOrder(edit, R.id.tvSubmit, listOf(
                {} to "请输入姓名",
                { type(edit, R.id.etName, "赵六") } to "请选择工种",
                { click(edit, R.id.tvWorkType); pickLoaded(1) } to "请输入开户行",
                { type(edit, R.id.etOpenBank, "工商银行") } to "请输入收款账户",
                { type(edit, R.id.etCardNumber, "6222000011112222") } to "请输入身份证号",
                { type(edit, R.id.etIdCardCode, "110101199202021234") } to "请输入性别",
                { type(edit, R.id.etSex, "男") } to "请输入民族",
                { type(edit, R.id.etNation, "汉") } to "请选择出生日期",
                { click(edit, R.id.tvdateOfBirth); pickDate(1992, 2, 2) } to "请输入家庭住址",
                { type(edit, R.id.etAddress, "北京市") } to "请输入签发机关",
                { type(edit, R.id.etQfjg, "北京市公安局") } to "请选择身份证有效期",
                { click(edit, R.id.tvValidityPeriod); pickDate(2036, 1, 1) } to "请输入手机号"))
        // Nothing reached Entry/edit while any field was empty.
        assertEquals(0, backend.sent("Entry/edit").size)
        type(edit, R.id.etPhone, "13900000000")
        click(edit, R.id.tvSubmit)
        val sent = sentOnce("Entry/edit")
        // Picker index 1 is id 4: the label shows the name while the request sends the id, and
        // both dates go out as yyyy-MM-dd.
        assertEquals(listOf("钢筋工", "4", "1992-02-02", "2036-01-01"), listOf(text(edit, R.id.tvWorkType), sent["user_type_id"], sent["day"], sent["card_time"]))
    }

    @Test
    fun entryEditLeavesFieldsTheRecordLacksEmpty() {
        backend.reply("Entry/listes", "1", "ok", listOf(mapOf("id" to 92, "flow_id" to 192, "name" to "赵六", "static" to "2")))
                .reply("Entry/rzview", "1", "ok", mapOf("id" to 92, "name" to "赵六"))
        val main = main("2")
        click(main, R.id.llEntryApproval)
        val approval = follow(main, EntryApprovalActivity::class.java)
        // tvOperating1 on the row opens the edit form straight from the list, without the details
        // screen.
        clickRow(rows(approval, 1), 0, R.id.tvOperating1)
        val edit = follow(approval, EntryApprovalEditActivity::class.java)
        waitFor { text(edit, R.id.etName) == "赵六" }
        // Fields the reply lacks stay empty, so the submit stops at the work type.
        assertEquals(listOf("", ""), listOf(R.id.tvWorkType, R.id.etOpenBank).map { text(edit, it) })
        click(edit, R.id.tvSubmit)
        assertEquals("请选择工种", toast())
    }

    @Test
    fun approvalListFiltersByProjectTeamDatesTabAndNameAndShowsAFailedReply() {
        projects("bonus/project_list")
        teams("bonus/banzu")
        backend.reply("Entry/listes", "1", "ok", listOf(mapOf("id" to 91, "flow_id" to 191, "name" to "王五", "static" to "1")))
        val main = main("2")
        click(main, R.id.llEntryApproval)
        val approval = follow(main, EntryApprovalActivity::class.java)
        rows(approval, 1)
        // Tapping team before project only toasts the project-name prompt.
        click(approval, R.id.tvBanzu)
        assertEquals("请选择工程名称", toast())
        click(approval, R.id.tvProject)
        pickLoaded(1)
        assertEquals("5", sentOnce("bonus/project_list")["id"])
        click(approval, R.id.tvBanzu)
        pickLoaded(0)
        assertEquals("32", sentOnce("bonus/banzu")["id"])
        val from = LocalDate.now().minusDays(10)
        val to = LocalDate.now().minusDays(2)
        click(approval, R.id.tvStarTime)
        pickDate(from.year, from.monthValue, from.dayOfMonth)
        click(approval, R.id.tvEndTime)
        pickDate(to.year, to.monthValue, to.dayOfMonth)
        // Selecting tab 2 becomes static "2" in the request.
        approval.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(2)!!.select()
        type(approval, R.id.etSearch, "王")
        click(approval, R.id.tvSearch)
        // Each filter change requests the list again, so by the time the search has gone out six
        // requests have been sent.
        waitFor { backend.sent("Entry/listes").size == 6 }
        settle()
        // Requests 2 to 4: the project pick filters by pid 32 alone, then the team pick adds bid
        // 41, and the next reload keeps both.
        assertEquals(listOf("32" to "", "32" to "41", "32" to "41"), backend.sent("Entry/listes").subList(1, 4).map { it["pid"] to it["bid"] })
        // The search request carries every filter at once: the tab's static, the typed name, both
        // dates, the project and the team.
        assertEquals(mapOf("uid" to "5", "static" to "2", "name" to "王", "start" to "$from", "end" to "$to", "pid" to "32", "bid" to "41"),
                backend.sent("Entry/listes").first { it["name"] == "王" }.filterKeys { it != "saas_id" })
        // The search box is cleared after a search.
        waitFor { text(approval, R.id.etSearch).isEmpty() }
        // A reply with code "0" toasts its message and keeps the row already shown.
        backend.reply("Entry/listes", "0", "无权查看")
        click(approval, R.id.tvSearch)
        waitFor { toast() == "无权查看" }
        assertEquals(1, approval.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun workerTilesAreGatedByWagePricingAndManagersSeeTheApprovals() {
        // A worker with wage "0" has not set up wage pricing.
        val worker = main("0", wage = "0")
        assertNull(worker.findViewById(R.id.llLeaveApproval))
        click(worker, R.id.llWorkOvertime)
        // For such a worker the overtime tile shows a dialog and starts no screen.
        assertEquals("您还未申请劳务薪酬定价！", latestDialog().findViewById<TextView>(R.id.description).text.toString())
        assertNull(shadowOf(worker).peekNextStartedActivity())
        click(worker, R.id.llLeaveApply)
        // The leave tile is not gated by wage pricing.
        follow(worker, LeaveApplyActivity::class.java)

        // Approval counts the manager home fetches: entry 3, leave 2, resignation 1, overtime 4.
        backend.reply("index/shenhe", "1", "ok", mapOf("rz_num" to 3, "qj_num" to 2, "lz_num" to 1, "jb_num" to 4))
        val manager = main("2")
        assertNull(manager.findViewById(R.id.llLeaveApply))
        val work = manager.supportFragmentManager.fragments.single { it is WorkFragment }
        // The badges live in WorkFragment's lazy property delegates, reached by reflection on the
        // fields whose names end in $delegate; reading value creates any badge not yet made.
        val badges = WorkFragment::class.java.declaredFields.filter { it.name.endsWith("\$delegate") }
                .map { it.isAccessible = true; (it.get(work) as Lazy<*>).value }.filterIsInstance<QBadgeView>()
        val entries = listOf(R.id.llEntryApproval, R.id.llLeaveApproval, R.id.llQuitApproval, R.id.llWorkOvertime)
        // The counts arrive by reply, so the wait keys on the entry badge before all four are
        // compared.
        waitFor { badges.first { it.targetView?.id == R.id.llEntryApproval }.badgeNumber == 3 }
        // Each badge is matched by its target view, pairing rz_num with entry, qj_num with leave,
        // lz_num with resignation and jb_num with overtime.
        assertEquals(listOf(3, 2, 1, 4), entries.map { id -> badges.single { it.targetView?.id == id }.badgeNumber })
    }
}
