/*
 * Relays KQUserEntity results from an RxJava stream to a BaseCallback, routing each emitted entity
 * by isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.KQUserEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class KqUserObserver(private val listener: BaseCallback<KQUserEntity>) : Observer<KQUserEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: KQUserEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    /**
     * Exception details are dropped, and the listener gets the same fixed message for any stream
     * failure.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }


}
