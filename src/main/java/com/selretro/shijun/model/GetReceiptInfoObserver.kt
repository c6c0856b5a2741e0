/*
 * Routes ReceiptStatisticEntity from an RxJava stream to a BaseCallback: isSuccess selects
 * onSuccess with the entity or onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ReceiptStatisticEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetReceiptInfoObserver constructor(private val listener:BaseCallback<ReceiptStatisticEntity>):Observer<ReceiptStatisticEntity>{
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ReceiptStatisticEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The listener gets the Throwable's toString, its class name plus message, so server msg
        // and raw exception text arrive through the same onError.
        listener.onError(e.toString())
    }

}
