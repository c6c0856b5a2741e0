/*
 * Passes each CommonEntity from an RxJava stream to a BaseCallback, calling onSuccess when
 * isSuccess is true and onError with its msg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetCollectZtObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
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
     * The throwable's toString text becomes the error message.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }


}
