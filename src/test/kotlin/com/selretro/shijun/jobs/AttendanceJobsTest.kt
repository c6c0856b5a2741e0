/*
 * Drives the attendance screens end to end under Robolectric. Each test queues canned backend
 * replies, logs in, taps through one or more screens, and then checks both what the screens show
 * and the parameters each request carried. The private helpers are shared by all tests. at() sets
 * the device position through JVM system properties, which clearLocation() wipes after every test.
 * start() and page() reach the main screen's fragments, opens() and opensForResult() follow the
 * screen a tap launched, and returns() hands that screen's result back. rows() lays a RecyclerView
 * out so every row can be read. Replies are handled after the tap that asked for them, so most
 * steps wait on a visible change or a sent request before asserting.
 */
package com.selretro.shijun.jobs

import android.app.Activity
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.AppTest
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.activity.ADActivity
import com.selretro.shijun.activity.AttendanceActivity
import com.selretro.shijun.activity.AttendanceRulesActivity
import com.selretro.shijun.activity.AttendanceRulesDetailsActivity
import com.selretro.shijun.activity.AttendanceRulesListActivity
import com.selretro.shijun.activity.AttendanceStatisticsActivity
import com.selretro.shijun.activity.EmployeeStatisticsActivity
import com.selretro.shijun.activity.FaceApplyActivity
import com.selretro.shijun.activity.FaceApplyAnnalActivity
import com.selretro.shijun.activity.FaceApplyAnnalDetailsActivity
import com.selretro.shijun.activity.FaceApprovalActivity
import com.selretro.shijun.activity.FaceApprovalDetailsActivity
import com.selretro.shijun.activity.FieldWorkActivity
import com.selretro.shijun.activity.MainActivity
import com.selretro.shijun.activity.ManageAttendanceActivity
import com.selretro.shijun.activity.OvertimeActivity
import com.selretro.shijun.activity.PersonalAADActivity
import com.selretro.shijun.activity.PositioningActivity
import com.selretro.shijun.activity.ReleaseRecordActivity
import com.selretro.shijun.activity.ReplaceCardActivity
import com.selretro.shijun.activity.ReplaceCardApplyAnnalActivity
import com.selretro.shijun.activity.ReplaceCardApproveActivity
import com.selretro.shijun.activity.ReplaceCardApproveDetailsActivity
import com.selretro.shijun.activity.ReplaceCardDetailsActivity
import com.selretro.shijun.activity.SalaryInquiryActivity
import com.selretro.shijun.activity.SweepYourFaceActivity
import com.selretro.shijun.activity.WorkPlanActivity
import com.selretro.shijun.dialog.AddWorkActivityDialog
import com.selretro.shijun.fragment.PersonalFragment
import com.selretro.shijun.fragment.WorkPlanFragment
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** Jobs #11-#27: work plans, punches, attendance rules, card replacement, face registration and attendance statistics. */
class AttendanceJobsTest : AppTest() {

    /**
     * System properties are global to the JVM, so the six location keys that at() and test #19 set
     * are removed after each test. Without this, a later test that expects no location fix would
     * inherit the previous test's position; the missing-location and rule-form checks depend on
     * starting without a fix.
     */
    @After
    fun clearLocation() = listOf("latitude", "longitude", "address", "province", "city", "district")
            .forEach { System.clearProperty("stubs.location.$it") }

    /** The device's location as the AMap stand-in reports it. */
    private fun at(lat: Double, lng: Double, address: String) {
        // Values are stored as Double.toString text, so at(30.25, 120.15, …) becomes "30.25" and
        // "120.15". Test #19 expects exactly these strings as the lat and lng of the saved rule.
        System.setProperty("stubs.location.latitude", lat.toString())
        System.setProperty("stubs.location.longitude", lng.toString())
        // Only these three keys are set here. Province, city and district stay unset unless a test
        // sets them itself, as #19 does before opening the map picker.
        System.setProperty("stubs.location.address", address)
    }

    /** Main after a login, once its work plan tab has loaded [plan]. */
    private fun start(staffLv: String, wage: String = "1",
                      plan: Map<String, Any?> = mapOf("type" to "1", "users" to "张三", "content" to "砌墙")): MainActivity {
        // Both replies are queued before main() creates the screen, so they are ready when it
        // asks. The plan map becomes the data of the attendance/kaoqin reply; index/shenhe gets an
        // empty map.
        backend.reply("attendance/kaoqin", "1", "ok", plan).reply("index/shenhe", "1", "ok", emptyMap<String, Any>())
        // staffLv is passed through unchanged. Across this class "0" is used for worker flows and
        // "2" for manager flows: the entry-visibility test shows the face-scan entry hidden for
        // "0" and shown for "2".
        val main = main(staffLv, wage = wage)
        // llMain only becomes visible after a successful plan reply; the refused-plan test shows
        // it staying GONE. Every caller of start() therefore begins with the plan fields already
        // filled.
        waitFor { main.page(WorkPlanFragment::class.java).findViewById<View>(R.id.llMain).visibility == View.VISIBLE }
        return main
    }

    /**
     * Searches the activity's fragments plus one level of their child fragments, so a page hosted
     * inside another fragment is still found; deeper nesting is not searched. first() throws
     * NoSuchElementException when no fragment is an instance of cls, and requireView() throws when
     * the match has no view yet.
     */
    private fun MainActivity.page(cls: Class<out Fragment>): View =
            supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                    .first { cls.isInstance(it) }.requireView()

