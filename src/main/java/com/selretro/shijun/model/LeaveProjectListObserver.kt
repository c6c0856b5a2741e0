/*
 * Adapts an RxJava stream of SelectProjectEntity results to a BaseCallback, sending each to
 * onSuccess or onError according to its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SelectProjectEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LeaveProjectListObserver (private var listener: BaseCallback<SelectProjectEntity>):
    Observer<SelectProjectEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: SelectProjectEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            // Failures reported by the payload carry its msg text to the listener.
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The Throwable is dropped and a fixed message is sent instead.
        listener.onError("数据错误")
    }

}
