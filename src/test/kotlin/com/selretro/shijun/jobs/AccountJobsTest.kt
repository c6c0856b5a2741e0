/*
 * Runs the account screens from end to end. Each test queues JSON replies on the backend by path.
 * It then drives real activities through clicks, typed text and Robolectric dialogs. Finally it
 * checks the bodies the app sent, the toasts, the screens it started and the values left in
 * SharedPreferences. The helpers here wrap steps the tests repeat: starting a screen for a result
 * and feeding its result back, drawing on a signature pad, and waiting for pickers that open only
 * after a reply. Step order matters: form checks toast one missing field at a time, and replies
 * are queued before the action that sends their request.
 */
package com.selretro.shijun.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.google.gson.Gson
import com.selretro.shijun.AppTest
import com.selretro.shijun.R
import com.selretro.shijun.activity.AboutActivity
import com.selretro.shijun.activity.AuthenticationActivity
import com.selretro.shijun.activity.ForgetPwdActivity
import com.selretro.shijun.activity.LaborAgreementActivity
import com.selretro.shijun.activity.LoginActivity
import com.selretro.shijun.activity.LogoActivity
import com.selretro.shijun.activity.MainActivity
import com.selretro.shijun.activity.PrivacyPolicyActivity
import com.selretro.shijun.activity.ProtocolActivity
import com.selretro.shijun.activity.RegisteredActivity
import com.selretro.shijun.activity.ServiceAgreementActivity
import com.selretro.shijun.activity.SettingActivity
import com.selretro.shijun.activity.TeamLeaderActivity
import com.selretro.shijun.activity.UserInfoActivity
import com.selretro.shijun.client.Client
import com.selretro.shijun.dialog.ProtocolLoginDialog
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.version.ApkVersionDialog
import com.selretro.shijun.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Jobs #1-#10: start, update, register, password, labour agreement, switch user, log out, profile, about. */
class AccountJobsTest : AppTest() {

    /**
     * Reads a saved preference, or an empty string when the key is absent; the log-out checks
     * expect that empty string.
     */
    private fun sp(key: String) = SharedPreferencesManager.loadString(key, "")

