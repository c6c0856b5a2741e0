/*
 * setVersion and setListener must be called before start(). run() reads version once and returns
 * quietly if none was set. cancelUpdate can be called from any thread; it stops the read loop
 * between chunks. A cancelled run deletes the partial file and reports nothing to the listener,
 * not even an error.
 */
package com.selretro.shijun.version

import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.selretro.shijun.manager.AppManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the new APK from versionUrl to external storage /download/<versionName>, where
 * AppManager.installApk looks for it. Progress (percent), success and errors reach the listener on
 * the main thread.
 */
class ApkDownloadThread : Thread() {

    private var version: APkVersion? = null
    private var listener: DownloadListener? = null

    /**
     * Volatile, so the copy loop on this thread sees a cancel set from the UI thread.
     */
    @Volatile
    private var cancelled = false

    private val mainHandler = Handler(Looper.getMainLooper())

    fun setVersion(version: APkVersion): ApkDownloadThread {
        this.version = version
        return this
    }

    fun setListener(listener: DownloadListener): ApkDownloadThread {
        this.listener = listener
        return this
    }

    fun cancelUpdate(cancel: Boolean) {
        cancelled = cancel
    }

    override fun run() {
        val version = version ?: return
        try {
            val connection = URL(version.versionUrl).openConnection() as HttpURLConnection
            // contentLength is -1 when the server sends no length, and progress is then never
            // posted.
            val total = connection.contentLength
            val file = File(Environment.getExternalStorageDirectory().toString() + AppManager.APP_SAVE_PATH, version.versionName)
            file.parentFile?.mkdirs()
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (!cancelled) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        if (total > 0) {
                            // For example, 4096 bytes read of a 16384-byte file gives 25.0.
                            val progress = done * 100f / total
                            mainHandler.post { listener?.onProgress(progress) }
                        }
                    }
                }
            }
            // The streams are already closed here, so deleting a cancelled, partial file does not
            // race with the writer.
            if (cancelled) {
                file.delete()
            } else {
                mainHandler.post { listener?.onSuccess() }
            }
        } catch (e: Exception) {
            // An exception raised after a cancel is not reported.
            if (!cancelled) mainHandler.post { listener?.onError(e.toString()) }
        }
    }

    interface DownloadListener {
        fun onProgress(progress: Float)
        fun onSuccess()
        fun onError(message: String)
    }
}
