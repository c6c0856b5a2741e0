/*
 * Relays ReleaseRecordEntity responses from an RxJava stream to a BaseCallback and, on stream
 * failure, also logs the throwable.
 */
package com.selretro.shijun.model

import android.util.Log
import com.selretro.shijun.bean.ReleaseRecordEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ReleaseRecordObserver(private val listener: BaseCallback<ReleaseRecordEntity>) : Observer<ReleaseRecordEntity> {

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ReleaseRecordEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * The listener is told first with a fixed message; the throwable's text goes only to the
     * Android info log.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
        Log.i("cuow", e.toString())
    }
}
