/*
 * Adapts an RxJava Observer of CommonEntity to a BaseCallback, splitting replies on isSuccess into
 * onSuccess or onError with the server msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商付款
 */
class WorkModelGetSupplierPayNosObserver(private val listener:BaseCallback<CommonEntity>): Observer<CommonEntity> {
    override fun onNext(t: CommonEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {   }
    /**
     * The Disposable is not kept and onComplete does nothing, so the listener is only ever called
     * from onNext or onError.
     */
    override fun onSubscribe(d: Disposable) {    }
}
