/*
 * Routes CommonEntity replies from an RxJava stream to a BaseCallback by isSuccess, giving onError
 * the server msg when the flag is false.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商费用管理
 */
class WorkModelGetSupplierFeeRefuseObserver(private val listener:BaseCallback<CommonEntity>): Observer<CommonEntity> {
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
    /**
     * Completion and subscription are ignored, so the listener hears only the outcomes from onNext
     * and onError.
     */
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
