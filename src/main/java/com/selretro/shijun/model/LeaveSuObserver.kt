/*
 * Forwards a CommonEntity result from an RxJava stream to a BaseCallback, choosing onSuccess or
 * onError by the entity's isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *  通过
 */
class LeaveSuObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {

    override fun onSubscribe(d: Disposable) {
        //开始
    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Upstream errors reach the listener only as a fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {
    }


}
