/*
 * Turns emitted CommonEntity results into BaseCallback calls, sending successful ones to onSuccess
 * and others to onError with their msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FaceDelObserver  (private var listener: BaseCallback<CommonEntity>):
    Observer<CommonEntity> {
    override fun onComplete() {}

    /**
     * The Disposable is not stored, so this observer has no handle to cancel the stream.
     */
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: CommonEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Any stream failure maps to the same fixed message.
        listener.onError("数据错误")
    }

}
