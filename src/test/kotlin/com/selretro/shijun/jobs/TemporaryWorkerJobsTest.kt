/*
 * Drives the temporary-worker, team-leader, salary-review, approval-badge and fixed-list screens
 * under Robolectric. Each test first scripts endpoint replies on backend, then opens a screen
 * through a login helper. It follows each activity that screen starts, fills and taps its views,
 * and asserts both the recorded request fields and the texts shown. The private helpers drain the
 * main looper after each action, lay out RecyclerViews so their rows exist, collect visible texts,
 * and return results from screens started for a result. Replies must be scripted before the screen
 * fetches; replacing a reply mid-test affects only later requests.
 */
package com.selretro.shijun.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.AppTest
import com.selretro.shijun.R
import com.selretro.shijun.activity.AccountantActivity
import com.selretro.shijun.activity.BZReserveFundActivity
import com.selretro.shijun.activity.BanzuStatisticsQueryActivity
import com.selretro.shijun.activity.BookkeeperActivity
import com.selretro.shijun.activity.CurrentAccountListDetailsActivity
import com.selretro.shijun.activity.CurrentAccountRegistrationActivity
import com.selretro.shijun.activity.CurrentAccountRegistrationDetailsActivity
import com.selretro.shijun.activity.CurrentAccountRegistrationRecordActivity
import com.selretro.shijun.activity.FinanceActivity
import com.selretro.shijun.activity.FineBillActivity
import com.selretro.shijun.activity.FineBillDetailsActivity
import com.selretro.shijun.activity.InsuranceShopActivity
import com.selretro.shijun.activity.JobPricingActivity
import com.selretro.shijun.activity.MaterialApplyActivity
import com.selretro.shijun.activity.MaterialApplyAnnalActivity
import com.selretro.shijun.activity.MaterialApplyAnnalDetailsActivity
import com.selretro.shijun.activity.MaterialApprovalActivity
import com.selretro.shijun.activity.MaterialApprovalDetailsActivity
import com.selretro.shijun.activity.MaterialReceiptActivity
import com.selretro.shijun.activity.MaterialReceiptDetailsActivity
import com.selretro.shijun.activity.MessageCenterActivity
import com.selretro.shijun.activity.PlatformDispatchedActivity
import com.selretro.shijun.activity.ProjectStatisticsActivity
import com.selretro.shijun.activity.ProjectStatisticsQueryActivity
import com.selretro.shijun.activity.ReserveFundStatisticsActivity
import com.selretro.shijun.activity.ReserveFundStatisticsListActivity
import com.selretro.shijun.activity.ReviewMaterialListActivity
import com.selretro.shijun.activity.ServiceEntranceActivity
import com.selretro.shijun.activity.StuffStockActivity
import com.selretro.shijun.activity.TeamLeaderActivity
import com.selretro.shijun.activity.TeamLeaderDetailsActivity
import com.selretro.shijun.activity.TeamLeaderInputActivity
import com.selretro.shijun.activity.TeamLeaderListActivity
import com.selretro.shijun.activity.TemporaryWorkerSalaryApplyActivity
import com.selretro.shijun.activity.TemporaryWorkerSalaryReviewActivity
import com.selretro.shijun.activity.TemporaryWorkersActivity
import com.selretro.shijun.activity.TemporaryWorkersCountActivity
import com.selretro.shijun.activity.TemporaryWorkersJobPricingActivity
import com.selretro.shijun.activity.WithWorkersApplyActivity
import com.selretro.shijun.activity.WorkerDispatchedActivity
import com.selretro.shijun.dialog.AddJobPricingActivityDialog
import com.selretro.shijun.dialog.AddWithWorkersActivityDialog
import com.selretro.shijun.fragment.WorkFragment
import com.selretro.shijun.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import q.rorbin.badgeview.QBadgeView
import java.io.File

/** Jobs #84-#94: temporary workers and their team leaders, the approval badges, and the screens with no API. */
class TemporaryWorkerJobsTest : AppTest() {

    /**
     * The leader ids 11 and 12 come back in requests as the strings "11" and "12" (as bid). So
     * picking option 1 in a leader picker is expected to send "12", and option 0 sends "11".
     */
    private val leaders = listOf(mapOf("id" to 11, "name" to "王班长", "tel" to "13911111111", "bank_card" to "6222001"),
            mapOf("id" to 12, "name" to "李班长", "tel" to "13922222222", "bank_card" to "6222002"))
    /**
     * Trade ids are strings here. A picked trade's id is later sent as gz_name or tid, and its
     * display name is sent separately as name or tname.
     */
    private val trades = listOf(mapOf("id" to "3", "name" to "木工"), mapOf("id" to "4", "name" to "钢筋工"))
    /**
     * Project ids 1 and 2 are sent as pid or project_id. Option 1 therefore selects the project
     * that sends "2".
     */
    private val projects = listOf(mapOf("id" to 1, "title" to "一号工程"), mapOf("id" to 2, "title" to "二号工程"))

    /** The temporary-worker menu (its entry 临时工 is hidden for every Authority, so it is started directly). */
    private fun temporaryWorkers(): TemporaryWorkersActivity {
        // The same loggedIn argument is used by the platform-side tests. Requests from this menu
        // are checked only for the fields each test filters, never for the session values.
        loggedIn("2")
        return launch(TemporaryWorkersActivity::class.java)
    }

    /**
     * Team-leader tests expect requests from this screen to carry bid or uid "5", and the header
     * to show the session's name. These values come from the session that loggedIn("999") sets up,
     * not from the fixtures in this class.
     */
    private fun teamLeader(): TeamLeaderActivity {
        loggedIn("999")
        return launch(TeamLeaderActivity::class.java)
    }

    /**
     * Runs every task queued on the paused main looper. Without this, click handlers that post
     * work, list updates and dialog shows would not have happened yet when the next assertion
     * runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps bottom tab [index] of MainActivity. */
    private fun mainTab(main: Activity, index: Int) {
        // Draining the looper right after the click lets the fragment switch, and any load it
        // starts on becoming visible, begin before the caller continues.
        main.findViewById<CommonTabLayout>(R.id.mainBottom).getChildAt(index).performClick()
        idle()
    }

