/*
 * Routes TemporaryWorkersCountEntity results from an RxJava stream to a BaseCallback, calling
 * onSuccess for entities marked successful and onError with their message otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.TemporaryWorkersCountEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerSalarySumObserver(private val listener: BaseCallback<TemporaryWorkersCountEntity>) : Observer<TemporaryWorkersCountEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: TemporaryWorkersCountEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    /**
     * Any stream error reaches the listener as one fixed message, and the exception itself is
     * discarded.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
