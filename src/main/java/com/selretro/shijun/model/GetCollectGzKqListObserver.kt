/*
 * Turns an RxJava stream of SalaryAmountDetailsEntity into BaseCallback calls: each emitted item
 * goes to onSuccess when its isSuccess flag is true, and otherwise its msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SalaryAmountDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetCollectGzKqListObserver(private val listener: BaseCallback<SalaryAmountDetailsEntity>) :
    Observer<SalaryAmountDetailsEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: SalaryAmountDetailsEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * A stream failure reaches the listener as the throwable's toString text.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }


}
