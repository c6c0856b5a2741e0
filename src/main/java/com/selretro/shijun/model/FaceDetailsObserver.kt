/*
 * Hands each emitted FaceApplyAnnalDetailsEntity to a BaseCallback, reporting it as success or as
 * an error carrying its msg, depending on its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.FaceApplyAnnalDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FaceDetailsObserver  (private var listener: BaseCallback<FaceApplyAnnalDetailsEntity>):
    Observer<FaceApplyAnnalDetailsEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: FaceApplyAnnalDetailsEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            // A result the server marks as failed reaches the listener as a plain message string.
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // A thrown error carries no detail to the listener, only this fixed text.
        listener.onError("数据错误")
    }

}