    /** The rows the list [id] shows now, laid out at phone width. */
    private fun rows(activity: Activity, id: Int): List<View> {
        // The looper is drained first so that a pending adapter update is applied before the list
        // is measured.
        idle()
        val list = activity.findViewById<RecyclerView>(id)
        // Measures at a fixed 1080-pixel width with an unspecified height. The RecyclerView can
        // then grow to hold every item, so each adapter position gets a child view. A
        // height-limited measure would bind only the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The children are returned in layout order. This means index 0 is the first item the
        // adapter shows, which the tests match against the first entry of the scripted reply.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Every text [view] shows, its own and its children's. */
    private fun texts(view: View): List<String> = when {
        // The visibility check comes before the TextView case. A GONE or INVISIBLE view therefore
        // contributes nothing, and neither does its whole subtree. This is how the tests detect a
        // hidden button such as one labelled 确认.
        view.visibility != View.VISIBLE -> emptyList()
        // EditText extends TextView, so a field's typed or bound value is collected the same way
        // as a label's text.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches the whole window from the decor view, so a title in the toolbar or an included
     * layout counts as shown.
     */
    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).contains(text)

    private fun tap(view: View, id: Int) {
        // The view is looked up inside the given row rather than the activity. This taps the
        // button of that particular list item even when every row uses the same id.
        view.findViewById<View>(id).performClick()
        idle()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun text(view: TextView) = view.text.toString()

    private fun selectTab(activity: Activity, index: Int) {
        // Selecting the tab object runs the TabLayout's selection listener just as a user tap
        // would. The !! throws if the index is past the last tab.
        activity.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)!!.select()
        idle()
    }

    /** Confirms the BtnDialog shown last, after checking its question. */
    private fun confirm(question: String) {
        // The dialog's question text is checked before confirming. Because of this, a test fails
        // if the tap opened a different dialog than expected, instead of confirming the wrong
        // action.
        val dialog = latestDialog()
        assertEquals(question, dialog.findViewById<TextView>(R.id.description).text.toString())
        // tvStart is the confirming button of this dialog. The following idle lets the request and
        // the list reload it triggers get queued.
        dialog.findViewById<View>(R.id.tvStart).performClick()
        idle()
    }

    /** Runs the screen [from] started for a result through [act] and hands its result back to [from]. */
    private fun <T : Activity> forResult(from: Activity, cls: Class<T>, act: (T) -> Unit) {
        // The screen may start the activity asynchronously, for example after a load, so the test
        // polls until a for-result start is recorded. peek leaves the entry in place for the read
        // on the next line.
        waitFor { shadowOf(from).peekNextStartedActivityForResult() != null }
        val request = shadowOf(from).nextStartedActivityForResult
        // This drains the same intent from Robolectric's plain started-activity queue. Otherwise
        // it would stay there and be picked up by a later check for the next started activity.
        shadowOf(from).nextStartedActivity
        // Fails early if the screen started some other class than the dialog-style activity the
        // test is about to drive.
        assertEquals(cls.name, request.intent.component!!.className)
        // Launching with the recorded intent gives the screen whatever extras its caller put
        // there.
        val screen = launch(cls, request.intent)
        act(screen)
        waitFor { screen.isFinishing }
        // receiveResult delivers onActivityResult to the caller with the code and data the screen
        // set before finishing. A Cancel path that sets no OK result is therefore passed back too,
        // which lets tests check that nothing was added.
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    // #84
    @Test
    fun temporaryTeamLeaderIsCreatedListedAndShown() {
        // Each reply pairs an endpoint with a status, a message and optional data. In these tests
        // "1" leads to the success path, and the message is what the screen toasts. The view reply
        // returns the second leader's full record.
        backend.reply("Laborer/add_banzu", "1", "创建成功")
                .reply("Laborer/banzhu_list", "1", "ok", leaders)
                .reply("Laborer/banzhu_view", "1", "ok", mapOf("id" to 12, "name" to "李班长", "tel" to "13922222222",
                        "id_card" to "110101198001010011", "address" to "北京市", "open_bank" to "工商银行", "bank_card" to "6222002"))
        val menu = temporaryWorkers()
        click(menu, R.id.tvTeamLeaderInput)
        val input = follow(menu, TeamLeaderInputActivity::class.java)
        listOf(R.id.etName to "李班长", R.id.etPhone to "13922222222", R.id.etPwd to "123456", R.id.etIdCard to "110101198001010011",
                R.id.etAddress to "北京市", R.id.etBank to "工商银行", R.id.etBankCard to "6222002").forEach { (id, v) -> type(input, id, v) }
        // Submitting is expected to send the request and then finish the input screen. The test
        // waits on isFinishing because the reply arrives asynchronously.
        click(input, R.id.tvSubmit)
        waitFor { input.isFinishing }
        assertEquals("创建成功", toast())
        val sent = backend.sent("Laborer/add_banzu").single()
        // The form fields map to differently named request keys: etPwd to password, etBank to
        // open_bank and etBankCard to bank_card. The keys are compared in their own order, not in
        // the order the fields were typed.
        assertEquals(listOf("李班长", "123456", "13922222222", "110101198001010011", "6222002", "工商银行", "北京市"),
                listOf("name", "password", "tel", "id_card", "bank_card", "open_bank", "address").map { sent[it] })

        click(menu, R.id.tvTeamLeaderList)
        val list = follow(menu, TeamLeaderListActivity::class.java)
        waitFor { rows(list, R.id.rvList).size == 2 }
        // Row 0 must show the first leader of the list reply, which shows the adapter keeps the
        // reply's order.
        assertEquals(listOf("王班长", "13911111111", "6222001"), listOf(R.id.tvName, R.id.tvPhone, R.id.tvBankNumber).map { text(rows(list, R.id.rvList)[0].findViewById(it)) })
        assertEquals("李班长", rows(list, R.id.rvList)[1].findViewById<TextView>(R.id.tvName).text.toString())
        rows(list, R.id.rvList)[1].performClick()
        val details = follow(list, TeamLeaderDetailsActivity::class.java)
        waitFor { text(details, R.id.tvBankCard) == "6222002" }
        // Tapping row 1 must request the view with that leader's id, 12, sent as the string "12".
        assertEquals("12", backend.sent("Laborer/banzhu_view").single()["id"])
        assertEquals(listOf("李班长", "13922222222", "110101198001010011", "北京市", "工商银行"),
                listOf(R.id.tvName, R.id.tvPhone, R.id.tvIdCard, R.id.tvAddress, R.id.tvBank).map { text(details, it) })
    }

    /**
     * Each loop pass first submits with the current field still empty and expects that field's
     * message. It then fills the field with "x1" so the next submit reaches the following check.
     * The form must therefore check the fields in exactly this order and stop at the first empty
     * one. No request is recorded until all seven fields are filled. The refusal reply ("0") is
     * then toasted, and the form stays open so the user can correct it.
     */
    @Test
    fun teamLeaderInputChecksEveryFieldInOrderAndKeepsTheFormOnError() {
        backend.reply("Laborer/add_banzu", "0", "手机号已存在")
        val menu = temporaryWorkers()
        click(menu, R.id.tvTeamLeaderInput)
        val input = follow(menu, TeamLeaderInputActivity::class.java)
        listOf(R.id.etName to "请输入姓名", R.id.etPhone to "请输入联系方式", R.id.etPwd to "请输入密码", R.id.etIdCard to "请输入身份证号",
                R.id.etAddress to "请输入家庭住址", R.id.etBank to "请输入开户银行", R.id.etBankCard to "请输入银行账号").forEach { (id, message) ->
            click(input, R.id.tvSubmit)
            assertEquals(message, toast())
            type(input, id, "x1")
        }
        assertEquals(0, backend.requests.size)
        click(input, R.id.tvSubmit)
        waitFor { toast() == "手机号已存在" }
        assertEquals(false, input.isFinishing)
    }

    // #85
    @Test
    fun tradePricesArePublishedForATeamLeader() {
        backend.reply("Laborer/banzhu_list", "1", "ok", leaders)
                .reply("Laborer/merber", "1", "ok", trades)
                .reply("Laborer/add_merber", "1", "发布成功")
        val menu = temporaryWorkers()
        click(menu, R.id.tvJobPricing)
        val pricing = follow(menu, JobPricingActivity::class.java)
        click(pricing, R.id.tvBanZu)
        // The leader picker opens only after the leader list has loaded. The test therefore waits
        // for both the request and an AlertDialog before choosing option 1, the second leader.
        waitFor { backend.sent("Laborer/banzhu_list").isNotEmpty() && latestDialog() is android.app.AlertDialog }
        pickOption(1)
        assertEquals("李班长", text(pricing, R.id.tvBanZu))
        // Each triple is the trade option index, the price and the note. Each pass adds one priced
        // trade through the add-pricing dialog and hands it back as that dialog's result.
        listOf(Triple(0, "200", "大工"), Triple(1, "180.5", "小工")).forEach { (trade, price, note) ->
            click(pricing, R.id.tvAdd)
            forResult(pricing, AddJobPricingActivityDialog::class.java) { dialog ->
                waitFor { dialog.findViewById<View>(R.id.tvName).hasOnClickListeners() }
                click(dialog, R.id.tvName)
                pickOption(trade)
                type(dialog, R.id.etPrice, price)
                type(dialog, R.id.etContent, note)
                click(dialog, R.id.btnOk)
            }
        }
        val shown = rows(pricing, R.id.rvList)
        assertEquals(listOf(listOf("木工", "200", "大工"), listOf("钢筋工", "180.5", "小工")),
                shown.map { row -> listOf(R.id.tvInfoTitle, R.id.tvAmount, R.id.tvCount).map { text(row.findViewById(it)) } })
        click(pricing, R.id.tvPublish)
        waitFor { pricing.isFinishing }
        assertEquals("发布成功", toast())
        val sent = backend.sent("Laborer/add_merber").single()
        assertEquals("12", sent["bid"])
        // The published list keeps the order in which trades were added. Each entry carries the
        // trade id as gz_name, the price as amount, the note as info_num and the trade name as
        // name. bid "12" is the leader picked earlier.
        assertEquals(listOf(mapOf("gz_name" to "3", "amount" to "200", "info_num" to "大工", "name" to "木工"),
                mapOf("gz_name" to "4", "amount" to "180.5", "info_num" to "小工", "name" to "钢筋工")), sent["data"])
    }

    /**
     * Publishing checks for a leader first and then for at least one trade. An empty leader list
     * only toasts 无数据. Replacing the reply makes the second tap load two leaders, so the test
     * waits for the second request. Inside the add dialog, the trade is checked before the price.
     * Cancel adds no row and publishes nothing.
     */
    @Test
    fun tradePricingNeedsALeaderATradeAndAPrice() {
        backend.reply("Laborer/banzhu_list", "1", "ok", emptyList<Any>())
                .reply("Laborer/merber", "1", "ok", trades)
        val menu = temporaryWorkers()
        click(menu, R.id.tvJobPricing)
        val pricing = follow(menu, JobPricingActivity::class.java)
        click(pricing, R.id.tvPublish)
        assertEquals("请选择班组长", toast())
        click(pricing, R.id.tvBanZu)
        waitFor { toast() == "无数据" }
        backend.reply("Laborer/banzhu_list", "1", "ok", leaders)
        click(pricing, R.id.tvBanZu)
        waitFor { backend.sent("Laborer/banzhu_list").size == 2 && latestDialog() is android.app.AlertDialog }
        pickOption(0)
        click(pricing, R.id.tvPublish)
        assertEquals("请添加工种！", toast())
        click(pricing, R.id.tvAdd)
        forResult(pricing, AddJobPricingActivityDialog::class.java) { dialog ->
            click(dialog, R.id.btnOk)
            assertEquals("请选择工种", toast())
            waitFor { dialog.findViewById<View>(R.id.tvName).hasOnClickListeners() }
            click(dialog, R.id.tvName)
            pickOption(0)
            click(dialog, R.id.btnOk)
            assertEquals("请输入定价", toast())
            click(dialog, R.id.btnCancel)
        }
        assertEquals(0, rows(pricing, R.id.rvList).size)
        assertEquals(0, backend.sent("Laborer/add_merber").size)
    }

    // #86
    @Test
    fun teamLeaderSignsTheTradePrices() {
        // Both entries have static 0, the state the first tab asks for. Entry 21 has two priced
        // trades and entry 22 has one.
        backend.reply("Laborer/su_list", "1", "ok", listOf(
                mapOf("id" to 21, "static" to 0, "add_time" to "2024-03-01", "list" to listOf(
                        mapOf("gz_name" to "木工", "amount" to "200"), mapOf("gz_name" to "钢筋工", "amount" to "180"))),
                mapOf("id" to 22, "static" to 0, "add_time" to "2024-03-02", "list" to listOf(mapOf("gz_name" to "瓦工", "amount" to "220")))))
                .reply("Laborer/suss", "1", "签字成功")
        val leader = teamLeader()
        assertEquals(listOf("张三", "13800000000"), listOf(text(leader, R.id.tvName), text(leader, R.id.tvPhone)))
        click(leader, R.id.tvJobPricing)
        val prices = follow(leader, TemporaryWorkersJobPricingActivity::class.java)
        waitFor { rows(prices, R.id.mRecyclerView).size == 2 }
        // The first tab is expected to send static "0" along with the leader's bid "5". Other
        // request keys are filtered out because the test does not fix them.
        assertEquals(mapOf("bid" to "5", "static" to "0"), backend.sent("Laborer/su_list").single().filterKeys { it == "bid" || it == "static" })
        val first = texts(rows(prices, R.id.mRecyclerView)[0])
        // The texts include the item numbers "1" and "2". These show that each trade inside an
        // entry is numbered from 1 and listed with its price, with a 确认 button under the entry.
        assertTrue(first.toString(), first.containsAll(listOf("2024-03-01", "1", "木工", "200", "2", "钢筋工", "180", "确认")))
        assertTrue(texts(rows(prices, R.id.mRecyclerView)[1]).containsAll(listOf("2024-03-02", "瓦工", "220")))

        // Confirming the second entry opens a signature dialog. idleFor gives that dialog time to
        // attach and lay out its pad before touches are sent.
        tap(rows(prices, R.id.mRecyclerView)[1], R.id.tvConfirm)
        val signature = latestDialog()
        idleFor(100)
        val pad = signature.findViewById<View>(R.id.signView)
        val t = SystemClock.uptimeMillis()
        // This sends one stroke: a down at (10,10), a move to (60,60) and an up there. All three
        // use the same timestamp t. MotionEvent.obtain takes downTime, eventTime, action, x, y and
        // metaState.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f).forEach { (action, at) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, at, 0))
        }
        signature.findViewById<View>(R.id.tvCommit).performClick()
        // A successful signature is expected to reload the list, which the second su_list request
        // shows. The reload keeps static "0".
        waitFor { backend.sent("Laborer/su_list").size == 2 }
        val sent = backend.sent("Laborer/suss").single()
        assertEquals("22", sent["id"])
        // The test only requires the sign field to be a string longer than 100 characters, so that
        // an empty drawing would not pass.
        assertTrue((sent["sign"] as String).length > 100)
        assertEquals("0", backend.sent("Laborer/su_list")[1]["static"])
    }

    // #87
    @Test
    fun temporaryWorkersAreRequested() {
        // The banzu_list reply nests the project and its team list. Team ids 7 and 8 come back as
        // banzu_id.
        backend.reply("Laborer/merber", "1", "ok", trades)
                .reply("Laborer/banzhu_list", "1", "ok", leaders)
                .reply("project/index", "1", "ok", projects)
                .reply("project/banzu_list", "1", "ok", mapOf("project" to mapOf("id" to 2, "title" to "二号工程"),
                        "banzu" to listOf(mapOf("id" to 7, "info_title" to "木工一班"), mapOf("id" to 8, "info_title" to "钢筋一班"))))
                .reply("Laborer/merbers", "1", "申请成功")
        val menu = temporaryWorkers()
        click(menu, R.id.tvWithWorkersApply)
        val apply = follow(menu, WithWorkersApplyActivity::class.java)
        // Each pair is the option index used for team, leader and trade, and the worker count.
        // Pass 0 therefore picks the first team, leader and trade with 5 workers, and pass 1 picks
        // the second of each with 3.
        listOf(0 to "5", 1 to "3").forEach { (choice, count) ->
            click(apply, R.id.tvAdd)
            forResult(apply, AddWithWorkersActivityDialog::class.java) { dialog ->
                waitFor { listOf(R.id.tvProject, R.id.tvBz, R.id.tvGz).all { dialog.findViewById<View>(it).hasOnClickListeners() } }
                click(dialog, R.id.tvProject)
                pickOption(1)
                click(dialog, R.id.tvBanzu)
                // The team options come from a banzu_list request made when the picker is tapped.
                // The wait covers that request before an option is picked.
                waitFor { latestDialog() is android.app.AlertDialog && latestDialog().isShowing }
                pickOption(choice)
                click(dialog, R.id.tvBz)
                pickOption(choice)
                click(dialog, R.id.tvGz)
                pickOption(choice)
                type(dialog, R.id.etNum, count)
                click(dialog, R.id.btnOk)
            }
        }
        // Each dialog asks for the teams of the chosen project, id 2, once. So two additions
        // produce two requests with id "2".
        assertEquals(listOf("2", "2"), backend.sent("project/banzu_list").map { it["id"] })
        // In each row, tvBname shows the leader, tvTname the trade, and tvPhone the requested
        // worker count.
        val shown = rows(apply, R.id.rvList).map { row -> listOf(R.id.tvProjectName, R.id.tvBanzuName, R.id.tvBname, R.id.tvTname, R.id.tvPhone).map { text(row.findViewById(it)) } }
        assertEquals(listOf(listOf("二号工程", "木工一班", "王班长", "木工", "5"), listOf("二号工程", "钢筋一班", "李班长", "钢筋工", "3")), shown)
        click(apply, R.id.tvPublish)
        waitFor { apply.isFinishing }
        assertEquals("申请成功", toast())
        // Each entry carries the ids as strings: project_id and banzu_id from the picks, bid from
        // the leader, tid from the trade, and q_num the typed count. The names are sent beside
        // their ids.
        assertEquals(listOf(
                mapOf("project_id" to "2", "banzu_id" to "7", "project_name" to "二号工程", "banzu_name" to "木工一班", "bid" to "11", "tid" to "3", "q_num" to "5", "bname" to "王班长", "tname" to "木工"),
                mapOf("project_id" to "2", "banzu_id" to "8", "project_name" to "二号工程", "banzu_name" to "钢筋一班", "bid" to "12", "tid" to "4", "q_num" to "3", "bname" to "李班长", "tname" to "钢筋工")),
                backend.sent("Laborer/merbers").single()["data"])
    }

    /**
     * Tapping the team picker with no project only toasts 请选择工程 and sends no request. The loop
     * then checks each picker in turn: OK shows that picker's message, and the picker is filled
     * with option 0. The count is checked last. Because project 0 has id 1, the single team
     * request carries "1". Cancel leaves the list empty.
     */
    @Test
    fun workerRequestDialogChecksItsFieldsInOrder() {
        backend.reply("Laborer/merber", "1", "ok", trades)
                .reply("Laborer/banzhu_list", "1", "ok", leaders)
                .reply("project/index", "1", "ok", projects)
                .reply("project/banzu_list", "1", "ok", mapOf("banzu" to listOf(mapOf("id" to 7, "info_title" to "木工一班"))))
        val menu = temporaryWorkers()
        click(menu, R.id.tvWithWorkersApply)
        val apply = follow(menu, WithWorkersApplyActivity::class.java)
        click(apply, R.id.tvAdd)
        forResult(apply, AddWithWorkersActivityDialog::class.java) { dialog ->
            click(dialog, R.id.tvBanzu)
            assertEquals("请选择工程", toast())
            waitFor { listOf(R.id.tvProject, R.id.tvBz, R.id.tvGz).all { dialog.findViewById<View>(it).hasOnClickListeners() } }
            listOf(R.id.tvProject to "请选择工程", R.id.tvBanzu to "请选择班组", R.id.tvBz to "请选择临时用班组长", R.id.tvGz to "请输入工种名称").forEach { (picker, message) ->
                click(dialog, R.id.btnOk)
                assertEquals(message, toast())
                click(dialog, picker)
                waitFor { latestDialog() is android.app.AlertDialog && latestDialog().isShowing }
                pickOption(0)
            }
            click(dialog, R.id.btnOk)
            assertEquals("请输入用工数量", toast())
            click(dialog, R.id.btnCancel)
        }
        assertEquals(0, rows(apply, R.id.rvList).size)
        assertEquals(listOf("1"), backend.sent("project/banzu_list").map { it["id"] })
    }

    /**
     * Builds one dispatch record with the given id and status. create_time ends in the id. Each
     * (trade, count) pair becomes a list item with q_num set to the count and s_num "0". info_id
     * is "4" followed by the dispatch id, so dispatch(1, ...) gives every item of that dispatch
     * the info_id "41".
     */
    private fun dispatch(id: Int, status: String, vararg trades: Pair<String, String>) = mapOf("id" to id, "name" to "王班长",
            "c_num" to "2", "c_price" to "100.00", "c_sum_price" to "200.00", "create_time" to "2024-03-0$id", "q_sum" to "9", "s_sum" to "8",
            "static" to status, "list" to trades.map { (name, q) -> mapOf("info_id" to "4$id", "name" to name, "q_num" to q, "s_num" to "0") })

    // #88
    @Test
    fun teamLeaderSubmitsADispatch() {
        backend.reply("Laborer/shenqing", "1", "ok", listOf(dispatch(1, "-1", "木工" to "6", "瓦工" to "4"), dispatch(2, "-1", "钢筋工" to "3")))
                .reply("Laborer/tijiao", "1", "提交成功")
        val leader = teamLeader()
        click(leader, R.id.tvLSGPQ)
        val dispatched = follow(leader, WorkerDispatchedActivity::class.java)
        assertEquals("临时工派遣人数", text(dispatched, R.id.tvTitle))
        waitFor { rows(dispatched, R.id.mRecyclerView).size == 2 }
        // The first tab of the dispatch screen sends static "-1", together with the leader's bid
        // "5".
        assertEquals(mapOf("bid" to "5", "static" to "-1"), backend.sent("Laborer/shenqing").single().filterKeys { it == "bid" || it == "static" })
        val row = rows(dispatched, R.id.mRecyclerView)[0]
        assertTrue(texts(row).containsAll(listOf("临时工班组长：王班长", "2024-03-01", "木工", "6", "瓦工", "4")))
        assertTrue(texts(rows(dispatched, R.id.mRecyclerView)[1]).containsAll(listOf("钢筋工", "3")))
        // In row 0, etCheShu, etCheJia and etZongJia become c_num, c_price and c_sum_price. Each
        // nested trade's edSNum becomes that item's s_num.
        row.findViewById<EditText>(R.id.etCheShu).setText("3")
        row.findViewById<EditText>(R.id.etCheJia).setText("120")
        row.findViewById<EditText>(R.id.etZongJia).setText("360")
        val trades = row.findViewById<RecyclerView>(R.id.rvWorkerDispatched)
        trades.getChildAt(0).findViewById<EditText>(R.id.edSNum).setText("5")
        trades.getChildAt(1).findViewById<EditText>(R.id.edSNum).setText("4")
        tap(row, R.id.tvConfirm)
        confirm("确定提交吗？")
        waitFor { backend.sent("Laborer/shenqing").size == 2 }
        @Suppress("UNCHECKED_CAST")
        val sent = backend.sent("Laborer/tijiao").single()["data"] as Map<String, Any?>
        // The recorded id comes back as the number 1.0, while the other fields are strings. The
        // data is therefore sent as a nested object whose numeric id is decoded as a Double, not
        // re-sent as the reply's text.
        assertEquals(listOf(1.0, "3", "120", "360", "-1"), listOf("id", "c_num", "c_price", "c_sum_price", "static").map { sent[it] })
        // q_num stays as the reply gave it, and s_num is the typed value. Both items keep info_id
        // "41" because the helper gives one info_id per dispatch.
        assertEquals(listOf(mapOf("info_id" to "41", "name" to "木工", "s_num" to "5", "q_num" to "6"), mapOf("info_id" to "41", "name" to "瓦工", "s_num" to "4", "q_num" to "4")), sent["list"])
        assertEquals("-1", backend.sent("Laborer/shenqing")[1]["static"])
    }

    // #89
    @Test
    fun platformConfirmsTheDispatchedHeadcount() {
        // pq_suc feeds the first tab and yq_suc the second. The statuses "1" and "2" decide
        // whether a row still offers 确认.
        backend.reply("Laborer/pq_suc", "1", "ok", listOf(dispatch(1, "1", "木工" to "6"), dispatch(2, "1", "钢筋工" to "3")))
                .reply("Laborer/yq_suc", "1", "ok", listOf(dispatch(3, "2", "瓦工" to "2")))
                .reply("Laborer/que", "1", "确认成功")
        val menu = temporaryWorkers()
        click(menu, R.id.tvPlatformDispatched)
        val platform = follow(menu, PlatformDispatchedActivity::class.java)
        waitFor { rows(platform, R.id.mRecyclerView).size == 2 }
        val first = texts(rows(platform, R.id.mRecyclerView)[0])
        // A row lists the leader label, c_num, c_price, c_sum_price, q_sum, s_sum, and each trade
        // with its q_num and its s_num of "0".
        assertTrue(first.toString(), first.containsAll(listOf("临时工班组长：王班长", "2", "100.00", "200.00", "9", "8", "木工", "6", "0", "确认")))
        tap(rows(platform, R.id.mRecyclerView)[1], R.id.tvConfirm)
        confirm("确定要派遣吗？")
        waitFor { backend.sent("Laborer/pq_suc").size == 2 }
        settle()
        // Confirming row 1 sends that dispatch's id "2" together with its c_num and prices as the
        // reply gave them. The platform does not edit them.
        assertEquals(mapOf("id" to "2", "c_num" to "2", "c_price" to "100.00", "c_sum_price" to "200.00"),
                backend.sent("Laborer/que").single().filterKeys { it in setOf("id", "c_num", "c_price", "c_sum_price") })
        selectTab(platform, 1)
        waitFor { rows(platform, R.id.mRecyclerView).size == 1 }
        // The second tab's row must not show 确认, because the collected texts skip hidden views.
        assertEquals(false, texts(rows(platform, R.id.mRecyclerView)[0]).contains("确认"))
    }

    /**
     * Selecting tabs 1 and 2 adds requests with static "0" and "1" to the first tab's "-1". They
     * are compared as a set because the requests finish in no fixed order. Every tab gets the same
     * scripted reply, so the rows whose status is "0" or "1" are expected to hide 确认 and lock
     * etCheShu. The pricing screen's second tab sends "1", and its signed row shows ivImg instead
     * of 确认.
     */
    @Test
    fun listTabsSendTheirStatusAndOnlyOpenRowsCanBeActedOn() {
        backend.reply("Laborer/shenqing", "1", "ok", listOf(dispatch(1, "0", "木工" to "6"), dispatch(2, "1", "瓦工" to "2")))
                .reply("Laborer/su_list", "1", "ok", listOf(mapOf("id" to 21, "static" to 1, "add_time" to "2024-03-01", "sign" to "", "list" to emptyList<Any>())))
        val leader = teamLeader()
        click(leader, R.id.tvLSGPQ)
        val dispatched = follow(leader, WorkerDispatchedActivity::class.java)
        selectTab(dispatched, 1)
        selectTab(dispatched, 2)
        waitFor { backend.sent("Laborer/shenqing").size == 3 }
        settle()
        assertEquals(setOf("-1", "0", "1"), backend.sent("Laborer/shenqing").map { it["static"] }.toSet())
        waitFor { rows(dispatched, R.id.mRecyclerView).size == 2 }
        rows(dispatched, R.id.mRecyclerView).forEach { row ->
            assertEquals(View.GONE, row.findViewById<View>(R.id.tvConfirm).visibility)
            assertEquals(false, row.findViewById<View>(R.id.etCheShu).isFocusable)
        }

        click(leader, R.id.tvJobPricing)
        val prices = follow(leader, TemporaryWorkersJobPricingActivity::class.java)
        selectTab(prices, 1)
        waitFor { backend.sent("Laborer/su_list").size == 2 }
        settle()
        assertEquals(setOf("0", "1"), backend.sent("Laborer/su_list").map { it["static"] }.toSet())
        waitFor { rows(prices, R.id.mRecyclerView).size == 1 }
        assertEquals(View.GONE, rows(prices, R.id.mRecyclerView)[0].findViewById<View>(R.id.tvConfirm).visibility)
        assertEquals(View.VISIBLE, rows(prices, R.id.mRecyclerView)[0].findViewById<View>(R.id.ivImg).visibility)
    }

    // #90
    @Test
    fun teamLeaderRequestsTemporaryWorkerSalary() {
        // The salary form takes its projects from attendance/project rather than project/index.
        backend.reply("attendance/project", "1", "ok", projects)
                .reply("Laborer/banzhu_list", "1", "ok", leaders)
                .reply("Laborer/salary_sq", "1", "申请成功")
        val leader = teamLeader()
        click(leader, R.id.tvSalaryApply)
        val apply = follow(leader, TemporaryWorkerSalaryApplyActivity::class.java)
        click(apply, R.id.tvProject)
        waitFor { latestDialog() is android.app.AlertDialog }
        pickOption(1)
        click(apply, R.id.tvBanZu)
        waitFor { backend.sent("Laborer/banzhu_list").isNotEmpty() && latestDialog().isShowing && latestDialog() is android.app.AlertDialog }
        pickOption(0)
        assertEquals(listOf("二号工程", "王班长"), listOf(text(apply, R.id.tvProject), text(apply, R.id.tvBanZu)))
        type(apply, R.id.etPrice, "5000.5")
        click(apply, R.id.tvSubmit)
        waitFor { apply.isFinishing }
        assertEquals("申请成功", toast())
        // pid "2" is the second project and bid "11" is the first leader. The amount is sent as
        // typed. uid "5" comes from the leader's session.
        assertEquals(mapOf("uid" to "5", "pid" to "2", "bid" to "11", "amount" to "5000.5"),
                backend.sent("Laborer/salary_sq").single().filterKeys { it in setOf("uid", "pid", "bid", "amount") })
    }

    /**
     * The checks run in this order: project, team, amount. An empty project list only toasts
     * 工程列表为空. A new reply is then scripted so the next tap shows a picker. No salary request is
     * sent until an amount is typed, and a refusal ("0") keeps the form open.
     */
    @Test
    fun salaryRequestChecksProjectTeamAndAmountAndShowsARefusal() {
        backend.reply("attendance/project", "1", "ok", emptyList<Any>())
                .reply("Laborer/banzhu_list", "1", "ok", leaders)
                .reply("Laborer/salary_sq", "0", "金额超出可申请额度")
        val leader = teamLeader()
        click(leader, R.id.tvSalaryApply)
        val apply = follow(leader, TemporaryWorkerSalaryApplyActivity::class.java)
        click(apply, R.id.tvSubmit)
        assertEquals("请选择工程", toast())
        click(apply, R.id.tvProject)
        waitFor { toast() == "工程列表为空" }
        backend.reply("attendance/project", "1", "ok", projects)
        click(apply, R.id.tvProject)
        waitFor { latestDialog() is android.app.AlertDialog }
        pickOption(0)
        click(apply, R.id.tvSubmit)
        assertEquals("请选择班组", toast())
        click(apply, R.id.tvBanZu)
        waitFor { latestDialog() is android.app.AlertDialog && latestDialog().isShowing }
        pickOption(0)
        click(apply, R.id.tvSubmit)
        assertEquals("请选择金额", toast())
        assertEquals(0, backend.sent("Laborer/salary_sq").size)
        type(apply, R.id.etPrice, "99999")
        click(apply, R.id.tvSubmit)
        waitFor { toast() == "金额超出可申请额度" }
        assertEquals(false, apply.isFinishing)
    }

    /**
     * Builds one salary request. The name ends in the id so rows can be told apart, f_amount
     * starts empty, and status picks which tab and buttons the row gets.
     */
    private fun salary(id: Int, status: Int) = mapOf("id" to id, "title" to "一号工程", "name" to "王班长$id", "amount" to "5000", "f_amount" to "", "static" to status)

    // #91
    @Test
    fun salaryRequestsAreAgreedOrRefused() {
        backend.reply("Laborer/salary_list", "1", "ok", listOf(salary(31, 0), salary(32, 0)))
                .reply("Laborer/salary_suc", "1", "ok").reply("Laborer/salary_no", "1", "ok")
        val menu = temporaryWorkers()
        click(menu, R.id.tvTemporaryWorkerSalaryReview)
        val review = follow(menu, TemporaryWorkerSalaryReviewActivity::class.java)
        waitFor { rows(review, R.id.mRecyclerView).size == 2 }
        // The first review tab sends static "0".
        assertEquals("0", backend.sent("Laborer/salary_list").single()["static"])
        assertTrue(texts(rows(review, R.id.mRecyclerView)[0]).containsAll(listOf("一号工程", "王班长31", "5000", "同意", "拒绝")))
        assertTrue(texts(rows(review, R.id.mRecyclerView)[1]).contains("王班长32"))
        val first = rows(review, R.id.mRecyclerView)[0]
        // The amount typed into etSalaryReview is sent as f_amount when the request is agreed. It
        // can differ from the requested amount of 5000.
        first.findViewById<EditText>(R.id.etSalaryReview).setText("4500")
        tap(first, R.id.tvConfirm)
        confirm("确认同意申请吗？")
        waitFor { backend.sent("Laborer/salary_list").size == 2 }
        settle()
        assertEquals(mapOf("id" to "31", "f_amount" to "4500"), backend.sent("Laborer/salary_suc").single().filterKeys { it == "id" || it == "f_amount" })
        tap(rows(review, R.id.mRecyclerView)[1], R.id.tvCancel)
        confirm("确认拒绝申请吗？")
        waitFor { backend.sent("Laborer/salary_list").size == 3 }
        assertEquals("32", backend.sent("Laborer/salary_no").single()["id"])
        // Agreeing and refusing each reload the first tab, so all three list requests carry "0".
        assertEquals(listOf("0", "0", "0"), backend.sent("Laborer/salary_list").map { it["static"] })
    }

    @Test
    fun agreedSalaryIsPaidAndItsReceiptUploaded() {
        // Status 1 is an agreed request awaiting payment, and status 2 a paid one awaiting its
        // receipt. The same reply serves the second tab.
        backend.reply("Laborer/salary_list", "1", "ok", listOf(salary(33, 1), salary(34, 2)))
                .reply("Laborer/salary_sign", "1", "ok").reply("Laborer/salary_img", "1", "ok")
        val menu = temporaryWorkers()
        click(menu, R.id.tvTemporaryWorkerSalaryReview)
        val review = follow(menu, TemporaryWorkerSalaryReviewActivity::class.java)
        selectTab(review, 1)
        waitFor { backend.sent("Laborer/salary_list").size == 2 && rows(review, R.id.mRecyclerView).size == 2 }
        settle()
        assertEquals("1", backend.sent("Laborer/salary_list")[1]["static"])
        val toPay = rows(review, R.id.mRecyclerView)[0]
        // On a row awaiting payment, tvConfirm is hidden and tvCancel becomes the pay button.
        assertEquals(listOf(View.GONE, "确认打款"), listOf(toPay.findViewById<View>(R.id.tvConfirm).visibility, text(toPay.findViewById(R.id.tvCancel))))
        tap(toPay, R.id.tvCancel)
        confirm("确认打款吗？")
        waitFor { backend.sent("Laborer/salary_sign").isNotEmpty() }
        settle()
        assertEquals("33", backend.sent("Laborer/salary_sign").single()["id"])

        val paid = rows(review, R.id.mRecyclerView)[1]
        assertEquals("回单上传", text(paid.findViewById(R.id.tvCancel)))
        tap(paid, R.id.tvCancel)
        confirm("确认上传回单吗？")
        // The upload flow opens a source dialog. tvAlbum starts an ACTION_PICK, and the picked
        // image then goes to a crop activity.
        tap(latestDialog().window!!.decorView, R.id.tvAlbum)
        val pick = shadowOf(review).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(review).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(devicePhoto())))
        val crop = shadowOf(review).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // The crop writes to the file named in its EXTRA_OUTPUT extra. The test copies a photo
        // there before returning RESULT_OK with no data, and the screen reads the image from that
        // file.
        val cropped = File(crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)
        devicePhoto("receipt.jpg").copyTo(cropped, overwrite = true)
        shadowOf(review).receiveResult(crop.intent, Activity.RESULT_OK, null)
        waitFor { backend.sent("Laborer/salary_img").isNotEmpty() }
        val sent = backend.sent("Laborer/salary_img").single()
        assertEquals("34", sent["id"])
        // The upload must carry the paid row's id "34" and a non-empty img.
        assertTrue((sent["img"] as String).isNotEmpty())
    }

    // #92
    @Test
    fun temporaryWorkerSalaryStatisticsAreQueried() {
        // Teams for this query come from Salarys/banzu, keyed by project, and its rows use title
        // rather than info_title.
        backend.reply("project/index", "1", "ok", projects)
                .reply("Laborer/banzhu_list", "1", "ok", leaders)
                .reply("Salarys/banzu", "1", "ok", listOf(mapOf("id" to 7, "title" to "木工一班"), mapOf("id" to 8, "title" to "钢筋一班")))
                .reply("Laborer/salary_sum", "1", "ok", mapOf("zong" to "12000", "yifu" to "8000", "sheng" to "4000"))
        val menu = temporaryWorkers()
        click(menu, R.id.tvTemporaryWorkersCount)
        val count = follow(menu, TemporaryWorkersCountActivity::class.java)
        waitFor { count.findViewById<View>(R.id.tvProject).hasOnClickListeners() && count.findViewById<View>(R.id.tvBanZuZhang).hasOnClickListeners() }
        click(count, R.id.tvBanZu)
        // The team picker refuses to open before a project is chosen.
        assertEquals("请选择工程名称", toast())
        click(count, R.id.tvProject)
        pickOption(0)
        click(count, R.id.tvBanZu)
        waitFor { backend.sent("Salarys/banzu").isNotEmpty() && latestDialog().isShowing && latestDialog() is android.app.AlertDialog }
        pickOption(1)
        click(count, R.id.tvBanZuZhang)
        pickOption(1)
        click(count, R.id.tvStarTime)
        pickDate(2024, 3, 1)
        click(count, R.id.tvEndTime)
        pickDate(2024, 3, 31)
        assertEquals(listOf("一号工程", "钢筋一班", "李班长", "2024-03-01", "2024-03-31"),
                listOf(R.id.tvProject, R.id.tvBanZu, R.id.tvBanZuZhang, R.id.tvStarTime, R.id.tvEndTime).map { text(count, it) })
        click(count, R.id.rlInquiry)
        waitFor { text(count, R.id.tvAllPrice) == "12000" }
        assertEquals(listOf("8000", "4000"), listOf(text(count, R.id.tvYiZhiFu), text(count, R.id.tvSheng)))
        assertEquals("1", backend.sent("Salarys/banzu").single()["id"])
        // pid "1" is project 0, banzu_id "8" the second team, and bid "12" the second leader.
        // range carries the two picked days joined by "=".
        assertEquals(mapOf("pid" to "1", "banzu_id" to "8", "bid" to "12", "range" to "2024-03-01=2024-03-31"),
                backend.sent("Laborer/salary_sum").single().filterKeys { it in setOf("pid", "banzu_id", "bid", "range") })
    }

    // #93
    @Test
    fun workTabShowsEachToDoCountOnItsTile() {
        // The 21 count fields get the values 1 to 21 in list order, so each tile's badge can be
        // identified by its number.
        val fields = listOf("rz_num", "qj_num", "lz_num", "gz_num", "bx_num", "clsq_num", "jj_num", "clck_num", "bk_num", "gzdj_num",
                "fk_num1", "fk_num2", "fk_num3", "fk_num4", "fk_num5", "fk_num6", "jb_num", "by1_num", "by2_num", "by3_num", "fk_num7")
        backend.reply("index/shenhe", "1", "ok", fields.withIndex().associate { (i, f) -> f to i + 1 })
        val main = main("2")
        val work = main.supportFragmentManager.fragments.filterIsInstance<WorkFragment>().single()
        // Kotlin stores each by-lazy property in a field named after the property with "$delegate"
        // appended. Reading those Lazy values reaches the fragment's QBadgeViews. The cast fails
        // if any such delegate holds something else.
        val badges = WorkFragment::class.java.declaredFields.filter { it.name.endsWith("\$delegate") }.map { field ->
            field.isAccessible = true
            (field.get(work) as Lazy<*>).value as QBadgeView
        }
        // The badges are filled from an asynchronous reply, so the test waits until at least one
        // has a number.
        waitFor { badges.any { it.badgeNumber != 0 } }
        assertEquals("5", backend.sent("index/shenhe").first()["id"])
        val tiles = listOf("llEntryApproval", "llLeaveApproval", "llQuitApproval", "llSalaryApproval", "llReimburseApproval",
                "llCurrentAccountApproval", "llBonusApproval", "llSupplierPaymentApproval", "llReplaceCardApprove", "llWagePricingApprove",
                "llWageReceipt", "llSupplierPaymentSlip", "llDepartmentPaymentSlip", "llReimbursement", "llBonusReceipt",
                "llCurrentAccountSlip", "llWorkOvertime", "llFeeRegistration", "llFaceApproval", "llDeparmentalExpensesApproval", "llDepartmentPaymentSlip")
        // Both sides are sorted by badge number because reflection returns fields in no set order.
        // Each tile name at position i is expected to carry the count i + 1.
        assertEquals(tiles.withIndex().map { (i, tile) -> tile to i + 1 }.sortedBy { it.second },
                badges.map { main.resources.getResourceEntryName(it.targetView.id) to it.badgeNumber }.sortedBy { it.second })
        // Each badge must target the very view found in the fragment's layout, not a copy.
        assertTrue(badges.all { work.requireView().findViewById<View>(it.targetView.id) === it.targetView })

        // A failing reply ("0") on the next refresh must leave every badge at its earlier number.
        // Switching away and back is expected to trigger that refresh.
        backend.reply("index/shenhe", "0", "登录失效")
        val before = backend.sent("index/shenhe").size
        mainTab(main, 0)
        mainTab(main, 1)
        waitFor { backend.sent("index/shenhe").size > before }
        settle()
        idleFor(200)
        assertEquals((1..21).toList(), badges.map { it.badgeNumber }.sorted())
    }

    // #94
    @Test
    fun messageCenterBulletinAndServiceEntranceOpen() {
        // No replies are scripted for these screens. The test only checks that each entry opens a
        // screen showing its title.
        val main = main("2")
        mainTab(main, 2)
        click(main, R.id.tvMessageCenter)
        assertTrue(shows(follow(main, MessageCenterActivity::class.java), "消息中心"))
        mainTab(main, 0)
        click(main, R.id.tvMessage)
        waitFor { shows(main, "公示公告") }
        mainTab(main, 1)
        click(main, R.id.tvServiceEntrance)
        val service = follow(main, ServiceEntranceActivity::class.java)
        assertTrue(shows(service, "服务入口"))
        click(service, R.id.llInsuranceShop)
        assertTrue(shows(follow(service, InsuranceShopActivity::class.java), "保险商城"))
    }

    @Test
    fun fineBillAndCurrentAccountRegistrationShowTheirFixedRows() {
        // Logged in with authority "1", for which the test expects the fine-bill tile to be
        // reachable on the main screen.
        val main = main("2", authority = "1")
        click(main, R.id.llFineBill)
        val fines = follow(main, FineBillActivity::class.java)
        // The fine list shows four fixed rows with no request, each status prefixed by 罚款金额：.
        assertEquals(listOf("213", "df", "dasd", "dasdfhg").map { "罚款金额：$it" }, rows(fines, R.id.mRecyclerView).map { text(it.findViewById(R.id.tvStatus)) })
        tap(rows(fines, R.id.mRecyclerView)[1], R.id.tvRevoke)
        assertTrue(shows(follow(fines, FineBillDetailsActivity::class.java), "罚款单详情"))

        click(main, R.id.llCurrentAccountRegistration)
        val registration = follow(main, CurrentAccountRegistrationActivity::class.java)
        click(registration, R.id.tvApplyAnnal)
        val record = follow(registration, CurrentAccountRegistrationRecordActivity::class.java)
        click(record, R.id.tvAllPrice)
        val details = follow(record, CurrentAccountRegistrationDetailsActivity::class.java)
        // The registration details show three fixed rows whose money values are 1, 2 and 3.
        assertEquals(listOf("1", "2", "3"), rows(details, R.id.mRecyclerView).map { text(it.findViewById(R.id.tvMoney)) })
        rows(details, R.id.mRecyclerView)[2].performClick()
        assertTrue(shows(follow(details, CurrentAccountListDetailsActivity::class.java), "往来账明细"))
    }

    @Test
    fun materialScreensShowTheirPlaceholderLists() {
        val main = main("2")
        click(main, R.id.llMaterialApply)
        val apply = follow(main, MaterialApplyActivity::class.java)
        // These list screens use fixed placeholder data, so the row counts are constants rather
        // than reply sizes.
        assertEquals(1, rows(apply, R.id.mRecyclerView).size)
        click(apply, R.id.tvApplyAnnal)
        val annal = follow(apply, MaterialApplyAnnalActivity::class.java)
        assertEquals(4, rows(annal, R.id.mRecyclerView).size)
        rows(annal, R.id.mRecyclerView)[3].performClick()
        val annalDetails = follow(annal, MaterialApplyAnnalDetailsActivity::class.java)
        assertEquals(5, rows(annalDetails, R.id.mRecyclerView).size)
        rows(annalDetails, R.id.mRecyclerView)[0].performClick()
        assertEquals(5, rows(follow(annalDetails, MaterialApprovalDetailsActivity::class.java), R.id.mRecyclerView).size)

        click(main, R.id.llMaterialApproval)
        val approval = follow(main, MaterialApprovalActivity::class.java)
        assertEquals("材料审批", text(approval, R.id.tvTitle))
        assertEquals(5, rows(approval, R.id.mRecyclerView).size)

        val finance = launch(FinanceActivity::class.java)
        click(finance, R.id.tvBookkeeper)
        val bookkeeper = follow(finance, BookkeeperActivity::class.java)
        click(bookkeeper, R.id.tvMaterialReceipt)
        val receipts = follow(bookkeeper, MaterialReceiptActivity::class.java)
        val shown = rows(receipts, R.id.mRecyclerView)
        // The third receipt row is expected to show an empty status.
        assertEquals(listOf("待付款", "已付款", ""), shown.map { text(it.findViewById(R.id.tvStatus)) })
        tap(shown[0], R.id.tvAgree)
        val details = follow(receipts, MaterialReceiptDetailsActivity::class.java)
        assertEquals("审核结果及付款信息录入", text(details, R.id.tvTitle))
    }

    @Test
    fun accountantReserveFundAndStockScreensOpen() {
        loggedIn("2")
        val finance = launch(FinanceActivity::class.java)
        click(finance, R.id.tvAccountant)
        val accountant = follow(finance, AccountantActivity::class.java)
        listOf(Triple(R.id.tvProjectStatistics, ProjectStatisticsActivity::class.java, "项目统计"),
                Triple(R.id.tvProjectStatisticsQuery, ProjectStatisticsQueryActivity::class.java, "项目统计查询"),
                Triple(R.id.tvBanzuStatisticsQuery, BanzuStatisticsQueryActivity::class.java, "班组统计查询")).forEach { (id, cls, title) ->
            click(accountant, id)
            assertTrue(title, shows(follow(accountant, cls), title))
        }
        click(finance, R.id.tvReserveFund)
        val reserve = follow(finance, BZReserveFundActivity::class.java)
        click(reserve, R.id.tvStatistics)
        val statistics = follow(reserve, ReserveFundStatisticsActivity::class.java)
        click(statistics, R.id.tvAllPrice)
        val list = follow(statistics, ReserveFundStatisticsListActivity::class.java)
        assertTrue(shows(list, "备用金统计列表"))
        assertEquals(0, rows(list, R.id.mRecyclerView).size)

        val stock = launch(StuffStockActivity::class.java)
        click(stock, R.id.tvReviewMaterial)
        assertTrue(shows(follow(stock, ReviewMaterialListActivity::class.java), "材料审核列表"))
        // None of the screens opened in this test may send any request.
        assertEquals(0, backend.requests.size)
    }
}
