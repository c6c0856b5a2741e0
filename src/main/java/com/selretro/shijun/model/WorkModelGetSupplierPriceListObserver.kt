/*
 * Connects an RxJava stream of SupplierPriceListEntity replies to a BaseCallback, deciding between
 * onSuccess and onError from isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SupplierPriceListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商款项列表
 */
class WorkModelGetSupplierPriceListObserver(private val listener:BaseCallback<SupplierPriceListEntity>): Observer<SupplierPriceListEntity> {
    override fun onNext(t: SupplierPriceListEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * The exception's toString() goes to onError, so the listener sees its class name and message.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
