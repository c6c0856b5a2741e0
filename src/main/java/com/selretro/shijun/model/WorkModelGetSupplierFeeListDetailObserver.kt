/*
 * Forwards SupplierFeeListDetailEntity replies from an RxJava stream to a BaseCallback, choosing
 * onSuccess or onError by the reply's isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SupplierFeeListDetailEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商费用管理
 */
class WorkModelGetSupplierFeeListDetailObserver(private val listener:BaseCallback<SupplierFeeListDetailEntity>): Observer<SupplierFeeListDetailEntity> {
    override fun onNext(t: SupplierFeeListDetailEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Unlike a refused reply, a thrown error is passed on as toString(), which includes the
     * exception class name as well as its message.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
