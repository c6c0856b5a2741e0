/*
 * Bridges an RxJava CommonEntity stream to a BaseCallback; the listener hears nothing on subscribe
 * or completion, only per-item success or failure and stream errors.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PartnerEntryObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    /**
     * A false isSuccess reports the entity's own msg to onError.
     */
    override fun onNext(t: CommonEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
}