    private fun tap(view: View) {
        view.performClick()
        // performClick runs the listener synchronously, but anything it posts (dialogs, activity
        // starts, handler work) only runs when the main looper is idled. So assertions after tap()
        // see the results of the click.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A missing id makes findViewById return null, and reading .text on it then fails with a
     * NullPointerException. An unexpected layout therefore fails loudly instead of comparing
     * against an empty string.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The View-scoped twin is used for list rows, fragment pages and dialogs, where the same ids
     * repeat and an activity-wide lookup would hit the wrong view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The screen [from] started last, once it is [cls] (replies arrive later than the tap). */
    private fun <T : Activity> opens(from: Activity, cls: Class<T>): T {
        // Peeking leaves the intent queued, so the loop can poll until the requested screen
        // appears. Comparing class names keeps an earlier, unrelated start from matching.
        waitFor { shadowOf(from).peekNextStartedActivity()?.component?.className == cls.name }
        // nextStartedActivity removes the intent from the queue. A later opens() on the same
        // caller therefore sees the next start, as in #21, where ReplaceCardActivity opens first
        // the face screen and then the records list.
        return launch(cls, shadowOf(from).nextStartedActivity)
    }

    private fun <T : Activity> opensForResult(from: Activity, cls: Class<T>): T {
        // Same polling as opens(), but on the for-result queue. Its entries wrap the Intent
        // together with the request code, hence the extra .intent.
        waitFor { shadowOf(from).peekNextStartedActivityForResult()?.intent?.component?.className == cls.name }
        // Consuming the entry here matters: the next opensForResult() on the same caller, such as
        // the view and then the edit in #20, must see the second start and not this one.
        return launch(cls, shadowOf(from).nextStartedActivityForResult.intent)
    }

    /** Hands the result [screen] finished with back to [to]. */
    private fun returns(screen: Activity, to: Activity) {
        // isFinishing turns true once the screen has called finish(), after which the result code
        // and data recorded by its shadow are read.
        waitFor { screen.isFinishing }
        // The request code is found by matching screen.intent against the intents the caller
        // started for result. The code and data are then delivered to the caller's
        // onActivityResult.
        shadowOf(to).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Idling lets the caller's result handling finish, such as the row added in #17 or the
        // list reload in #20, before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The rows a list shows, laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // An exact 1080 by 20000 pixel measure gives the list room for every row these tests use,
        // so layout binds each adapter position. A row beyond that height would have no view
        // holder, and the !! below would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        // Layout must use the same bounds as the measure, otherwise RecyclerView lays out only as
        // many rows as fit and the rest stay unbound.
        list.layout(0, 0, 1080, 20000)
        // Returns one item view per adapter position, in adapter order. adapter!! fails if no
        // adapter is set yet, which is why callers first wait for itemCount to reach the expected
        // size.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Convenience overload for lists that sit directly in an activity's layout.
     */
    private fun rows(activity: Activity, id: Int) = rows(activity.findViewById<RecyclerView>(id))

    /** Sets the time-only picker shown last and confirms. */
    private fun pickTime(hour: Int, minute: Int) {
        // The cast throws ClassCastException if the latest dialog is not a time picker. Call this
        // only straight after the tap that opens one.
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime takes a 24-hour hour and a minute. pickTime(8, 30) in #19 ends up in the
        // request as "08:30", and pickTime(7, 45) in #20 as "07:45".
        dialog.updateTime(hour, minute)
        // Only the positive button delivers the chosen time to the picker's listener; dismissing
        // the dialog would leave the field unset.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks option [index] once the picker the last tap asked for (after its reply, if any) shows. */
    private fun choose(index: Int) {
        // The safe cast turns "no dialog" or "a different kind of dialog" into false, so the loop
        // keeps polling until a list picker is actually showing. Some pickers only appear after
        // their data reply, such as the team list in #16.
        waitFor { (latestDialog() as? AlertDialog)?.isShowing == true }
        // The index is zero-based. choose(1) on the two-project lists picks the second entry, id
        // 2, which is why several requests then carry pid "2".
        pickOption(index)
    }

    /**
     * Builds an {id, title} row used as the reply for both project and team lists. The ids are
     * Ints here, yet the requests send them as text, e.g. project(8, …) goes out as bid "8".
     */
    private fun project(id: Int, title: String) = mapOf("id" to id, "title" to title)
    /**
     * Uses the default time zone and locale, producing e.g. "2024-03-01". #17 compares the
     * published plan's time and kq_time against it.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd").format(Date())

    // #11
    @Test
    fun workPlanShowsTodaysPlanAndPunchOpensItsScreen() {
        // Plan type "2" must read as the field-attendance label. The default "1" and the "3" seen
        // in #17 and #18 map to the other labels, and an unknown "7" is refused in the gate test.
        val main = start("0", plan = mapOf("type" to "2", "users" to "张三，李四", "content" to "搬运钢筋"))
        val plan = main.page(WorkPlanFragment::class.java)
        assertEquals(listOf("外勤考勤", "张三，李四", "搬运钢筋"), listOf(R.id.tvType, R.id.tvName, R.id.tvContent).map { plan.text(it) })
        // The plan query carries id "5", the same value later requests send as user_id and uid, so
        // it identifies the logged-in account.
        assertEquals("5", backend.sent("attendance/kaoqin").single()["id"])
        // With wage "1" the pricing gate passes, and plan type "2" sends the punch button to the
        // field punch screen rather than the normal one.
        tap(plan.findViewById(R.id.tvPunch))
        opens(main, FieldWorkActivity::class.java)
    }

    // #12
    @Test
    fun normalPunchInRangeSendsFaceSlotAndAddress() {
        // The device is at (30.0, 120.0) and the site at (30.0, 120.001). 0.001° of longitude at
        // latitude 30° is about 96 m, inside the 300 m range, so the punch goes through.
        at(30.0, 120.0, "杭州市西湖区文三路1号")
        // Slot flags read "1" as already punched and "0" as open: mor_end "1" shows 已打卡 and
        // mor_start "0" shows 打卡, as the assertion below checks.
        backend.reply("attendance/select", "1", "ok", mapOf("address" to "一号工地", "lat" to 30.0, "lng" to 120.001, "fanwei" to 300,
                "mor_start" to "0", "mor_end" to "1", "after_start" to "0", "after_end" to "0",
                "morning_start_time" to "08:00", "morning_end_time" to "12:00", "afternoon_start_time" to "13:30", "afternoon_end_time" to "17:30"))
                .reply("attendance/inClock", "1", "打卡成功")
        val main = start("0")
        click(main, R.id.ivAttendance)
        val punch = opens(main, AttendanceActivity::class.java)
        // The address label fills in from the location fix. Waiting for it makes sure the punch
        // request below carries the device address.
        waitFor { punch.text(R.id.tvAddressD) == "杭州市西湖区文三路1号" }
        assertEquals(listOf("上班 08:00", "打卡", "下班 12:00", "已打卡", "一号工地"),
                listOf(R.id.tvMorningStartTime, R.id.tvMST, R.id.tvMorningEndTime, R.id.tvMET, R.id.tvAddress).map { punch.text(it) })
        // tvAST is the afternoon start slot. Across #12 to #16 the slots map to order 1 (morning
        // start), 2 (morning end), 3 (afternoon start) and 4 (afternoon end), so this sends order
        // "3".
        click(punch, R.id.tvAST)
        // The punch request is sent only after a face capture, whose image travels as the
        // non-empty "file" field checked below.
        captureFace(punch)
        waitFor { backend.sent("attendance/inClock").isNotEmpty() }
        val sent = backend.sent("attendance/inClock").single()
        // type "1" marks a normal punch; the field punch in #13 sends "2".
        assertEquals(listOf("5", "1", "3", "杭州市西湖区文三路1号"), listOf("user_id", "type", "order", "address").map { sent[it] })
        assertTrue((sent["file"] as String).isNotEmpty())
        // A second attendance/select request after the success toast shows the screen reloading
        // its slots once the punch is accepted.
        waitFor { toast() == "打卡成功" && backend.sent("attendance/select").size == 2 }
    }

    // #13
    @Test
    fun fieldPunchSendsType2WithoutDistanceCheck() {
        at(31.0, 121.0, "上海市外滩")
        // The field reply has no lat, lng or fanwei, and the device sits at (31.0, 121.0), far
        // from any site, yet the punch below is still sent. Field punches skip the distance check.
        backend.reply("attendance/selects", "1", "ok", mapOf("address" to "二号工地", "mor_start" to "1", "mor_end" to "0",
                "after_start" to "0", "after_end" to "0", "morning_start_time" to "08:00", "morning_end_time" to "12:00"))
                .reply("attendance/inClock", "1", "外勤打卡成功")
        val main = start("0")
        click(main, R.id.ivFieldWork)
        val field = opens(main, FieldWorkActivity::class.java)
        waitFor { field.text(R.id.tvMST) == "已打卡" && field.text(R.id.tvAddressD) == "上海市外滩" }
        assertEquals(listOf("打卡", "二号工地"), listOf(R.id.tvMET, R.id.tvAddress1).map { field.text(it) })
        // tvMET is the morning end slot, so the request carries order "2".
        click(field, R.id.tvMET)
        captureFace(field)
        waitFor { backend.sent("attendance/inClock").isNotEmpty() }
        val sent = backend.sent("attendance/inClock").single()
        assertEquals(listOf("5", "2", "2", "上海市外滩"), listOf("user_id", "type", "order", "address").map { sent[it] })
        waitFor { toast() == "外勤打卡成功" }
    }

    // #14
    @Test
    fun overtimePunchSendsOrderAndFace() {
        // start "1" shows the first overtime slot as punched, and end "0" leaves the second open.
        backend.reply("attendance/selectes", "1", "ok", mapOf("start_time" to "18:00", "end_time" to "21:00", "address" to "三号工地", "start" to "1", "end" to "0"))
                .reply("attendance/jiaban", "1", "加班打卡成功")
        val main = start("0")
        click(main, R.id.ivOverTime)
        val overtime = opens(main, OvertimeActivity::class.java)
        waitFor { overtime.text(R.id.tvMET) == "打卡" }
        assertEquals(listOf("上班 18:00", "已打卡", "下班 21:00", "三号工地"),
                listOf(R.id.tvMorningStartTime, R.id.tvMST, R.id.tvMorningEndTime, R.id.tvAddress).map { overtime.text(it) })
        // The overtime end slot sends order "2"; the check below covers only user_id and order,
        // since this request carries no type field.
        click(overtime, R.id.tvMET)
        captureFace(overtime)
        waitFor { backend.sent("attendance/jiaban").isNotEmpty() }
        val sent = backend.sent("attendance/jiaban").single()
        assertEquals(listOf("5", "2"), listOf("user_id", "order").map { sent[it] })
        assertTrue((sent["file"] as String).isNotEmpty())
        waitFor { toast() == "加班打卡成功" }
    }

    // #15
    @Test
    fun faceScanSignInShowsTheRecognisedWorker() {
        // The face-scan kiosk is reached from the personal page with staff level "2"; the
        // entry-visibility test shows it hidden for level "0".
        at(30.0, 120.0, "杭州市滨江区")
        backend.reply("attendance/ip_check", "1", "ok", mapOf("name" to "王五", "user_type" to "木工", "time" to "2024-03-01 08:01"))
        val main = start("2")
        tap(main.page(PersonalFragment::class.java).findViewById(R.id.tvPunch))
        val kiosk = opens(main, SweepYourFaceActivity::class.java)
        click(kiosk, R.id.tvSignIn)
        captureFace(kiosk)
        waitFor { backend.sent("attendance/ip_check").isNotEmpty() }
        val sent = backend.sent("attendance/ip_check").single()
        // The kiosk sends the device address together with the captured face under "img", unlike
        // the punch screens, which use "file".
        assertEquals("杭州市滨江区", sent["address"])
        assertTrue((sent["img"] as String).isNotEmpty())
        // latestDialog() could briefly be some other dialog. Waiting until it also contains
        // tvGongZhong makes sure the recognition result dialog is the one read below.
        waitFor { latestDialog().isShowing && latestDialog().findViewById<TextView>(R.id.tvGongZhong) != null }
        assertEquals(listOf("王五", "木工", "2024-03-01 08:01"),
                listOf(R.id.tvName, R.id.tvGongZhong, R.id.tvTime).map { latestDialog().findViewById<TextView>(it).text.toString() })
    }

    // #16 (nothing starts this screen)
    @Test
    fun managerPunchesForAChosenTeam() {
        // The device is at (30.0, 120.0). Project 1 sits at (10, 10) with a 100 m range, far away;
        // project 2 is 0.0005° of longitude off, about 48 m, inside its 200 m range.
        at(30.0, 120.0, "杭州市上城区")
        loggedIn("2")
        backend.reply("attendance/gl_project", "1", "ok", listOf(
                mapOf("id" to "1", "title" to "一号工地", "lat" to 10.0, "lng" to 10.0, "fanwei" to 100, "address" to "远处",
                        "morning_start_time" to "07:00", "morning_end_time" to "11:00", "afternoon_start_time" to "13:00", "afternoon_end_time" to "17:00"),
                mapOf("id" to "2", "title" to "二号工地", "lat" to 30.0, "lng" to 120.0005, "fanwei" to 200, "address" to "二号工地大门",
                        "morning_start_time" to "08:00", "morning_end_time" to "12:00", "afternoon_start_time" to "13:30", "afternoon_end_time" to "17:30")))
                .reply("attendance/gl_banzu", "1", "ok", listOf(mapOf("id" to 7, "info_title" to "木工班"), mapOf("id" to 8, "info_title" to "钢筋班")))
                .reply("attendance/gl_inClock", "1", "代打卡成功")
        val punch = launch(ManageAttendanceActivity::class.java)
        waitFor { punch.text(R.id.tvAddressD) == "杭州市上城区" }
        // Clicking inside waitFor repeats the tap on every poll until the team button answers with
        // the choose-a-project message.
        waitFor { click(punch, R.id.tvBanZu); toast() == "请选择工程！" } // its listener comes with the project list
        click(punch, R.id.tvProject)
        // Picking the second project fills its times and address. The expected labels mix its
        // morning start (08:00) and afternoon end (17:30), proving the whole schedule came from
        // the chosen row.
        choose(1)
        assertEquals(listOf("二号工地", "上班 08:00", "下班 17:30", "二号工地大门"),
                listOf(R.id.tvProject, R.id.tvMorningStartTime, R.id.tvAfternoonEndTime, R.id.tvAddress).map { punch.text(it) })
        // Punching before a team is chosen is refused with a toast; the gl_inClock request only
        // appears later, after a team is set.
        click(punch, R.id.tvMST)
        assertEquals("请选择班组！", toast())
        click(punch, R.id.tvBanZu)
        choose(1)
        // The team list is requested for the chosen project (pid "2"). choose(1) then picks 钢筋班,
        // id 8, which the punch sends as bid "8".
        assertEquals("2", backend.sent("attendance/gl_banzu").single()["pid"])
        // tvAET is the afternoon end slot, so the request carries type "1" and order "4".
        click(punch, R.id.tvAET)
        captureFace(punch)
        waitFor { backend.sent("attendance/gl_inClock").isNotEmpty() }
        val sent = backend.sent("attendance/gl_inClock").single()
        assertEquals(listOf("5", "2", "8", "1", "4"), listOf("user_id", "pid", "bid", "type", "order").map { sent[it] })
        assertTrue((sent["file"] as String).isNotEmpty())
        waitFor { toast() == "代打卡成功" }
    }

    // #17
    @Test
    fun managerPublishesAPlanForTwoWorkers() {
        // count 2 becomes the "总人数 2 人" header, and the two data rows are the workers the staff
        // picker offers.
        backend.reply("attendance/add_list", "1", "ok", mapOf("count" to 2, "data" to listOf(mapOf("id" to 11, "name" to "王五"), mapOf("id" to 12, "name" to "赵六"))))
                .reply("attendance/add", "1", "发布成功")
        val main = start("2")
        click(main, R.id.llWorkPlan)
        val plan = opens(main, WorkPlanActivity::class.java)
        waitFor { plan.text(R.id.tvAllNumber) == "总人数 2 人" }
        click(plan, R.id.tvAdd)
        // The add form is started for result although its name ends in Dialog, so it is followed
        // with opensForResult() and closed with returns().
        val add = opensForResult(plan, AddWorkActivityDialog::class.java)
        click(add, R.id.tvType)
        // The third type option is overtime: the row shows 加班考勤 and the request sends type "3".
        choose(2)
        // Calendar.MONTH is zero-based, hence the +1. pickDate takes the calendar month, as #18's
        // pickDate(2024, 3, 1) being sent as "2024-03-01" shows.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val date = SimpleDateFormat("yyyy-MM-dd").format(day.time)
        click(add, R.id.tvTimeStart)
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 18, 0)
        click(add, R.id.tvTimeEnd)
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 21, 30)
        click(add, R.id.tvStaffName)
        // Ticking the dialog's single checkBox and confirming selects both workers, as the row's
        // "王五，赵六" and the sent users "11,12" show.
        tap(latestDialog().findViewById<CheckBox>(R.id.checkBox))
        tap(latestDialog().findViewById(R.id.btnStart))
        type(add, R.id.etContent, "浇筑楼板")
        click(add, R.id.btnOk)
        // Returning the form's result adds one row to the plan list before publishing.
        returns(add, plan)
        val row = rows(plan, R.id.rvList).single()
        assertEquals(listOf("加班考勤", "王五，赵六", "$date 18:00", "$date 21:30", "浇筑楼板"),
                listOf(R.id.tvTag, R.id.tvUserName, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_content).map { row.text(it) })
        click(plan, R.id.tvPublish)
        waitFor { toast() == "发布成功" }
        val sent = backend.sent("attendance/add").single()
        // The top-level time is today's date, which the plan screen's time field holds without any
        // input here.
        assertEquals(today(), sent["time"])
        // data is a list with one map per row. users joins worker ids with a plain comma
        // ("11,12"), while sName joins names with the full-width comma used on screen.
        assertEquals(listOf(mapOf("users" to "11,12", "kq_time" to today(), "content" to "浇筑楼板", "type" to "3", "typeName" to "加班考勤",
                "start_time" to "$date 18:00", "sName" to "王五，赵六", "end_time" to "$date 21:30")), sent["data"])
        // After a successful publish the pending rows are cleared, so the list shows nothing.
        assertEquals(0, rows(plan, R.id.rvList).size)
    }

    // #18
    @Test
    fun publishedPlansListAndFilter() {
        // A count of 0 with no data list must still yield a zero header, as the comment below
        // checks.
        backend.reply("attendance/add_list", "1", "ok", mapOf("count" to 0))
                .reply("attendance/gz_list", "1", "ok", listOf(
                        mapOf("type" to "1", "users" to "王五", "content" to "砌墙", "kq_time" to "2024-03-01"),
                        mapOf("type" to "3", "users" to "赵六", "content" to "浇筑", "kq_time" to "2024-03-02", "start_time" to "18:00", "end_time" to "21:00")))
                .reply("project/index", "1", "ok", listOf(project(1, "一号工地"), project(2, "二号工地")))
                .reply("bonus/banzu", "1", "ok", listOf(project(7, "木工班"), project(8, "钢筋班")))
                .reply("attendance/users", "1", "ok", listOf(mapOf("id" to 11, "name" to "王五"), mapOf("id" to 12, "name" to "赵六")))
        loggedIn("2")
        val plan = launch(WorkPlanActivity::class.java)
        // A team without a member list shows no members.
        waitFor { plan.text(R.id.tvAllNumber) == "总人数 0 人" }
        click(plan, R.id.tvReleaseRecord)
        val records = opens(plan, ReleaseRecordActivity::class.java)
        waitFor { records.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount == 2 }
        val shown = rows(records, R.id.rvList)
        // A type "1" record shows its date. A type "3" record shows its start and end times
        // instead.
        assertEquals(listOf("正常考勤", "王五", "2024-03-01"), listOf(R.id.tvState, R.id.tvName, R.id.tvTime).map { shown[0].text(it) })
        assertEquals(listOf("加班考勤", "赵六", "18:00", "21:00"), listOf(R.id.tvState, R.id.tvName, R.id.tvStartTime, R.id.tvEndTime).map { shown[1].text(it) })
        click(records, R.id.tvProject)
        // Second project: pid "2". The team list is then requested with id "2", as the bonus/banzu
        // check at the end shows.
        choose(1)
        click(records, R.id.tvBanzu)
        // First team, id 7: sent as bid "7", and the worker list is requested for bid "7".
        choose(0)
        click(records, R.id.tvUses)
        // Second worker, 赵六, id 12: sent as uid "12".
        choose(1)
        click(records, R.id.tvStarTime)
        pickDate(2024, 3, 1)
        click(records, R.id.tvEndTime)
        pickDate(2024, 3, 31)
        click(records, R.id.tvInquire)
        // The first gz_list request is the unfiltered load; the second, checked below, is the
        // inquiry with every chosen filter.
        waitFor { backend.sent("attendance/gz_list").size == 2 }
        assertEquals(mapOf("id" to "5", "pid" to "2", "bid" to "7", "uid" to "12", "start_time" to "2024-03-01", "end_time" to "2024-03-31"),
                backend.sent("attendance/gz_list")[1].filterKeys { it in setOf("id", "pid", "bid", "uid", "start_time", "end_time") })
        assertEquals("2", backend.sent("bonus/banzu").single()["id"])
        assertEquals("7", backend.sent("attendance/users").single()["bid"])
    }

    // #19
    @Test
    fun managerCreatesAnAttendanceRuleWithAMapPlace() {
        at(30.2, 120.1, "杭州市西湖区")
        backend.reply("project/project_list", "1", "ok", listOf(project(1, "一号工地"), project(2, "二号工地")))
                .reply("project/check", "1", "保存成功")
                .reply("project/check_list", "1", "ok", emptyList<Any>())
        val main = start("2")
        // The rules entry sits on the personal page, which the entry-visibility test shows for
        // both staff levels.
        tap(main.page(PersonalFragment::class.java).findViewById(R.id.tvAttendanceRules))
        val rules = opens(main, AttendanceRulesActivity::class.java)
        waitFor { rules.text(R.id.tvAddressD) == "杭州市西湖区" }
        click(rules, R.id.tvProject)
        choose(1)
        // Each of the four times is set to its hour with 30 minutes, giving 08:30, 12:30, 13:30
        // and 17:30. The afternoon start matches 13:30 because hour 13 was picked, not a default.
        listOf(R.id.tvMST to 8, R.id.tvMET to 12, R.id.tvAST to 13, R.id.tvAET to 17).forEach { (id, hour) ->
            click(rules, id)
            pickTime(hour, 30)
        }
        // etRange becomes the fanwei field, sent as "200".
        type(rules, R.id.etRange, "200")
        // The position moves before the map opens, so the saved lat and lng are 30.25 and 120.15
        // from this fix, not the 30.2 and 120.1 in effect when the screen loaded.
        at(30.25, 120.15, "浙江省杭州市西湖区文三路1号")
        // Setting province, city and district gives the map screen the parts that make up the
        // dash-joined address checked below.
        listOf("province" to "浙江省", "city" to "杭州市", "district" to "西湖区").forEach { (k, v) -> System.setProperty("stubs.location.$k", v) }
        click(rules, R.id.tvAddress)
        val map = opensForResult(rules, PositioningActivity::class.java)
        idleFor(1000)
        // Only the suffix is checked, since the location line may carry more text before the
        // street.
        waitFor { map.text(R.id.tvLocation).endsWith("文三路1号") }
        click(map, R.id.tvSubmit)
        returns(map, rules)
        // The returned place is shown as province, city, district and street joined with "-", and
        // the same string is later sent as the rule's address.
        assertEquals("浙江省-杭州市-西湖区-文三路1号", rules.text(R.id.tvAddressD))
        click(rules, R.id.tvSave)
        waitFor { backend.sent("project/check").isNotEmpty() }
        val sent = backend.sent("project/check").single()
        // Time fields are cut to their first five characters, so "08:30" matches whether or not
        // the screen appends seconds.
        assertEquals(listOf("2", "08:30", "12:30", "13:30", "17:30", "200", "30.25", "120.15", "浙江省-杭州市-西湖区-文三路1号"),
                listOf("id", "morning_start_time", "morning_end_time", "afternoon_start_time", "afternoon_end_time", "fanwei", "lat", "lng", "address")
                        .map { (sent[it] as String).let { v -> if (it.endsWith("time")) v.take(5) else v } })
        assertEquals("5", backend.sent("project/project_list").single()["user_id"])
        // After a successful save the rules screen goes on to the rules list.
        opens(rules, AttendanceRulesListActivity::class.java)
    }

    // #20
    @Test
    fun rulesListViewsAndEditsARule() {
        // Times arrive with seconds ("08:00:00") and are shown unchanged; every field is a string,
        // even lat, lng and fanwei.
        val rule = mapOf("id" to "4", "title" to "二号工地", "fanwei" to "300", "lat" to "30.2", "lng" to "120.1", "address" to "二号工地大门",
                "morning_start_time" to "08:00:00", "morning_end_time" to "12:00:00", "afternoon_start_time" to "13:30:00", "afternoon_end_time" to "17:30:00")
        backend.reply("project/check_list", "1", "ok", listOf(
                mapOf("id" to 3, "title" to "一号工地", "num_sn" to "P001", "create_time" to "2024-03-01"),
                mapOf("id" to 4, "title" to "二号工地", "num_sn" to "P002", "create_time" to "2024-03-02")))
                .reply("project/check_view", "1", "ok", rule)
                .reply("project/edit", "1", "修改成功")
        loggedIn("2")
        val rules = launch(AttendanceRulesActivity::class.java)
        click(rules, R.id.tvList)
        val list = opens(rules, AttendanceRulesListActivity::class.java)
        waitFor { list.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount == 2 }
        val shown = rows(list, R.id.rvList)
        // Each row shows its num_sn code and its title, in reply order.
        assertEquals(listOf("P001", "一号工地", "P002", "二号工地"), shown.flatMap { r -> listOf(r.text(R.id.tvCode), r.text(R.id.tvName)) })
        tap(shown[0].findViewById(R.id.tvDetails))
        val view = opensForResult(list, AttendanceRulesDetailsActivity::class.java)
        // The view screen is filled from the fixed check_view reply, so it shows project 二号工地 even
        // though it was opened for row id 3.
        waitFor { view.text(R.id.tvMST) == "08:00:00" }
        assertEquals(listOf("考勤规则详情", "二号工地", "300", "二号工地大门"), listOf(R.id.tvTitle, R.id.tvProject, R.id.etRange, R.id.tvAddressD).map { view.text(it) })
        // Opened through tvDetails, the screen is read-only: its save button is GONE and the title
        // reads as a details view.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvSave).visibility)
        // The details request carries the first row's id, 3.
        assertEquals("3", backend.sent("project/check_view").single()["id"])
        tap(shown[1].findViewById(R.id.tvBianji))
        val edit = opensForResult(list, AttendanceRulesDetailsActivity::class.java)
        waitFor { edit.text(R.id.tvMST) == "08:00:00" }
        click(edit, R.id.tvMST)
        // Only the morning start changes, to "07:45". The other times go back unchanged as
        // "12:00:00", which is why only morning_start_time is trimmed in the check below.
        pickTime(7, 45)
        type(edit, R.id.etRange, "500")
        click(edit, R.id.tvSave)
        returns(edit, list)
        val sent = backend.sent("project/edit").single()
        // The edit keeps the rule's id "4" and its lat, lng and address, and replaces fanwei with
        // the typed "500".
        assertEquals(listOf("4", "07:45", "12:00:00", "500", "30.2", "120.1", "二号工地大门"),
                listOf("id", "morning_start_time", "morning_end_time", "fanwei", "lat", "lng", "address")
                        .map { (sent[it] as String).let { v -> if (it == "morning_start_time") v.take(5) else v } })
        // A second check_list request shows the list reloading after the edit screen returns its
        // result.
        waitFor { backend.sent("project/check_list").size == 2 }
    }

    // #21
    @Test
    fun workerAppliesForCardReplacementAndRevokesIt() {
        // The check/dates reply's data is a bare string rather than a map.
        backend.reply("check/dates", "1", "ok", "2024-01-01")
                .reply("index/getUser_project", "1", "ok", listOf(project(1, "一号工地"), project(2, "二号工地")))
                .reply("index/getUser_banzu", "1", "ok", listOf(project(7, "木工班"), project(8, "钢筋班")))
                .reply("check/add", "1", "提交成功")
                .reply("check/lists", "1", "ok", listOf(
                        mapOf("id" to "21", "pid" to "二号工地", "bid" to "钢筋班", "gz_time" to "2024-06-03", "add_time" to "2024-06-04", "static" to 1),
                        mapOf("id" to "22", "pid" to "一号工地", "bid" to "木工班", "add_time" to "2024-05-01", "static" to 2)))
                .reply("check/jjview", "1", "ok", mapOf("name" to "张三", "shenhe" to "李经理", "l_code" to "BK001", "pname" to "二号工地",
                        "bname" to "钢筋班", "gz_time" to "2024-06-03", "info" to "忘记打卡", "morning_start_time" to "08:00", "static" to 1, "list" to emptyList<Any>()))
                .reply("check/del", "1", "已撤销")
        val main = start("0")
        click(main, R.id.llReplaceCard)
        val card = opens(main, ReplaceCardActivity::class.java)
        // The dates request is waited for and the screen settled before the form is touched, so
        // its reply has been handled first.
        waitFor { backend.sent("check/dates").isNotEmpty() }
        settle()
        click(card, R.id.tvProject)
        // Second project, id 2. The team list request then carries id "2" and user_id "5", as
        // checked further down.
        choose(1)
        click(card, R.id.tvBanZu)
        choose(1)
        click(card, R.id.tvTime)
        pickDate(2024, 6, 3)
        // With both half-days ticked, the submit goes straight to face capture. The
        // card-replacement checks test shows that ticking only one half asks for confirmation
        // first.
        click(card, R.id.cbMorning)
        click(card, R.id.cbAfternoon)
        type(card, R.id.etInfo, "忘记打卡")
        click(card, R.id.tvSubmit)
        captureFace(card)
        waitFor { backend.sent("check/add").isNotEmpty() }
        val sent = backend.sent("check/add").single()
        assertEquals(listOf("5", "2", "8", "2024-06-03", "1", "1", "忘记打卡"),
                listOf("uid", "pid", "bid", "gz_time", "morning", "afternoon", "info").map { sent[it] })
        assertTrue((sent["img"] as String).isNotEmpty())
        assertEquals(mapOf("user_id" to "5", "id" to "2"), backend.sent("index/getUser_banzu").single().filterKeys { it == "user_id" || it == "id" })
        // After a successful submit the screen opens the records list, with the submit toast still
        // current.
        val records = opens(card, ReplaceCardApplyAnnalActivity::class.java)
        assertEquals("提交成功", toast())
        waitFor { records.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 2 }
        val shown = rows(records, R.id.mRecyclerView)
        // static 1 is shown as pending (审核中) with a revoke button; static 2 is shown as approved.
        assertEquals(listOf("审核中", "撤销", "审核通过"), listOf(shown[0].text(R.id.tvTag), shown[0].text(R.id.btnAgree), shown[1].text(R.id.tvTag)))
        assertEquals("补卡日期：2024-06-03", shown[0].text(R.id.tvStartTime))
        assertEquals(View.GONE, shown[0].findViewById<View>(R.id.tvEndTime).visibility)
        // The first list load sends an empty status, meaning no filter; the second tab later sends
        // "1".
        assertEquals("", backend.sent("check/lists").single()["status"])
        tap(shown[0].findViewById(R.id.tlItem))
        val details = opensForResult(records, ReplaceCardDetailsActivity::class.java)
        waitFor { details.text(R.id.tvButton) == "撤销" }
        // The waiting line combines the reply's shenhe name into "等待李经理审批"; the other lines add
        // their labels in front of the reply values.
        assertEquals(listOf("等待李经理审批", "补卡日期：2024-06-03", "申请事由：忘记打卡", "上午上班补卡：08:00"),
                listOf(R.id.tvStatus, R.id.tvTime, R.id.tvCause, R.id.tvMST).map { details.text(it) })
        assertEquals(mapOf("id" to "21", "user_id" to "5"), backend.sent("check/jjview").single().filterKeys { it == "id" || it == "user_id" })
        click(details, R.id.tvButton)
        // Revoking sends check/del for id 21 and returns to the list. Since check/lists[1] below
        // is the tab query, the revoke drops the row without requesting the list again.
        returns(details, records)
        waitFor { records.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 1 }
        assertEquals("21", backend.sent("check/del").single()["id"])
        // Selecting the second tab re-queries the list with status "1".
        records.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)!!.select()
        waitFor { backend.sent("check/lists").size == 2 }
        assertEquals("1", backend.sent("check/lists")[1]["status"])
    }

    // #22
    @Test
    fun managerApprovesAndRefusesCardReplacements() {
        // Each row has both an id and a flow_id. Agree and refuse send the flow_id (131, 132), not
        // the id.
        backend.reply("check/listes", "1", "ok", listOf(
                mapOf("id" to "31", "flow_id" to "131", "name" to "王五", "pid" to "一号工地", "bid" to "木工班", "gz_time" to "2024-06-02", "static" to 1),
                mapOf("id" to "32", "flow_id" to "132", "name" to "赵六", "pid" to "二号工地", "bid" to "钢筋班", "static" to 1)))
                .reply("check/su", "1", "ok").reply("check/nos", "1", "ok")
                .reply("check/jjview", "1", "ok", mapOf("l_code" to "BK002", "pname" to "二号工地", "bname" to "钢筋班", "gz_time" to "2024-06-03",
                        "info" to "漏打卡", "static" to 1, "list" to emptyList<Any>()))
                .reply("bonus/project_list", "1", "ok", listOf(project(1, "一号工地"), project(2, "二号工地")))
        val main = start("2")
        click(main, R.id.llReplaceCardApprove)
        val approve = opens(main, ReplaceCardApproveActivity::class.java)
        waitFor { approve.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 2 }
        val shown = rows(approve, R.id.mRecyclerView)
        assertEquals(listOf("劳务工人名称：王五", "劳务工人名称：赵六"), shown.map { it.text(R.id.tvUserName) })
        assertEquals("补卡日期：2024-06-02", shown[0].text(R.id.tvStartTime))
        assertEquals(View.GONE, shown[0].findViewById<View>(R.id.tvEndTime).visibility)
        // Agreeing from the row sends check/su for flow_id 131 and removes that row, leaving one.
        tap(shown[0].findViewById(R.id.btnAgree))
        waitFor { approve.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 1 }
        assertEquals(mapOf("user_id" to "5", "id" to "131"), backend.sent("check/su").single().filterKeys { it == "id" || it == "user_id" })
        tap(rows(approve, R.id.mRecyclerView)[0].findViewById(R.id.tlItem))
        val details = opensForResult(approve, ReplaceCardApproveDetailsActivity::class.java)
        waitFor { details.text(R.id.tvButton1) == "拒绝" }
        assertEquals(listOf("审核状态：待审核", "补卡日期：2024-06-03", "备注：漏打卡"), listOf(R.id.tvStatus, R.id.tvTime, R.id.tvCause).map { details.text(it) })
        // Refusing from the details screen sends check/nos for flow_id 132; after returning, the
        // list is empty.
        click(details, R.id.tvButton1)
        returns(details, approve)
        waitFor { approve.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 0 }
        assertEquals("132", backend.sent("check/nos").single()["id"])
        // The team filter needs a project first and says so in a toast.
        click(approve, R.id.tvBanzu)
        assertEquals("请选择工程名称", toast())
        click(approve, R.id.tvProject)
        choose(0)
        type(approve, R.id.etSearch, "赵")
        click(approve, R.id.tvSearch)
        waitFor { backend.sent("check/listes").any { it["name"] == "赵" } }
        // Filters left unset go out as empty strings, while the chosen first project is sent as
        // pid "1" and the search text as name.
        assertEquals(mapOf("uid" to "5", "status" to "", "pid" to "1", "bid" to "", "name" to "赵", "start" to "", "end" to ""),
                backend.sent("check/listes").first { it["name"] == "赵" }.filterKeys { it in setOf("uid", "status", "pid", "bid", "name", "start", "end") })
    }

    // #23
    @Test
    fun workerAppliesForFaceRegistrationAndRevokesIt() {
        backend.reply("index/getUser_project", "1", "ok", listOf(project(1, "一号工地"), project(2, "二号工地")))
                .reply("index/getUser_banzu", "1", "ok", listOf(project(7, "木工班"), project(8, "钢筋班")))
                .reply("face/add", "1", "申请成功")
                .reply("face/lists", "1", "ok", listOf(
                        mapOf("id" to "41", "pid" to "一号工地", "bid" to "木工班", "add_time" to "2024-06-04", "static" to 1),
                        mapOf("id" to "42", "pid" to "二号工地", "bid" to "钢筋班", "add_time" to "2024-05-04", "static" to 3)))
                .reply("face/jjview", "1", "ok", mapOf("name" to "张三", "shenhe" to "李经理", "l_code" to "RL001", "pname" to "一号工地",
                        "bname" to "木工班", "static" to 1, "list" to emptyList<Any>()))
                .reply("face/del", "1", "已撤销")
        val main = start("0")
        click(main, R.id.llFaceApply)
        val apply = opens(main, FaceApplyActivity::class.java)
        click(apply, R.id.tvProject)
        choose(0)
        click(apply, R.id.tvBanZu)
        // First project and first team: pid "1", bid "7".
        choose(0)
        click(apply, R.id.tvSubmit)
        captureFace(apply)
        waitFor { backend.sent("face/add").isNotEmpty() }
        val sent = backend.sent("face/add").single()
        assertEquals(listOf("5", "1", "7"), listOf("uid", "pid", "bid").map { sent[it] })
        assertTrue((sent["img"] as String).isNotEmpty())
        // The same captured image is sent under both img and face_img.
        assertEquals(sent["img"], sent["face_img"])
        val records = opens(apply, FaceApplyAnnalActivity::class.java)
        assertEquals("申请成功", toast())
        waitFor { records.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 2 }
        val shown = rows(records, R.id.mRecyclerView)
        // static 1 is shown as pending and static 3 as rejected.
        assertEquals(listOf("审核中", "已驳回"), shown.map { it.text(R.id.tvStatus) })
        // The face list filters with the key static, where the card list uses status; both are
        // empty on the first load.
        assertEquals("", backend.sent("face/lists").single()["static"])
        tap(shown[0].findViewById(R.id.tlItem))
        val details = opensForResult(records, FaceApplyAnnalDetailsActivity::class.java)
        waitFor { details.text(R.id.tvButton) == "撤销" }
        assertEquals(listOf("张三", "等待李经理审批", "审核编码：RL001", "所在工程：一号工地", "所在班组：木工班"),
                listOf(R.id.tvName, R.id.tvStatus, R.id.tvCode, R.id.tvProject, R.id.tvBanZu).map { details.text(it) })
        click(details, R.id.tvButton)
        returns(details, records)
        waitFor { records.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 1 }
        // Revoking sends face/del for the first row's id, 41, and the list drops to one row.
        assertEquals("41", backend.sent("face/del").single()["id"])
    }

    // #24
    @Test
    fun managerApprovesAndRefusesFaceRegistrations() {
        // Unlike the card approvals' bare list, this reply is a map with a money total and the
        // rows under list; static values are strings here.
        backend.reply("face/listes", "1", "ok", mapOf("money" to "0.00", "list" to listOf(
                mapOf("id" to "51", "flow_id" to "151", "name" to "王五", "pid" to "一号工地", "bid" to "木工班", "static" to "1"),
                mapOf("id" to "52", "flow_id" to "152", "name" to "赵六", "pid" to "二号工地", "bid" to "钢筋班", "static" to "1"))))
                .reply("face/su", "1", "ok").reply("face/no", "1", "ok")
                .reply("face/jjview", "1", "ok", mapOf("name" to "王五", "l_code" to "RL002", "pname" to "一号工地", "bname" to "木工班",
                        "add_time" to "2024-06-04", "static" to 1, "list" to emptyList<Any>()))
        val main = start("2")
        click(main, R.id.llFaceApproval)
        val approval = opens(main, FaceApprovalActivity::class.java)
        waitFor { approval.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 2 }
        assertEquals(listOf("脸部采集审批", "合计：0.00"), listOf(approval.text(R.id.tvTitle), approval.text(R.id.tvPrice)))
        val shown = rows(approval, R.id.mRecyclerView)
        assertEquals(listOf("劳务工人名称：王五", "劳务工人名称：赵六"), shown.map { it.text(R.id.tvProjectName) })
        assertEquals("", backend.sent("face/listes").single()["static"])
        // tvNum on the second row refuses it, sending face/no for flow_id 152 with user_id "5".
        tap(shown[1].findViewById(R.id.tvNum))
        waitFor { approval.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 1 }
        assertEquals(mapOf("user_id" to "5", "id" to "152"), backend.sent("face/no").single().filterKeys { it == "id" || it == "user_id" })
        tap(rows(approval, R.id.mRecyclerView)[0].findViewById(R.id.tlItem))
        val details = opensForResult(approval, FaceApprovalDetailsActivity::class.java)
        waitFor { details.text(R.id.tvButton) == "同意" }
        assertEquals(listOf("待审核", "RL002", "王五", "一号工地"), listOf(R.id.tvStatus, R.id.tvCode, R.id.tvName, R.id.tvProject).map { details.text(it) })
        click(details, R.id.tvButton)
        returns(details, approval)
        waitFor { approval.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 0 }
        // Agreeing on the details screen sends face/su for the remaining row's flow_id, 151.
        assertEquals("151", backend.sent("face/su").single()["id"])
    }

    /**
     * Builds a statistics block whose num ("2") and price ("300") are fixed whatever the rows are.
     * gz has one row yet still reports num "2", which #26 shows as "汇总：2 天".
     */
    private fun statistics(vararg rows: Pair<String, String>) = mapOf("num" to "2", "price" to "300",
            "data" to rows.map { (id, name) -> mapOf("id" to id, "name" to name, "time" to "1", "day_price" to "150") })

    /**
     * Each block feeds one figure on the statistics screens: zgz 10000 is the total wage, and kq
     * 22, wq 3, jb 12, qj 2, cd 4 and zt 1 become attendance days, field days, overtime hours,
     * leave days, late count and early-leave count.
     */
    private val recordsReply = mapOf("zgz" to "10000", "gz_jr" to "8000", "jj_gz" to "500", "fk_gz" to "100", "yf_gz" to "6000", "sy_gz" to "4000",
            "gz" to statistics("11" to "王五"), "kq" to mapOf("num" to "22"), "wq" to mapOf("num" to "3"), "jb" to mapOf("num" to "12"),
            "qj" to statistics("11" to "王五", "12" to "赵六"), "cd" to mapOf("num" to "4"), "zt" to mapOf("num" to "1"))

    // #25
    @Test
    fun companyStatisticsDrillDownToAWorkersDays() {
        backend.reply("attendance/records", "1", "ok", recordsReply)
                .reply("attendance/rec", "1", "ok", mapOf("num" to "1", "price" to "1", "data" to listOf(
                        mapOf("gz_time" to "2024-03-04", "time" to "4", "day_price" to "50"), mapOf("gz_time" to "2024-03-05", "time" to "4", "day_price" to "50"))))
        val main = start("2")
        click(main, R.id.llAS)
        val stats = opens(main, ADActivity::class.java)
        waitFor { stats.text(R.id.tvTotalWages) == "10000 元" }
        // The labels follow the order of recordsReply's keys after zgz, each with its unit: gz_jr,
        // jj_gz, fk_gz, yf_gz and sy_gz in 元, then the counts.
        assertEquals(listOf("8000 元", "500 元", "100 元", "6000 元", "4000 元", "22 工日", "3 天", "12 小时", "2 天", "4 次", "1 次"),
                listOf(R.id.tvPriceWage, R.id.tvBonusAmount, R.id.tvPenalty, R.id.tvPayAmount, R.id.tvBalance, R.id.tvAttendanceDays,
                        R.id.tvOutAttendance, R.id.tvOvertimeAttendance, R.id.tvLeaveDays, R.id.tvNumberOfLate, R.id.tvLeaveEarly).map { stats.text(it) })
        // With no filters chosen, the first records request sends empty strings for project, team,
        // worker and dates.
        assertEquals(mapOf("id" to "5", "pid" to "", "bid" to "", "user_id" to "", "start" to "", "end" to ""),
                backend.sent("attendance/records").single().filterKeys { it in setOf("id", "pid", "bid", "user_id", "start", "end") })
        click(stats, R.id.llLeaveDays)
        val leave = opens(stats, AttendanceStatisticsActivity::class.java)
        // The leave drill-down shows qj's num 2 as a duration total and its price 300 as a count,
        // with leave-specific labels.
        assertEquals(listOf("汇总：2 时长", "次数：300", "请假时长"), listOf(R.id.tvAllNum, R.id.tvAllPrice, R.id.tvNum).map { leave.text(it) })
        val shown = rows(leave, R.id.rvList)
        assertEquals(listOf("王五", "赵六"), shown.map { it.text(R.id.tvName) })
        // Tapping the second row opens 赵六's days. The request carries his id 12 and type "4" for
        // the leave figure.
        tap(shown[1])
        val person = opens(leave, PersonalAADActivity::class.java)
        waitFor { person.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount == 2 }
        assertEquals("赵六考勤明细", person.text(R.id.tvTitle))
        // Each rec data row becomes one day in the worker's list, keyed by gz_time.
        assertEquals(listOf("2024-03-04", "2024-03-05"), rows(person, R.id.rvList).map { it.text(R.id.tvTime) })
        assertEquals(mapOf("id" to "12", "type" to "4", "pid" to "", "bid" to "", "start" to "", "end" to ""),
                backend.sent("attendance/rec").single().filterKeys { it in setOf("id", "type", "pid", "bid", "start", "end") })
    }

    // #26
    @Test
    fun perWorkerInquiryQueriesTheChosenWorker() {
        backend.reply("attendance/records", "1", "ok", recordsReply)
                .reply("project/index", "1", "ok", listOf(project(1, "一号工地"), project(2, "二号工地")))
                .reply("bonus/banzu", "1", "ok", listOf(project(7, "木工班"), project(8, "钢筋班")))
                .reply("user/member", "1", "ok", listOf(mapOf("id" to 11, "name" to "王五"), mapOf("id" to 12, "name" to "赵六")))
        loggedIn("2")
        val stats = launch(ADActivity::class.java)
        click(stats, R.id.tvInquiry)
        val inquiry = opens(stats, SalaryInquiryActivity::class.java)
        click(inquiry, R.id.tvName)
        // The worker picker first needs a project, and after that a team; each missing step
        // answers with its own toast.
        assertEquals("请选择工程名称", toast())
        click(inquiry, R.id.tvProject)
        choose(0)
        click(inquiry, R.id.tvName)
        assertEquals("请选择班组", toast())
        click(inquiry, R.id.tvBanzu)
        // Second team, id 8: the member list is requested with pid "1" and bid "8".
        choose(1)
        click(inquiry, R.id.tvName)
        // First member, 王五, id 11, sent as user_id "11".
        choose(0)
        click(inquiry, R.id.tvStarTime)
        pickDate(2024, 3, 1)
        click(inquiry, R.id.tvEndTime)
        pickDate(2024, 3, 31)
        click(inquiry, R.id.rlInquiry)
        // Here the wage line shows gz's price of 300 from statistics(), not gz_jr's 8000 that
        // ADActivity shows in #25.
        waitFor { inquiry.text(R.id.tvPriceWage) == "300 元" }
        assertEquals(listOf("22 工日", "2 天", "4 次"), listOf(R.id.tvAttendanceDays, R.id.tvLeaveDays, R.id.tvNumberOfLate).map { inquiry.text(it) })
        assertEquals(mapOf("pid" to "1", "bid" to "8", "id" to "5"), backend.sent("user/member").single().filterKeys { it in setOf("pid", "bid", "id") })
        assertEquals(mapOf("id" to "5", "pid" to "1", "bid" to "8", "user_id" to "11", "start" to "2024-03-01", "end" to "2024-03-31"),
                backend.sent("attendance/records")[1].filterKeys { it in setOf("id", "pid", "bid", "user_id", "start", "end") })
        click(inquiry, R.id.llPriceWage)
        val wages = opens(inquiry, AttendanceStatisticsActivity::class.java)
        // The wage drill-down reads the gz block: num 2 and price 300 under wage labels, with its
        // single row.
        assertEquals(listOf("汇总：2 天", "金额：300"), listOf(wages.text(R.id.tvAllNum), wages.text(R.id.tvAllPrice)))
        assertEquals(listOf("王五"), rows(wages, R.id.rvList).map { it.text(R.id.tvName) })
    }

    // #27
    @Test
    fun workforceDailyStatisticsListNamesPerCount() {
        // Builds a count block whose num is the number of names; each row gets a 1-based id and a
        // work_num G001, G002, and so on, so count() gives num "0" and no rows.
        fun count(vararg names: String) = mapOf("num" to names.size.toString(),
                "data" to names.mapIndexed { i, n -> mapOf("id" to "${i + 1}", "name" to n, "work_num" to "G00${i + 1}", "type_name" to "木工") })
        backend.reply("attendance/work_list", "1", "ok", mapOf("jr_num" to "30", "zong" to "35", "gz" to count("王五", "赵六", "孙七"),
                "qj" to count("王五", "赵六"), "kg" to count(), "zckq" to count("孙七"), "cdkq" to count(), "ztkq" to count(),
                "wckq" to count(), "lsg" to count(), "xb" to count()))
                .reply("project/index", "1", "ok", listOf(project(1, "一号工地"), project(2, "二号工地")))
                .reply("bonus/banzu", "1", "ok", listOf(project(7, "木工班"), project(8, "钢筋班")))
        val main = start("2")
        click(main, R.id.llEmployeeData)
        val daily = opens(main, EmployeeStatisticsActivity::class.java)
        // jr_num 30 is the day's total and zong 35 the staff total. The counts below come from the
        // gz, qj, kg and zckq blocks: 3, 2, 0 and 1.
        waitFor { daily.text(R.id.tvAllPeople) == "30人" }
        assertEquals(listOf("35人", "3人", "2人", "0人", "1人"),
                listOf(R.id.tvStaffNum, R.id.tvWorkNum, R.id.tvTakeLeaveNum, R.id.tvAbsenteeismNum, R.id.tvZAttendance).map { daily.text(it) })
        click(daily, R.id.tvTakeLeaveNum)
        val dialog = latestDialog()
        assertEquals("请假考勤", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Each dialog row joins its 1-based number, work number and name, e.g. "1 G001 王五".
        assertEquals(listOf("1 G001 王五", "2 G002 赵六"), rows(dialog.findViewById<RecyclerView>(R.id.mRecyclerView))
                .map { r -> listOf(R.id.tvNum, R.id.tvWorkNum, R.id.tvName).joinToString(" ") { r.text(it) } })
        tap(dialog.findViewById(R.id.tvCancel))
        click(daily, R.id.tvProject)
        choose(1)
        click(daily, R.id.tvBanzu)
        choose(0)
        click(daily, R.id.rlInquiry)
        waitFor { backend.sent("attendance/work_list").size == 2 }
        // Second project and first team: pid "2", bid "7".
        assertEquals(mapOf("id" to "5", "pid" to "2", "bid" to "7"), backend.sent("attendance/work_list")[1].filterKeys { it in setOf("id", "pid", "bid") })
    }

    // Rules: the wage-pricing gate on a worker's punch entries, and the plan type
    @Test
    fun unpricedWorkerIsSentToPricingAndUnknownPlanTypeIsRefused() {
        // wage "0" marks a worker with no wage pricing, and plan type "7" matches none of the
        // known types.
        val main = start("0", wage = "0", plan = mapOf("type" to "7", "users" to "张三", "content" to "清理"))
        // Each of the four punch and card entries is stopped by the same pricing dialog, which is
        // dismissed before the next tap.
        for (tile in listOf(R.id.ivAttendance, R.id.ivFieldWork, R.id.ivOverTime, R.id.llReplaceCard)) {
            click(main, tile)
            assertEquals("您还未申请劳务薪酬定价！", latestDialog().findViewById<TextView>(R.id.description).text.toString())
            latestDialog().dismiss()
        }
        val plan = main.page(WorkPlanFragment::class.java)
        tap(plan.findViewById(R.id.tvPunch))
        // The plan's punch button shows a different pricing message, and the check below confirms
        // it started no screen.
        assertEquals("您还未申请工种定价！", latestDialog().findViewById<TextView>(R.id.description).text.toString())
        latestDialog().dismiss()
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        // The stored wage is changed without relaunching. The next tap passes the gate, so the
        // value is read at tap time.
        SharedPreferencesManager.putString("wage", "1")
        tap(plan.findViewById(R.id.tvPunch))
        // Past the gate, the unknown plan type is refused with a toast and still starts nothing.
        assertEquals("考勤类型错误！", toast())
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
    }

    // Rules: a refused work plan query hides the plan and shows the server's message
    @Test
    fun refusedWorkPlanQueryShowsItsMessage() {
        backend.reply("attendance/kaoqin", "0", "今日无工作计划")
        // main() is used instead of start(), because start() waits for llMain to become visible,
        // which a refused plan never does.
        val main = main("0")
        waitFor { toast() == "今日无工作计划" }
        assertEquals(View.GONE, main.page(WorkPlanFragment::class.java).findViewById<View>(R.id.llMain).visibility)
    }

    // Rules: the normal punch's distance check, an already punched slot and a face timeout
    @Test
    fun normalPunchRefusesFarAwayPunchedSlotsAndFaceTimeouts() {
        at(30.0, 120.0, "杭州市西湖区")
        // The site is 0.01° of longitude from the device at latitude 30°, about 964 m, with fanwei
        // 500. Only mor_start is already punched.
        backend.reply("attendance/select", "1", "ok", mapOf("address" to "一号工地", "lat" to 30.0, "lng" to 120.01, "fanwei" to 500,
                "mor_start" to "1", "mor_end" to "0", "after_start" to "0", "after_end" to "0"))
        loggedIn("0")
        val punch = launch(AttendanceActivity::class.java)
        waitFor { punch.text(R.id.tvMST) == "已打卡" && punch.text(R.id.tvAddressD) == "杭州市西湖区" }
        // Tapping a punched slot only toasts 已打卡 and opens no face capture.
        click(punch, R.id.tvMST)
        assertEquals("已打卡", toast())
        click(punch, R.id.tvMET)
        captureFace(punch)
        waitFor { toast()?.startsWith("距离打卡范围") == true }
        // The number between the prefix and "m" is expected in 460..470. That matches 964 − 500 ≈
        // 464, i.e. the distance beyond the range, rather than the full ~964 m.
        assertTrue(toast()!!.removePrefix("距离打卡范围").removeSuffix("m").toFloat() in 460f..470f)
        click(punch, R.id.tvAST)
        // A failed capture ends with the timeout toast. After idling, no inClock request exists,
        // so neither the far punch nor the timed-out one was sent.
        captureFace(punch, success = false)
        assertEquals("人脸采集超时", toast())
        idleFor(500)
        assertEquals(0, backend.sent("attendance/inClock").size)
    }

    // Rules: no location fix and no work arrangement
    @Test
    fun punchScreensReportMissingLocationAndSchedule() {
        // No at() call and no attendance/select reply are set up here, so the punch screen has
        // neither a location fix nor a schedule.
        loggedIn("2")
        val punch = launch(AttendanceActivity::class.java)
        // The screen must show 无工作安排 and hide llMain. The first condition only waits for some
        // toast to appear and does not check its text.
        waitFor { toast() != null && punch.text(R.id.tvAddressD) == "无工作安排" }
        assertEquals(View.GONE, punch.findViewById<View>(R.id.llMain).visibility)
        // A field reply with every slot open is queued so the field screen loads normally; the
        // check is that it reports the missing fix.
        backend.reply("attendance/selects", "1", "ok", mapOf("mor_start" to "0", "mor_end" to "0", "after_start" to "0", "after_end" to "0"))
        val field = launch(FieldWorkActivity::class.java)
        waitFor { field.text(R.id.tvAddressD) == "定位失败" }
        // The kiosk with no fix shows 获取失败.
        launch(SweepYourFaceActivity::class.java)
        waitFor { toast() == "获取失败" }
    }

    // Rules: the face-scan entry shows for staff only; attendance rules for everyone
    @Test
    fun punchEntryShowsForStaffAndRulesEntryForAll() {
        val worker = start("0").page(PersonalFragment::class.java)
        // A worker (level "0") gets the attendance-rules entry but not the face-scan entry.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.tvPunch, R.id.tvAttendanceRules).map { worker.findViewById<View>(it).visibility })
        val staff = start("2").page(PersonalFragment::class.java)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.tvPunch, R.id.tvAttendanceRules).map { staff.findViewById<View>(it).visibility })
    }

    // Rules: the work plan form's checks, in order
    @Test
    fun workPlanFormChecksItsFieldsInOrder() {
        backend.reply("attendance/add_list", "1", "ok", mapOf("count" to 1, "data" to listOf(mapOf("id" to 11, "name" to "王五"))))
        loggedIn("2")
        val plan = launch(WorkPlanActivity::class.java)
        waitFor { plan.text(R.id.tvAllNumber) == "总人数 1 人" }
        click(plan, R.id.tvPublish)
        assertEquals("请添加工作安排", toast())
        // Typing an empty string clears the date. Publishing still has no rows, yet now reports
        // the missing date, so the date check runs before the rows check.
        type(plan, R.id.tvTime, "")
        click(plan, R.id.tvPublish)
        assertEquals("请选择工作时间", toast())
        click(plan, R.id.tvAdd)
        val add = opensForResult(plan, AddWorkActivityDialog::class.java)
        val checks = mutableListOf<String?>()
        click(add, R.id.btnOk); checks += toast()
        click(add, R.id.tvType); choose(2)
        click(add, R.id.btnOk); checks += toast()
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        click(add, R.id.tvTimeStart); pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 18, 0)
        click(add, R.id.btnOk); checks += toast()
        // Switching back to the first type makes the next complaint the missing worker, not the
        // end time; the end time is required only for the overtime type.
        click(add, R.id.tvType); choose(0)
        click(add, R.id.btnOk); checks += toast()
        click(add, R.id.tvStaffName)
        tap(latestDialog().findViewById<CheckBox>(R.id.checkBox))
        tap(latestDialog().findViewById(R.id.btnStart))
        click(add, R.id.btnOk); checks += toast()
        // Each entry is the toast from one press of btnOk, in the order the form checks its
        // fields: type, start, end, worker, content.
        assertEquals(listOf("请选择考勤类型", "请选择开始时间", "请选择结束时间", "请选择劳务工人", "请输入工作任务"), checks)
        assertEquals(0, backend.sent("attendance/add").size)
    }

    // Rules: the attendance rule form's checks, in order
    @Test
    fun attendanceRuleChecksItsFieldsInOrder() {
        backend.reply("project/project_list", "1", "ok", listOf(project(1, "一号工地")))
        loggedIn("2")
        val rules = launch(AttendanceRulesActivity::class.java)
        // Without at() the location fails, which leaves the place unset for the last check.
        waitFor { rules.text(R.id.tvAddressD) == "定位失败！" }
        val checks = mutableListOf<String?>()
        click(rules, R.id.tvSave); checks += toast()
        click(rules, R.id.tvProject); choose(0)
        // Saving before each time is picked makes each message name the first time still unset.
        // All four are then set to 09:00.
        for (id in listOf(R.id.tvMST, R.id.tvMET, R.id.tvAST, R.id.tvAET)) {
            click(rules, R.id.tvSave); checks += toast()
            click(rules, id); pickTime(9, 0)
        }
        click(rules, R.id.tvSave); checks += toast()
        type(rules, R.id.etRange, "100")
        click(rules, R.id.tvSave); checks += toast()
        // The form checks project, the four times, range and place, in that order, and sends
        // nothing while any is missing.
        assertEquals(listOf("请选择工程", "请设置上午上班考勤", "请设置上午下班考勤", "请设置下午上班考勤", "请设置下午下班考勤", "请设置考勤范围", "请设置打卡地点"), checks)
        assertEquals(0, backend.sent("project/check").size)
    }

    // Rules: the card replacement form's checks and its half-day confirmation
    @Test
    fun cardReplacementChecksAndConfirmsAHalfDay() {
        backend.reply("check/dates", "1", "ok", "2024-01-01")
                .reply("index/getUser_project", "1", "ok", emptyList<Any>())
        loggedIn("0")
        val card = launch(ReplaceCardActivity::class.java)
        waitFor { backend.sent("check/dates").isNotEmpty() }
        settle()
        click(card, R.id.tvSubmit)
        assertEquals("请选择工程", toast())
        // The team picker also demands a project first.
        click(card, R.id.tvBanZu)
        assertEquals("请选择工程", toast())
        click(card, R.id.tvProject)
        // An empty project list answers with 无数据. A project and a team reply are then queued
        // before tapping again.
        waitFor { toast() == "无数据" }
        backend.reply("index/getUser_project", "1", "ok", listOf(project(1, "一号工地")))
                .reply("index/getUser_banzu", "1", "ok", listOf(project(7, "木工班")))
        click(card, R.id.tvProject)
        choose(0)
        click(card, R.id.tvSubmit)
        assertEquals("请选择班组", toast())
        click(card, R.id.tvBanZu)
        choose(0)
        click(card, R.id.tvSubmit)
        assertEquals("请选择补卡日期", toast())
        click(card, R.id.tvTime)
        pickDate(2024, 6, 3)
        click(card, R.id.cbMorning)
        click(card, R.id.tvSubmit)
        // Ticking only the morning half brings up the half-day confirmation instead of the face
        // capture; the next check shows nothing started yet.
        assertEquals("请仔细阅读说明！\n确定只补卡半天吗？", latestDialog().findViewById<TextView>(R.id.description).text.toString())
        assertEquals(null, shadowOf(card).peekNextStartedActivityForResult())
        tap(latestDialog().findViewById(R.id.tvStart))
        // Confirming with tvStart starts FaceLivenessExpActivity for result, the capture step the
        // submit leads to.
        assertEquals(FaceLivenessExpActivity::class.java.name, shadowOf(card).peekNextStartedActivityForResult()!!.intent.component!!.className)
    }

    // Rules: a refused list reply shows the server's message
    @Test
    fun refusedStatisticsAndApprovalRepliesShowTheirMessage() {
        // A "0" code on both list queries should surface each reply's message as a toast, one
        // screen after the other.
        backend.reply("attendance/work_list", "0", "无权查看").reply("face/listes", "0", "无审批权限")
        loggedIn("2")
        launch(EmployeeStatisticsActivity::class.java)
        waitFor { toast() == "无权查看" }
        launch(FaceApprovalActivity::class.java)
        waitFor { toast() == "无审批权限" }
    }
}
