package com.selretro.shijun

import android.os.Looper
import com.selretro.shijun.imp.BaseCallback
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (replies arrive there from the io thread). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** A callback that keeps what it was given. */
class Captured<T> : BaseCallback<T> {
    var result: T? = null
    var error: String? = null

    override fun onSuccess(result: T) {
        this.result = result
    }

    override fun onError(message: String) {
        error = message
    }

    fun await(): Captured<T> {
        waitFor { result != null || error != null }
        return this
    }
}