    /** Taps bottom tab [index] of Main. */
    private fun tab(main: MainActivity, index: Int) {
        // Clicks the tab's child view directly. Idling the main looper then lets the tab change
        // run before the test goes on.
        main.findViewById<CommonTabLayout>(R.id.mainBottom).getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the screen [from] started for a result, checking that it is [cls]; gives the request too. */
    private fun <T : Activity> followForResult(from: Activity, cls: Class<T>): Pair<Intent, T> {
        waitFor { shadowOf(from).peekNextStartedActivityForResult() != null }
        val request = shadowOf(from).nextStartedActivityForResult.intent
        // The same start also sits in the plain started queue, so it is taken from there too;
        // otherwise a later follow() would see it again.
        shadowOf(from).nextStartedActivity
        assertEquals(cls.name, request.component!!.className)
        return request to launch(cls, request)
    }

    private fun returnResult(to: Activity, request: Intent, from: Activity) {
        // Hands the launched screen's result code and data to the caller as if it had finished.
        // Idling then lets the caller's result handling run.
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Draws a stroke on the signature pad shown last and commits it. */
    private fun sign() {
        val dialog = latestDialog()
        // Runs the main-looper work queued for the new dialog before it is touched.
        idleFor(100)
        val pad = dialog.findViewById<View>(R.id.signView)
        // All three events share one timestamp. The gesture is DOWN at (10,10), MOVE to (40,40)
        // and UP at (60,60), so a pad that draws on DOWN and MOVE records one diagonal segment.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 60f).forEach { (action, at) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, at, 0))
        }
        // Commit comes after the stroke. Registration later only checks that the sign field it
        // sends is non-empty.
        dialog.findViewById<View>(R.id.tvCommit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the options picker a reply opens. */
    private fun awaitPicker() = waitFor { latestDialog().let { it is AlertDialog && it.isShowing } }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    // #1
    @Test
    fun savedLoginRefreshesRoleAndOpensMain() {
        // A saved login with staff level 2, so LogoActivity refreshes the role instead of showing
        // the login screen.
        loggedIn("2", authority = "1")
        // The fields of this role reply overwrite the saved Authority, name, phone and idcard, as
        // the final assertion checks.
        backend.reply("index/role", "1", "ok", mapOf("role" to "6", "is_protocol" to "1", "wage" to "1",
                "name" to "李四", "phone" to "13900000000", "id_card_code" to "110101199202021234"))
        grantPermissions()
        val logo = launch(LogoActivity::class.java)
        // Moves the main looper's clock on by two seconds so Logo's delayed routing runs.
        idleFor(2000)
        follow(logo, MainActivity::class.java)
        // The role request carries staffId 5, saved by loggedIn.
        assertEquals("5", backend.sent("index/role").single()["id"])
        assertEquals(listOf("6", "李四", "13900000000", "110101199202021234"), listOf("Authority", "name", "phone", "idcard").map { sp(it) })
    }

    @Test
    fun savedLoginRoutesTeamLeaderAndFallsBackToLoginOnError() {
        // Staff level 999 routes to TeamLeaderActivity once the role refresh succeeds.
        loggedIn("999")
        backend.reply("index/role", "1", "ok", mapOf("role" to "1", "is_protocol" to "1", "wage" to "1"))
        grantPermissions()
        val logo = launch(LogoActivity::class.java)
        idleFor(2000)
        follow(logo, TeamLeaderActivity::class.java)

        // Second run: a role reply with status 0 sends the user back to Login and toasts the
        // reply's msg.
        backend.reply("index/role", "0", "账号已停用")
        // A new LogoActivity reads the same saved login, so only the reply differs from the first
        // run.
        val again = launch(LogoActivity::class.java)
        idleFor(2000)
        follow(again, LoginActivity::class.java)
        assertEquals("账号已停用", toast())
    }

    // #2
    private fun version(apkCode: Int, forces: Int, url: String) = Gson().toJson(mapOf("code" to "1", "msg" to "ok",
            "versionName" to "shijun-1.0.6.apk", "apkCode" to apkCode, "version" to "1.0.6",
            "displayMessage" to "修复考勤;优化审批", "versionUrl" to url, "forces" to forces))

    /**
     * The newest ApkVersionDialog still showing, or null; dismissed ones are skipped.
     */
    private fun versionDialog() = ShadowDialog.getShownDialogs().filterIsInstance<ApkVersionDialog>().lastOrNull { it.isShowing }

    @Test
    fun updateCheckOffersNewVersionAndDownloadsIt() {
        // The download URL points at the backend's own base URL, so the APK path is served like
        // any other reply. apkCode 7 is above the installed code of 6, and forces 0 leaves cancel
        // visible.
        backend.reply("index/ver", version(7, 0, System.getProperty(Client.API_URL_PROPERTY) + "apk/app.apk"))
                .reply("apk/app.apk", "APK-BYTES")
        main("2")
        waitFor { versionDialog() != null }
        val dialog = versionDialog()!!
        assertEquals("版本：1.0.6", dialog.findViewById<TextView>(R.id.version).text.toString())
        // displayMessage items split on ';' are shown one per line.
        assertEquals("修复考勤\n优化审批", dialog.findViewById<TextView>(R.id.description).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.id_cancel).visibility)
        dialog.findViewById<View>(R.id.id_update).performClick()
        waitFor { toast() == "下载成功" }
        // The bytes served for apk/app.apk are written to download/<versionName> under external
        // storage.
        assertEquals("APK-BYTES", File(Environment.getExternalStorageDirectory(), "download/shijun-1.0.6.apk").readText())
        assertTrue(backend.requests.any { it.path == "apk/app.apk" })
        // After success the app starts a view intent with the APK MIME type to install the file.
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun updateCheckRules() {
        // A forced update hides cancel; a failed download toasts.
        backend.reply("index/ver", version(8, 1, System.getProperty(Client.API_URL_PROPERTY) + "apk/missing.apk"))
        // Staff level 0 runs the same check when Main starts.
        main("0")
        waitFor { versionDialog() != null }
        // forces 1 hides cancel, so the update cannot be skipped.
        assertEquals(View.GONE, versionDialog()!!.findViewById<View>(R.id.id_cancel).visibility)
        versionDialog()!!.findViewById<View>(R.id.id_update).performClick()
        // Nothing is queued for the missing APK path, so the download fails and says so in a
        // toast.
        waitFor { toast() == "下载失败" }
        // The current version code (6) offers nothing, and says nothing.
        ShadowDialog.reset()
        backend.reply("index/ver", version(6, 0, "unused"))
        main("2")
        // Waits until the second check has gone out before asserting that nothing appeared.
        waitFor { backend.sent("index/ver").size == 2 }
        settle()
        // Extra looper time lets any late dialog or toast show before the checks.
        idleFor(500)
        assertNull(versionDialog())
        // An equal code shows neither a dialog nor an up-to-date toast.
        assertFalse(toast() == "已是最新版本")
        // The check compares with the installed build's code, not a fixed one.
        val app = RuntimeEnvironment.getApplication()
        // Raising the installed versionCode to 7 means apkCode 7 is no longer newer, so a dialog
        // here would show a hard-coded comparison.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 7
        backend.reply("index/ver", version(7, 0, "unused"))
        main("2")
        waitFor { backend.sent("index/ver").size == 3 }
        settle()
        idleFor(500)
        assertNull(versionDialog())
    }

    // #4
    @Test
    fun workerRegistersWithIdCardSignatureAndFace() {
        // All six replies are queued at the start; each is served when the screen sends a request
        // to its path.
        backend.reply("login/getCodeByPhone", "1", "已发送", mapOf("code" to "4321"))
                .reply("login/user_type", "1", "ok", listOf(mapOf("id" to 3, "name" to "木工"), mapOf("id" to 4, "name" to "钢筋工")))
                .reply("login/banzu", "1", "ok", listOf(mapOf("id" to 11, "info_title" to "一班"), mapOf("id" to 12, "info_title" to "二班")))
                .reply("login/base_image_two", "1", "ok", mapOf("is_card_img" to "/up/front.jpg", "the_card_img" to "/up/back.jpg"))
                .reply("login/getcogin", "1", "ok", mapOf("gs_name" to "示例劳务公司", "gs_value" to "<p>协议</p>"))
                .reply("login/reg", "1", "注册成功")
        val login = loginScreen()
        click(login, R.id.tvRegistered)
        val reg = follow(login, RegisteredActivity::class.java)
        type(reg, R.id.etSaaS, "7")
        type(reg, R.id.etPhone, "13700000000")
        // Asking for a code needs the company number and phone first; the button then counts down.
        click(reg, R.id.tvCode)
        // Waits until the code button shows its countdown, which ends in s.
        waitFor { text(reg, R.id.tvCode).endsWith("s") }
        assertEquals(mapOf("phone" to "13700000000", "saas_id" to "7"), backend.sent("login/getCodeByPhone").single())
        type(reg, R.id.etCode, "4321")
        type(reg, R.id.etName, "王五")
        type(reg, R.id.etPassword, "pw123456")
        type(reg, R.id.etCardNumber, "6222000011112222")
        type(reg, R.id.etOpenBank, "工商银行")
        click(reg, R.id.tvWorkType)
        awaitPicker()
        // Option 1 of the user_type reply is 钢筋工. Its id 4 is sent later as user_type_id.
        pickOption(1)
        assertEquals("钢筋工", text(reg, R.id.tvWorkType))
        click(reg, R.id.tvBanZu)
        awaitPicker()
        // Option 0 is 一班, sent later as bid 11.
        pickOption(0)
        assertEquals("一班", text(reg, R.id.tvBanZu))

        // 实名认证: both sides of the card, the front read by OCR.
        mapOf("idNumber" to "110101199505051234", "sex" to "男", "nation" to "汉", "birthday" to "1995-05-05",
                "address" to "北京市东城区", "issueAuthority" to "东城分局").forEach { (k, v) -> System.setProperty("stubs.ocr.$k", v) }
        try {
            // Puts a picture in Pictures so the photo picker has one to choose.
            devicePhoto("idcard.jpg")
            click(reg, R.id.tvAttest)
            val (request, auth) = followForResult(reg, AuthenticationActivity::class.java)
            click(auth, R.id.ivPositive)
            pickOption(0)
            assertEquals("110101199505051234", text(auth, R.id.tvIdNumber))
            click(auth, R.id.ivReverse)
            pickOption(0)
            click(auth, R.id.tvSubmit)
            waitFor { auth.isFinishing }
            // Both card sides go up in one base_image_two request as a two-item image list. The
            // reply's two paths come back in the registration body.
            assertEquals(2, (backend.sent("login/base_image_two").single()["image"] as List<*>).size)
            returnResult(reg, request, auth)
        } finally {
            listOf("idNumber", "sex", "nation", "birthday", "address", "issueAuthority").forEach { System.clearProperty("stubs.ocr.$it") }
        }
        // Once the result is back, the form shows the upload state and fills nation from the
        // recognised card.
        assertEquals("已上传", text(reg, R.id.tvAttest))
        assertEquals("汉", text(reg, R.id.etNation))
        click(reg, R.id.tvValidityPeriod)
        // The chosen day is shown as 2040-05-01 and sent later as card_time.
        pickDate(2040, 5, 1)
        assertEquals("2040-05-01", text(reg, R.id.tvValidityPeriod))

        // 协议: the company's agreement, signed.
        click(reg, R.id.tvProtocol)
        val protocol = follow(reg, ProtocolActivity::class.java)
        // The agreement is loaded by saas_id, and its company name fills the 甲方 line.
        waitFor { text(protocol, R.id.tvName) == "甲方：示例劳务公司" }
        assertEquals("7", backend.sent("login/getcogin").single()["saas_id"])
        click(protocol, R.id.image)
        sign()
        click(protocol, R.id.tvSubmit)
        assertTrue(protocol.isFinishing)

        click(reg, R.id.tvSubmit)
        // Submit starts the face capture for a result, and the registration request comes after it
        // succeeds.
        captureFace(reg)
        waitFor { backend.sent("login/reg").isNotEmpty() }
        val sent = backend.sent("login/reg").single()
        // Each form value is checked under its request key. day holds the birthday and qfjg the
        // issuing authority, both from the recognised card.
        assertEquals(listOf("王五", "13700000000", "pw123456", "110101199505051234", "男", "4", "6222000011112222", "工商银行",
                "/up/front.jpg", "/up/back.jpg", "1995-05-05", "11", "汉", "北京市东城区", "东城分局", "2040-05-01", "4321", "7"),
                listOf("name", "phone", "password", "id_card_code", "sex", "user_type_id", "card_number", "open_bank",
                        "is_card_img", "the_card_img", "day", "bid", "nation", "address", "qfjg", "card_time", "code", "saas_id").map { sent[it] })
        // img and sign are only checked as non-empty, since their content comes from the capture
        // and from the drawn pad.
        assertTrue((sent["img"] as String).isNotEmpty())
        assertTrue((sent["sign"] as String).isNotEmpty())
        waitFor { toast() == "注册成功" }
        assertTrue(reg.isFinishing)
    }

    @Test
    fun registrationChecksFieldsInOrderAndShowsServerErrors() {
        val reg = follow(loginScreen().also { click(it, R.id.tvRegistered) }, RegisteredActivity::class.java)
        // Every action that needs the company checks the company number first, and each toasts the
        // same message.
        listOf(R.id.tvCode, R.id.tvAttest, R.id.tvProtocol, R.id.tvWorkType, R.id.tvBanZu, R.id.tvSubmit).forEach {
            click(reg, it)
            assertEquals("请输入公司编号", toast())
        }
        type(reg, R.id.etSaaS, "7")
        // Each step taps submit, expects that field's message, then fills the field, so the list
        // order is the order of the checks. 请选择工种 comes last and is left unfilled.
        val steps = listOf<Pair<String, () -> Unit>>(
                "请输入姓名" to { type(reg, R.id.etName, "王五") },
                "请输入手机号" to { type(reg, R.id.etPhone, "13700000000") },
                "请输入密码" to { type(reg, R.id.etPassword, "pw") },
                "请输入身份证号" to { type(reg, R.id.etIdCardCode, "110101199505051234") },
                "请输入性别" to { type(reg, R.id.etSex, "男") },
                "请选择工种" to {})
        steps.forEach { (message, fill) ->
            click(reg, R.id.tvSubmit)
            assertEquals(message, toast())
            fill()
        }
        // A reply with another status shows its msg.
        backend.reply("login/user_type", "0", "公司编号不存在")
        click(reg, R.id.tvWorkType)
        waitFor { toast() == "公司编号不存在" }
        // None of the failed checks let a registration go out.
        assertEquals(0, backend.sent("login/reg").size)
    }

    // #5
    @Test
    fun workerResetsPassword() {
        backend.reply("login/getCodeByPhone", "1", "已发送", mapOf("code" to "8888"))
                .reply("login/update_pwd", "1", "修改成功")
        val login = loginScreen()
        click(login, R.id.tvForgetPwd)
        val forget = follow(login, ForgetPwdActivity::class.java)
        type(forget, R.id.etSaaS, "7")
        type(forget, R.id.etPhone, "13800000000")
        click(forget, R.id.tvCode)
        // Waits for the countdown, which shows the code request was handled.
        waitFor { text(forget, R.id.tvCode).endsWith("s") }
        type(forget, R.id.etCode, "8888")
        type(forget, R.id.etPwd, "newpass")
        type(forget, R.id.etRePwd, "newpass")
        click(forget, R.id.tvSubmit)
        waitFor { toast() == "修改成功" }
        // The reset body has exactly these four keys.
        assertEquals(mapOf("saas_id" to "7", "phone" to "13800000000", "password" to "newpass", "code" to "8888"),
                backend.sent("login/update_pwd").single())
        // A successful reset closes the screen.
        assertTrue(forget.isFinishing)
    }

    @Test
    fun passwordResetChecksFieldsInOrderAndShowsServerErrors() {
        // Launched directly, because these checks need no saved login.
        val forget = launch(ForgetPwdActivity::class.java)
        click(forget, R.id.tvCode)
        assertEquals("请输入公司编号", toast())
        type(forget, R.id.etSaaS, "7")
        click(forget, R.id.tvCode)
        // A code request with a company number still checks the phone.
        assertEquals("请输入手机号", toast())
        // Each submit reports the first empty field, which the test then fills with a1, so all
        // four end up equal.
        listOf("请输入手机号" to R.id.etPhone, "请输入验证码" to R.id.etCode, "请输入密码" to R.id.etPwd,
                "请再次输入密码" to R.id.etRePwd).forEach { (message, id) ->
            click(forget, R.id.tvSubmit)
            assertEquals(message, toast())
            type(forget, id, "a1")
        }
        // Different passwords are refused on the device.
        type(forget, R.id.etRePwd, "a2")
        click(forget, R.id.tvSubmit)
        assertEquals("两次密码不一致", toast())
        // None of these failures sent any login/ request.
        assertEquals(0, backend.requests.count { it.path.startsWith("login/") })
        // With matching passwords the request goes out. Its status-0 msg is toasted and the screen
        // stays open.
        backend.reply("login/update_pwd", "0", "验证码错误")
        type(forget, R.id.etRePwd, "a1")
        click(forget, R.id.tvSubmit)
        waitFor { toast() == "验证码错误" }
        assertFalse(forget.isFinishing)
    }

    // #3: a failed login shows the server's msg (StartTest covers the rest).
    @Test
    fun loginShowsServerMessageOnRefusal() {
        // A status-0 login reply toasts its msg and skips the role request.
        backend.reply("login/index", "0", "密码错误")
        val login = loginScreen()
        type(login, R.id.edCompanyNumber, "7")
        type(login, R.id.edName, "13800000000")
        type(login, R.id.edPwd, "wrong")
        click(login, R.id.tvLogin)
        waitFor { toast() == "密码错误" }
        assertTrue(backend.sent("index/role").isEmpty())
    }

    // #6
    private fun protocolPrompt() = ShadowDialog.getShownDialogs().filterIsInstance<ProtocolLoginDialog>().last()

    @Test
    fun workerSignsLabourAgreementFromMainPrompt() {
        backend.reply("login/getcogin1", "1", "ok", mapOf("gs_name" to "示例劳务公司", "gs_value" to "<p>劳务协议</p>"))
                .reply("index/base_image", "1", "ok", mapOf("img" to "/up/contract.jpg"))
                .reply("htong/base_image", "1", "签署成功")
        // Staff level 0 with isprotocol 0 gets the agreement prompt on Main.
        val main = main("0", isProtocol = "0")
        val prompt = protocolPrompt()
        assertEquals("您还未签署劳务协议！", prompt.findViewById<TextView>(R.id.description).text.toString())
        prompt.findViewById<View>(R.id.btnStart).performClick()
        // The prompt starts LaborAgreementActivity for a result. The result is fed back to Main at
        // the end of the test.
        val (request, labour) = followForResult(main, LaborAgreementActivity::class.java)
        waitFor { text(labour, R.id.tvName) == "甲方：示例劳务公司" }
        click(labour, R.id.tvSubmit)
        // Submitting without a signature only toasts 请签名.
        assertEquals("请签名", toast())
        click(labour, R.id.image)
        sign()
        click(labour, R.id.tvSubmit)
        // A signed submit starts the face capture before anything is sent.
        captureFace(labour)
        waitFor { backend.sent("htong/base_image").isNotEmpty() }
        // index/base_image carries the signature and face as image and face_image. The img path in
        // its reply is what htong/base_image sends as image.
        val images = backend.sent("index/base_image").single()
        assertTrue((images["image"] as String).isNotEmpty() && (images["face_image"] as String).isNotEmpty())
        // Apart from that path, the signing body comes from the values loggedIn saved.
        assertEquals(mapOf("saas_id" to "7", "uid" to "5", "phone" to "13800000000", "idcard" to "110101199001011234", "name" to "张三", "image" to "/up/contract.jpg"),
                backend.sent("htong/base_image").single())
        waitFor { toast() == "签署成功" }
        // Success stores isprotocol 1, the flag the prompt is shown for when it is 0.
        assertEquals("1", sp("isprotocol"))
        returnResult(main, request, labour)
        // Once the result is back on Main, the prompt is no longer showing.
        assertFalse(prompt.isShowing)
    }

    @Test
    fun agreementPromptRules() {
        // Only a Worker without the agreement is prompted.
        main("2", isProtocol = "0")
        // Staff level 2 is not prompted, even with isprotocol 0.
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProtocolLoginDialog })
        // A face capture that times out sends nothing.
        backend.reply("login/getcogin1", "1", "ok", mapOf("gs_name" to "示例劳务公司"))
        // A saved signature lets submit skip the 请签名 check and go straight to the capture.
        SharedPreferencesManager.putString("signature", "c2lnbg==")
        val labour = launch(LaborAgreementActivity::class.java)
        click(labour, R.id.tvSubmit)
        // success false sets the face timeout property, so the capture ends with the 人脸采集超时 toast.
        captureFace(labour, success = false)
        assertEquals("人脸采集超时", toast())
        assertTrue(backend.sent("index/base_image").isEmpty())
        // Declining logs out.
        val main = main("0", isProtocol = "0")
        protocolPrompt().findViewById<View>(R.id.btnCancel).performClick()
        follow(main, LoginActivity::class.java)
        assertEquals(listOf("", ""), listOf(sp("staffId"), sp("saasId")))
    }

    // #7
    @Test
    fun userSwitchesToAnotherAccount() {
        // aboutUser returns the other account. Its user_position_id 0 and role 5 are saved as
        // staffLv and Authority.
        backend.reply("user/aboutUser", "1", "ok", mapOf("id" to 9, "user_position_id" to 0, "role" to "5", "name" to "赵六",
                "phone" to "13600000000", "id_card_code" to "110101198808081234", "is_protocol" to "1", "wage" to "300"))
        val main = main("2")
        tab(main, 2)
        click(main, R.id.tvSwitchUser)
        val dialog = latestDialog()
        assertEquals("确定切换用户吗？", dialog.findViewById<TextView>(R.id.description).text.toString())
        dialog.findViewById<View>(R.id.tvStart).performClick()
        // Switching opens a new Main for the other account and finishes the old one.
        val next = follow(main, MainActivity::class.java)
        // The switch request carries the current staffId, 5.
        assertEquals("5", backend.sent("user/aboutUser").single()["id"])
        assertEquals(listOf("0", "5", "9", "赵六", "13600000000", "110101198808081234", "1", "300"),
                listOf("staffLv", "Authority", "staffId", "name", "phone", "idcard", "isprotocol", "wage").map { sp(it) })
        assertTrue(main.isFinishing)
        val tabs = next.findViewById<CommonTabLayout>(R.id.mainBottom)
        // With staff level 0 the new Main's first tab is 首页.
        assertEquals("首页", tabs.getTitleView(0).text.toString())
    }

    @Test
    fun switchUserRefusedKeepsCurrentUser() {
        backend.reply("user/aboutUser", "0", "没有可切换的账号")
        val main = main("2")
        tab(main, 2)
        click(main, R.id.tvSwitchUser)
        latestDialog().findViewById<View>(R.id.tvStart).performClick()
        waitFor { toast() == "没有可切换的账号" }
        // A refused switch keeps the saved staffId and leaves Main open.
        assertEquals("5", sp("staffId"))
        assertFalse(main.isFinishing)
    }

    // #8
    @Test
    fun userLogsOutFromSettings() {
        val main = main("2")
        tab(main, 2)
        click(main, R.id.tvSetting)
        val setting = follow(main, SettingActivity::class.java)
        click(setting, R.id.tvOut)
        val dialog = latestDialog()
        assertEquals("确定退出的登录吗？", dialog.findViewById<TextView>(R.id.description).text.toString())
        dialog.findViewById<View>(R.id.tvStart).performClick()
        follow(setting, LoginActivity::class.java)
        // Logging out clears staffId and saasId and finishes Main as well as Settings.
        assertEquals(listOf("", ""), listOf(sp("staffId"), sp("saasId")))
        assertTrue(main.isFinishing)
    }

    @Test
    fun teamLeaderReachesSettingsAndCancelKeepsLogin() {
        loggedIn("999")
        // Launched directly on the saved team-leader login.
        val leader = launch(TeamLeaderActivity::class.java)
        click(leader, R.id.tvSetting)
        val setting = follow(leader, SettingActivity::class.java)
        click(setting, R.id.tvOut)
        latestDialog().findViewById<View>(R.id.tvCancel).performClick()
        assertEquals("5", sp("staffId"))
        // Cancel starts no screen and keeps the login.
        assertNull(shadowOf(setting).nextStartedActivity)
    }

    // #9
    @Test
    fun userEditsProfileAndBankAccounts() {
        // getUser fills the profile. status 2 ticks the resign box, and the value goes back in the
        // update as the number 2.0.
        backend.reply("index/getUser", "1", "ok", mapOf("open_bank" to "工商银行", "card_number" to "6222000011112222",
                "jg_name" to "建设银行", "jg_number" to "6217000033334444", "wage" to "300", "jiaban" to "40", "sq_mouth_wage" to "9000", "status" to 2))
                .reply("index/upd_user", "1", "修改成功")
        val main = main("0")
        tab(main, 2)
        click(main, R.id.tvUserInfo)
        val info = follow(main, UserInfoActivity::class.java)
        // Waits until the reply has filled the bank number field.
        waitFor { text(info, R.id.etBankNum).isNotEmpty() }
        assertEquals(listOf("张三", "13800000000", "工商银行", "6222000011112222", "建设银行", "6217000033334444", "300", "40", "9000"),
                listOf(R.id.tvName, R.id.tvPhone, R.id.etOpenBank, R.id.etBankNum, R.id.etJGOpenBank, R.id.etJGBankNum,
                        R.id.etDayAmount, R.id.etJbAmount, R.id.etJbYueAmount).map { text(info, it) })
        assertTrue(info.findViewById<CheckBox>(R.id.cbResign).isChecked)
        assertFalse(info.findViewById<CheckBox>(R.id.cbOnTheJob).isChecked)
        // Only the bank fields change; the supervision account fields are sent as they were
        // loaded.
        type(info, R.id.etOpenBank, "农业银行")
        type(info, R.id.etBankNum, "6228000055556666")
        click(info, R.id.tvSave)
        waitFor { toast() == "修改成功" }
        val sent = backend.sent("index/upd_user").single()
        assertEquals(listOf("5", "6228000055556666", "农业银行", "6217000033334444", "建设银行", 2.0),
                listOf("id", "card_number", "open_bank", "jg_number", "jg_name", "status").map { sent[it] })
        assertTrue(info.isFinishing)
    }

    @Test
    fun profileChecksFieldsInOrderAndShowsServerErrors() {
        // status 1 ticks the on-the-job box. The reply has no bank fields, so all four start
        // empty.
        backend.reply("index/getUser", "1", "ok", mapOf("status" to 1))
                .reply("index/upd_user", "0", "卡号有误")
        loggedIn("2")
        val info = launch(UserInfoActivity::class.java)
        waitFor { info.findViewById<CheckBox>(R.id.cbOnTheJob).isChecked }
        // Each save reports the first empty bank field, in this order, then the test fills it.
        listOf("请输入银行卡开户银行" to R.id.etOpenBank, "请输入银行卡号" to R.id.etBankNum,
                "请输入监管账户开户银行" to R.id.etJGOpenBank, "请输入监管账户银行卡号" to R.id.etJGBankNum).forEach { (message, id) ->
            click(info, R.id.tvSave)
            assertEquals(message, toast())
            type(info, id, "1")
        }
        // No update was sent while any field was missing.
        assertTrue(backend.sent("index/upd_user").isEmpty())
        click(info, R.id.tvSave)
        // With all four filled the save goes out, and the status-0 msg is toasted while the screen
        // stays open.
        waitFor { toast() == "卡号有误" }
        assertFalse(info.isFinishing)
    }

    // #10
    @Test
    fun aboutOpensServiceAgreementAndPrivacyPolicy() {
        val main = main("2")
        tab(main, 2)
        click(main, R.id.tvAbout)
        val about = follow(main, AboutActivity::class.java)
        // The label puts 版本号 before the installed version name.
        assertEquals("版本号1.0.5", text(about, R.id.tvVersionName))
        click(about, R.id.tvServiceAgreement)
        val service = follow(about, ServiceAgreementActivity::class.java)
        assertEquals("服务协议", text(service, R.id.tvTitle))
        assertTrue(text(service, R.id.tvContent).isNotEmpty())
        // The return arrow closes the text screen.
        click(service, R.id.ivReturn)
        assertTrue(service.isFinishing)
        click(about, R.id.tvPrivacyPolicy)
        val privacy = follow(about, PrivacyPolicyActivity::class.java)
        assertEquals("隐私政策", text(privacy, R.id.tvTitle))
        assertTrue(text(privacy, R.id.tvContent).isNotEmpty())
    }

    @Test
    fun firstStartAgreementLinksOpenTheTexts() {
        // Neither permissions nor acceptance are needed here. Both links are in the first-start
        // agreement dialog, which is still the latest dialog after the first link opens its
        // screen.
        val logo = launch(LogoActivity::class.java)
        latestDialog().findViewById<View>(R.id.tvServiceAgreement).performClick()
        follow(logo, ServiceAgreementActivity::class.java)
        latestDialog().findViewById<View>(R.id.tvPrivacyPolicy).performClick()
        follow(logo, PrivacyPolicyActivity::class.java)
    }
}
