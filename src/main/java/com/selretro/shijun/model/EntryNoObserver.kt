/*
 * Relays CommonEntity results from an RxJava stream to a BaseCallback: onSuccess when isSuccess()
 * holds, otherwise onError with msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EntryNoObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(model: CommonEntity) {
        if (model.isSuccess()) {
            listener.onSuccess(model)
        } else {
            listener.onError(model.msg)
        }
    }

    /**
     * Stream failures send a fixed message; the Throwable itself is dropped.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    /**
     * Completion adds no callback, so the listener only hears onSuccess or onError.
     */
    override fun onComplete() {}
}
