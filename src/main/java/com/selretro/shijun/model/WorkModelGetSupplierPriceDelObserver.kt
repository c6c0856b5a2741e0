/*
 * Sends each CommonEntity reply to a BaseCallback, branching on isSuccess: the whole entity goes
 * to onSuccess, or just its msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商款项删除
 */
class WorkModelGetSupplierPriceDelObserver(private val listener:BaseCallback<CommonEntity>): Observer<CommonEntity> {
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
     * Nothing happens on completion or subscribe, so onNext and onError are the only paths to the
     * listener.
     */
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
