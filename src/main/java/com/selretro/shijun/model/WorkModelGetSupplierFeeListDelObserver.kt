/*
 * Bridges an RxJava stream of CommonEntity replies to a BaseCallback: a reply flagged isSuccess
 * goes to onSuccess, otherwise its msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商费用管理
 */
class WorkModelGetSupplierFeeListDelObserver(private val listener:BaseCallback<CommonEntity>): Observer<CommonEntity> {
    override fun onNext(t: CommonEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Stream failures reach the listener as one fixed message, and the exception itself is
     * dropped.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
