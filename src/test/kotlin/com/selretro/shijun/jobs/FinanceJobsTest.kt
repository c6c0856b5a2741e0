/*
 * Drives the finance screens end to end under a stubbed backend: each test queues canned replies
 * per endpoint, walks the screens by taps, pickers, dates and typing, then checks both what the
 * screens show and the request bodies the backend recorded. The private helpers layer on one
 * another: open and follow reach a screen, pick waits for a dialog before choosing, rows lays out
 * a list so its children exist, and body drops saas_id so only screen-driven fields are compared.
 * Shared fixtures (projects, partners, cargo, teams, ledger projects, the cost summary) are
 * immutable and reused across tests, and the list position a test picks selects which fixture
 * entry must appear in later requests.
 */
package com.selretro.shijun.jobs

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selretro.shijun.AppTest
import com.selretro.shijun.R
import com.selretro.shijun.activity.FinanceActivity
import com.selretro.shijun.activity.FinancialIncomeExpenditureActivity
import com.selretro.shijun.activity.FinancialStatisticsActivity
import com.selretro.shijun.activity.FinancialStatisticsQueryActivity
import com.selretro.shijun.activity.FinancialUnpaidActivity
import com.selretro.shijun.activity.BonusListActivity
import com.selretro.shijun.activity.BonusWfDetailsActivity
import com.selretro.shijun.activity.InputInvoiceActivity
import com.selretro.shijun.activity.InputInvoiceStatisticDetailsActivity
import com.selretro.shijun.activity.InputInvoiceStatisticsActivity
import com.selretro.shijun.activity.InputInvoiceStatisticsListActivity
import com.selretro.shijun.activity.InvoiceRegistrationActivity
import com.selretro.shijun.activity.InvoiceStatisticDetailsActivity
import com.selretro.shijun.activity.InvoiceStatisticsActivity
import com.selretro.shijun.activity.InvoiceStatisticsListActivity
import com.selretro.shijun.activity.JGPRStatisticsActivity
import com.selretro.shijun.activity.JGPaymentReportActivity
import com.selretro.shijun.activity.PayableActiviry
import com.selretro.shijun.activity.PocketBookActiviry
import com.selretro.shijun.activity.PocketBookDetailsActiviry
import com.selretro.shijun.activity.PocketBookTjActiviry
import com.selretro.shijun.activity.ReceiptRollsActivity
import com.selretro.shijun.activity.ReceiptStatisticDetailsActivity
import com.selretro.shijun.activity.ReceiptStatisticsActivity
import com.selretro.shijun.activity.ReceiptStatisticsListActivity
import com.selretro.shijun.activity.ReimbursementListActivity
import com.selretro.shijun.activity.ReimbursementWfDetailsActivity
import com.selretro.shijun.activity.SupplierFyListActivity
import com.selretro.shijun.activity.SupplierFyWfDetailsActivity
import com.selretro.shijun.activity.TaxExpenseActivity
import com.selretro.shijun.activity.WagesListActivity
import com.selretro.shijun.activity.WagesZcDetailsActivity
import com.selretro.shijun.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Jobs #63-#71: invoices, receipts, financial statistics, tax payable, project ledger, supervision-account report. */
class FinanceJobsTest : AppTest() {

    /**
     * Picker fixture: index 0 (id 11, tax "9") carries only a title, while index 1 (id 12, tax
     * "13") also carries partner_*, cargo_*, apply and content keys, which the forms copy into
     * their fields once that project is picked.
     */
    private val projects = listOf(
            mapOf("id" to 11, "title" to "一号楼", "tax" to "9"),
            mapOf("id" to 12, "title" to "二号楼", "tax" to "13", "partner_id" to "31", "partner_title" to "甲建设",
                    "partner_card_code" to "91110000X", "partner_address" to "北京路1号", "partner_tel" to "010-1234",
                    "partner_open_bank" to "工商银行", "partner_card_number" to "6222000011112222",
                    "cargo_name" to "劳务", "cargo_spec" to "项", "cargo_unit" to "次",
                    "apply" to "转账", "content" to "工程款"))

    /**
     * Partner picker entries; after a pick, open_bank is sent as partner_account and card_number
     * as partner_bank_id (B2 and N2 for index 1).
     */
    private val partners = listOf(
            mapOf("id" to 41, "title" to "乙公司", "card_code" to "C1", "address" to "A1", "tel" to "T1", "open_bank" to "B1", "card_number" to "N1"),
            mapOf("id" to 42, "title" to "丙公司", "card_code" to "C2", "address" to "A2", "tel" to "T2", "open_bank" to "B2", "card_number" to "N2"))
    /**
     * Goods picker entries; the picked name itself is sent as sundry_id, alongside its spec and
     * unit.
     */
    private val cargo = listOf(mapOf("id" to 1, "name" to "钢材", "spec" to "Φ12", "unit" to "吨"),
            mapOf("id" to 2, "name" to "水泥", "spec" to "P42.5", "unit" to "袋"))
    /**
     * Team entries with string ids, so a pick at index 0 sends b_id or bid "51".
     */
    private val teams = listOf(mapOf("id" to "51", "info_title" to "木工班"), mapOf("id" to "52", "info_title" to "瓦工班"))
    /**
     * Ledger project entries; guanlifei acts as a percentage of the typed project money, so 5.0 on
     * 10000 gives a management fee of 500.0.
     */
    private val ledgerProjects = listOf(mapOf("id" to "21", "title" to "三号楼", "guanlifei" to 5.0), mapOf("id" to "22", "title" to "四号楼", "guanlifei" to 3.0))

    /**
     * Strips saas_id from a recorded request so equality checks cover only the fields the screen
     * built.
     */
    private fun Map<String, Any?>.body() = this - "saas_id"

    /** Taps [id] on [from], giving the screen it opens. */
    private fun <T : Activity> open(from: Activity, id: Int, cls: Class<T>): T {
        click(from, id)
        return follow(from, cls)
    }

    /** A Work-tab tile (Manager, Authority 1), giving the screen it opens. */
    private fun <T : Activity> tile(id: Int, cls: Class<T>): T = open(main("2", "1"), id, cls)

    /** FinanceActivity (F·, started directly: tvFinance is hidden for every Authority), then its entry [id]. */
    private fun <T : Activity> finance(id: Int, cls: Class<T>): T {
        loggedIn("2", "1")
        return open(launch(FinanceActivity::class.java), id, cls)
    }

    /**
     * Sets the start date, then the end date, each through its own tap and date dialog.
     */
    private fun pickDates(screen: Activity, from: Triple<Int, Int, Int>, to: Triple<Int, Int, Int>) {
        click(screen, R.id.tvStarTime)
        pickDate(from.first, from.second, from.third)
        click(screen, R.id.tvEndTime)
        pickDate(to.first, to.second, to.third)
    }

