/*
 * Delivers each emitted CommonEntity to a BaseCallback as either success or an error message, and
 * takes no action on completion or subscription.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LeaveDelObserver  (private var listener: BaseCallback<CommonEntity>):
    Observer<CommonEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: CommonEntity) {
        if(t.isSuccess){
            // Only results flagged successful reach onSuccess.
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The Throwable never reaches the listener; every stream failure reads as this same text.
        listener.onError("数据错误")
    }

}
