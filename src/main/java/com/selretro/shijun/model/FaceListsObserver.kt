/*
 * Adapts an RxJava stream of FaceApplyAnnalEntity results to a BaseCallback, so that each result
 * triggers one success or error call.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.FaceApplyAnnalEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FaceListsObserver  (private var listener: BaseCallback<FaceApplyAnnalEntity>):
    Observer<FaceApplyAnnalEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: FaceApplyAnnalEntity) {
        // The success flag on the payload, not the stream state, decides which callback runs.
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The exception is discarded and replaced by a constant message.
        listener.onError("数据错误")
    }

}