    /** Taps [id] on [activity], then picks option [index] once the picker it opens is up (after its list arrives). */
    private fun pick(activity: Activity, id: Int, index: Int) {
        click(activity, id)
        // Only an AlertDialog that is showing counts, so an earlier dismissed dialog cannot
        // satisfy the wait.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        pickOption(index)
    }

    /** Chooses a device picture in the photo picker that [id] opens. */
    private fun photo(activity: Activity, id: Int) {
        // The device picture is staged before the tap, and option 0 of the picker that opens is
        // then chosen.
        devicePhoto()
        pick(activity, id, 0)
    }

    /** Taps tvSubmit on [form] before each step in turn, giving the toast each tap showed. */
    private fun submitToasts(form: Activity, vararg steps: () -> Unit): List<String?> = steps.map { step ->
        click(form, R.id.tvSubmit)
        // The toast is read before the step runs, so entry n is the message shown while step n's
        // field was still missing.
        toast().also { step() }
    }

    /**
     * Reads a TextView on a screen as a plain String, so it can be compared with expected text.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The [count] rows of the list [id], laid out. */
    private fun rows(activity: Activity, id: Int, count: Int): List<View> {
        // Fails with an exception if the view is not a RecyclerView; the adapter must also be set,
        // because of the !! on the next line.
        val list = activity.findViewById<RecyclerView>(id)
        // Waits for the reply to fill the adapter, so a lingering older list of another size does
        // not pass.
        waitFor { list.adapter!!.itemCount == count }
        // Without an explicit measure and layout, Robolectric's RecyclerView creates no child
        // views; the 20000px height leaves room for every row to bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // Children are returned in display order, so index 1 is the second data row.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Same reading as the Activity version but scoped to one list row, so rows with repeated ids
     * stay apart.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    // #63
    @Test
    fun outputInvoiceIsRegisteredFromWorkTab() {
        // Project 12 is later picked at index 1; gettax supplies the rate picker ("6" then "13"),
        // and invoiceEntering answers with code "1" and a message.
        backend.reply("Finance/getProjectList", "1", "ok", projects)
                .reply("Finance/gettax", "1", "ok", listOf("6", "13"))
                .reply("Finance/getPartnerList", "1", "ok", partners)
                .reply("Finance/cargo", "1", "ok", cargo)
                .reply("Finance/invoiceEntering", "1", "登记成功")
        val form = tile(R.id.llInvoiceRegistration, InvoiceRegistrationActivity::class.java)
        // Picking index 1 prefills the partner, bank and goods fields from project 12's partner_*
        // and cargo_* keys and shows its tax "13" as 13%.
        pick(form, R.id.tvProject, 1)
        assertEquals(listOf("二号楼", "13%", "甲建设", "工商银行", "劳务", "项", "次"),
                listOf(R.id.tvProject, R.id.tvTariff, R.id.tvPartner, R.id.etOpenBank, R.id.tvGoodsName, R.id.etNorm, R.id.etUnit).map { form.text(it) })
        type(form, R.id.etInvoicePrice, "113")
        // Amount 113 at 13%: net 113 / 1.13 = 100.0 and tax 113 − 100.0 = 13.0.
        assertEquals(listOf("13.0", "100.0"), listOf(form.text(R.id.tvTaxRate), form.text(R.id.tvPrice)))
        pick(form, R.id.tvPartner, 1)
        pick(form, R.id.tvGoodsName, 0)
        pick(form, R.id.tvTariff, 0)
        // Changing the rate recomputes from the same 113: net 113 / 1.06 ≈ 106.603 shown as 106.6,
        // and tax 113 − 106.6 = 6.4, so both keep one decimal.
        assertEquals(listOf("6%", "6.4", "106.6"), listOf(form.text(R.id.tvTariff), form.text(R.id.tvTaxRate), form.text(R.id.tvPrice)))
        click(form, R.id.tvStarTime)
        pickDate(2024, 3, 5)
        pick(form, R.id.tvInvoiceType, 0)
        type(form, R.id.etInvoiceCode, "1100")
        type(form, R.id.etInvoiceCoding, "0001")
        photo(form, R.id.ivImg)
        click(form, R.id.tvSubmit)
        waitFor { form.isFinishing }
        val sent = backend.sent("Finance/invoiceEntering").single()
        // Later picks win over the prefill: partner 42 and goods at index 0 replace project 12's
        // values; quantity is fixed at "1", unit_price and money both equal the net 106.6, and
        // total_price is the typed text.
        assertEquals(mapOf("p_id" to "12", "make_time" to "2024-03-05", "invoice_code" to "1100", "invoice_coding" to "0001",
                "invoice_type" to "增值税专用发票", "partner_id" to "42", "partner_name" to "丙公司", "registration_number" to "C2",
                "partner_address" to "A2", "partner_tel" to "T2", "partner_account" to "B2", "partner_bank_id" to "N2",
                "sundry_id" to "钢材", "spec" to "Φ12", "unit" to "吨", "quantity" to "1", "unit_price" to "106.6", "money" to "106.6",
                "tax_rate" to "6", "tax_break" to "6.4", "total_price" to "113"),
                sent.body() - "imgs")
        // The picture arrives as a non-empty string under imgs, whose content is not compared.
        assertTrue((sent["imgs"] as String).isNotEmpty())
    }

    // #64
    @Test
    fun outputInvoiceStatisticsListAndDetails() {
        // getTheLandTax supplies the seven rates 0.1 to 0.7; getInvoiceStatistics supplies sums,
        // the seven land-tax amounts with a numeric total 28.0, and two list rows.
        backend.reply("Finance/getProjectList", "1", "ok", projects)
                .reply("Finance/getTheLandTax", "1", "ok", (1..7).associate { "tax$it" to "0.$it" })
                .reply("Finance/getInvoiceStatistics", "1", "ok", mapOf("total_value" to "2260", "value_added_tax" to "260",
                        "land_tax" to (1..7).associate { "tax$it" to "$it.00" } + ("total" to 28.0),
                        "invoice_list" to listOf(mapOf("id" to 7, "p_name" to "一号楼", "total_price" to "1130", "add_time" to "2024-01-05"),
                                mapOf("id" to 8, "p_name" to "二号楼", "total_price" to "1131", "add_time" to "2024-02-06"))))
                .reply("Finance/getInvoiceInfo", "1", "ok", mapOf(
                        "info" to mapOf("id" to "8", "p_name" to "二号楼", "make_time" to "2024-02-06", "invoice_code" to "1100",
                                "invoice_type" to "普通发票", "partner_name" to "甲建设", "total_price" to "1131", "tax_break" to "130"),
                        "land_tax" to (1..7).associate { "tax$it" to "$it.50" } + ("total" to "31.5")))
        val form = tile(R.id.llInvoiceRegistration, InvoiceRegistrationActivity::class.java)
        val stats = open(form, R.id.tvInvoiceStatistics, InvoiceStatisticsActivity::class.java)
        // Both replies land separately, so the wait covers both; the Double total 28.0 shows as
        // "28.0".
        waitFor { stats.text(R.id.tvTotal) == "28.0" && stats.text(R.id.tvTaxRate7) == "0.7" }
        assertEquals(listOf("2260", "260", "1.00", "7.00", "0.1"),
                listOf(R.id.tvAllPrice, R.id.tvValueAdded, R.id.tvTax1, R.id.tvTax7, R.id.tvTaxRate1).map { stats.text(it) })
        // The first load sends every filter as an empty string.
        assertEquals(mapOf("star_time" to "", "end_time" to "", "p_id" to ""), backend.sent("Finance/getInvoiceStatistics").single().body())
        pick(stats, R.id.tvProject, 0)
        pickDates(stats, Triple(2024, 1, 1), Triple(2024, 3, 31))
        click(stats, R.id.rlInquiry)
        // The query sends a second request; settle then lets its reply reach the screen before the
        // next step.
        waitFor { backend.sent("Finance/getInvoiceStatistics").size == 2 }
        settle()
        // Index 0 of the project picker maps to p_id "11", and the dates are sent zero-padded.
        assertEquals(mapOf("star_time" to "2024-01-01", "end_time" to "2024-03-31", "p_id" to "11"),
                backend.sent("Finance/getInvoiceStatistics").last().body())
        val list = open(stats, R.id.tvAllPrice, InvoiceStatisticsListActivity::class.java)
        val rows = rows(list, R.id.mRecyclerView, 2)
        // List rows show p_name and total_price from invoice_list.
        assertEquals(listOf("一号楼 1130", "二号楼 1131"), rows.map { it.text(R.id.tvInfoTitle) + " " + it.text(R.id.tvAmount) })
        rows[1].performClick()
        val details = follow(list, InvoiceStatisticDetailsActivity::class.java)
        waitFor { details.findViewById<TextView>(R.id.tvInvoiceCode)?.text?.toString() == "1100" }
        // Tapping the second row requests details with that row's id, 8.
        assertEquals("8", backend.sent("Finance/getInvoiceInfo").single()["id"])
        assertEquals(listOf("二号楼", "普通发票", "甲建设", "1131"),
                listOf(R.id.tvProject, R.id.tvInvoiceType, R.id.tvName, R.id.tvTotalPrice).map { details.text(it) })
        // The land-tax block is shown only after tvLandTax is tapped, so the waits follow it.
        click(details, R.id.tvLandTax)
        waitFor { details.findViewById<TextView>(R.id.tvTax1)?.text?.toString() == "1.50" }
        waitFor { details.text(R.id.tvTaxRate7) == "0.7" }
        // The total here is the string "31.5" from the details reply, not a sum worked out on the
        // screen.
        assertEquals("31.5", details.text(R.id.tvTotal))
    }

    // #65
    @Test
    fun inputInvoiceIsRegisteredFromWorkTab() {
        // getGysList supplies the input-invoice partners, whose displayed name comes from nickname
        // and whose phone comes from phone.
        backend.reply("Finance/getProjectList", "1", "ok", projects)
                .reply("Finance/getBanzuList", "1", "ok", teams)
                .reply("Finance/getGysList", "1", "ok", listOf(
                        mapOf("id" to "61", "nickname" to "钢材商", "card_code" to "G1", "address" to "GA1", "phone" to "GP1", "open_bank" to "GB1", "card_number" to "GN1"),
                        mapOf("id" to "62", "nickname" to "水泥商", "card_code" to "G2", "address" to "GA2", "phone" to "GP2", "open_bank" to "GB2", "card_number" to "GN2")))
                .reply("Finance/cargo", "1", "ok", cargo)
                .reply("Finance/gettax", "1", "ok", listOf("6", "13"))
                .reply("Finance/inputInvoiceEntering", "1", "登记成功")
        val form = tile(R.id.llInputInvoice, InputInvoiceActivity::class.java)
        pick(form, R.id.tvProject, 0)
        // Project 11 has tax "9", shown as 9%.
        assertEquals("9%", form.text(R.id.tvTariff))
        pick(form, R.id.tvTariff, 1)
        pick(form, R.id.tvBanZu, 1)
        // Teams are fetched only after a project is chosen, with that project's id as pid.
        assertEquals(mapOf("pid" to "11"), backend.sent("Finance/getBanzuList").single().body())
        pick(form, R.id.tvPartner, 1)
        pick(form, R.id.tvGoodsName, 1)
        assertEquals(listOf("瓦工班", "水泥商", "GB2", "水泥", "P42.5", "袋"),
                listOf(R.id.tvBanZu, R.id.tvPartner, R.id.etOpenBank, R.id.tvGoodsName, R.id.etNorm, R.id.etUnit).map { form.text(it) })
        type(form, R.id.etInvoicePrice, "226")
        // Amount 226 at 13%: net 226 / 1.13 = 200.0 and tax 226 − 200.0 = 26.0.
        assertEquals(listOf("13%", "26.0", "200.0"), listOf(form.text(R.id.tvTariff), form.text(R.id.tvTaxRate), form.text(R.id.tvPrice)))
        click(form, R.id.tvStarTime)
        pickDate(2024, 4, 8)
        pick(form, R.id.tvInvoiceType, 1)
        type(form, R.id.etInvoiceCode, "3300")
        type(form, R.id.etInvoiceCoding, "0002")
        photo(form, R.id.ivImg)
        click(form, R.id.tvSubmit)
        waitFor { form.isFinishing }
        val sent = backend.sent("Finance/inputInvoiceEntering").single()
        // Unlike the output invoice, the partner is sent as v_id and v_name and the team as b_id;
        // the other fields follow the picks and the typed values.
        assertEquals(mapOf("p_id" to "11", "b_id" to "52", "make_time" to "2024-04-08", "invoice_code" to "3300", "invoice_coding" to "0002",
                "invoice_type" to "普通发票", "v_id" to "62", "v_name" to "水泥商", "registration_number" to "G2", "partner_address" to "GA2",
                "partner_tel" to "GP2", "partner_account" to "GB2", "partner_bank_id" to "GN2", "sundry_id" to "水泥", "spec" to "P42.5",
                "unit" to "袋", "quantity" to "1", "unit_price" to "200.0", "money" to "200.0", "tax_rate" to "13", "tax_break" to "26.0",
                "total_price" to "226"), sent.body() - "imgs")
        assertTrue((sent["imgs"] as String).isNotEmpty())
    }

    // #66
    @Test
    fun inputInvoiceStatisticsListAndDetails() {
        // Only project and team lists plus the statistics and details replies are stubbed, so the
        // screens take their invoice types from elsewhere.
        backend.reply("Finance/getProjectList", "1", "ok", projects)
                .reply("Finance/getBanzuList", "1", "ok", teams)
                .reply("Finance/inputInvoiceStatistics", "1", "ok", mapOf("total_value" to "4520", "value_added_tax" to "520",
                        "invoice_list" to listOf(mapOf("id" to 9, "p_name" to "一号楼", "total_price" to "2260", "add_time" to "2024-01-09"),
                                mapOf("id" to 10, "p_name" to "二号楼", "total_price" to "2261", "add_time" to "2024-01-10"))))
                .reply("Finance/getInputInvoiceInfo", "1", "ok", mapOf("id" to 9, "p_name" to "一号楼", "b_name" to "木工班",
                        "make_time" to "2024-01-09", "invoice_code" to "3300", "v_name" to "钢材商", "spec" to "Φ12", "unit" to "吨", "total_price" to "2260"))
        val form = tile(R.id.llInputInvoice, InputInvoiceActivity::class.java)
        val stats = open(form, R.id.tvInputStatistics, InputInvoiceStatisticsActivity::class.java)
        waitFor { stats.text(R.id.tvAllPrice) == "4520" }
        assertEquals("520", stats.text(R.id.tvZZPrice))
        // The first load sends all five filters as empty strings.
        assertEquals(mapOf("star_time" to "", "end_time" to "", "p_id" to "", "b_id" to "", "invoice_type" to ""),
                backend.sent("Finance/inputInvoiceStatistics").single().body())
        pick(stats, R.id.tvProject, 1)
        pick(stats, R.id.tvBanZu, 0)
        pick(stats, R.id.tvInvoiceType, 0)
        pickDates(stats, Triple(2024, 1, 1), Triple(2024, 1, 31))
        click(stats, R.id.rlInquiry)
        waitFor { backend.sent("Finance/inputInvoiceStatistics").size == 2 }
        settle()
        // Project index 1 gives "12", team index 0 gives "51", and invoice type index 0 is sent as
        // its display text.
        assertEquals(mapOf("star_time" to "2024-01-01", "end_time" to "2024-01-31", "p_id" to "12", "b_id" to "51", "invoice_type" to "增值税专用发票"),
                backend.sent("Finance/inputInvoiceStatistics").last().body())
        val list = open(stats, R.id.tvAllPrice, InputInvoiceStatisticsListActivity::class.java)
        val rows = rows(list, R.id.mRecyclerView, 2)
        // In this list each row shows add_time with total_price, not the project name.
        assertEquals(listOf("2024-01-09 2260", "2024-01-10 2261"), rows.map { it.text(R.id.tvTime) + " " + it.text(R.id.tvAmount) })
        rows[0].performClick()
        val details = follow(list, InputInvoiceStatisticDetailsActivity::class.java)
        waitFor { details.text(R.id.tvProject) == "一号楼" }
        // Tapping the first row requests details for id 9.
        assertEquals("9", backend.sent("Finance/getInputInvoiceInfo").single()["id"])
        assertEquals(listOf("木工班", "3300", "钢材商", "Φ12", "吨", "2260"),
                listOf(R.id.tvBanzu, R.id.tvInvoiceCode, R.id.tvName, R.id.tvSpec, R.id.tvUnit, R.id.tvTotalPrice).map { details.text(it) })
    }

    // #67 (issue)
    @Test
    fun receiptIsIssuedFromWorkTab() {
        // apply and content fill the payment-method and cause pickers in reply order.
        backend.reply("Finance/getProjectList", "1", "ok", projects)
                .reply("Finance/getPartnerList", "1", "ok", partners)
                .reply("Finance/apply", "1", "ok", listOf("现金", "转账"))
                .reply("Finance/content", "1", "ok", listOf("材料款", "工程款"))
                .reply("Finance/receiptVoucher", "1", "开具成功")
        val form = tile(R.id.llReceiptRolls, ReceiptRollsActivity::class.java)
        pick(form, R.id.tvProject, 1)
        // Project 12's partner_title, apply and content prefill the payer, method and cause
        // fields.
        assertEquals(listOf("甲建设", "转账", "工程款"), listOf(R.id.tvPaymentUnit, R.id.tvPaymentMethod, R.id.tvCause).map { form.text(it) })
        pick(form, R.id.tvPaymentUnit, 0)
        pick(form, R.id.tvPaymentMethod, 0)
        pick(form, R.id.tvCause, 0)
        click(form, R.id.tvStarTime)
        pickDate(2024, 5, 6)
        type(form, R.id.etAmountX, "1200")
        // The uppercase amount field follows the typed figure: 1200 becomes the whole-yuan form
        // with a final 整.
        assertEquals("壹仟贰佰元整", form.text(R.id.etAmountD))
        photo(form, R.id.ivImg)
        click(form, R.id.tvSubmit)
        waitFor { form.isFinishing }
        assertEquals("开具成功", toast())
        val sent = backend.sent("Finance/receiptVoucher").single()
        // Each earlier pick at index 0 overrides the prefill, so item_unit, payment_term and
        // payment_for hold the first entry of each list.
        assertEquals(mapOf("p_id" to "12", "date_recorded" to "2024-05-06", "item_unit" to "乙公司", "payment_term" to "现金",
                "amount_small" to "1200", "amount_words" to "壹仟贰佰元整", "payment_for" to "材料款"), sent.body() - "imgs")
        assertTrue((sent["imgs"] as String).isNotEmpty())
    }

    // #67 (statistics)
    @Test
    fun receiptStatisticsListAndDetails() {
        // Replies for receipt statistics: a total amount, a two-row list, and the details of row
        // id 4 with a receipt_number.
        backend.reply("Finance/getProjectList", "1", "ok", projects)
                .reply("Finance/receiptStatistics", "1", "ok", mapOf("amount" to "3400.00", "list" to listOf(
                        mapOf("id" to 3, "p_name" to "一号楼", "date_recorded" to "2024-05-06", "amount_small" to "1200"),
                        mapOf("id" to 4, "p_name" to "二号楼", "date_recorded" to "2024-05-07", "amount_small" to "2200"))))
                .reply("Finance/getReceiptInfo", "1", "ok", mapOf("id" to 4, "p_name" to "二号楼", "receipt_number" to "SJ004",
                        "date_recorded" to "2024-05-07", "item_unit" to "乙公司", "payment_term" to "现金", "amount_small" to "2200",
                        "amount_words" to "贰仟贰佰元整", "payment_for" to "材料款", "imgs" to "/r.jpg"))
        val form = tile(R.id.llReceiptRolls, ReceiptRollsActivity::class.java)
        val stats = open(form, R.id.tvReceiptStatistics, ReceiptStatisticsActivity::class.java)
        waitFor { stats.text(R.id.tvAllPrice) == "3400.00" }
        pick(stats, R.id.tvProject, 0)
        pickDates(stats, Triple(2024, 5, 1), Triple(2024, 5, 31))
        click(stats, R.id.rlInquiry)
        waitFor { backend.sent("Finance/receiptStatistics").size == 2 }
        settle()
        // The first request carries empty filters and the query carries project 11 with May's
        // bounds.
        assertEquals(listOf(mapOf("star_time" to "", "end_time" to "", "p_id" to ""),
                mapOf("star_time" to "2024-05-01", "end_time" to "2024-05-31", "p_id" to "11")), backend.sent("Finance/receiptStatistics").map { it.body() })
        val list = open(stats, R.id.tvAllPrice, ReceiptStatisticsListActivity::class.java)
        val rows = rows(list, R.id.mRecyclerView, 2)
        // Rows show p_name in tvType and amount_small in tvMoney.
        assertEquals(listOf("一号楼 1200", "二号楼 2200"), rows.map { it.text(R.id.tvType) + " " + it.text(R.id.tvMoney) })
        rows[1].performClick()
        val details = follow(list, ReceiptStatisticDetailsActivity::class.java)
        // Waiting on the receipt number ensures the details reply has been bound before the other
        // fields are read.
        waitFor { details.text(R.id.tvNumbering) == "SJ004" }
        assertEquals("4", backend.sent("Finance/getReceiptInfo").single()["id"])
        assertEquals(listOf("二号楼", "乙公司", "现金", "贰仟贰佰元整", "材料款"),
                listOf(R.id.tvProject, R.id.tvItemUnit, R.id.tvPaymentTerm, R.id.tvAmountWords, R.id.tvCause).map { details.text(it) })
    }

    /**
     * Nested cost summary shared by both statistics tests: cwzc feeds the expenditure screens,
     * zc_fpfk the tax screen, cwks the unpaid figures, and the top-level sum the profit field.
     */
    private val cwList = mapOf("cwyer" to "10000", "cwadd" to "8200", "sum" to "5200",
            "cwzc" to mapOf("sum" to "3000", "zc_gz" to "1500", "zc_gyfk" to "800", "zc_bxfk" to "400", "zc_jjfk" to "200", "zc_bm" to "100",
                    "zc_fpfk" to mapOf("money" to "0", "total_value" to mapOf("sum" to "2260", "z" to "1130", "p" to "1131"),
                            "total_value1" to mapOf("sum" to "452", "z" to "226", "p" to "227"),
                            "zp" to mapOf("value_added_tax" to mapOf("sum" to "130", "chu" to "104", "jin" to "26")))),
            "cwks" to mapOf("sum" to "900", "zc_gz" to "500", "zc_gyfk" to "300", "zc_bxfk" to "60", "zc_jjfk" to "40", "zc_bm" to "0"))

    /**
     * Two cost rows whose l_code is prefixed by [kind]; ids are 71 and 72 and they point at
     * projects 11 and 12.
     */
    private fun costRows(kind: String) = listOf(
            mapOf("id" to "71", "l_code" to "${kind}1", "name" to "李四", "pid" to "11", "bid" to "51", "amount" to "300"),
            mapOf("id" to "72", "l_code" to "${kind}2", "name" to "王五", "pid" to "12", "bid" to "52", "amount" to "400"))

    // #68 (figures, query, expenditure)
    @Test
    fun financialStatisticsQueryLeadsToExpenditureDetails() {
        backend.reply("cost/cw_list", "1", "ok", cwList)
                .reply("Finance/getProjectList", "1", "ok", projects)
                .reply("cost/getlaowu", "1", "ok", costRows("LW"))
                .reply("Salarys/gzview", "1", "ok", mapOf("name" to "王五", "l_code" to "LW2", "amount" to "400", "static" to 2, "list" to emptyList<Any>()))
        val stats = tile(R.id.llFinancialStatistics, FinancialStatisticsActivity::class.java)
        waitFor { stats.text(R.id.tvFinancialIncome) == "8200" }
        // Invoice figures come from zc_fpfk: total_value z and p give 1130 and 1131, total_value1
        // z and p give 226 and 227; unpaid is cwks.sum and tvYingKui is the top-level sum.
        assertEquals(listOf("10000", "3000", "1130", "1131", "226", "227", "900", "5200"),
                listOf(R.id.tvCwYer, R.id.tvFinancialExpenditure, R.id.tvKzp, R.id.tvKzz, R.id.tvJzz, R.id.tvCzp, R.id.tvFinancialUnpaid, R.id.tvYingKui).map { stats.text(it) })
        // The first load sends uid "5" with start, end and p_id all empty.
        assertEquals(mapOf("uid" to "5", "start" to "", "end" to "", "p_id" to ""), backend.sent("cost/cw_list").single().body())
        val query = open(stats, R.id.rlInquiry, FinancialStatisticsQueryActivity::class.java)
        pick(query, R.id.tvProject, 1)
        pickDates(query, Triple(2024, 1, 1), Triple(2024, 6, 30))
        click(query, R.id.rlInquiry)
        // The query screen reuses cw_list; the wait ends once the reply's top-level sum is shown
        // there.
        waitFor { query.text(R.id.tvYingKui) == "5200" }
        assertEquals(mapOf("uid" to "5", "start" to "2024-01-01", "end" to "2024-06-30", "p_id" to "12"), backend.sent("cost/cw_list").last().body())
        val spending = open(query, R.id.tvFinancialExpenditure, FinancialIncomeExpenditureActivity::class.java)
        // Expenditure figures map cwzc.sum, zc_bm, zc_gz, zc_gyfk, zc_bxfk and zc_jjfk in that
        // order.
        assertEquals(listOf("3000", "100", "1500", "800", "400", "200"),
                listOf(R.id.tvCwzctj, R.id.tvBfz, R.id.tvLwxczc, R.id.tvGysfyzc, R.id.tvBxfyzc, R.id.tvJjfyzc).map { spending.text(it) })
        val wages = open(spending, R.id.tvLwxczc, WagesListActivity::class.java)
        val rows = rows(wages, R.id.mRecyclerView, 2)
        assertEquals("劳务薪酬支出", wages.text(R.id.tvTitle))
        // The wages list carries the query's dates and project forward, with type "1"; the unpaid
        // lists use type "2".
        assertEquals(mapOf("star_time" to "2024-01-01", "end_time" to "2024-06-30", "p_id" to "12", "type" to "1"), backend.sent("cost/getlaowu").single().body())
        assertEquals(listOf("劳务工人名称：李四", "劳务工人名称：王五"), rows.map { it.text(R.id.tvName) })
        rows[1].performClick()
        val details = follow(wages, WagesZcDetailsActivity::class.java)
        waitFor { details.text(R.id.tvName) == "王五" }
        // The second row sends id 72, and a static of 2 shows as the approved status text.
        assertEquals(listOf("72", "审核通过"), listOf(backend.sent("Salarys/gzview").single()["id"], details.text(R.id.tvStatus)))
        val tax = open(spending, R.id.tvTaxExpense, TaxExpenseActivity::class.java)
        // Tax expense reads total_value.sum, total_value1.sum and the three value_added_tax
        // entries from zc_fpfk.
        assertEquals(listOf("2260", "452", "130", "104", "26"),
                listOf(R.id.tvKzfjj, R.id.tvJzfjj, R.id.tvYzzfsjj, R.id.tvKzzfsjj, R.id.tvJzzfsjj).map { tax.text(it) })
    }

    // #68 (unpaid)
    @Test
    fun financialUnpaidListsLeadToTheirDetails() {
        backend.reply("cost/cw_list", "1", "ok", cwList)
                .reply("cost/getgys", "1", "ok", costRows("GY"))
                .reply("cost/getbaoxiao", "1", "ok", costRows("BX"))
                .reply("cost/getjiangjin", "1", "ok", costRows("JJ"))
                .reply("gyfk/jjview", "1", "ok", mapOf("gys_name" to "钢材商", "amount" to "300", "list" to emptyList<Any>()))
                .reply("Claim/cl_view", "1", "ok", mapOf("name" to "李四", "le" to "差旅", "amount" to "300", "list" to emptyList<Any>()))
                .reply("bonus/jjview", "1", "ok", mapOf("name" to "王五", "amount" to "400", "list" to emptyList<Any>()))
        val stats = tile(R.id.llFinancialStatistics, FinancialStatisticsActivity::class.java)
        waitFor { stats.text(R.id.tvFinancialUnpaid) == "900" }
        val unpaid = open(stats, R.id.tvFinancialUnpaid, FinancialUnpaidActivity::class.java)
        // Unpaid figures map cwks sum, zc_gz, zc_gyfk, zc_bxfk and zc_jjfk.
        assertEquals(listOf("900", "500", "300", "60", "40"), listOf(R.id.tvSum, R.id.tvGz, R.id.tvGys, R.id.tvBx, R.id.tvJj).map { unpaid.text(it) })
        val suppliers = open(unpaid, R.id.tvGys, SupplierFyListActivity::class.java)
        rows(suppliers, R.id.mRecyclerView, 2)[0].performClick()
        val supplier = follow(suppliers, SupplierFyWfDetailsActivity::class.java)
        waitFor { supplier.text(R.id.tvSupplier) == "钢材商" }
        // Each list is opened from the same unpaid screen, which stays underneath the detail
        // screens.
        val claims = open(unpaid, R.id.tvBx, ReimbursementListActivity::class.java)
        rows(claims, R.id.mRecyclerView, 2)[0].performClick()
        val claim = follow(claims, ReimbursementWfDetailsActivity::class.java)
        waitFor { claim.text(R.id.tvType) == "报销类型：差旅" }
        val bonuses = open(unpaid, R.id.tvJj, BonusListActivity::class.java)
        rows(bonuses, R.id.mRecyclerView, 2)[0].performClick()
        val bonus = follow(bonuses, BonusWfDetailsActivity::class.java)
        waitFor { bonus.text(R.id.tvAmount) == "本次申请奖金金额：400" }
        assertEquals(listOf("供应商费用未付", "报销费用未付", "奖金费用未付"), listOf(suppliers, claims, bonuses).map { it.text(R.id.tvTitle) })
        // Lists opened from the statistics screen carry no query, so their filters are empty and
        // type is "2".
        assertEquals(List(3) { mapOf("star_time" to "", "end_time" to "", "p_id" to "", "type" to "2") },
                listOf("cost/getgys", "cost/getbaoxiao", "cost/getjiangjin").map { backend.sent(it).single().body() })
        // Every list's first row is tapped, so all three detail requests carry id 71.
        assertEquals(listOf("71", "71", "71"), listOf("gyfk/jjview", "Claim/cl_view", "bonus/jjview").map { backend.sent(it).single()["id"] })
    }

    // #69
    @Test
    fun taxPayableIsQueriedByProjectAndDates() {
        backend.reply("Finance/getProjectList", "1", "ok", projects)
                .reply("Finance/getTheLandTax", "1", "ok", (1..7).associate { "tax$it" to "0.$it" })
                .reply("Finance/getzzs", "1", "ok", mapOf("value_added_tax" to "1300", "total_value" to "800", "money" to "500",
                        "land_tax" to (1..7).associate { "tax$it" to "$it.00" } + ("total" to "28.00")))
        // The tax screen is reached through FinanceActivity instead of a Work tile.
        val payable = finance(R.id.tvPayable, PayableActiviry::class.java)
        waitFor { payable.text(R.id.tvValueAdded) == "1300" && payable.text(R.id.tvTaxRate7) == "0.7" }
        // tvTotal shows the reply's string "28.00" as it arrives.
        assertEquals(listOf("800", "500", "1.00", "7.00", "28.00"),
                listOf(R.id.tvDKValueAdded, R.id.tvYJValueAdded, R.id.tvTax1, R.id.tvTax7, R.id.tvTotal).map { payable.text(it) })
        pick(payable, R.id.tvProject, 1)
        pickDates(payable, Triple(2024, 2, 1), Triple(2024, 2, 29))
        click(payable, R.id.rlInquiry)
        waitFor { backend.sent("Finance/getzzs").size == 2 }
        // The end bound 2024-02-29 is a leap day, and it is sent as picked.
        assertEquals(listOf(mapOf("star_time" to "", "end_time" to "", "p_id" to ""),
                mapOf("star_time" to "2024-02-01", "end_time" to "2024-02-29", "p_id" to "12")), backend.sent("Finance/getzzs").map { it.body() })
    }

    // #70
    @Test
    fun projectLedgerIsBookedAndListed() {
        // getGctime supplies yk, jx and sy invoice amounts as Doubles; getBzmoney's second row
        // also carries sy_invoice and yj_invoice for the details screen.
        backend.reply("Finance/pro", "1", "ok", ledgerProjects)
                .reply("Finance/getGctime", "1", "ok", mapOf("yk_invoice" to 3000.0, "jx_invoice" to 1000.0, "sy_invoice" to 200.0))
                .reply("Finance/addBzmoney", "1", "记账成功")
                .reply("Finance/getBzmoney", "1", "ok", listOf(
                        mapOf("id" to "1", "p_name" to "三号楼", "make_time" to "2024-06-01", "gc_money" to "10000", "money" to "8300", "gl_money" to "500"),
                        mapOf("id" to "2", "p_name" to "四号楼", "make_time" to "2024-06-02", "gc_money" to "5000", "money" to "4100", "gl_money" to "150",
                                "sy_invoice" to "300", "yj_invoice" to "250")))
        val book = finance(R.id.tvPocketBook, PocketBookActiviry::class.java)
        val tj = open(book, R.id.tvTJ, PocketBookTjActiviry::class.java)
        val rows = rows(tj, R.id.mRecyclerView, 2)
        // Listing rows show p_name and money.
        assertEquals(listOf("三号楼 8300", "四号楼 4100"), rows.map { it.text(R.id.tvType) + " " + it.text(R.id.tvMoney) })
        pick(tj, R.id.tvProject, 1)
        click(tj, R.id.tvStarTime)
        pickDate(2024, 6, 2)
        click(tj, R.id.rlInquiry)
        waitFor { backend.sent("Finance/getBzmoney").size == 2 }
        settle()
        // Only the start date is picked, and it is sent as make_time; project index 1 of
        // ledgerProjects gives pid "22".
        assertEquals(listOf(mapOf("make_time" to "", "pid" to ""), mapOf("make_time" to "2024-06-02", "pid" to "22")),
                backend.sent("Finance/getBzmoney").map { it.body() })
        rows(tj, R.id.mRecyclerView, 2)[1].performClick()
        val details = follow(tj, PocketBookDetailsActiviry::class.java)
        // The second row's details map gc_money, gl_money, money, sy_invoice to tvDKYJ and
        // yj_invoice to tvSKYJ.
        assertEquals(listOf("四号楼", "5000", "150", "4100", "300", "250"),
                listOf(R.id.tvProject, R.id.tvGCK, R.id.tvGLF, R.id.tvHJ, R.id.tvDKYJ, R.id.tvSKYJ).map { details.text(it) })
        click(details, R.id.btnBack)
        // Backing out of both screens returns to the booking screen for the entry part of the
        // test.
        click(tj, R.id.btnBack)

        pick(book, R.id.tvProject, 0)
        click(book, R.id.tvStarTime)
        pickDate(2024, 6, 1)
        waitFor { book.text(R.id.tvSKYJ) == "200.0" }
        // getGctime is requested once both project 21 and the date are set, with the date sent as
        // time.
        assertEquals(mapOf("time" to "2024-06-01", "p_id" to "21"), backend.sent("Finance/getGctime").single().body())
        type(book, R.id.etGCK, "10000")
        type(book, R.id.etGZDF, "1000")
        // From these figures, the total is project money minus the GZDF entry, the fee and
        // sy_invoice: 10000 − 1000 − 500 − 200 = 8300.0, with the fee at 5% of 10000.
        assertEquals(listOf("3000.0", "1000.0", "500.0", "8300.0"), listOf(R.id.tvYK, R.id.tvJX, R.id.tvGLF, R.id.tvHJ).map { book.text(it) })
        photo(book, R.id.ivImg)
        click(book, R.id.tvSubmit)
        waitFor { book.isFinishing }
        assertEquals("记账成功", toast())
        val sent = backend.sent("Finance/addBzmoney").single()
        // The body mixes Doubles and Strings (gc_money 10000.0 but yk_invoice "3000.0"), so
        // equality holds only while each value keeps this type; yj_invoice repeats sy_invoice.
        assertEquals(mapOf("p_id" to "21", "make_time" to "2024-06-01", "gc_money" to 10000.0, "yk_invoice" to "3000.0", "jx_invoice" to "1000.0",
                "sy_invoice" to 200.0, "yj_invoice" to "200.0", "gz_money" to 1000.0, "gl_money" to 500.0, "money" to 8300.0), sent.body() - "img")
        assertTrue((sent["img"] as String).isNotEmpty())
    }

    @Test
    fun ledgerTotalTakesTheCommissionOfADatePickedAfterTheAmount() {
        // Only sy_invoice is stubbed, so the total rests on the fee and that value alone.
        backend.reply("Finance/pro", "1", "ok", ledgerProjects)
                .reply("Finance/getGctime", "1", "ok", mapOf("sy_invoice" to 200.0))
        val book = finance(R.id.tvPocketBook, PocketBookActiviry::class.java)
        pick(book, R.id.tvProject, 0)
        type(book, R.id.etGCK, "10000")
        click(book, R.id.tvStarTime)
        pickDate(2024, 6, 1)
        waitFor { book.text(R.id.tvSKYJ) == "200.0" }
        // Typed before the date, the total still takes the later sy_invoice: 10000 − 500 − 200 =
        // 9300.0.
        assertEquals("9300.0", book.text(R.id.tvHJ))
    }

    // #71
    @Test
    fun supervisionAccountReportIsFiledAndListed() {
        // Gzlist returns y_amount as a Double, which the report shows as "20000.0".
        backend.reply("Finance/pro", "1", "ok", ledgerProjects)
                .reply("Finance/getBanzuList", "1", "ok", teams)
                .reply("Finance/Gzlist", "1", "ok", mapOf("y_amount" to 20000.0))
                .reply("Finance/addBzlist", "1", "填报成功")
                .reply("Finance/Bzlist", "1", "ok", listOf(mapOf("name" to "李四", "id_card_code" to "110101", "amount1" to "3000"),
                        mapOf("name" to "王五", "id_card_code" to "110102", "amount1" to "2000")))
        val report = finance(R.id.tvJGPaymentReport, JGPaymentReportActivity::class.java)
        val stats = open(report, R.id.tvTJ, JGPRStatisticsActivity::class.java)
        val rows = rows(stats, R.id.mRecyclerView, 2)
        // Statistics rows show name in tvTime and amount1 in tvAmount.
        assertEquals(listOf("李四 3000", "王五 2000"), rows.map { it.text(R.id.tvTime) + " " + it.text(R.id.tvAmount) })
        pick(stats, R.id.tvProject, 1)
        pick(stats, R.id.tvBanzu, 0)
        click(stats, R.id.tvStarTime)
        pickDate(2024, 5, 1)
        click(stats, R.id.rlInquiry)
        waitFor { backend.sent("Finance/Bzlist").size == 2 }
        settle()
        // A full date is picked, but time is sent as year and month only.
        assertEquals(listOf(mapOf("time" to "", "bid" to "", "pid" to ""), mapOf("time" to "2024-05", "bid" to "51", "pid" to "22")),
                backend.sent("Finance/Bzlist").map { it.body() })
        click(stats, R.id.btnBack)

        pick(report, R.id.tvProject, 0)
        pick(report, R.id.tvBanzu, 1)
        click(report, R.id.tvStarTime)
        pickDate(2024, 6, 1)
        // The wait goes on until four Gzlist requests exist, so last() is the one sent after
        // project, team and month were all set.
        waitFor { backend.sent("Finance/Gzlist").size == 4 }
        settle()
        assertEquals(mapOf("time" to "2024-06", "bid" to "52", "pid" to "21"), backend.sent("Finance/Gzlist").last().body())
        waitFor { report.text(R.id.tvYK) == "20000.0" }
        type(report, R.id.etGCK, "5000")
        // Typed 5000 against y_amount 20000 gives 5000 / 20000 = 25.0%.
        assertEquals("25.0%", report.text(R.id.tvBL))
        click(report, R.id.tvSubmit)
        waitFor { report.isFinishing }
        assertEquals("填报成功", toast())
        // y_amount is echoed as the string "20000.0" while q_amount keeps the typed text "5000".
        assertEquals(mapOf("time" to "2024-06", "bid" to "52", "pid" to "21", "y_amount" to "20000.0", "q_amount" to "5000"),
                backend.sent("Finance/addBzlist").single().body())
    }

    @Test
    fun financeSectionsFollowAuthority() {
        // Each authority value opens its own main screen as role "2" and records whether the two
        // finance sections are visible.
        val shown = listOf("1", "5", "6", "3").map { authority ->
            val main = main("2", authority)
            listOf(R.id.llFinancialRegistration, R.id.llFinancialPayment).map { main.findViewById<View>(it).visibility == View.VISIBLE }
        }
        // Authority 1 shows both, 5 only payment, 6 only registration, and 3 neither.
        assertEquals(listOf(listOf(true, true), listOf(false, true), listOf(true, false), listOf(false, false)), shown)
    }

    @Test
    fun outputInvoiceChecksInOrderAndStaysOpenOnRefusal() {
        backend.reply("Finance/getProjectList", "1", "ok", projects)
                .reply("Finance/invoiceEntering", "0", "发票号码重复")
        val form = tile(R.id.llInvoiceRegistration, InvoiceRegistrationActivity::class.java)
        // Checks run in a fixed order: project, issue date, invoice type, picture; each step fills
        // only the field whose toast just appeared.
        assertEquals(listOf("请选择工程", "请选择开票日期", "请选择发票类型", "请上传图片"), submitToasts(form,
                { pick(form, R.id.tvProject, 0) }, { click(form, R.id.tvStarTime); pickDate(2024, 3, 5) },
                { pick(form, R.id.tvInvoiceType, 1) }, { photo(form, R.id.ivImg) }))
        // No request goes out while any check fails.
        assertTrue(backend.sent("Finance/invoiceEntering").isEmpty())
        click(form, R.id.tvSubmit)
        waitFor { toast() == "发票号码重复" }
        // A reply with code "0" shows the backend's message and leaves the form open.
        assertEquals(false, form.isFinishing)
    }

    @Test
    fun inputInvoiceNeedsProjectForTeamsAndChecksInOrder() {
        backend.reply("Finance/getProjectList", "1", "ok", projects)
                .reply("Finance/getBanzuList", "1", "ok", teams)
        val form = tile(R.id.llInputInvoice, InputInvoiceActivity::class.java)
        // The team picker refuses until a project is chosen and then sends no request.
        click(form, R.id.tvBanZu)
        assertEquals("请先选择工程", toast())
        assertTrue(backend.sent("Finance/getBanzuList").isEmpty())
        // The last step is empty because nothing is filled after the final toast is read.
        assertEquals(listOf("请选择工程", "请选择班组", "请选择开票日期", "请选择发票类型", "请上传图片"), submitToasts(form,
                { pick(form, R.id.tvProject, 0) }, { pick(form, R.id.tvBanZu, 0) },
                { click(form, R.id.tvStarTime); pickDate(2024, 3, 5) }, { pick(form, R.id.tvInvoiceType, 0) }, {}))
        assertTrue(backend.sent("Finance/inputInvoiceEntering").isEmpty())
    }

    @Test
    fun receiptChecksInOrderAndShowsRefusal() {
        backend.reply("Finance/getProjectList", "1", "ok", projects)
                .reply("Finance/getPartnerList", "1", "ok", partners)
                .reply("Finance/apply", "1", "ok", listOf("现金", "转账"))
                .reply("Finance/content", "1", "ok", listOf("材料款", "工程款"))
                .reply("Finance/receiptVoucher", "0", "收据编号已用完")
        val form = tile(R.id.llReceiptRolls, ReceiptRollsActivity::class.java)
        // The receipt checks run in order over project, payer, method, amount and cause; after the
        // last step every checked field is filled, so the next submit is sent.
        assertEquals(listOf("请选择工程", "请输入交款单位", "请输入收款方式", "请输入小写金额", "请输入收据事由"), submitToasts(form,
                { pick(form, R.id.tvProject, 0) }, { pick(form, R.id.tvPaymentUnit, 1) }, { pick(form, R.id.tvPaymentMethod, 1) },
                { type(form, R.id.etAmountX, "50.5") }, { pick(form, R.id.tvCause, 1) }))
        // A fractional amount drops the whole-yuan ending: 50.5 becomes fifty yuan and five jiao
        // in uppercase.
        assertEquals("伍拾元伍角", form.text(R.id.etAmountD))
        click(form, R.id.tvSubmit)
        waitFor { toast() == "收据编号已用完" }
        assertEquals(false, form.isFinishing)
        // The refused request still carried the index-1 picks and the typed amount.
        assertEquals(listOf("丙公司", "转账", "50.5", "工程款"), backend.sent("Finance/receiptVoucher").single().let { sent ->
            listOf("item_unit", "payment_term", "amount_small", "payment_for").map { sent[it] }
        })
    }

    @Test
    fun financialStatisticsShowsRefusalAndEmptyProjectListIsToasted() {
        // cw_list refuses with code "0" and getProjectList returns an empty list.
        backend.reply("cost/cw_list", "0", "无财务权限")
                .reply("Finance/getProjectList", "1", "ok", emptyList<Any>())
        val stats = tile(R.id.llFinancialStatistics, FinancialStatisticsActivity::class.java)
        waitFor { toast() == "无财务权限" }
        val query = open(stats, R.id.rlInquiry, FinancialStatisticsQueryActivity::class.java)
        click(query, R.id.tvProject)
        // An empty project list gives a toast instead of opening a picker.
        waitFor { toast() == "工程列表为空" }
        click(query, R.id.rlInquiry)
        waitFor { backend.sent("cost/cw_list").size == 2 }
        settle()
        waitFor { toast() == "无财务权限" }
        // After a refusal the figure fields stay empty.
        assertEquals("", query.text(R.id.tvCwYer))
    }

    @Test
    fun ledgerNeedsProjectBeforeDateAndQuery() {
        // Only the listing is stubbed, so any getGctime request would go unanswered.
        backend.reply("Finance/getBzmoney", "1", "ok", emptyList<Any>())
        val book = finance(R.id.tvPocketBook, PocketBookActiviry::class.java)
        click(book, R.id.tvStarTime)
        assertEquals("请先选择工程", toast())
        // Picking a date before a project is refused with a toast and sends nothing.
        assertTrue(backend.sent("Finance/getGctime").isEmpty())
        val tj = open(book, R.id.tvTJ, PocketBookTjActiviry::class.java)
        waitFor { backend.sent("Finance/getBzmoney").size == 1 }
        settle()
        click(tj, R.id.rlInquiry)
        assertEquals("请选择工程", toast())
        // A query without a project is refused, so only the initial listing request exists.
        assertEquals(1, backend.sent("Finance/getBzmoney").size)
    }
}
