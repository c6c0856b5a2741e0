/*
 * Forwards InvoiceStatsticsEntity results from an RxJava stream to a BaseCallback, splitting them
 * into success and error by the entity's own isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.InvoiceStatsticsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InvoiceStatisticsObserver(private val listener: BaseCallback<InvoiceStatsticsEntity>) : Observer<InvoiceStatsticsEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * A failed result arrives here rather than in onError, so its error text comes from the entity
     * through getMsg.
     */
    override fun onNext(t: InvoiceStatsticsEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }
}
