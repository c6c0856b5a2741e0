/*
 * Routes emitted WriteOffEntity results to a BaseCallback; the flag on each result picks the
 * success or error call.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.WriteOffEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ClaimLevObserver  (private var listener: BaseCallback<WriteOffEntity>):
    Observer<WriteOffEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: WriteOffEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            // On failure the listener gets the result's own msg text, not the entity.
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Transport or parsing failures lose the Throwable, and the listener only sees this fixed
        // text.
        listener.onError("数据错误")
    }

}
