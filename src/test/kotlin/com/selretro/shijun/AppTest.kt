package com.selretro.shijun

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import com.selretro.shijun.activity.LoginActivity
import com.selretro.shijun.activity.LogoActivity
import com.selretro.shijun.activity.MainActivity
import java.io.File
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.selretro.shijun.backend.BackendStandIn
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.safe.EasyCore
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the screen tests: a fresh backend stand-in, and the app's process-wide singletons
 * handed this test's application (Robolectric keeps statics between tests).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var backend: BackendStandIn

    /** RxJava tasks scheduled and not yet run: a request on its io thread, or its reply waiting for the main looper. */
    private val pending = AtomicInteger()

    @Before
    fun startBackend() {
        RxJavaPlugins.setScheduleHandler { task ->
            pending.incrementAndGet()
            Runnable { try { task.run() } finally { pending.decrementAndGet() } }
        }
        EasyCore::class.java.getDeclaredField("context").apply { isAccessible = true }.set(EasyCore, null)
        EasyCore.init(RuntimeEnvironment.getApplication())
        ActivityStackManager.instances.finishAll()
        backend = BackendStandIn().start()
    }

    @After
    fun stopBackend() {
        RxJavaPlugins.reset()
        backend.close()
    }

    /** The values a login stores, as LoginActivity and index/role leave them. */
    fun loggedIn(staffLv: String, authority: String = "1", isProtocol: String = "1", wage: String = "1") {
        mapOf("staffLv" to staffLv, "staffId" to "5", "saasId" to "7", "name" to "张三", "phone" to "13800000000",
                "idcard" to "110101199001011234", "Authority" to authority, "isprotocol" to isProtocol, "wage" to wage,
                "FIRSTStart" to "true").forEach { (k, v) -> SharedPreferencesManager.putString(k, v) }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
            Robolectric.buildActivity(cls, intent).setup().get()

    /** Opens the screen [from] started last, checking that it is [cls]. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return launch(cls, intent)
    }

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<TextView>(id).setText(text)

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    fun grantPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.CAMERA)

    /** The login screen as a first start leaves it: agreement accepted, permissions granted. */
    fun loginScreen(): LoginActivity {
        grantPermissions()
        val logo = launch(LogoActivity::class.java)
        latestDialog().findViewById<TextView>(R.id.roundBtn).performClick()
        idleFor(2000)
        return follow(logo, LoginActivity::class.java)
    }

    /** The one body sent to [path], once it has been sent and answered. */
    fun sentOnce(path: String): Map<String, Any?> {
        waitFor { backend.sent(path).isNotEmpty() }
        settle()
        return backend.sent(path).single()
    }

    /** MainActivity as a login leaves it (see [loggedIn]), on its start tab. */
    fun main(staffLv: String, authority: String = "1", isProtocol: String = "1", wage: String = "1"): MainActivity {
        loggedIn(staffLv, authority, isProtocol, wage)
        val main = launch(MainActivity::class.java)
        settle()
        return main
    }

    /** Waits until every request the app has sent has been answered and its reply shown (toasts too). */
    fun settle() = waitFor { shadowOf(Looper.getMainLooper()).idle(); pending.get() == 0 }

    /** Picks option [index] in the options picker shown last. */
    fun pickOption(index: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(index)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sets the date picker shown last to this day (month 1-12) and confirms; then the time picker if one follows. */
    fun pickDate(year: Int, month: Int, day: Int, hour: Int = 8, minute: Int = 0) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month - 1, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = ShadowDialog.getLatestDialog()
        if (next is TimePickerDialog && next.isShowing) {
            next.updateTime(hour, minute)
            next.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs the face capture that [from] started for a result, through FaceLivenessExpActivity. */
    fun captureFace(from: Activity, success: Boolean = true) {
        if (!success) System.setProperty("stubs.face.timeout", "true")
        try {
            waitFor { shadowOf(from).peekNextStartedActivityForResult() != null }
            val request = shadowOf(from).nextStartedActivityForResult
            assertEquals(FaceLivenessExpActivity::class.java.name, request.intent.component!!.className)
            shadowOf(from).nextStartedActivity // the same start, so that follow() sees only later ones
            val face = launch(FaceLivenessExpActivity::class.java, request.intent)
            click(face, R.id.tvStart)
            waitFor { face.isFinishing }
            shadowOf(from).receiveResult(request.intent, shadowOf(face).resultCode, shadowOf(face).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            System.clearProperty("stubs.face.timeout")
        }
    }

    /** Puts a small picture in the device's Pictures folder, where the photo picker lists it. */
    fun devicePhoto(name: String = "photo.jpg"): File {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        val file = File(dir, name)
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
