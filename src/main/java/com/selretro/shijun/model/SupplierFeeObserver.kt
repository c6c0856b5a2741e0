/*
 * Relays a CommonEntity response from an RxJava stream to a BaseCallback, calling onSuccess or
 * onError by its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SupplierFeeObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Stream failure sends the throwable's toString to the listener.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }

    override fun onComplete() {

    }
}
