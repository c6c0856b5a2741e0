/*
 * Turns each CommonEntity reply into a BaseCallback call: onSuccess with the whole entity when
 * isSuccess holds, otherwise onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商付款
 */
class WorkModelGetSupplierPayFkUpObserver(private val listener:BaseCallback<CommonEntity>): Observer<CommonEntity> {
    override fun onNext(t: CommonEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Throwable details are not forwarded, and the listener receives the same fixed text for every
     * stream failure.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
