/*
 * Routes each emitted QuitApplyInfoEntity to a BaseCallback, using its isSuccess flag to pick
 * onSuccess or onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.QuitApplyInfoEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LeaveInfoObserver  (private var listener: BaseCallback<QuitApplyInfoEntity>):
    Observer<QuitApplyInfoEntity> {
    /**
     * Completion needs no handling because each result is already delivered in onNext.
     */
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: QuitApplyInfoEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // A thrown error is reported as fixed text, with its detail dropped.
        listener.onError("数据错误")
    }

}
