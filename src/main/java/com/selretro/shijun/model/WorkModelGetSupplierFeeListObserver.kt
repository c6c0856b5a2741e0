/*
 * Delivers TotalExpensesEntity replies to a BaseCallback, sending flagged successes to onSuccess
 * and the msg of unsuccessful replies to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.TotalExpensesEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商费用管理列表
 */
class WorkModelGetSupplierFeeListObserver(private val listener:BaseCallback<TotalExpensesEntity>): Observer<TotalExpensesEntity> {
    override fun onNext(t: TotalExpensesEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Errors are reported through toString(), so the listener gets the exception class name plus
     * its message.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
