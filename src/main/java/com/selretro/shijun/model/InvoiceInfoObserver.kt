/*
 * Adapts an RxJava stream of InvoiceInfoEntity to a BaseCallback: each emitted entity goes to
 * onSuccess or onError by its isSuccess flag, and stream failures become onError text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.InvoiceInfoEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InvoiceInfoObserver(private val listener: BaseCallback<InvoiceInfoEntity>) : Observer<InvoiceInfoEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: InvoiceInfoEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    /**
     * The callback receives Throwable.toString(), which is the exception class name plus its
     * message.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }
}
