/*
 * Delivers WageReceiptEntity from an RxJava Observer to a BaseCallback, splitting on isSuccess
 * between onSuccess with the entity and onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.WageReceiptEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetSalarysKjListsObserver constructor(private val listener:BaseCallback<WageReceiptEntity>):Observer<WageReceiptEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: WageReceiptEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Whatever the Throwable was, the listener receives only this constant string.
        listener.onError("数据错误")
    }
}
