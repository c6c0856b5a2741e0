/*
 * Converts each CommonEntity emitted by an RxJava stream into a BaseCallback call: onSuccess when
 * isSuccess is true, otherwise onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetCollectJyObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * A stream failure is passed on as the throwable's toString text.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }


}
