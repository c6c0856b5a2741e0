/*
 * Feeds SupplierPayPriceListEntity replies to a BaseCallback, so a reply flagged isSuccess reaches
 * onSuccess and any other reply's msg reaches onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SupplierPayPriceListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商付款审批列表
 */
class WorkModelGetSupplierPaymentApprovalListObserver(private val listener:BaseCallback<SupplierPayPriceListEntity>): Observer<SupplierPayPriceListEntity> {
    override fun onNext(t: SupplierPayPriceListEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * The exception is reported as its toString(), a class name followed by its message, rather
     * than as fixed text.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
