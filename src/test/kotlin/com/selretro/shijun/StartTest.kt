/*
 * Runs the first-start path on Robolectric. loginScreen accepts the agreement and reaches Login.
 * logIn queues replies for login/index and index/role, fills the form and taps login. follow then
 * checks which screen opens. The staff level in the login reply decides whether Main or TeamLeader
 * opens and, for Main, which tabs it shows.
 */
package com.selretro.shijun

import com.flyco.tablayout.CommonTabLayout
import com.selretro.shijun.activity.LoginActivity
import com.selretro.shijun.activity.MainActivity
import com.selretro.shijun.activity.TeamLeaderActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's start: Logo, the agreement, Login, then Main or TeamLeader. Also the README's start command. */
class StartTest : AppTest() {

    private fun logIn(login: LoginActivity, staffLv: String) {
        // Both replies are queued before the tap so each request finds its answer.
        // user_position_id is the staff level the app routes on.
        backend.reply("login/index", "1", "登录成功", mapOf("id" to 5, "user_position_id" to staffLv, "saas_id" to "7", "name" to "张三", "phone" to "13800000000"))
                .reply("index/role", "1", "ok", mapOf("role" to "1", "is_protocol" to "1", "wage" to "1"))
        type(login, R.id.edCompanyNumber, "7")
        type(login, R.id.edName, "13800000000")
        type(login, R.id.edPwd, "secret")
        click(login, R.id.tvLogin)
    }

    @Test
    fun agreementThenLoginOpensMainWithStaffTabs() {
        val login = loginScreen()
        logIn(login, "2")
        val main = follow(login, MainActivity::class.java)
        // The login body holds exactly the typed phone, password and company number. index/role is
        // then asked with the id from the login reply.
        assertEquals(mapOf("phone" to "13800000000", "password" to "secret", "saas_id" to "7"), backend.sent("login/index").single())
        assertEquals("5", backend.sent("index/role").single()["id"])
        val tabs = main.findViewById<CommonTabLayout>(R.id.mainBottom)
        assertEquals(listOf("消息", "管理", "更多"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
        // With staff level 2, Main starts on the middle of its three tabs.
        assertEquals(1, tabs.currentTab)
    }

    @Test
    fun loginChecksEmptyFieldsInOrder() {
        val login = loginScreen()
        click(login, R.id.tvLogin)
        assertEquals("请输入公司编号", toast())
        type(login, R.id.edCompanyNumber, "7")
        click(login, R.id.tvLogin)
        assertEquals("请输入用户名", toast())
        type(login, R.id.edName, "13800000000")
        click(login, R.id.tvLogin)
        assertEquals("请输入密码", toast())
        // The empty-field checks stop each tap before any request reaches the backend.
        assertEquals(0, backend.requests.size)
    }

    @Test
    fun teamLeaderLoginOpensTeamLeaderScreen() {
        val login = loginScreen()
        // Staff level 999 opens TeamLeaderActivity instead of Main.
        logIn(login, "999")
        follow(login, TeamLeaderActivity::class.java)
    }
}
