/*
 * Routes ReceiptStatisticsEntity emissions to a BaseCallback, sending entities with isSuccess set
 * to onSuccess and others' msg to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ReceiptStatisticsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetReceiptStatisticsObserver  constructor(private val listener:BaseCallback<ReceiptStatisticsEntity>):Observer<ReceiptStatisticsEntity>{
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ReceiptStatisticsEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The exception's toString, class name and message, reaches the listener, so its error
        // text can come from either the server or the stream.
        listener.onError(e.toString())
    }
}
