/*
 * Stand-in for the app's backend server, which can't be had here: an okhttp MockWebServer on this
 * machine that answers each POST path under /api/ with the JSON reply the run or test gave for that
 * path, and keeps every request it received so the run can read what the app sent.
 */
package com.selretro.shijun.backend

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selretro.shijun.client.Client
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level
import java.util.logging.Logger

class BackendStandIn : Closeable {

    /** One request the app sent: its path under /api/ and its JSON body as a map. */
    class Request(val path: String, val body: Map<String, Any?>)

    private val server = MockWebServer()
    private val replies = ConcurrentHashMap<String, String>()
    val requests = CopyOnWriteArrayList<Request>()

    init {
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.substringBefore('?').removePrefix("/api/")
                val text = request.body.readUtf8()
                val body: Map<String, Any?> = if (text.isBlank()) emptyMap()
                else Gson().fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type)
                requests.add(Request(path, body))
                val reply = replies[path]
                        ?: return MockResponse().setResponseCode(404).setBody("{\"status\":\"0\",\"msg\":\"no reply for $path\"}")
                return MockResponse().setHeader("Content-Type", "application/json").setBody(reply)
            }
        }
    }

    /** Starts on this machine and points every model of the app at it. */
    fun start(): BackendStandIn {
        server.start()
        System.setProperty(Client.API_URL_PROPERTY, server.url("/api/").toString())
        return this
    }

    /** The raw JSON text answered to [path] (e.g. "login/index") from now on. */
    fun reply(path: String, json: String): BackendStandIn {
        replies[path] = json
        return this
    }

    /** The usual envelope: status, msg and data (any value Gson can write). */
    fun reply(path: String, status: String, msg: String, data: Any? = null): BackendStandIn =
            reply(path, Gson().toJson(mapOf("status" to status, "msg" to msg, "data" to data)))

    /** The bodies the app sent to [path], oldest first. */
    fun sent(path: String): List<Map<String, Any?>> = requests.filter { it.path == path }.map { it.body }

    override fun close() {
        System.clearProperty(Client.API_URL_PROPERTY)
        server.shutdown()
    }
}
