/*
 * Adapts an RxJava stream of FinanceTaxEntity responses to a BaseCallback, sorting each response
 * into success or error by its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.FinanceTaxEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetFinanceApplyObserver(val listener: BaseCallback<FinanceTaxEntity>): Observer<FinanceTaxEntity> {

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: FinanceTaxEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Transport or parsing failures reach the listener as the throwable's toString text.
     */
    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }

}
