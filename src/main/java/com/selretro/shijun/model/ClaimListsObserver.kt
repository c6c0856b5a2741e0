/*
 * Bridges an RxJava stream of ReimburseApplyAnnalEntity results to a BaseCallback by splitting
 * each result on its success flag, leaving completion and subscription unhandled.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ReimburseApplyAnnalEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ClaimListsObserver  (private var listener: BaseCallback<ReimburseApplyAnnalEntity>):
    Observer<ReimburseApplyAnnalEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: ReimburseApplyAnnalEntity) {
        if(t.isSuccess){
            // The whole entity goes to the listener unchanged.
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // A stream error reports a fixed message, so the listener cannot tell it apart from other
        // failures.
        listener.onError("数据错误")
    }

}
