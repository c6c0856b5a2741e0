/*
 * Forwards FinanceGysEntity replies to a BaseCallback, sending isSuccess replies to onSuccess and
 * the msg of the others to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.FinanceGysEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商款项
 */
class WorkModelGetSupplierPriceObserver(private val listener:BaseCallback<FinanceGysEntity>): Observer<FinanceGysEntity> {
    override fun onNext(t: FinanceGysEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Failures are passed on as toString(), carrying the exception type and message to the
     * listener.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
