/*
 * Relays CommonEntity responses from RxJava to a BaseCallback; a success flag sends the entity to
 * onSuccess, and otherwise its msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetReceiptVoucherObserver constructor(private val listener:BaseCallback<CommonEntity>):Observer<CommonEntity>{
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Passes the Throwable's toString, so the listener sees the exception class and message
        // instead of a fixed text.
        listener.onError(e.toString())
    }

}
