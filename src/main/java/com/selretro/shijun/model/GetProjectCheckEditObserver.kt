/*
 * Forwards CommonEntity results to a BaseCallback, using the entity's isSuccess flag to choose
 * between onSuccess with the whole entity and onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetProjectCheckEditObserver constructor(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
    /**
     * Completion triggers nothing, because the outcome arrives only through onNext.
     */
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
        listener.onError("数据错误")
    }
}
