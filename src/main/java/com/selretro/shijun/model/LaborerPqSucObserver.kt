/*
 * Bridges an RxJava stream of PlatformDispatchedEntity to a BaseCallback: entities whose isSuccess
 * is true go to onSuccess, and the rest go to onError with getMsg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PlatformDispatchedEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerPqSucObserver(private val listener: BaseCallback<PlatformDispatchedEntity>) : Observer<PlatformDispatchedEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: PlatformDispatchedEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    /**
     * Any Throwable becomes the same fixed message, and its type and text are discarded.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
