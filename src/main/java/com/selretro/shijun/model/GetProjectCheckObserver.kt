/*
 * Bridges an RxJava Observer of CommonEntity to a BaseCallback: onNext branches on isSuccess to
 * call onSuccess, or onError with the entity's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetProjectCheckObserver constructor(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Exception details are not forwarded, only this constant text.
        listener.onError("数据错误")
    }
}
