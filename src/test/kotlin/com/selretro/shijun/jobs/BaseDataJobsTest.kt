/*
 * Robolectric tests drive the base-data screens from start to finish: owner-supplied and auxiliary
 * material registration, the material catalogue, projects and their teams, partner, supplier and
 * lease companies, job types, receipt types, invoice number ranges and approval processes. Each
 * test first queues canned replies on the backend, keyed by path. It then clicks through
 * activities, either reached from the main screen or launched directly. Finally it checks what the
 * screens show and which parameters were recorded for each path. Private helpers wrap the
 * recurring steps: reaching a screen, picking from an options dialog, laying out list rows,
 * confirming a delete and saving a form. Replies arrive asynchronously, so tests poll with waitFor
 * before any assertion that depends on them.
 */
package com.selretro.shijun.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.selretro.shijun.AppTest
import com.selretro.shijun.R
import com.selretro.shijun.activity.ASupplyActivity
import com.selretro.shijun.activity.ASupplyRecordActivity
import com.selretro.shijun.activity.ASupplyRecordDetailsActivity
import com.selretro.shijun.activity.AuxiliaryMaterialActivity
import com.selretro.shijun.activity.AuxiliaryMaterialDetailsActivity
import com.selretro.shijun.activity.AuxiliaryMaterialRecordActivity
import com.selretro.shijun.activity.CooperationUnitActivity
import com.selretro.shijun.activity.DataInfoActivity
import com.selretro.shijun.activity.DataInfoEntryActivity
import com.selretro.shijun.activity.DataInfoListActivity
import com.selretro.shijun.activity.EmployeeEntryActivity
import com.selretro.shijun.activity.EmployeeListActivity
import com.selretro.shijun.activity.EmployeeTypeActivity
import com.selretro.shijun.activity.EntryInfoActivity
import com.selretro.shijun.activity.EntryListActivity
import com.selretro.shijun.activity.GroupInfoActivity
import com.selretro.shijun.activity.GroupInfoAddActivity
import com.selretro.shijun.activity.InfoEntryActivity
import com.selretro.shijun.activity.InfoListActivity
import com.selretro.shijun.activity.InfoProjectActivity
import com.selretro.shijun.activity.InvoiceCodeActivity
import com.selretro.shijun.activity.InvoiceEntryActivity
import com.selretro.shijun.activity.InvoiceListActivity
import com.selretro.shijun.activity.LeaseCompanyActivity
import com.selretro.shijun.activity.LeaseListActivity
import com.selretro.shijun.activity.PartnerEntryActivity
import com.selretro.shijun.activity.ReceiptEntryActivity
import com.selretro.shijun.activity.ReceiptListActivity
import com.selretro.shijun.activity.ReceiptTypeActivity
import com.selretro.shijun.activity.ReviewEntryActivity
import com.selretro.shijun.activity.ReviewListActivity
import com.selretro.shijun.activity.ReviewProcessActivity
import com.selretro.shijun.activity.SupplierActivity
import com.selretro.shijun.activity.SupplierEntryActivity
import com.selretro.shijun.activity.SupplierListActivity
import com.selretro.shijun.dialog.AddASupplyActivityDialog
import com.selretro.shijun.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs #72-#83: owner-supplied and auxiliary materials, the material catalogue and the base data (E·). */
class BaseDataJobsTest : AppTest() {

    /**
     * Two catalogue entries shared by the material pickers and the catalogue list. Picker index 0
     * yields id 1 with unit 米, and index 1 yields id 2 with unit 吨, which is why the sent cl rows
     * carry cl_id "1" and "2".
     */
    private val materials = listOf(
            mapOf("id" to 1, "name" to "钢架管", "num_sn" to "A1", "unit" to "米", "guige" to "50*50"),
            mapOf("id" to 2, "name" to "水泥", "num_sn" to "A2", "unit" to "吨", "guige" to "P42.5"))

