/*
 * Relays NumberParticipantsEntity results from an RxJava stream to a BaseCallback, keeping a
 * failure reported inside a response apart from a failure of the stream.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.NumberParticipantsEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InsurInfoObserver(private val listener: BaseCallback<NumberParticipantsEntity>) : Observer<NumberParticipantsEntity> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: NumberParticipantsEntity) {
        // Failure reported inside the response: its msg is passed on unchanged.
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Failure of the stream itself yields a fixed message instead.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {

    }
}
