/*
 * Passes SupplierPayPriceListEntity replies to a BaseCallback, choosing onSuccess or onError from
 * the reply's isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SupplierPayPriceListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商付款
 */
class WorkModelGetSupplierPayFkListObserver(private val listener:BaseCallback<SupplierPayPriceListEntity>): Observer<SupplierPayPriceListEntity> {
    override fun onNext(t: SupplierPayPriceListEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Both a failed stream and a refused reply end in onError, but only the refused reply carries
     * server text; a failed stream sends a fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
