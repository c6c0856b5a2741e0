package com.selretro.shijun.model

import com.selretro.shijun.Captured
import com.selretro.shijun.backend.BackendStandIn
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.LoginEntity
import com.selretro.shijun.bean.TeamMemberEntity
import com.selretro.shijun.manager.SharedPreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        SharedPreferencesManager.putString("staffId", "42")
        SharedPreferencesManager.putString("saasId", "7")
    }

    @After
    fun tearDown() = backend.close()

    private fun login(): Captured<LoginEntity> {
        val callback = Captured<LoginEntity>()
        LoginModel().login("13800000000", "secret", "7", callback)
        return callback.await()
    }

    @Test
    fun loginSuccessReachesOnSuccessWithData() {
        backend.reply("login/index", "1", "登录成功", mapOf("id" to 42, "user_position_id" to "0"))
        val callback = login()
        assertNull(callback.error)
        assertEquals(42, callback.result!!.data!!.id)
        // single() also fails unless exactly one request reached this path.
        assertEquals(mapOf("phone" to "13800000000", "password" to "secret", "saas_id" to "7"), backend.sent("login/index").single())
    }

    @Test
    fun loginFailuresReachOnError() {
        backend.reply("login/index", "0", "密码错误")
        assertEquals("密码错误", login().error)
        // Registering again replaces the earlier reply for the same path; a body that is not JSON
        // reaches onError as "数据错误" instead of any server msg.
        backend.reply("login/index", "<html>not json")
        assertEquals("数据错误", login().error)
    }

    @Test
    fun homeModelSendsKeysAndDeliversReply() {
        backend.reply("attendance/inClock", "1", "打卡成功")
        val callback = Captured<CommonEntity>()
        HomeModel().getPunch("1", "2", "face", "上海", callback)
        assertEquals("打卡成功", callback.await().result!!.msg)
        assertEquals(mapOf("saas_id" to "7", "user_id" to "42", "type" to "1", "order" to "2", "address" to "上海", "file" to "face"),
                backend.sent("attendance/inClock").single())
    }

    @Test
    fun workModelSendsKeysAndDeliversReply() {
        backend.reply("attendance/add_list", "1", "ok", mapOf("count" to 2, "data" to listOf(mapOf("id" to 1, "name" to "张三"), mapOf("id" to 2, "name" to "李四"))))
        val callback = Captured<TeamMemberEntity>()
        WorkModel().getTeamMember(callback)
        assertEquals(listOf("张三", "李四"), callback.await().result!!.data!!.data!!.map { it.name })
        assertEquals(mapOf("saas_id" to "7", "id" to "42"), backend.sent("attendance/add_list").single())
    }
}
