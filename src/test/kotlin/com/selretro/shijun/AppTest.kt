package com.selretro.shijun

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.selretro.shijun.backend.BackendStandIn
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.safe.EasyCore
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

/**
 * Base of the screen tests: a fresh backend stand-in, and the app's process-wide singletons
 * handed this test's application (Robolectric keeps statics between tests).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        EasyCore::class.java.getDeclaredField("context").apply { isAccessible = true }.set(EasyCore, null)
        EasyCore.init(RuntimeEnvironment.getApplication())
        ActivityStackManager.instances.finishAll()
        backend = BackendStandIn().start()
    }

    @After
    fun stopBackend() = backend.close()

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

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
