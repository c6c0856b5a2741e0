/*
 * Turns each CommonEntity from an RxJava stream into one BaseCallback call: isSuccess picks
 * onSuccess, and otherwise the server msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetProjectBzDelObserver constructor(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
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
        // The Throwable is discarded, so the listener sees only this fixed text.
        listener.onError("数据错误")
    }
}
