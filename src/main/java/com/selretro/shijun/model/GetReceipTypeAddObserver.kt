/*
 * Converts CommonEntity emissions into BaseCallback calls, choosing onSuccess or onError(msg) by
 * isSuccess; a stream failure reports a fixed message.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetReceipTypeAddObserver constructor(private val listener:BaseCallback<CommonEntity>):Observer<CommonEntity>{
    /**
     * Nothing to do on completion, since each result was already delivered in onNext.
     */
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }

    }

    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
