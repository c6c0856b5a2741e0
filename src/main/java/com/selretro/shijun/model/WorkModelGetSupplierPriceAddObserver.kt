/*
 * Bridges CommonEntity replies from an RxJava stream to a BaseCallback, calling onSuccess when
 * isSuccess is true and onError with the msg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商款项添加
 */
class WorkModelGetSupplierPriceAddObserver(private val listener:BaseCallback<CommonEntity>): Observer<CommonEntity> {
    override fun onNext(t: CommonEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * A thrown error becomes the same fixed message as every other stream failure.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
