/*
 * Hands SupplierPaymentDetailsEntity replies to a BaseCallback, using isSuccess to choose between
 * onSuccess with the entity and onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SupplierPaymentDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商款项详情
 */
class WorkModelGetSupplierPriceDetailObserver(private val listener:BaseCallback<SupplierPaymentDetailsEntity>): Observer<SupplierPaymentDetailsEntity> {
    override fun onNext(t: SupplierPaymentDetailsEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Stream failures are reported with a fixed message, not the exception text.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