    /** Main as a Manager with this Authority, on the 更多 tab. */
    private fun morePage(authority: String = "1") = main("2", authority).also {
        // Index 2 of the bottom tab bar is the tab that holds tvEntryInfo and the
        // authority-dependent entries.
        it.findViewById<CommonTabLayout>(R.id.mainBottom).getChildAt(2).performClick()
        // Idling the main looper lets the tab switch and anything it posted run before callers
        // look up views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** P·tvEntryInfo, then the EntryInfo button [id], giving the screen it opens. */
    private fun <T : Activity> entry(id: Int, cls: Class<T>): T {
        // Always uses the default authority "1", one of the roles for which entriesFollowTheRole
        // expects the entry menu to be visible.
        val main = morePage()
        click(main, R.id.tvEntryInfo)
        val info = follow(main, EntryInfoActivity::class.java)
        click(info, id)
        return follow(info, cls)
    }

    /** Picks option [index] once the options picker is up (it opens when its list arrives). */
    private fun choose(index: Int) {
        // Pickers only appear once their option list has arrived from the backend. This polls
        // until the latest dialog is a showing AlertDialog with a list, so pickOption never acts
        // on a missing or earlier dialog.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.listView != null } == true }
        pickOption(index)
    }

    /** The [count] rows of the list [id], laid out. */
    private fun rows(activity: Activity, id: Int, count: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(id)
        // Rows are awaited by count, so a caller that passes the wrong count keeps polling in
        // waitFor rather than failing an equality check. The adapter must already be set, or the
        // !! throws.
        waitFor { list.adapter!!.itemCount == count }
        // Measuring and laying out with an exact 1080 by 20000 size makes the list create a child
        // view for every row that fits. That way childCount matches the item count instead of a
        // screen's worth of rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Both text helpers throw if the id is absent, because the null result of findViewById is
     * dereferenced.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * With the default NO_ID the view itself is clicked; otherwise its child with that id is
     * clicked, such as a row's tvEdit or tvDetails button.
     */
    private fun tap(view: View, id: Int = View.NO_ID) {
        (if (id == View.NO_ID) view else view.findViewById(id)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Long-presses [row] and confirms the BtnDialog, checking its question. */
    private fun deleteRow(row: View, question: String) {
        // In these lists a long press on a row opens the confirmation dialog. The latest dialog is
        // taken to be that one, so no other dialog may open in between.
        row.performLongClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Checking the question text first makes sure the intended confirmation is up before
        // tvStart confirms it.
        assertEquals(question, dialog.findViewById<TextView>(R.id.description).text.toString())
        dialog.findViewById<View>(R.id.tvStart).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun saved(activity: Activity, path: String, toast: String): Map<String, Any?> {
        // Taps save and waits for the reply's message as a toast. The form must then have finished
        // itself.
        click(activity, R.id.tvSave)
        waitFor { ShadowToast.showedToast(toast) }
        assertTrue(activity.isFinishing)
        // single() fails when the path was hit zero times or more than once, so each form may post
        // only once per test. Callers drop saas_id before comparing.
        return backend.sent(path).single()
    }

    private fun fill(activity: Activity, vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> type(activity, id, text) }

    /** Adds one material row through AddASupplyActivityDialog, started for a result by [screen]. */
    private fun addMaterial(screen: Activity, index: Int, num: String, info: String) {
        click(screen, R.id.tvAdd)
        // The screen starts AddASupplyActivityDialog for a result. Robolectric only records that
        // start, so the test launches the dialog itself with the same intent.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AddASupplyActivityDialog::class.java.name, request.intent.component!!.className)
        val dialog = launch(AddASupplyActivityDialog::class.java, request.intent)
        click(dialog, R.id.tvName)
        // The index picks from the materials reply: 0 is 钢架管 and 1 is 水泥.
        choose(index)
        fill(dialog, R.id.etNum to num, R.id.etInfo to info)
        click(dialog, R.id.btnOk)
        // After a valid entry, btnOk must close the dialog.
        assertTrue(dialog.isFinishing)
        // The dialog's result code and intent are handed back to the screen by hand. Idling then
        // lets the screen add the new row before the next step.
        shadowOf(screen).receiveResult(request.intent, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Project and team pickers of the supply screens, then two materials and save. */
    private fun registerSupply(screen: Activity) {
        click(screen, R.id.tvProject)
        // choose(1) takes the second project, 二号工程 with id 12, and the team choose(0) takes 木工班
        // with id 21. These ids reappear as pid "12" and bid "21" in assertSupplySent.
        choose(1)
        // The project is picked before the team; the error test shows the team picker refuses to
        // open until a project is chosen.
        click(screen, R.id.tvBanzu)
        choose(0)
        assertEquals(listOf("二号工程", "木工班"), listOf(screen.text(R.id.tvProject), screen.text(R.id.tvBanzu)))
        addMaterial(screen, 0, "10", "一层")
        addMaterial(screen, 1, "2", "二层")
        // Saving is left to the callers, which tap tvSave, wait for the toast and check that the
        // screen closes.
        assertEquals(listOf("钢架管", "水泥"), rows(screen, R.id.mRecyclerView, 2).map { it.text(R.id.tvName) })
    }

    private fun supplyReplies() {
        // Every reply here has status "1". Both supply screens use the same paths and tell their
        // records apart by the type they send.
        backend.reply("gys/project_list", "1", "ok", listOf(mapOf("id" to 11, "title" to "一号工程"), mapOf("id" to 12, "title" to "二号工程")))
                .reply("gys/banzu", "1", "ok", listOf(mapOf("id" to 21, "title" to "木工班"), mapOf("id" to 22, "title" to "钢筋班")))
                .reply("Material_Info/index", "1", "ok", materials)
                .reply("jgys/add", "1", "登记成功")
                .reply("jgys/lists", "1", "ok", listOf(mapOf("id" to "81", "l_code" to "L81", "add_time" to "2024-03-01"), mapOf("id" to "82", "l_code" to "L82", "add_time" to "2024-03-02")))
                .reply("jgys/clsq_view", "1", "ok", mapOf("l_code" to "L82", "pname" to "二号工程", "bname" to "木工班",
                        "cl" to listOf(mapOf("name" to "钢架管", "num" to "10"), mapOf("name" to "水泥", "num" to "2"))))
    }

    private fun assertSupplySent(type: String) {
        val sent = backend.sent("jgys/add").single()
        // uid, pid, bid and type are compared as strings. The screen must therefore send ids as
        // text, even though the project and team replies give them as numbers.
        assertEquals(listOf("5", "12", "21", type), listOf("uid", "pid", "bid", "type").map { sent[it] })
        @Suppress("UNCHECKED_CAST")
        val cl = sent["cl"] as List<Map<String, Any?>>
        // Each cl row joins the picked material with what was typed. The first row is 钢架管 with
        // cl_id "1", num "10", info "一层", and unit 米 taken from the catalogue reply.
        assertEquals(listOf(listOf("钢架管", "1", "10", "一层", "米"), listOf("水泥", "2", "2", "二层", "吨")),
                cl.map { item -> listOf("name", "cl_id", "num", "info", "unit").map { item[it] } })
    }

    /** The record list ([cls]) shows both records; the second opens its details ([details]). */
    private fun <L : Activity, D : Activity> assertSupplyRecords(screen: Activity, cls: Class<L>, details: Class<D>, type: String) {
        click(screen, R.id.tvApplyAnnal)
        val records = follow(screen, cls)
        val rows = rows(records, R.id.mRecyclerView, 2)
        assertEquals(listOf("材料编号：L81", "材料编号：L82"), rows.map { it.text(R.id.tvMaterialCode) })
        // Apart from saas_id, the record-list request carries exactly uid and type, with no paging
        // or filter keys.
        assertEquals(mapOf("uid" to "5", "type" to type), backend.sent("jgys/lists").single().filterKeys { it != "saas_id" })
        // Tapping the second record, id "82", must request clsq_view with that id.
        tap(rows[1])
        val detail = follow(records, details)
        // Details arrive asynchronously, so the test waits for the code field before asserting the
        // rest.
        waitFor { detail.text(R.id.tvCode) == "L82" }
        assertEquals("82", backend.sent("jgys/clsq_view").single()["id"])
        assertEquals(listOf("二号工程", "木工班"), listOf(detail.text(R.id.tvProject), detail.text(R.id.tvBanzu)))
        // The detail rows show the quantities of the cl list in reply order.
        assertEquals(listOf("10", "2"), rows(detail, R.id.mRecyclerView, 2).map { it.text(R.id.tvNumber) })
    }

    /**
     * Owner-supplied materials are reached through llASupply on the main screen and sent with type
     * "1".
     */
    @Test
    fun ownerSuppliedMaterialsAreRegisteredAndTheirRecordsShown() {
        supplyReplies()
        val main = main("2", "1")
        click(main, R.id.llASupply)
        val supply = follow(main, ASupplyActivity::class.java)
        registerSupply(supply)
        click(supply, R.id.tvSave)
        // The success message arrives as a toast, after which the screen is expected to finish.
        waitFor { ShadowToast.showedToast("登记成功") }
        assertTrue(supply.isFinishing)
        assertSupplySent("1")
        // The record list is reached by opening the supply screen again from the main activity,
        // which is still running.
        click(main, R.id.llASupply)
        assertSupplyRecords(follow(main, ASupplyActivity::class.java), ASupplyRecordActivity::class.java, ASupplyRecordDetailsActivity::class.java, "1")
    }

    /**
     * Auxiliary materials go through the same helpers as owner-supplied ones, differing in the
     * entry shortcut, the screens and type "2".
     */
    @Test
    fun auxiliaryMaterialsAreRegisteredAndTheirRecordsShown() {
        supplyReplies()
        val main = main("2", "1")
        click(main, R.id.llFuCai)
        val fuCai = follow(main, AuxiliaryMaterialActivity::class.java)
        registerSupply(fuCai)
        click(fuCai, R.id.tvSave)
        waitFor { ShadowToast.showedToast("登记成功") }
        assertTrue(fuCai.isFinishing)
        // type "2" is what separates these records from the owner-supplied ones on the shared jgys
        // paths.
        assertSupplySent("2")
        click(main, R.id.llFuCai)
        assertSupplyRecords(follow(main, AuxiliaryMaterialActivity::class.java), AuxiliaryMaterialRecordActivity::class.java, AuxiliaryMaterialDetailsActivity::class.java, "2")
    }

    @Test
    fun materialCatalogueIsAddedListedViewedAndDeleted() {
        backend.reply("Material_Info/add", "1", "录入成功")
                .reply("Material_Info/index", "1", "ok", materials)
                .reply("Material_Info/view", "1", "ok", materials[1] + mapOf("type" to "辅材", "note" to "袋装"))
                .reply("material_info/del", "1", "删除成功")
        val dataInfo = entry(R.id.tvDataInfo, DataInfoActivity::class.java)
        click(dataInfo, R.id.tvDataInfoEntry)
        val add = follow(dataInfo, DataInfoEntryActivity::class.java)
        fill(add, R.id.tvType to "主材", R.id.tvName to "钢架管", R.id.etUnit to "米", R.id.etGuide to "50*50", R.id.etRemark to "六级防护")
        // The map must match exactly once saas_id is dropped, so any extra key in the add request
        // fails this check.
        assertEquals(mapOf("type" to "主材", "name" to "钢架管", "unit" to "米", "guige" to "50*50", "note" to "六级防护"),
                saved(add, "Material_Info/add", "录入成功").filterKeys { it != "saas_id" })

        click(dataInfo, R.id.tvDataInfoList)
        val list = follow(dataInfo, DataInfoListActivity::class.java)
        val rows = rows(list, R.id.rvList, 2)
        assertEquals(listOf("钢架管", "水泥"), rows.map { it.text(R.id.tvUserName) })
        tap(rows[1])
        // Opening a catalogue row reuses DataInfoEntryActivity as a read-only view: the name field
        // is disabled and save is hidden.
        val view = follow(list, DataInfoEntryActivity::class.java)
        waitFor { view.text(R.id.tvName) == "水泥" }
        // The tapped row sits at position 1 and has id 2, so the view request must carry "2".
        assertEquals("2", backend.sent("Material_Info/view").single()["id"])
        assertEquals(listOf("材料信息查看", "辅材", "吨", "袋装"), listOf(R.id.tvTitle, R.id.tvType, R.id.etUnit, R.id.etRemark).map { view.text(it) })
        assertFalse(view.findViewById<View>(R.id.tvName).isEnabled)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvSave).visibility)

        // rows[0] still holds the row views captured before the view screen opened. Deleting the
        // first material must send id "1".
        deleteRow(rows[0], "确定删除材料信息？")
        // The delete must trigger exactly one reload: the first load plus this one make two index
        // requests.
        waitFor { backend.sent("Material_Info/index").size == 2 }
        assertEquals("1", backend.sent("material_info/del").single()["id"])
    }

    private fun projectReplies() {
        // project/xiala supplies four option lists in one reply. Partners are labelled by title
        // and the three manager lists by name, so each picker reads its own label key.
        backend.reply("project/xiala", "1", "ok", mapOf(
                "hezuo" to listOf(mapOf("id" to 1, "title" to "甲公司"), mapOf("id" to 2, "title" to "乙公司")),
                "quyu" to listOf(mapOf("id" to 3, "name" to "区域甲"), mapOf("id" to 4, "name" to "区域乙")),
                "shigong" to listOf(mapOf("id" to 5, "name" to "施工甲"), mapOf("id" to 6, "name" to "施工乙")),
                "xiangmu" to listOf(mapOf("id" to 7, "name" to "项目甲"), mapOf("id" to 8, "name" to "项目乙"))))
                .reply("project/kq_user", "1", "ok", listOf(mapOf("id" to 9, "name" to "考勤甲"), mapOf("id" to 10, "name" to "考勤乙")))
                .reply("project/index", "1", "ok", listOf(
                        mapOf("id" to 31, "title" to "城南项目", "num_sn" to "P31", "create_time" to "2024-01-01"),
                        mapOf("id" to 32, "title" to "城北项目", "num_sn" to "P32", "create_time" to "2024-02-01")))
    }

    /**
     * Reaches the project list through EntryInfo and the project menu without adding anything
     * first.
     */
    private fun projectList(): InfoListActivity {
        val project = entry(R.id.tvInfoProject, InfoProjectActivity::class.java)
        click(project, R.id.tvInfoList)
        return follow(project, InfoListActivity::class.java)
    }

    @Test
    fun projectIsAddedListedEditedAndDeleted() {
        projectReplies()
        // The view reply mixes numbers and strings for ids (partner_id 1, scjingli_id "5"). The
        // edit request is expected to send all of them back as strings, so the form must accept
        // both shapes.
        backend.reply("project/add", "1", "添加成功").reply("project/edit", "1", "修改成功").reply("project/del", "1", "删除成功")
                .reply("project/view", "1", "ok", mapOf("id" to 32, "title" to "城北项目", "address" to "城北路", "guanlifei" to 5, "note" to "旧",
                        "partner_id" to 1, "qyjingli_id" to 4, "scjingli_id" to "5", "xmjingli_id" to 8, "kq_id" to "9",
                        "start_time" to "2024-02-01", "end_time" to "2024-10-01"))
        val project = entry(R.id.tvInfoProject, InfoProjectActivity::class.java)
        click(project, R.id.tvInfoEntry)
        val add = follow(project, InfoEntryActivity::class.java)
        // The picker fields only get click listeners once their option lists have loaded, and
        // clicking a view with no listener does nothing, so the test waits for both.
        waitFor { add.findViewById<View>(R.id.tvPartner).hasOnClickListeners() && add.findViewById<View>(R.id.tvKQPeople).hasOnClickListeners() }
        fill(add, R.id.etProjectName to "城南项目", R.id.etProjectAddress to "城南路1号", R.id.etManagementFee to "3", R.id.etRemark to "新")
        click(add, R.id.tvStarTime)
        // The sent start_time "2024-03-01" for (2024, 3, 1) shows that pickDate takes a 1-based
        // month.
        pickDate(2024, 3, 1)
        click(add, R.id.tvEndTime)
        pickDate(2024, 12, 31)
        // Worked picks: partner 1 is 乙公司 (id 2), regional manager 0 is 区域甲 (id 3), production 1 is
        // 施工乙 (id 6), project manager 0 is 项目甲 (id 7) and attendance 1 is 考勤乙 (id 10). The request
        // must carry these ids, not the labels.
        listOf(R.id.tvPartner to 1, R.id.tvRegionalManager to 0, R.id.tvProduce to 1, R.id.tvProjectManager to 0, R.id.tvKQPeople to 1)
                .forEach { (id, index) -> click(add, id); choose(index) }
        assertEquals(listOf("乙公司", "区域甲", "施工乙", "项目甲", "考勤乙"),
                listOf(R.id.tvPartner, R.id.tvRegionalManager, R.id.tvProduce, R.id.tvProjectManager, R.id.tvKQPeople).map { add.text(it) })
        // guanlifei is typed text, so it is expected as "3" rather than a number.
        assertEquals(mapOf("title" to "城南项目", "address" to "城南路1号", "start_time" to "2024-03-01", "end_time" to "2024-12-31",
                "guanlifei" to "3", "note" to "新", "partner_id" to "2", "qyjingli_id" to "3", "scjingli_id" to "6", "xmjingli_id" to "7", "kq_id" to "10"),
                saved(add, "project/add", "添加成功").filterKeys { it != "saas_id" })

        click(project, R.id.tvInfoList)
        val list = follow(project, InfoListActivity::class.java)
        val rows = rows(list, R.id.rvList, 2)
        assertEquals(listOf("城南项目", "城北项目"), rows.map { it.text(R.id.tvInfoTitle) })
        // The list's first load sends an empty title filter.
        assertEquals("", backend.sent("project/index").single()["title"])
        tap(rows[1], R.id.tvEdit)
        val edit = follow(list, InfoEntryActivity::class.java)
        // The labels come from matching the view reply's ids against the option lists: partner_id
        // 1 shows 甲公司 and kq_id "9" shows 考勤甲. The wait therefore covers both the options and the
        // record arriving.
        waitFor { edit.text(R.id.tvPartner) == "甲公司" && edit.text(R.id.tvKQPeople) == "考勤甲" }
        assertEquals(listOf("工程信息修改", "城北项目", "区域乙", "2024-02-01"), listOf(R.id.tvTitle, R.id.etProjectName, R.id.tvRegionalManager, R.id.tvStarTime).map { edit.text(it) })
        type(edit, R.id.etProjectName, "城北二期")
        val sent = saved(edit, "project/edit", "修改成功")
        // Only the name changed. Every other value, including address 城北路 and guanlifei 5, must go
        // back as loaded, and id "32" identifies the record.
        assertEquals(listOf("32", "城北二期", "城北路", "5", "1", "4", "5", "8", "9"),
                listOf("id", "title", "address", "guanlifei", "partner_id", "qyjingli_id", "scjingli_id", "xmjingli_id", "kq_id").map { sent[it] })
        // Returning from the edit reloads the list, so the initial load plus this one make two
        // index requests.
        waitFor { backend.sent("project/index").size == 2 }
        settle()

        // rows were captured before the edit. Deleting the first row sends id "31" and causes the
        // third index request.
        deleteRow(rows[0], "确定删除工程信息？")
        waitFor { backend.sent("project/index").size == 3 }
        assertEquals("31", backend.sent("project/del").single()["id"])
    }

    @Test
    fun teamsOfAProjectAreListedAddedEditedAndDeleted() {
        projectReplies()
        // banzu_list returns the project header and its teams in one reply, and the team screen
        // shows both.
        backend.reply("project/banzu_list", "1", "ok", mapOf(
                "project" to mapOf("id" to 31, "title" to "城南项目", "num_sn" to "P31", "create_time" to "2024-01-01"),
                "banzu" to listOf(mapOf("id" to 41, "name" to "王五", "account" to "wz01", "info_title" to "木工班"),
                        mapOf("id" to 42, "name" to "赵六", "account" to "zl01", "info_title" to "钢筋班"))))
                .reply("project/banzhang_list", "1", "ok", listOf(mapOf("id" to 51, "name" to "王五"), mapOf("id" to 52, "name" to "赵六")))
                .reply("project/changku_list", "1", "ok", listOf(mapOf("id" to 61, "name" to "仓管甲"), mapOf("id" to 62, "name" to "仓管乙")))
                .reply("flow/index", "1", "ok", listOf(mapOf("id" to 71, "flow_name" to "入职流程"), mapOf("id" to 72, "flow_name" to "通用流程")))
                .reply("project/banzu_view", "1", "ok", mapOf("id" to "42", "info_title" to "钢筋班", "account" to "zl01",
                        "banzhang_id" to "52", "guanli_id" to "62", "rz_id" to "72", "by3_id" to "71"))
                .reply("project/add_banzu", "1", "添加成功").reply("project/edit_banzu", "1", "修改成功").reply("project/bz_del", "1", "删除成功")
        val list = projectList()
        // The details button of the first project, id 31, opens its teams, and that id is what
        // banzu_list is sent.
        tap(rows(list, R.id.rvList, 2)[0], R.id.tvDetails)
        val teams = follow(list, GroupInfoActivity::class.java)
        val rows = rows(teams, R.id.rvList, 2)
        assertEquals(listOf("木工班", "钢筋班"), rows.map { it.text(R.id.tvInfoTitle) })
        assertEquals(listOf("城南项目", "P31"), listOf(teams.text(R.id.tvName), teams.text(R.id.tvCode)))
        assertEquals("31", backend.sent("project/banzu_list").single()["id"])

        click(teams, R.id.tvAdd)
        val add = follow(teams, GroupInfoAddActivity::class.java)
        // The team leader, warehouse manager and tvRuzhi pickers get listeners only after their
        // lists load, so the test waits for all three.
        waitFor { listOf(R.id.tvTeamLeader, R.id.tvWarehouseManager, R.id.tvRuzhi).all { add.findViewById<View>(it).hasOnClickListeners() } }
        // The project title is carried from the team screen into the add screen.
        assertEquals("城南项目", add.text(R.id.tvName))
        fill(add, R.id.etName to "瓦工班", R.id.etCode to "wg01")
        // Picks: team leader 1 is 赵六 (id 52), warehouse manager 0 is 仓管甲 (id 61), tvRuzhi 0 is
        // 入职流程 (id 71), and tvZLSQ and tvGYSFKSP at index 1 are both 通用流程 (id 72). One flow list
        // feeds every process picker.
        listOf(R.id.tvTeamLeader to 1, R.id.tvWarehouseManager to 0, R.id.tvRuzhi to 0, R.id.tvZLSQ to 1, R.id.tvGYSFKSP to 1)
                .forEach { (id, index) -> click(add, id); choose(index) }
        assertEquals(listOf("赵六", "仓管甲", "入职流程", "通用流程"), listOf(R.id.tvTeamLeader, R.id.tvWarehouseManager, R.id.tvRuzhi, R.id.tvGYSFKSP).map { add.text(it) })
        val sent = saved(add, "project/add_banzu", "添加成功")
        // partner_id carries the project id 31. lz_id is expected empty while bk_id and by3_id are
        // expected to be "72", so these keys pin which picker fills which field.
        assertEquals(listOf("31", "瓦工班", "52", "61", "wg01", "71", "", "72", "72"),
                listOf("partner_id", "info_title", "banzhang_id", "guanli_id", "account", "rz_id", "lz_id", "bk_id", "by3_id").map { sent[it] })
        // Saving the new team reloads banzu_list, giving two requests.
        waitFor { backend.sent("project/banzu_list").size == 2 }
        settle()

        tap(rows[1], R.id.tvEdit)
        val edit = follow(teams, GroupInfoAddActivity::class.java)
        // The edit form resolves the view reply's ids to labels: banzhang_id 52 shows 赵六, rz_id 72
        // shows 通用流程 and guanli_id 62 shows 仓管乙.
        waitFor { edit.text(R.id.tvTeamLeader) == "赵六" && edit.text(R.id.tvRuzhi) == "通用流程" && edit.text(R.id.tvWarehouseManager) == "仓管乙" }
        assertEquals("42", backend.sent("project/banzu_view").single()["id"])
        assertEquals(listOf("钢筋班", "zl01", "入职流程"), listOf(R.id.etName, R.id.etCode, R.id.tvGYSFKSP).map { edit.text(it) })
        // tvJSTB is set anew to index 0, 入职流程 with id 71, which must appear as jb_id. Untouched
        // fields keep their loaded ids, such as by3_id 71.
        click(edit, R.id.tvJSTB)
        choose(0)
        val edited = saved(edit, "project/edit_banzu", "修改成功")
        assertEquals(listOf("42", "31", "钢筋班", "52", "62", "72", "71", "71"),
                listOf("id", "partner_id", "info_title", "banzhang_id", "guanli_id", "rz_id", "jb_id", "by3_id").map { edited[it] })

        // Here the delete waits only for the bz_del request, whose id "41" comes from the first
        // team row.
        deleteRow(rows[0], "确定删除工程班组？")
        waitFor { backend.sent("project/bz_del").isNotEmpty() }
        assertEquals("41", backend.sent("project/bz_del").single()["id"])
    }

    @Test
    fun partnerCompaniesAreAddedListedViewedEditedAndDeleted() {
        // Both list rows are built from this map, the second overriding only id and title.
        val partner = mapOf("id" to 91, "title" to "甲公司", "card_code" to "TAX1", "tel" to "010-1", "card_number" to "6222", "open_bank" to "工行", "address" to "北京", "create_time" to "2024-01-01")
        backend.reply("partner/add", "1", "录入成功").reply("partner/edit", "1", "修改成功").reply("partner/del", "1", "删除成功")
                .reply("partner/index", "1", "ok", listOf(partner, partner + mapOf("id" to 92, "title" to "乙公司")))
                .reply("partner/view", "1", "ok", partner)
        val unit = entry(R.id.tvCooperationUnit, CooperationUnitActivity::class.java)
        click(unit, R.id.tvPartnerEntry)
        val add = follow(unit, PartnerEntryActivity::class.java)
        fill(add, R.id.etTitle to "丙公司", R.id.etCardCode to "TAX3", R.id.etPhone to "010-3", R.id.etOpenBank to "农行", R.id.etCardNumber to "6228", R.id.etAddress to "上海")
        assertEquals(mapOf("title" to "丙公司", "card_code" to "TAX3", "tel" to "010-3", "open_bank" to "农行", "card_number" to "6228", "address" to "上海"),
                saved(add, "partner/add", "录入成功").filterKeys { it != "saas_id" })

        click(unit, R.id.tvEntryList)
        val list = follow(unit, EntryListActivity::class.java)
        val rows = rows(list, R.id.rvList, 2)
        assertEquals(listOf("甲公司", "乙公司"), rows.map { it.text(R.id.tvClass) })
        // Details on the first row opens the entry screen read-only, filled from partner/view for
        // id 91.
        tap(rows[0], R.id.tvDetails)
        val view = follow(list, PartnerEntryActivity::class.java)
        waitFor { view.text(R.id.etTitle) == "甲公司" }
        assertEquals(listOf("合作单位查看", "TAX1", "工行", "6222"), listOf(R.id.tvTitle, R.id.etCardCode, R.id.etOpenBank, R.id.etCardNumber).map { view.text(it) })
        assertFalse(view.findViewById<View>(R.id.etTitle).isEnabled)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvSave).visibility)

        tap(rows[1], R.id.tvEdit)
        val edit = follow(list, PartnerEntryActivity::class.java)
        waitFor { edit.text(R.id.etTitle) == "甲公司" }
        type(edit, R.id.etPhone, "010-9")
        // The view reply is still the first company's data with id 91, yet the request must carry
        // id "92" from the tapped row, with only tel changed.
        assertEquals(mapOf("id" to "92", "title" to "甲公司", "card_code" to "TAX1", "tel" to "010-9", "open_bank" to "工行", "card_number" to "6222", "address" to "北京"),
                saved(edit, "partner/edit", "修改成功").filterKeys { it != "saas_id" })
        // Viewing and then editing each request partner/view once, in that order.
        assertEquals(listOf("91", "92"), backend.sent("partner/view").map { it["id"] })
        waitFor { backend.sent("partner/index").size == 2 }
        settle()

        // Two index loads have happened, the initial one and one after the edit. Deleting row 0
        // triggers the third and sends id "91".
        deleteRow(rows[0], "确定删除合作单位？")
        waitFor { backend.sent("partner/index").size == 3 }
        assertEquals("91", backend.sent("partner/del").single()["id"])
    }

    @Test
    fun materialSuppliersAreAddedListedEditedAndDeleted() {
        val vendor = mapOf("id" to 93, "nickname" to "建材行", "name" to "孙七", "phone" to "139", "address" to "天津", "open_bank" to "建行", "card_number" to "6217", "card_code" to "TAX9")
        backend.reply("vendor/add", "1", "录入成功").reply("vendor/edit", "1", "修改成功").reply("vendor/del", "1", "删除成功")
                .reply("vendor/index", "1", "ok", listOf(vendor, vendor + mapOf("id" to 94, "nickname" to "五金店")))
                .reply("vendor/view", "1", "ok", vendor)
        val supplier = entry(R.id.tvSupplier, SupplierActivity::class.java)
        click(supplier, R.id.tvSupplierEntry)
        val add = follow(supplier, SupplierEntryActivity::class.java)
        fill(add, R.id.etNickName to "钢材行", R.id.etName to "周八", R.id.etPhone to "137", R.id.etAddress to "河北", R.id.etBank to "中行", R.id.etBankCord to "6013", R.id.etCardCode to "TAX8")
        assertEquals(mapOf("nickname" to "钢材行", "name" to "周八", "phone" to "137", "address" to "河北", "open_bank" to "中行", "card_number" to "6013", "card_code" to "TAX8"),
                saved(add, "vendor/add", "录入成功").filterKeys { it != "saas_id" })

        click(supplier, R.id.tvSupplierList)
        val list = follow(supplier, SupplierListActivity::class.java)
        val rows = rows(list, R.id.rvList, 2)
        assertEquals(listOf("建材行", "五金店"), rows.map { it.text(R.id.tvSupplierName) })
        // The first list load sends an empty nickname filter.
        assertEquals("", backend.sent("vendor/index").single()["nickname"])
        tap(rows[1], R.id.tvEdit)
        val edit = follow(list, SupplierEntryActivity::class.java)
        // The view reply is vendor 93 while the edited row is 94, so the id sent must come from
        // the row, not the reply.
        waitFor { edit.text(R.id.etNickName) == "建材行" }
        assertEquals(listOf("材料供应商修改", "建行", "6217"), listOf(R.id.tvTitle, R.id.etBank, R.id.etBankCord).map { edit.text(it) })
        type(edit, R.id.etPhone, "188")
        val sent = saved(edit, "vendor/edit", "修改成功")
        assertEquals(listOf("94", "建材行", "188", "建行", "6217"), listOf("id", "nickname", "phone", "open_bank", "card_number").map { sent[it] })
        waitFor { backend.sent("vendor/index").size == 2 }
        settle()

        // Deleting the first row sends id "93" and brings the index requests to three.
        deleteRow(rows[0], "确定删除供应商？")
        waitFor { backend.sent("vendor/index").size == 3 }
        assertEquals("93", backend.sent("vendor/del").single()["id"])
    }

    @Test
    fun leaseCompaniesAreAddedListedEditedAndDeleted() {
        val lease = mapOf("id" to 95, "name" to "租赁甲", "head" to "吴九", "phone" to "135", "address" to "重庆", "open_bank" to "招行", "card_number" to "6225", "create_time" to "2024-01-01")
        backend.reply("lease/add", "1", "录入成功").reply("lease/edit", "1", "修改成功").reply("lease/del", "1", "删除成功")
                .reply("lease/index", "1", "ok", listOf(lease, lease + mapOf("id" to 96, "name" to "租赁乙")))
                .reply("lease/view", "1", "ok", lease)
        val supplier = entry(R.id.tvSupplier, SupplierActivity::class.java)
        click(supplier, R.id.tvLeaseCompany)
        val add = follow(supplier, LeaseCompanyActivity::class.java)
        fill(add, R.id.etName to "租赁丙", R.id.etHead to "郑十", R.id.etPhone to "136", R.id.etAddress to "成都", R.id.etBank to "交行", R.id.etBankCord to "6226")
        assertEquals(mapOf("name" to "租赁丙", "head" to "郑十", "phone" to "136", "address" to "成都", "open_bank" to "交行", "card_number" to "6226"),
                saved(add, "lease/add", "录入成功").filterKeys { it != "saas_id" })

        click(supplier, R.id.tvLeaseList)
        val list = follow(supplier, LeaseListActivity::class.java)
        val rows = rows(list, R.id.rvList, 2)
        assertEquals(listOf("租赁甲", "租赁乙"), rows.map { it.text(R.id.tvInfoTitle) })
        tap(rows[1], R.id.tvEdit)
        val edit = follow(list, LeaseCompanyActivity::class.java)
        waitFor { edit.text(R.id.etName) == "租赁甲" }
        type(edit, R.id.etHead, "王十一")
        val sent = saved(edit, "lease/edit", "修改成功")
        // The id "96" comes from the tapped row, although the view reply describes lease 95. Only
        // head differs from the loaded values.
        assertEquals(listOf("96", "租赁甲", "王十一", "招行", "6225"), listOf("id", "name", "head", "open_bank", "card_number").map { sent[it] })
        // The lease view is requested only by the edit screen here, so exactly once.
        assertEquals("96", backend.sent("lease/view").single()["id"])
        waitFor { backend.sent("lease/index").size == 2 }
        settle()

        deleteRow(rows[0], "确定删除租赁公司？")
        waitFor { backend.sent("lease/index").size == 3 }
        assertEquals("95", backend.sent("lease/del").single()["id"])
    }

    /**
     * The simple name-and-remark catalogues: the menu [menuId] on EntryInfo opens [menu]; its [entryId] opens
     * [entryCls], which saves to [add]; its [listId] opens [listCls], listing [index] and deleting with [del].
     */
    private fun <M : Activity, E : Activity, L : Activity> nameCatalogue(
            menuId: Int, menu: Class<M>, entryId: Int, entryCls: Class<E>, listId: Int, listCls: Class<L>,
            add: String, index: String, del: String, rowText: Int, question: String) {
        // The same two-row reply is queued for whichever index path is given, and rowText picks
        // the row field that shows each name.
        backend.reply(add, "1", "提交成功").reply(del, "1", "删除成功")
                .reply(index, "1", "ok", listOf(mapOf("id" to 1, "name" to "木工", "info" to "甲"), mapOf("id" to 2, "name" to "电工", "info" to "乙")))
        val screen = entry(menuId, menu)
        click(screen, entryId)
        val entry = follow(screen, entryCls)
        fill(entry, R.id.etName to "瓦工", R.id.etRemark to "砌墙")
        // These entry forms send exactly name and info besides saas_id.
        assertEquals(mapOf("name" to "瓦工", "info" to "砌墙"), saved(entry, add, "提交成功").filterKeys { it != "saas_id" })
        click(screen, listId)
        val list = follow(screen, listCls)
        val rows = rows(list, R.id.rvList, 2)
        assertEquals(listOf("木工", "电工"), rows.map { it.text(rowText) })
        // The first list load sends an empty name filter.
        assertEquals("", backend.sent(index).single()["name"])
        // Deleting the second row sends id "2" and must cause exactly one reload.
        deleteRow(rows[1], question)
        waitFor { backend.sent(index).size == 2 }
        assertEquals("2", backend.sent(del).single()["id"])
    }

    /**
     * Job types use the users paths, and their list rows show the name in tvName.
     */
    @Test
    fun workerJobTypesAreAddedListedAndDeleted() = nameCatalogue(
            R.id.tvEmployeeType, EmployeeTypeActivity::class.java, R.id.tvEmployeeEntry, EmployeeEntryActivity::class.java,
            R.id.tvEmployeeList, EmployeeListActivity::class.java, "users/add", "users/index", "users/del", R.id.tvName, "确定删除劳务工人工种？")

    /**
     * Receipt types use the Receipt_Type paths, and their list rows show the name in tvType.
     */
    @Test
    fun receiptTypesAreAddedListedAndDeleted() = nameCatalogue(
            R.id.tvReceiptType, ReceiptTypeActivity::class.java, R.id.tvReceiptEntry, ReceiptEntryActivity::class.java,
            R.id.tvReceiptList, ReceiptListActivity::class.java, "Receipt_Type/add", "Receipt_Type/index", "Receipt_Type/del", R.id.tvType, "确定删除收据类型？")

    @Test
    fun invoiceNumberRangesAreAddedListedAndDeleted() {
        backend.reply("coding/add", "1", "录入成功").reply("coding/del", "1", "删除成功")
                .reply("coding/index", "1", "ok", listOf(mapOf("id" to 1, "content" to "0001-0100", "code" to "C1", "info" to "一月"),
                        mapOf("id" to 2, "content" to "0101-0200", "code" to "C2", "info" to "二月")))
        val code = entry(R.id.tvInvoiceCode, InvoiceCodeActivity::class.java)
        click(code, R.id.tvInvoiceEntry)
        val add = follow(code, InvoiceEntryActivity::class.java)
        fill(add, R.id.etContent to "0201-0300", R.id.etRemark to "三月")
        // Only content and info are sent; the code field that the list reply carries is not
        // entered on this form.
        assertEquals(mapOf("content" to "0201-0300", "info" to "三月"), saved(add, "coding/add", "录入成功").filterKeys { it != "saas_id" })
        click(code, R.id.tvInvoiceList)
        val list = follow(code, InvoiceListActivity::class.java)
        val rows = rows(list, R.id.rvList, 2)
        assertEquals(listOf("0001-0100", "0101-0200"), rows.map { it.text(R.id.tvInfoTitle) })
        deleteRow(rows[0], "确定删除发票代码？")
        waitFor { backend.sent("coding/index").size == 2 }
        assertEquals("1", backend.sent("coding/del").single()["id"])
    }

    @Test
    fun approvalProcessesAreAddedListedAndDeleted() {
        // The permission options give their ids as strings, and the picked ones are sent back
        // joined.
        backend.reply("flow/qx_list", "1", "ok", listOf(mapOf("id" to "1", "name" to "项目经理"), mapOf("id" to "2", "name" to "财务"), mapOf("id" to "3", "name" to "总经理")))
                .reply("flow/add", "1", "添加成功").reply("flow/del", "1", "删除成功")
                .reply("flow/index", "1", "ok", listOf(mapOf("id" to 71, "flow_name" to "入职流程", "flow_desc" to "新人", "num_sn" to "F71"),
                        mapOf("id" to 72, "flow_name" to "通用流程", "flow_desc" to "其他")))
        val review = entry(R.id.tvReviewProcess, ReviewProcessActivity::class.java)
        click(review, R.id.tvReviewEntry)
        val add = follow(review, ReviewEntryActivity::class.java)
        fill(add, R.id.etName to "报销流程", R.id.etInfo to "报销用")
        click(add, R.id.tvReviewPermissions)
        // The multi-select dialog is recognised by its btnStart button and only appears after
        // flow/qx_list answers.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnStart) != null }
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rvList)
        // The same explicit layout as rows(), with a smaller height for three options.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(listOf("项目经理", "财务", "总经理"), (0 until list.childCount).map { list.getChildAt(it).text(R.id.tvText) })
        // Checking positions 0 and 2 selects 项目经理 (id "1") and 总经理 (id "3").
        listOf(0, 2).forEach { list.getChildAt(it).findViewById<View>(R.id.itemCheckBox).performClick() }
        dialog.findViewById<View>(R.id.btnStart).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The labels are joined with a full-width comma for display, while the ids go out joined
        // with a plain comma as content "1,3".
        assertEquals("项目经理，总经理", add.text(R.id.tvReviewPermissions))
        assertEquals(mapOf("flow_name" to "报销流程", "flow_desc" to "报销用", "content" to "1,3"), saved(add, "flow/add", "添加成功").filterKeys { it != "saas_id" })

        click(review, R.id.tvReviewList)
        val processes = follow(review, ReviewListActivity::class.java)
        val rows = rows(processes, R.id.rvList, 2)
        assertEquals(listOf("入职流程", "通用流程"), rows.map { it.text(R.id.tvType) })
        // The second flow has no num_sn, and its row is expected to show its id 72 instead.
        assertEquals(listOf("F71", "72"), rows.map { it.text(R.id.tvNum) })
        deleteRow(rows[1], "确定删除审核列表？")
        waitFor { backend.sent("flow/index").size == 2 }
        assertEquals("72", backend.sent("flow/del").single()["id"])
    }

    @Test
    fun entriesFollowTheRole() {
        // Each pair is an authority and whether the entry menu should be visible; "null" is passed
        // as a string.
        for ((authority, shown) in listOf("1" to true, "6" to true, "7" to true, "2" to false, "5" to false, "null" to false)) {
            val main = morePage(authority)
            assertEquals(authority, shown, main.findViewById<View>(R.id.tvEntryInfo).visibility == View.VISIBLE)
            // isShown also requires every ancestor to be visible. The supply shortcut is expected
            // only for authorities 1 and 6, although 7 also sees the entry menu.
            assertEquals(authority, authority == "1" || authority == "6", main.findViewById<View>(R.id.llASupply).isShown)
        }
    }

    @Test
    fun supplyRegistrationChecksInOrderAndKeepsItsRowsOnError() {
        supplyReplies()
        // With status "0" the save fails and the reply's message is shown instead.
        backend.reply("jgys/add", "0", "班组已停用")
        // Launched directly, without the main screen behind it.
        val supply = launch(ASupplyActivity::class.java)
        click(supply, R.id.tvSave)
        // The checks run in order: project, then team, then at least one material row.
        assertEquals("请选择工程名称", toast())
        click(supply, R.id.tvBanzu)
        // The team picker refuses to open until a project is chosen, showing the same message as
        // save.
        assertEquals("请选择工程名称", toast())
        click(supply, R.id.tvProject)
        // choose(0) takes 一号工程 (id 11); the later team choose(1) takes 钢筋班 (id 22), as the sent
        // pid and bid confirm.
        choose(0)
        click(supply, R.id.tvSave)
        assertEquals("请选择班组", toast())
        click(supply, R.id.tvBanzu)
        choose(1)
        click(supply, R.id.tvSave)
        assertEquals("请添加最少一条数据", toast())

        click(supply, R.id.tvAdd)
        val request = shadowOf(supply).nextStartedActivityForResult
        val dialog = launch(AddASupplyActivityDialog::class.java, request.intent)
        click(dialog, R.id.btnOk)
        // A material must be chosen before the quantity is checked.
        assertEquals("请选择材料", toast())
        click(dialog, R.id.tvName)
        choose(1)
        // Picking 水泥 fills code, spec and unit from the catalogue reply.
        assertEquals(listOf("A2", "P42.5", "吨"), listOf(R.id.tvCode, R.id.tvGuiGe, R.id.tvUnit).map { dialog.text(it) })
        click(dialog, R.id.btnOk)
        assertEquals("请输入数量", toast())
        click(dialog, R.id.btnCancel)
        // Cancel closes the dialog, and no result is handed back, so no row is added.
        assertTrue(dialog.isFinishing)

        addMaterial(supply, 0, "10", "一层")
        addMaterial(supply, 1, "2", "二层")
        // Deleting a supply row asks its own question and removes the row on the screen, leaving
        // only 水泥.
        deleteRow(rows(supply, R.id.mRecyclerView, 2)[0], "确定删除吗？")
        assertEquals(listOf("水泥"), rows(supply, R.id.mRecyclerView, 1).map { it.text(R.id.tvName) })
        click(supply, R.id.tvSave)
        waitFor { ShadowToast.showedToast("班组已停用") }
        // On a failed save the screen stays open and keeps its rows and selections.
        assertFalse(supply.isFinishing)
        val sent = backend.sent("jgys/add").single()
        assertEquals(listOf("11", "22"), listOf(sent["pid"], sent["bid"]))
        // Only the one remaining row is sent in cl.
        assertEquals(1, (sent["cl"] as List<*>).size)

        click(supply, R.id.tvProject)
        choose(1)
        // Picking a project again clears the chosen team, so save asks for a team once more.
        assertEquals("", supply.text(R.id.tvBanzu))
        click(supply, R.id.tvSave)
        assertEquals("请选择班组", toast())
    }

    /** Taps save after each field is left empty in turn: [checks] pairs each field with the toast its absence gives. */
    private fun assertChecksInOrder(activity: Activity, path: String, checks: List<Pair<Int, String>>) {
        // Each field starts empty. Filling it with "x" after its message lets the next tap reach
        // the next check, so the list order must match the form's check order.
        for ((field, message) in checks) {
            click(activity, R.id.tvSave)
            assertEquals(message, toast())
            type(activity, field, "x")
        }
        // Save is not tapped after the last field is filled, so no add request may have been sent.
        assertTrue(backend.sent(path).isEmpty())
    }

    /**
     * Builds an explicit intent for cls carrying only the given string extras.
     */
    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, String>): T =
            launch(cls, Intent(RuntimeEnvironment.getApplication(), cls).apply { extras.forEach { (k, v) -> putExtra(k, v) } })

    @Test
    fun baseDataFormsCheckTheirFieldsInOrder() {
        // Forms opened with an empty id are checked against their add paths.
        assertChecksInOrder(open(DataInfoEntryActivity::class.java, "id" to ""), "Material_Info/add", listOf(
                R.id.tvType to "请输入材料类型名称", R.id.tvName to "请输入材料名称", R.id.etUnit to "请输入材料单位",
                R.id.etGuide to "请输入规格型号", R.id.etRemark to "请输入备注"))
        assertChecksInOrder(open(PartnerEntryActivity::class.java, "type" to "0", "id" to ""), "partner/add", listOf(
                R.id.etTitle to "请输入公司名称", R.id.etCardCode to "请输入纳税人识别号", R.id.etPhone to "请输入联系方式",
                R.id.etOpenBank to "请输入开户银行", R.id.etCardNumber to "请输入银行账号", R.id.etAddress to "请输入地址"))
        assertChecksInOrder(open(SupplierEntryActivity::class.java, "type" to "0", "id" to ""), "vendor/add", listOf(
                R.id.etNickName to "请输入供应商名称", R.id.etName to "请输入供应商姓名", R.id.etPhone to "请输入手机号码",
                R.id.etAddress to "请输入供应商地址", R.id.etBank to "请输入开户银行", R.id.etBankCord to "请输入银行账号",
                R.id.etCardCode to "请输入纳税人识别号"))
        assertChecksInOrder(open(LeaseCompanyActivity::class.java, "type" to "0", "id" to ""), "lease/add", listOf(
                R.id.etName to "请输入租赁公司名称", R.id.etHead to "请输入负责人", R.id.etPhone to "请输入手机号码",
                R.id.etAddress to "请输入公司地址", R.id.etBank to "请输入开户银行", R.id.etBankCord to "请输入银行账号"))
        assertChecksInOrder(open(EmployeeEntryActivity::class.java), "users/add", listOf(R.id.etName to "请输入工种名称", R.id.etRemark to "请输入备注"))
        assertChecksInOrder(open(ReceiptEntryActivity::class.java), "Receipt_Type/add", listOf(R.id.etName to "请输入收据类型名称", R.id.etRemark to "请输入备注"))
        assertChecksInOrder(open(InvoiceEntryActivity::class.java), "coding/add", listOf(R.id.etContent to "请输入开始号段-结束号段"))
        val review = open(ReviewEntryActivity::class.java)
        assertChecksInOrder(review, "flow/add", listOf(R.id.etName to "请输入流程名称"))
        // Once the name is filled, the review form still requires a process to be chosen, so a
        // further save shows that message.
        click(review, R.id.tvSave)
        assertEquals("请选择审核流程", toast())

        projectReplies()
        val project = open(InfoEntryActivity::class.java, "type" to "0", "id" to "")
        // The project form is checked only after both its pickers have listeners.
        waitFor { project.findViewById<View>(R.id.tvPartner).hasOnClickListeners() && project.findViewById<View>(R.id.tvKQPeople).hasOnClickListeners() }
        // Only the name and address checks are exercised; the rest of the project form stays
        // unfilled.
        assertChecksInOrder(project, "project/add", listOf(R.id.etProjectName to "请输入公司名称", R.id.etProjectAddress to "请输入工程地点"))
    }

    @Test
    fun failedRepliesAndEmptyListsShowTheirMessages() {
        // A list reply with status "0" shows its message and leaves the list empty.
        backend.reply("partner/index", "0", "无权限查看")
        val partners = open(EntryListActivity::class.java)
        waitFor { ShadowToast.showedToast("无权限查看") }
        assertEquals(0, partners.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount)

        backend.reply("users/add", "0", "工种已存在")
        val jobType = open(EmployeeEntryActivity::class.java)
        fill(jobType, R.id.etName to "木工", R.id.etRemark to "甲")
        click(jobType, R.id.tvSave)
        waitFor { ShadowToast.showedToast("工种已存在") }
        // A failed add keeps the form open with its input.
        assertFalse(jobType.isFinishing)

        backend.reply("coding/index", "1", "ok", listOf(mapOf("id" to 1, "content" to "0001-0100"), mapOf("id" to 2, "content" to "0101-0200")))
                .reply("coding/del", "0", "号段已使用")
        val codes = open(InvoiceListActivity::class.java)
        deleteRow(rows(codes, R.id.rvList, 2)[1], "确定删除发票代码？")
        waitFor { ShadowToast.showedToast("号段已使用") }
        // A failed delete shows the message and does not reload, so the index was requested only
        // once.
        assertEquals(1, backend.sent("coding/index").size)

        // Empty team-leader and flow lists test the no-data handling, with a single warehouse
        // manager in between.
        backend.reply("project/banzhang_list", "1", "ok", emptyList<Any>())
                .reply("project/changku_list", "1", "ok", listOf(mapOf("id" to 61, "name" to "仓管甲")))
                .reply("flow/index", "1", "ok", emptyList<Any>())
        val team = open(GroupInfoAddActivity::class.java, "id" to "31", "banzuid" to "", "title" to "城南项目")
        // The empty leader list still yields a click listener, which is why it must be awaited
        // alongside the no-data toast.
        waitFor { ShadowToast.showedToast("无数据！") && team.findViewById<View>(R.id.tvTeamLeader).hasOnClickListeners() && team.findViewById<View>(R.id.tvWarehouseManager).hasOnClickListeners() }
        // With no flows, the process picker gets no listener at all.
        assertFalse(team.findViewById<View>(R.id.tvRuzhi).hasOnClickListeners())
        click(team, R.id.tvSave)
        // The team name is checked before any picker choice.
        assertEquals("请输入班组名称", toast())
        click(team, R.id.tvTeamLeader)
        // Tapping the leader picker with an empty list shows the no-data message again instead of
        // opening a dialog.
        assertEquals("无数据！", toast())
        assertTrue(backend.sent("project/add_banzu").isEmpty())
    }
}
