/*
 * Passes each CommonEntity from an RxJava stream to a BaseCallback, calling onSuccess or onError
 * with the entity's msg according to isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 流动账户
 */
class GetCurrentAccountObserver(private val listener: BaseCallback<CommonEntity>):Observer<CommonEntity> {
    override fun onNext(t: CommonEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * The listener gets the throwable's toString text when the stream fails.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }
}
